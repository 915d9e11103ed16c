/*
 * Static helpers reached from the Cocos JavaScript side: copying text to the clipboard, reading
 * the app version, vibrating, classifying the active network and finding a local IPv4 address,
 * returning a device id, requesting storage permission, saving an image to the gallery, and
 * emitting a reward event back into the script engine. Most methods read the shared static
 * mMainActivity, so it must be non-null before they are called; the version methods use
 * EusdkManager's game context instead. The clipboard write is posted to the UI thread and script
 * evaluation to the GL thread.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameJSBridge {

    /**
     * Activity used for system services and permission calls; every method that reads it throws
     * NullPointerException while it is null.
     */
    public static AppActivity mMainActivity;
    /**
     * Request code passed to requestPermissions so the permission result can be matched to this
     * request.
     */
    public static int MY_EXTERNAL_STORAGE;

    public static void callShearPlate(final String code) {
        // Clipboard access is posted to the UI thread, so the copy happens after this method has
        // already returned.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("PlayerCode", code));
            }
        });

    }

    public static int getVersionCode() {
        // Fallback returned when the package lookup throws NameNotFoundException.
        int versionCode = 1;
        Activity context = EusdkManager.getInstance().getGameContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        // Stays null if the package cannot be found, so callers must accept a null name.
        String versionName = null;
        Activity context = EusdkManager.getInstance().getGameContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //震动
    public static void setShake(int mi, int amplitude) {
        Log.e("puzzle", String.valueOf(mi));
        Log.e("puzzle", String.valueOf(amplitude));
        // 震动时长, ms单位
        long milliseconds = mi;
        Vibrator vib = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // On API 26+ amplitude must be 1 to 255 or VibrationEffect.DEFAULT_AMPLITUDE (-1), and the
        // duration must be positive, otherwise createOneShot throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            // Older devices have no amplitude control, so only the duration is used.
            vib.vibrate(milliseconds);
        }
    }

    //判断是否是移动蜂窝网络连接
    public static boolean isMoBile(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        // No active network yields false rather than an exception.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否是wifi连接
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetworkInfo中包含着当前活动网络连接的信息
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机现在的网络环境(wifi还是移动网络)
     */
    private static String isWifiOrGPRS(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection and maps to "none" before the type checks run.
        boolean connect = cManager.getActiveNetworkInfo() != null ? cManager.getActiveNetworkInfo().isConnected() : false;
        if (connect == false) {
            return "none";
        }
        if (isWifi(context)) {
            return "wifi";
        } else if (isMoBile(context)) {
            return "gprs";
        }
        // An active connected network that is neither Wi-Fi nor mobile, such as Ethernet, also
        // reports "none".
        return "none";
    }

    //获取wifi的ip
    public static String getWIFILocalIpAddress(Context c) {
        Log.d("puzzle", "getWIFILocalIpAddress");
        try {
            //获取wifi服务
            WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip = int2ip(ipAddress);
            Log.d("puzzle", ip);
            return ip;
        } catch (Exception e) {
            // Any failure returns this message text in place of an address, so getClientIp can
            // pass a non-IP string to its caller.
            return " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
        }
    }

    //获取gprs的ip
    public static String getGPRSLocalIpAddress() {
        Log.d("puzzle", "getGPRSLocalIpAddress");
        try {
            // Returns the first non-loopback IPv4 address across all interfaces in enumeration
            // order, which need not be the cellular interface.
            for (Enumeration<NetworkInterface> enumeration = NetworkInterface
                    .getNetworkInterfaces(); enumeration.hasMoreElements(); ) {
                NetworkInterface intf = enumeration.nextElement();
                for (Enumeration<InetAddress> enumIPAddr = intf
                        .getInetAddresses(); enumIPAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIPAddr.nextElement();
                    // 如果不是回环地址
                    if (!inetAddress.isLoopbackAddress()) {
                        // 直接返回本地IPv4地址
                        if (inetAddress instanceof Inet4Address) {
                            Log.d("puzzle", inetAddress.getHostAddress());
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {

        }
        // Reached when no such address exists or the interface enumeration throws SocketException.
        return "127.0.0.1";
    }

    //描述:整形转换成网络地址格式(192.168.137.1) 。
    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    //获取ip地址
    public static String getClientIp() {
        String ip = "127.0.0.1";
        try {
            // isWifiOrGPRS is queried again in the else branch, so the network state can change
            // between the two checks; "none" falls through to the loopback default.
            if ("wifi".equals(GameJSBridge.isWifiOrGPRS(mMainActivity))) {
                return GameJSBridge.getWIFILocalIpAddress(mMainActivity);
            } else if ("gprs".equals(GameJSBridge.isWifiOrGPRS(mMainActivity))) {
                return GameJSBridge.getGPRSLocalIpAddress();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ip;
    }

    public static String getDeviceId() {
        return DeviceIdUtil.getDeviceId(Cocos2dxActivity.getContext().getApplicationContext());
    }


    //region 权限部分==========================================================================
    public static void checkStoragePermissions() {
        // Only READ is checked, but READ and WRITE are requested together; the user's answer
        // arrives later through the activity's onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(mMainActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 未授权时申请读写存储权限
            ActivityCompat.requestPermissions(mMainActivity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_EXTERNAL_STORAGE);
        }
    }

    //保存图片到相册
    public static boolean saveImgToAlbum(String path, String title) {
        // Without permission this starts the request and returns false at once; the caller has to
        // try again after the user grants it.
        if (ActivityCompat.checkSelfPermission(mMainActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            GameJSBridge.checkStoragePermissions();
            return false;
        }

        Bitmap bmp = BitmapFactory.decodeFile(path);
        // A missing or non-image file is left untouched, and nothing is saved.
        if (bmp == null) {
            return false;
        }

        // The decoded bitmap is written back to the same path as a PNG at quality 100, replacing
        // the file's previous contents.
        File appDir = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(appDir);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Log.d("保存成功", path);
        } catch (FileNotFoundException e) {
            Log.d("保存错误1", e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("保存错误2", e.toString());
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage adds a copy under the given title to MediaStore, while the broadcast
            // below asks the media scanner to index the file at its own path.
            MediaStore.Images.Media.insertImage(Cocos2dxActivity.getContext().getApplicationContext().getContentResolver(), appDir.getAbsolutePath(), title, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Cocos2dxActivity.getContext().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(appDir)));
        // true only means permission was present and the file was an image; write and insert
        // errors above are logged, not reported.
        return true;
    }
    //endregion

    //region 广告部分==========================================================================
    public static void test_evalString() {
        Log.i("xhd", "onStop=============onRewardVerify");
        // Fixed payload; declared final so the anonymous Runnable below can capture it.
        final JSONObject json = new JSONObject();
        try {
            json.put("rewardVerify", false);
            json.put("rewardAmount", 1);
            json.put("rewardName", "dasdasdasd");
            json.put("code", 312312);
            json.put("msg", "123123123");
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // evalString must run on the GL thread; the JSON text from toString() is
                    // spliced into the script as a single-quoted string literal.
                    Cocos2dxJavascriptJavaBridge.evalString("cc.systemEvent.emit('Reward_onRewardVerify','" + json + "')");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Sent only when building the payload throws JSONException.
                    Cocos2dxJavascriptJavaBridge.evalString("cc.systemEvent.emit('Reward_onRewardVerify_error','错误奖励')");
                }
            });
        }
    }
    //endregion
}
