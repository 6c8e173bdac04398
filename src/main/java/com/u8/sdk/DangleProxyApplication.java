/*
 * Bridges BzSDK's application lifecycle callbacks to DownjoyApplication's static hooks: create,
 * attach-base-context (passing the BzSDK application plus the new context) and configuration
 * change are forwarded directly, while terminate is forwarded as a trim-memory call with level 1.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.IApplicationListener;
import com.downjoy.DownjoyApplication;

public class DangleProxyApplication extends DownjoyApplication implements IApplicationListener {
	
	@Override
	public void onProxyCreate() {
		DownjoyApplication.onAppCreate();
	}

	@Override
	public void onProxyAttachBaseContext(Context context) {
		DownjoyApplication.onAttachBaseContext(BzSDK.getInstance().getApplication(), context);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		DownjoyApplication.onAppConfigurationChanged(newConfig);
	}
	
	@Override
	public void onProxyTerminate() {
		DownjoyApplication.onAppTrimMemory(1);
	}

}
