// Stand-in for the Downjoy channel SDK: no server; it logs each call under "Downjoy",
// signs in through a plain dialog and answers every payment unpaid.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class Downjoy {

	private static final String TAG = "Downjoy";
	/** What openPaymentDialog answers: 2001, unpaid; only tests set 2000 (paid) or 2002 (cancelled). */
	public static int paymentStatus = 2001;
	private static Downjoy instance;
	private LogoutListener logoutListener;

	public static Downjoy getInstance() {
		if (instance == null) {
			instance = new Downjoy();
		}
		return instance;
	}

	public static void initDownjoy(Activity activity, String merchantId, String appId, String serverSeqNum, String appKey, InitListener listener) {
		Log.i(TAG, "initDownjoy " + merchantId + " " + appId + " " + serverSeqNum + " " + appKey);
		listener.onInitComplete();
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		Log.i(TAG, "showDownjoyIconAfterLogined " + show);
	}

	public void setInitLocation(int location) {
		Log.i(TAG, "setInitLocation " + location);
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	/** The player's log-out in Downjoy's floating menu. */
	public void logout(Context context) {
		Log.i(TAG, "logout");
		logoutListener.onLogoutSuccess();
	}

	public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
		final EditText name = new EditText(activity);
		final LoginInfo info = new LoginInfo();
		new AlertDialog.Builder(activity).setTitle("Downjoy login").setView(name)
				.setPositiveButton("OK", (dialog, which) -> {
					String user = name.getText().toString().trim();
					if (user.isEmpty()) {
						info.msg = "empty user name";
						listener.callback(2001, info);
						return;
					}
					info.umid = UUID.nameUUIDFromBytes(user.getBytes()).toString();
					info.userName = user;
					info.nickName = user;
					info.token = UUID.randomUUID().toString();
					listener.callback(2000, info);
				})
				.setNegativeButton("Cancel", (dialog, which) -> {
					info.msg = "cancelled by user";
					listener.callback(2001, info);
				})
				.show();
	}

	public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setTitle("Exit the game?")
				.setPositiveButton("OK", (dialog, which) -> listener.callback(2000, "exit"))
				.setNegativeButton("Cancel", (dialog, which) -> listener.callback(2001, "stay"))
				.show();
	}

	public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName, long roleCTime,
			long roleLevelMTime, String roleLevel, int sceneId, ResultListener listener) {
		Log.i(TAG, "submitGameRoleData " + zoneId + " " + zoneName + " " + roleId + " " + roleName + " " + roleCTime
				+ " " + roleLevelMTime + " " + roleLevel + " " + sceneId);
		listener.onResult("true");
	}

	public void openPaymentDialog(Activity activity, float money, String productId, String productName,
			String productDesc, String exchangeRate, String customized, String zoneId, String zoneName, String roleId,
			String roleName, String cpSign, CallbackListener<String> listener) {
		Log.i(TAG, "openPaymentDialog " + money + " " + productId + " " + productName + " " + productDesc + " "
				+ exchangeRate + " " + customized + " " + zoneId + " " + zoneName + " " + roleId + " " + roleName + " " + cpSign);
		listener.callback(paymentStatus, exchangeRate);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void onStart(Context context) {
		Log.i(TAG, "onStart");
	}

	public void resume(Context context) {
		Log.i(TAG, "resume");
	}

	public void onStop(Context context) {
		Log.i(TAG, "onStop");
	}

	public void onRestart(Context context) {
		Log.i(TAG, "onRestart");
	}

	public void onNewIntent(Context context, Intent intent) {
		Log.i(TAG, "onNewIntent");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged");
	}
}
