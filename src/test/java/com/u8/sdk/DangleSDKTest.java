/*
 * Checks DangleSDK and DangleProxyApplication by reading what BzSDK and Downjoy log under their
 * tags, "BzSDK" for the answers the game gets and "Downjoy" for the calls that reach the channel.
 * setUp builds a fresh activity, hands it to BzSDK, and re-runs initSDK on the singleton plug-in
 * before every test. The assertions compare log messages in order and rely on each test starting
 * with empty logs. Downjoy.paymentStatus is a static field, so the one test that changes it
 * restores it in a finally block.
 */
package com.u8.sdk;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;
import com.downjoy.Downjoy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DangleSDKTest {

	/**
	 * Pay accepts this 23-character ID. The payment test shows that an empty ID, or this ID
	 * without its first character, is refused.
	 */
	private static final String ORDER = "20261216000000000000001";
	/**
	 * The same singleton serves every test, and setUp points it at that test's new activity.
	 */
	private final DangleSDK sdk = DangleSDK.getInstance();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		BzSDK.getInstance().init(activity);
		Map<String, String> settings = new HashMap<>();
		settings.put("MERCHANT_ID", "m1");
		settings.put("APP_ID", "a1");
		settings.put("APP_KEY", "k1");
		settings.put("SERVER_SEQ_NUM", "s1");
		sdk.initSDK(activity, new SDKParams(settings));
	}

	/**
	 * Returns only the message texts for that tag, oldest first.
	 */
	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * Throws IndexOutOfBoundsException if nothing has been logged under the tag.
	 */
	private static String last(String tag) {
		List<String> log = log(tag);
		return log.get(log.size() - 1);
	}

	/**
	 * The looper idle lets the dialog's answer reach BzSDK before the caller reads the log. This
	 * fails with a NullPointerException if no dialog has been shown.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Typing "player1" takes Downjoy's OK branch (status 2000), so the plug-in ends up logged in.
	 */
	private void login() {
		sdk.login();
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("player1");
		click(BUTTON_POSITIVE);
	}

	private static PayParams order(String orderId) {
		PayParams order = new PayParams();
		order.setOrderID(orderId);
		order.setPrice(6);
		order.setProductId("p6");
		order.setProductName("gems");
		order.setProductDesc("60 gems");
		order.setServerId("7");
		order.setServerName("S7");
		order.setRoleId("r1");
		order.setRoleName("Hero");
		order.setExtension("sign");
		return order;
	}

	@Test
	public void proxyApplicationRelaysHooksToDownjoy() {
		DangleProxyApplication application = new DangleProxyApplication();
		Context base = activity.getBaseContext();
		Configuration config = new Configuration();
		application.onProxyAttachBaseContext(base);
		application.onProxyCreate();
		application.onProxyConfigurationChanged(config);
		application.onProxyTerminate();
		// The attach call must carry the application that setUp gave to BzSDK.init, and
		// onProxyTerminate must arrive as onAppTrimMemory with level 1.
		assertEquals(asList("onAttachBaseContext " + activity.getApplication() + " " + base, "onAppCreate",
				"onAppConfigurationChanged " + config, "onAppTrimMemory 1"), log("Downjoy"));
	}

	@Test
	public void initReportsSuccessAndLoginHandsTheSettingsToDownjoy() {
		// initSDK alone reports code 1. Downjoy first hears from the plug-in only at login, and
		// initDownjoy then carries merchant, app, server sequence and key in that order.
		assertEquals(asList("onResult 1 init success"), log("BzSDK"));
		sdk.login();
		assertEquals("initDownjoy m1 a1 s1 k1", log("Downjoy").get(0));
	}

	@Test
	public void loginAnswersJsonOrFailure() throws Exception {
		login();
		// Strips the prefix to parse the JSON passed to onLoginResult. The test checks umid and
		// token only for being non-empty, since Downjoy builds the token at random.
		JSONObject json = new JSONObject(last("BzSDK").substring("onLoginResult ".length()));
		assertEquals("player1", json.getString("username"));
		assertEquals("player1", json.getString("nickname"));
		assertFalse(json.getString("umid").isEmpty());
		assertFalse(json.getString("token").isEmpty());
		assertTrue(sdk.isLogined());

		sdk.login();
		// Cancel answers 2001 with "cancelled by user". The plug-in must report code 5 with that
		// text and drop the earlier login.
		click(BUTTON_NEGATIVE);
		assertEquals("onResult 5 login failed.result:cancelled by user", last("BzSDK"));
		assertFalse(sdk.isLogined());
	}

	@Test
	public void withoutNetworkLoginAndPayOpenNothing() {
		login();
		int downjoyCalls = log("Downjoy").size();
		// With no active network, SDKTools.isNetworkAvailable returns false. Each call must then
		// answer code 0, and the unchanged Downjoy count shows that neither call reached the
		// channel.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		sdk.login();
		sdk.pay(order(ORDER));
		List<String> log = log("BzSDK");
		assertEquals(asList("onResult 0 The network now is unavailable", "onResult 0 The network now is unavailable"),
				log.subList(log.size() - 2, log.size()));
		assertEquals(downjoyCalls, log("Downjoy").size());
	}

	@Test
	public void everyLogoutSwitchesTheAccount() {
		login();
		// There are three ways to log out: Downjoy's own logout, switchLogin and logout. Each must
		// give onLogout followed by onSwitchAccount. Downjoy.logout calls its listener directly,
		// so the plug-in must already have set one.
		Downjoy.getInstance().logout(activity);
		sdk.switchLogin();
		sdk.logout();
		List<String> log = log("BzSDK");
		assertEquals(asList("onLogout", "onSwitchAccount", "onLogout", "onSwitchAccount", "onLogout", "onSwitchAccount"),
				log.subList(log.size() - 6, log.size()));
	}

	@Test
	public void submitGameDataMapsTheDataTypeToAScene() {
		login();
		// Each pair is {dataType, expected sceneId}, so types 3 and 5 both give scene 1. The two
		// \d+ fields are the role's creation time and level-change time, which the test does not
		// pin.
		int[][] typeToScene = { { 3, 1 }, { 2, 2 }, { 4, 3 }, { 5, 1 } };
		for (int[] pair : typeToScene) {
			UserExtraData data = new UserExtraData();
			data.setDataType(pair[0]);
			data.setServerID(7);
			data.setServerName("S7");
			data.setRoleID("r1");
			data.setRoleName("Hero");
			data.setRoleLevel("10");
			sdk.submitGameData(data);
			assertTrue(last("Downjoy").matches("submitGameRoleData 7 S7 r1 Hero \\d+ \\d+ 10 " + pair[1]));
		}
	}

	@Test
	public void payChecksLoginAndOrderThenReportsTheAnswer() {
		// Before any login, pay answers code 2 and nothing else.
		sdk.pay(order(ORDER));
		assertEquals("onResult 2 The sdk is not logined.", last("BzSDK"));

		login();
		sdk.pay(order(""));
		sdk.pay(order(ORDER.substring(1)));
		// Both refused IDs raise a toast, so the count is 2, and no payment dialog is opened.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("订单号异常,请稍候重试", ShadowToast.getTextOfLatestToast());
		assertFalse(last("Downjoy").startsWith("openPaymentDialog"));

		sdk.pay(order(ORDER));
		// The price 6 shows as 6.0 because money is a float. The order ID appears twice because it
		// fills both the exchangeRate and customized parameters.
		assertEquals("openPaymentDialog 6.0 p6 gems 60 gems " + ORDER + " " + ORDER + " 7 S7 r1 Hero sign", last("Downjoy"));
		// paymentStatus starts at 2001, which must become code 11.
		assertEquals("onResult 11 支付失败", last("BzSDK"));
		try {
			// Status 2002 must also give code 11, but with a different message. Status 2000 must
			// give code 10.
			Downjoy.paymentStatus = 2002;
			sdk.pay(order(ORDER));
			assertEquals("onResult 11 支付取消", last("BzSDK"));
			Downjoy.paymentStatus = 2000;
			sdk.pay(order(ORDER));
			assertEquals("onResult 10 支付成功", last("BzSDK"));
		} finally {
			// The field is static and outlives this test, so it is reset to 2001 even when an
			// assertion fails.
			Downjoy.paymentStatus = 2001;
		}
	}

	@Test
	public void lifecycleReachesDownjoyUntilDestroyed() {
		login();
		ActivityCallbackAdapter callback = BzSDK.getInstance().getActivityCallback();
		callback.onPause();
		callback.onStart();
		callback.onResume();
		callback.onStop();
		callback.onRestart();
		callback.onNewIntent(new Intent());
		callback.onActivityResult(1, 2, null);
		callback.onConfigurationChanged(new Configuration());
		callback.onBackPressed();
		callback.onDestroy();
		List<String> log = log("Downjoy");
		// There are ten calls but only nine entries, because onBackPressed sends nothing to
		// Downjoy. onPause, onResume and onDestroy arrive as pause, resume and destroy.
		assertEquals(asList("pause", "onStart", "resume", "onStop", "onRestart", "onNewIntent", "onActivityResult",
				"onConfigurationChanged", "destroy"), log.subList(log.size() - 9, log.size()));

		int bzCalls = log("BzSDK").size();
		callback.onResume();
		sdk.pay(order(ORDER));
		// After destroy, neither onResume nor pay may reach Downjoy or BzSDK. log still holds the
		// list read before these calls.
		assertEquals(log.size(), log("Downjoy").size());
		assertEquals(bzCalls, log("BzSDK").size());
	}

	@Test
	public void cancelOnTheExitDialogKeepsTheGameRunning() {
		BzSDK.getInstance().getActivityCallback().onDestroy();
		sdk.exit();
		// Before login, and after destroy, exit must show no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		login();
		sdk.exit();
		// After a login, exit must show Downjoy's dialog again. Cancel then answers 2001, which
		// must leave the activity running.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
	}
}
