// Stand-in for the Downjoy SDK's application hooks: each logs its call.
package com.downjoy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class DownjoyApplication extends Application {

	public static void onAppCreate() {
		Log.i("Downjoy", "onAppCreate");
	}

	public static void onAttachBaseContext(Application application, Context base) {
		Log.i("Downjoy", "onAttachBaseContext " + application + " " + base);
	}

	public static void onAppConfigurationChanged(Configuration newConfig) {
		Log.i("Downjoy", "onAppConfigurationChanged " + newConfig);
	}

	public static void onAppTrimMemory(int level) {
		Log.i("Downjoy", "onAppTrimMemory " + level);
	}
}
