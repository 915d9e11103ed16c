/*
 * Forwards Application lifecycle events into EUSDK. For each event it checks whether it is running
 * in the app's main process by comparing the package name with the process name read from /proc.
 * onCreate installs the crash handler and starts Umeng push. It then registers a hook that tells
 * EUSDK when the main activity is created, runs onAppCreateAll in every process and runs
 * onAppCreate only in the main one. attachBaseContext picks the main-process or sub-process entry,
 * while configuration changes and termination reach EUSDK only in the main process.
 */
package com.eu.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.eu.sdk.log.CrashHandler;
import com.eu.sdk.log.Log;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Application生命周期代理的具体实现，子进程中只执行EUSDK.java的onAppCreateAll方法
 */
public class EUApplicationImple {
	private static EUApplicationImple instance;

	public static EUApplicationImple getInstance() {
		if (instance == null) {
			instance = new EUApplicationImple();
		}
		return instance;
	}

	public void onCreate(Application context) {

		CrashHandler.getInstance().init();
		
		// Push starts before any EUSDK callback, and initPush swallows every failure, so a push
		// problem never stops the rest of onCreate.
		initPush(context);

		initActivityManager(context);

		// Runs in every process, before the main-process check below.
		EUSDK.getInstance().onAppCreateAll(context);
		if (isMainProcess(context)) {
			EUSDK.getInstance().onAppCreate(context);
		} else {
			Log.d("EUSDK",
					"application oncreate called in sub process. do not init again...");
		}
	}

	/**
	 * 注册ActivityManager，主Activity创建时通知EUSDK
	 */
	private void initActivityManager(Application context) {
		// The callback is registered before ActivityMgr.init so it is in place when the first
		// activity is created.
		ActivityMgr.INST.registerActivityCreateEvent(new ActivityMgr.IActivityCreateCallback() {
			@Override
			public void onActivityCreated(Activity activity,
					Bundle savedInstanceState) {
				if (ActivityMgr.INST.isMainAct(activity)) {
					EUSDK.getInstance().onMainActivityCreated(activity,
							savedInstanceState);
				}
			}
		});
		ActivityMgr.INST.init(EUSDK.getInstance().getApplication(), null);
	}
	
	//初始化友盟推送
	private void initPush(Context context){
		try {
			// With no meta-data, getMetaData returns an empty Bundle and the secret is null; any
			// Exception or Error from the Umeng calls is ignored.
			String secret = getMetaData(context).getString("UMENG_MESSAGE_SECRET");
			//初始化sdk
			UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, secret);
			PushAgent pushAgent = PushAgent.getInstance(context);
			//注册推送服务，每次调用register方法都会回调该接口
			pushAgent.register(new IUmengRegisterCallback() {
				public void onSuccess(String deviceToken) {
					//注册成功会返回device token
					Log.e("EUApplication", "注册成功：deviceToken：-------->  " + deviceToken);
				}
				public void onFailure(String s, String s1) {
					Log.e("EUApplication", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
				}
			});
		}catch (Exception | Error ignored){
		}
	}

	public void attachBaseContext(Application context) {
		if (isMainProcess(context)) {
			EUSDK.getInstance().onAppAttachBaseContext(context, context);
		} else {
			EUSDK.getInstance().onSubProgressAppAttachBaseContext(context);
		}
	}

	public void onConfigurationChanged(Application context,
			Configuration newConfig) {
		if (isMainProcess(context)) {
			EUSDK.getInstance().onAppConfigurationChanged(context, newConfig);
		}
	}

	public void onTerminate(Context context) {
		if (isMainProcess(context)) {
			EUSDK.getInstance().onTerminate();
		}
	}

	/**
	 * A null process name compares unequal and so counts as a sub process; only an exception here
	 * falls through to treating the process as main.
	 */
	private boolean isMainProcess(Context context) {
		try {
			return context.getPackageName().equals(getProcessName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public static String getProcessName() {
		try {
			// cmdline holds the process name padded with NUL bytes, and trim strips them because
			// it removes every character at or below a space.
			File file = new File("/proc/" + android.os.Process.myPid()
					+ "/cmdline");
			BufferedReader bufferedReader = new BufferedReader(new FileReader(
					file));
			String processName = bufferedReader.readLine().trim();
			bufferedReader.close();
			Log.d("EUApplication:curr Process Name:" + processName);
			return processName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Scans the running processes for this pid; the last match wins, and the result is an empty
	 * string when none matches.
	 */
	private String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
			}
		}
		return processName;
	}

	/**
	 * Never returns null: both a missing package and absent meta-data give an empty Bundle.
	 */
	private Bundle getMetaData(Context ctx) {
		try {
			final ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (null != appInfo) {
				final Bundle metaData = appInfo.metaData;
				if (null != metaData) {
					return metaData;
				}
			}
		} catch (PackageManager.NameNotFoundException ignored) {
		}

		return new Bundle();
	}
}
