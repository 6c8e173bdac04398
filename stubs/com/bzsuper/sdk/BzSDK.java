// Stand-in for the BzSDK host: it keeps the game's activity and logs what the game receives.
package com.bzsuper.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class BzSDK {

	private static final String TAG = "BzSDK";
	private static BzSDK instance;
	private Activity context;
	private Application application;
	private ActivityCallbackAdapter activityCallback;

	public static BzSDK getInstance() {
		if (instance == null) {
			instance = new BzSDK();
		}
		return instance;
	}

	public void init(Activity activity) {
		context = activity;
		application = activity.getApplication();
	}

	public Context getContext() {
		return context;
	}

	public Application getApplication() {
		return application;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallback = callback;
	}

	public ActivityCallbackAdapter getActivityCallback() {
		return activityCallback;
	}

	public void runOnMainThread(Runnable runnable) {
		context.runOnUiThread(runnable);
	}

	public void onResult(int code, String msg) {
		Log.i(TAG, "onResult " + code + " " + msg);
	}

	public void onLoginResult(String result) {
		Log.i(TAG, "onLoginResult " + result);
	}

	public void onLogout() {
		Log.i(TAG, "onLogout");
	}

	public void onSwitchAccount() {
		Log.i(TAG, "onSwitchAccount");
	}
}
