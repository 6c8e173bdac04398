/*
 * Drives one whole session of the Dangle plug-in under Robolectric and asserts nothing; the only
 * output is what BzSDK and Downjoy log. The steps run in a fixed order on one activity: the host
 * gets the activity, the proxy application hooks run, DangleSDK is set up with four settings, and
 * then come login, lifecycle, role data, payment, logout and exit. Each dialog step clicks a
 * button on the latest AlertDialog and then idles the main looper, so its answer is handled before
 * the next call.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** The start: does the host's part with the real plug-in. Run with mvn -B test -Dtest=DangleExample */
@RunWith(RobolectricTestRunner.class)
public class DangleExample {

	@Test
	public void run() {
		// Robolectric then prints every Log call to standard output, which is where the trace of
		// this run appears.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.setupActivity(Activity.class);
		// This must come before any plug-in call, because BzSDK.getContext and getApplication
		// return null until init stores this activity and its application.
		BzSDK.getInstance().init(activity);

		DangleProxyApplication application = new DangleProxyApplication();
		application.onProxyAttachBaseContext(activity.getBaseContext());
		application.onProxyCreate();

		DangleSDK sdk = DangleSDK.getInstance();
		Map<String, String> settings = new HashMap<>();
		settings.put("MERCHANT_ID", "1001");
		settings.put("APP_ID", "2002");
		settings.put("APP_KEY", "example-app-key");
		settings.put("SERVER_SEQ_NUM", "1");
		sdk.initSDK(activity, new SDKParams(settings));

		sdk.login();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(login).getView()).setText("player1");
		// A non-empty name takes Downjoy's OK branch, which answers 2000 with that name as user
		// name and nickname.
		login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// getActivityCallback stays null until the plug-in calls setActivityCallback, so this line
		// relies on initSDK having registered a callback.
		BzSDK.getInstance().getActivityCallback().onPause();
		BzSDK.getInstance().getActivityCallback().onResume();

		UserExtraData role = new UserExtraData();
		role.setDataType(2);
		role.setServerID(7);
		role.setServerName("Server 7");
		role.setRoleID("r42");
		role.setRoleName("Hero");
		role.setRoleLevel("10");
		sdk.submitGameData(role);

		PayParams order = new PayParams();
		order.setOrderID("20261216000000000000001");
		order.setPrice(6);
		order.setProductId("gems60");
		order.setProductName("60 gems");
		order.setProductDesc("A pouch of 60 gems");
		order.setServerId("7");
		order.setServerName("Server 7");
		order.setRoleId("r42");
		order.setRoleName("Hero");
		order.setExtension("sign");
		sdk.pay(order);

		sdk.logout();
		sdk.exit();
		// Cancel answers the exit dialog with 2001 ("stay"), so the activity is not finished and
		// the run ends with it still open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}
}
