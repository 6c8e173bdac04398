// Stand-in for the BzSDK host: the game's activity forwards its lifecycle through this.
package com.bzsuper.sdk;

import android.content.Intent;
import android.content.res.Configuration;

public class ActivityCallbackAdapter {

	public void onPause() {}

	public void onStart() {}

	public void onResume() {}

	public void onStop() {}

	public void onRestart() {}

	public void onNewIntent(Intent intent) {}

	public void onDestroy() {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void onConfigurationChanged(Configuration newConfig) {}

	public void onBackPressed() {}
}
