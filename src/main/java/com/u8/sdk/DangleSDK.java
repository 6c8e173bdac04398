/*
 * Adapts the Downjoy SDK to BzSDK through one shared instance that holds credentials, the host
 * activity, the Downjoy handle and a login state. initSDK(Activity, SDKParams) must run first: it
 * stores the activity, reads the credentials and installs an activity callback that forwards
 * lifecycle events to Downjoy once a handle exists. The Downjoy handle is created only in login,
 * which initializes Downjoy on the main thread and then opens its login dialog, so exit,
 * submitGameData and pay skip Downjoy until then. Results reach the game as BzSDK result codes and
 * a login JSON string.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.SDKTools;
import com.bzsuper.sdk.UserExtraData;
import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;

import org.json.JSONObject;

public class DangleSDK{

	/**
	 * login and isLogined compare these constants by ordinal, so their order is part of the logic;
	 * moving StateLogined away from the end changes what counts as logged in.
	 */
	enum SDKState{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,//登陆中
		StateLogined
	};
	
	private static DangleSDK instance = null;
	
	private DangleSDK(){}
	
	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static DangleSDK getInstance(){
		
		if(instance == null){
			
			instance = new DangleSDK();
		}
		
		return instance;
	}
	
	public void initSDK(Activity context,SDKParams params){
		
		
		// The activity is stored first because the lifecycle callback and the login, exit and pay
		// dialogs all use it.
		this.context = context;
		
		parseSDKParams(params);
		
		initSDK();
		
	}
	
	public void initSDK(){
		
		// The state becomes StateInited at the end of this method, after BzSDK gets code 1, even
		// though Downjoy itself has not been initialized yet.
		state = SDKState.StateIniting;
		
		
		// Each forwarding override calls the adapter's own handler first and skips Downjoy while
		// the handle is still null, that is, before login has created it.
		ActivityCallbackAdapter callback = new ActivityCallbackAdapter(){

			@Override
			public void onPause() {
				super.onPause();
				if(downjoy != null)
					downjoy.pause();
			}

			@Override
			public void onStart() {
				super.onStart();
				if(downjoy != null)
					downjoy.onStart(context);
			}

			@Override
			public void onResume() {
				super.onResume();
				if(downjoy != null)
					downjoy.resume(context);
			}

			@Override
			public void onStop() {
				super.onStop();
				if(downjoy != null)
					downjoy.onStop(context);
			}

			@Override
			public void onRestart() {
				super.onRestart();
				if(downjoy != null)
					downjoy.onRestart(context);
			}

			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				if(downjoy != null)
					downjoy.onNewIntent(context,intent);
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				// The handle is cleared after destroy so later callbacks and exit, submitGameData
				// or pay skip Downjoy rather than reach a destroyed instance.
				if(downjoy != null){
					
					downjoy.destroy();
					downjoy = null;
				}
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if(downjoy != null)
					downjoy.onActivityResult(context, requestCode, resultCode, data);
			}

			@Override
			public void onConfigurationChanged(
					Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
				if(downjoy != null)
					downjoy.onConfigurationChanged(newConfig);
			}

			// Left empty, so a back press does nothing here, not even the adapter's default.
			@Override
			public void onBackPressed() {
			}

		};
		BzSDK.getInstance().setActivityCallback(callback);
		
		BzSDK.getInstance().onResult(1,"init success");
		
		state = SDKState.StateInited;
		
	}
	
	
	/***
	 * MERCHANT_ID  :  商户号
	 * APP_ID  :应用Id
	 * APP_KEY : 这款游戏对应的key
	 */
	private void parseSDKParams(SDKParams params){
		
		MERCHANT_ID = params.getString("MERCHANT_ID");
		APP_ID = params.getString("APP_ID");
		APP_KEY = params.getString("APP_KEY");
		// SERVER_SEQ_NUM is read alongside the three keys above and is passed to
		// Downjoy.initDownjoy in login.
		SERVER_SEQ_NUM = params.getString("SERVER_SEQ_NUM");
	}
	
	/**
	 * Registered on Downjoy in login after init completes; a successful logout drops the state to
	 * StateInited and tells BzSDK of logout then switch-account, while errors are ignored.
	 */
	private LogoutListener mLogoutListener = new LogoutListener() {
		
		@Override
		public void onLogoutSuccess() {
			
			state = SDKState.StateInited;
			BzSDK.getInstance().onLogout();
			BzSDK.getInstance().onSwitchAccount();
			
		}
		
		@Override
		public void onLogoutError(String msg) {
			
		}
	};
	
	public void login(){
		
		
		
		// A state before StateInited, such as StateDefault or StateIniting, reruns the no-argument
		// initSDK, which reinstalls the callback and reports code 1 again.
		if(state.ordinal() < SDKState.StateInited.ordinal()){
			
			initSDK();
		}
		
		// With no network BzSDK gets code 0 and nothing else happens.
		if(!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())){
			
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		// isLogin starts true and is only ever assigned true, so this block runs on each call that
		// passes the network check.
		if (isLogin) {
			
		BzSDK.getInstance().runOnMainThread(new Runnable() {			
			@Override
			public void run() {
				
				
				downjoy = Downjoy.getInstance();
				// Downjoy is initialized on each login call; only once init completes does the
				// code set the icon, location and logout listener and open the login dialog.
				Downjoy.initDownjoy(context, MERCHANT_ID, APP_ID, SERVER_SEQ_NUM, APP_KEY,
						new InitListener() {
							
							@Override
							public void onInitComplete() {
								
								Log.e("sdkDemo", "initDownjoy success");
								
								downjoy = Downjoy.getInstance();
						   		downjoy.showDownjoyIconAfterLogined(true);
						   		downjoy.setInitLocation(1);
						    	downjoy.setLogoutListener(mLogoutListener);
						    	downjoy.openLoginDialog(context,new CallbackListener<LoginInfo>() {
									
									@Override
									public void callback(int status, LoginInfo data) {
										
										// Status 2000 with data is a successful login: the info is
										// kept, the state becomes StateLogined so pay is allowed,
										// and umid, username, nickname and token go to BzSDK as
										// one JSON object string.
										if(status == 2000 && data != null){
											
											mLoginInfo = data;
											String umid = data.getUmid();
											String username = data.getUserName();
											String nickname = data.getNickName();
											String token = data.getToken();
											
											state = SDKState.StateLogined;
											isLogin = true;
											JSONObject json = new JSONObject();
											try {
												
												json.put("umid", umid);
												json.put("username",username);
												json.put("nickname", nickname);
												json.put("token", token);
											} catch (Exception e) {
												e.printStackTrace();
											}
											
											BzSDK.getInstance().onLoginResult(json.toString());
											
											
										}else if(status == 2001 && data != null){
											
											// Status 2001 returns to StateInited and reports code
											// 5 with Downjoy's message; any other status, or null
											// data, reports nothing.
											state = SDKState.StateInited;
											isLogin = true;
											BzSDK.getInstance().onResult(5, "login failed."+ "result:" + data.getMsg());
										}
										
									}
								});
							}
						});
			}
		});
			
		}
	}
	
	/**
	 * This drops back to StateInited and notifies BzSDK of logout and then switch-account, without
	 * calling into Downjoy; logout() does the same.
	 */
	public void switchLogin(){
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
				state = SDKState.StateInited;
				BzSDK.getInstance().onLogout();
				BzSDK.getInstance().onSwitchAccount();
			}
		});
		
	}
	
	public void logout(){
		
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
				
				state = SDKState.StateInited;
				BzSDK.getInstance().onLogout();
				BzSDK.getInstance().onSwitchAccount();
				
			}
		});
	}
	
	public void showUserCenter(){
		
	}
	
	public void exit(){
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
				CallbackListener<String> listener = new CallbackListener<String>() {
					public void callback(int status, String data) {
						if (2000 == status) {
							try {
								// Any exception from finishing the activity is swallowed so
								// System.exit still runs.
								context.finish();
							} catch (Exception e) {
	
							}
							System.exit(0);
						}
					}
				};
	
				// 将上面设置的listener交给downjoy实例。
				if(downjoy == null)
					return;
				// Without a Downjoy handle, before login or after destroy, no dialog opens and the
				// listener is never used.
				downjoy.openExitDialog(context, listener);
				
			}
		});
	}
	
	public void submitGameData(UserExtraData data){
		BzSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
				
				// The server ID becomes a string by concatenation, and both timestamps are the
				// moment of submission rather than values taken from data.
				String zoneId = data.getServerID()+"";
				String zoneName = data.getServerName();
				String roleId = data.getRoleID();
				String roleName = data.getRoleName();
				long roleCTime = System.currentTimeMillis();
				long roleLevelMTime = System.currentTimeMillis();
				String roleLevel = data.getRoleLevel();
				int sceneId = 1;
				
				// Data type 3 maps to scene 1, 2 to scene 2 and 4 to scene 3; any other type keeps
				// the default, e.g. type 5 is sent as scene 1.
				if(data.getDataType() == 3){
					
					sceneId = 1;
				}else if(data.getDataType() == 2){
					
					sceneId = 2;
				}else if(data.getDataType() == 4){
					
					sceneId = 3;
				}
				
				if(downjoy == null)
					return;
				downjoy.submitGameRoleData(zoneId, zoneName, roleId, roleName, roleCTime, roleLevelMTime, roleLevel, sceneId, new ResultListener() {
					
					@Override
					public void onResult(Object result) {
						
						String resultStr = (String) result;
						boolean success = "true".equals(resultStr);
					}
				});
				
			}
		});
	}
	
	public void pay(PayParams data){
		
		// Payment needs StateLogined; otherwise BzSDK gets code 2.
		if(!isLogined()){
			
			BzSDK.getInstance().onResult(2,"The sdk is not logined.");
			return;
		}
		
		if(!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())){
			
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		
		
		// An empty order ID or one shorter than 23 characters, e.g. 22, takes the else branch,
		// which only shows a toast on the main thread and sends no BzSDK result.
		if(!"".equals(data.getOrderID()) && data.getOrderID().length() >= 23){
			
			BzSDK.getInstance().runOnMainThread(new Runnable() {
				
				@Override
				public void run() {
					
					if(downjoy == null){
						
						return;
					}
					
					String productName = data.getProductName();
					String productDescription = data.getProductDesc();
					// The order ID fills both the exchangeRate and customized arguments, and the
					// PayParams extension is passed as cpSign.
					String exchangeRate = data.getOrderID();
					String customized = data.getOrderID();
					String zoneId = data.getServerId();
					String zoneName = data.getServerName();
					String roleId = data.getRoleId();
					String  roleName = data.getRoleName();
					String  productId = data.getProductId();
					String  cpSign = data.getExtension();
					CallbackListener<String> listener = new CallbackListener<String>() {
						@Override
						public void callback(int code, String data) {
							// Downjoy code 2000 maps to BzSDK code 10, while 2001 and 2002 both
							// map to code 11 with different messages; other codes report nothing.
							if (code == 2000) {
								
								BzSDK.getInstance().onResult(10,"支付成功");
								

							} else if (code == 2001) {
								BzSDK.getInstance().onResult(11,"支付失败");

							} else if (code == 2002) {
								BzSDK.getInstance().onResult(11,"支付取消");

							}
						}
					};
					
					downjoy.openPaymentDialog(context, data.getPrice(), productId, productName, productDescription, exchangeRate, customized, zoneId, zoneName, roleId, roleName, cpSign, listener);
				}
			});
			
			
		}else{
			
			BzSDK.getInstance().runOnMainThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(context, "订单号异常,请稍候重试", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	public boolean isLogined(){
		// StateLogined is the last constant, so this holds only in that state.
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
	
	private String MERCHANT_ID;
	private String APP_ID;
	private String APP_KEY;
	private String SERVER_SEQ_NUM;
	private boolean isLogin = true;
	private SDKState state = SDKState.StateDefault;
	private LoginInfo mLoginInfo;
	/**
	 * Set in login and cleared in the onDestroy callback; the lifecycle callbacks, exit,
	 * submitGameData and pay check it for null before use.
	 */
	private Downjoy downjoy;
	/**
	 * Host activity from initSDK(Activity, SDKParams); used for Downjoy calls, its dialogs,
	 * finishing on exit and the order toast.
	 */
	private Activity context;
	
}
