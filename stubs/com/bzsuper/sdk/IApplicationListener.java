// Stand-in for the BzSDK host: the proxy application hooks it relays to a channel.
package com.bzsuper.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

	void onProxyCreate();

	void onProxyAttachBaseContext(Context context);

	void onProxyConfigurationChanged(Configuration newConfig);

	void onProxyTerminate();
}
