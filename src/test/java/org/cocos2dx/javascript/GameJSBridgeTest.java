/*
 * Robolectric tests of GameJSBridge's static helpers, called the way the game script would call
 * them, with each effect read back through shadows of the Android services: clipboard, vibrator,
 * connectivity and Wi-Fi, secure settings, permission requests and broadcasts. Every test launches
 * the game through TestApp first and only then calls the bridge, whose methods take no activity.
 * The network helper swaps the active connection so that one test can walk the client IP through
 * its cases. The reward test reads back, from TestApp.scripts(), the script the bridge sent.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.ssy.djs.AppTestRunner;
import com.ssy.djs.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers the script calls on the running game screen.
 */
@RunWith(AppTestRunner.class)
public class GameJSBridgeTest {
    /**
     * Both storage permissions, in the order the bridge must request them, because
     * assertArrayEquals compares order. The same array is granted to the application to turn the
     * no-permission cases around.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Replaces the shadow ConnectivityManager's active network with one of the given type, subtype
     * 0 and marked available. The connected flag picks CONNECTED or DISCONNECTED for both the
     * detailed state and the plain state.
     */
    private static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
                        ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void copiesTextToTheClipboard() {
        AppActivity game = TestApp.launch().get();
        GameJSBridge.callShearPlate("PLAYER-42");
        // Runs whatever the bridge posted to the main looper, so that a copy made on the UI thread
        // is finished before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PLAYER-42", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void versionComesFromTheManifest() {
        TestApp.launch();
        assertEquals(3, GameJSBridge.getVersionCode());
        assertEquals("1.0.3", GameJSBridge.getVersionName());
    }

    @Test
    public void vibratesForTheGivenTime() {
        AppActivity game = TestApp.launch().get();
        // Only the first argument is checked, as the shadow vibrator's duration; the 120 is never
        // asserted.
        GameJSBridge.setShake(300, 120);
        assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void clientIpFollowsTheNetwork() {
        TestApp.launch();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // With no Wi-Fi address and the Wi-Fi network disconnected, the bridge must fall back to
        // the loopback address.
        shadowOf(wifi.getConnectionInfo()).setInetAddress(null);
        network(ConnectivityManager.TYPE_WIFI, false);
        assertEquals("127.0.0.1", GameJSBridge.getClientIp());

        // Each later assertion compares against the bridge's own lookup for that network type, so
        // the test checks which source is chosen, not the address itself.
        network(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals(GameJSBridge.getGPRSLocalIpAddress(), GameJSBridge.getClientIp());

        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(GameJSBridge.int2ip(wifi.getConnectionInfo().getIpAddress()), GameJSBridge.getClientIp());
        // int2ip reads the int low byte first: 0x0189A8C0 splits into C0, A8, 89 and 01, which
        // give 192, 168, 137 and 1.
        assertEquals("192.168.137.1", GameJSBridge.int2ip(0x0189A8C0));
    }

    @Test
    public void deviceIdIsTheSystemsId() {
        TestApp.launch();
        // Writes ANDROID_ID into Robolectric's secure settings, so getDeviceId reads this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", GameJSBridge.getDeviceId());
    }

    @Test
    public void storageIsAskedForOnlyWhenMissing() {
        AppActivity game = TestApp.launch().get();
        GameJSBridge.checkStoragePermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(GameJSBridge.MY_EXTERNAL_STORAGE, request.requestCode);

        Application app = RuntimeEnvironment.getApplication();
        // Once both permissions are granted, a second check must not ask again: the last request
        // stays the one recorded above.
        shadowOf(app).grantPermissions(STORAGE);
        GameJSBridge.checkStoragePermissions();
        assertEquals(request, shadowOf(game).getLastRequestedPermission());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesAnImageToTheAlbumOnlyWithPermission() throws Exception {
        AppActivity game = TestApp.launch().get();
        File image = new File(game.getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Without permission, the save fails and requests both storage permissions instead.
        assertFalse(GameJSBridge.saveImgToAlbum(image.getPath(), "分享"));
        assertArrayEquals(STORAGE, shadowOf(game).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertTrue(GameJSBridge.saveImgToAlbum(image.getPath(), "分享"));
        // After a save, the first broadcast is a media scan of the source file's own Uri.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction());
        assertEquals(Uri.fromFile(image), broadcast.getData());

        File text = new File(game.getFilesDir(), "note.txt");
        Files.write(text.toPath(), "不是图片".getBytes(StandardCharsets.UTF_8));
        assertFalse(GameJSBridge.saveImgToAlbum(text.getPath(), "分享"));
        assertEquals("不是图片", new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sampleRewardEventReachesTheScript() throws Exception {
        TestApp.launch();
        GameJSBridge.test_evalString();
        String prefix = "cc.systemEvent.emit('Reward_onRewardVerify','";
        String script = TestApp.scripts().get(0);
        assertTrue(script, script.startsWith(prefix));
        // The script has the form emit('Reward_onRewardVerify','<json>'). Cutting off the prefix
        // and the last two characters, the quote and the parenthesis, leaves the JSON object.
        JSONObject reward = new JSONObject(script.substring(prefix.length(), script.length() - 2));
        assertFalse(reward.getBoolean("rewardVerify"));
        assertEquals(1, reward.getInt("rewardAmount"));
        assertNotEquals("", reward.getString("rewardName"));
    }
}
