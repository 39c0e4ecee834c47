/*
 * Exposes static entry points that configure and call the UC SDK on the Android UI thread, plus
 * callbacks that send strings back to Lua. Results come back through listener singletons, e.g.
 * login status through LoginResultListener into loginCallBack, while exitSDK handles its own
 * result inline. Every Lua message passes through either callLua or the exit path, and each one
 * targets the single registered function id luaFunID. haveInit is set only after the float button
 * is shown, and it gates repeated initialisation.
 */
package cn.uc.gamesdk.jni;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * Static bridge between Lua and the UC SDK. setCurrentActivity must run before the methods that
 * use _gameActivity. Lua runs on the GL thread, so the calls into it are queued there.
 */
public class UCGameSdk{
	private static final String TAG = "JNI_UCGameSdk";

	static Activity _gameActivity = null;
	
	/**
	 * -1 means no Lua function is registered: callLua drops messages while it holds -1, and the
	 * -702 exit path resets it to -1 after releasing the function.
	 */
	static int luaFunID = -1;

	public static void setCurrentActivity(Activity gameActivity) {
		_gameActivity = gameActivity;
	}
	
	/**
	 * 设置回调
	 */
	public static void setCallBackFun(int id){

		luaFunID = id;
	}
	
	/**
	 * initSDK checks this flag but never sets it; only createFloatButton's UI task sets it. Until
	 * then, each initSDK call configures the SDK again and posts another init.
	 */
	private static boolean haveInit = false;
	public static void initSDK() {
		
		if(!haveInit)
		{
				try {
					Log.e("","initSDK 1");
					// The parameters are built on the calling thread and held in a final local so
					// the posted Runnable can capture them.
					final 	GameParamInfo gp = new GameParamInfo(); gp.setFeatureSwitch(new FeatureSwitch(true, false));			
			
					gp.setGameId(724470);
					gp.setServerId(0);
					gp.setCpId(60599);
					Log.e("","initSDK 2");
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
					UCGameSDK.defaultSDK().setLoginUISwitch(
							UCLoginFaceType.USE_STANDARD);
					UCGameSDK.defaultSDK().setLogoutNotifyListener(
							LogoutListener.getInstance());
					
				  Log.e("","initSDK 3");
				  // 在主线程初始化 SDK
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								Log.e("","initSDK run begin");
								UCGameSDK.defaultSDK()
										.initSDK(_gameActivity,
												UCLogLevel.ERROR, false,
												gp,
												InitResultListener.getInstance());
								Log.e("","initSDK run end");
							} catch (UCCallbackListenerNullException e) {
								e.printStackTrace();
							}				
						}
					});
	
					Log.e("","initSDK 4");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
		}
	}

	public static void destroyFloatButton(){
		try {
				// The catch covers only scheduling, e.g. a NullPointerException when _gameActivity
				// is null; failures inside the posted task are not caught here.
				_gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
							UCGameSDK.defaultSDK().destoryFloatButton(_gameActivity);

					}
				});
					
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
	}
	

	public static void exitSDK() {	

		// This call has no surrounding try, so a null _gameActivity throws to the caller; logOut
		// wraps it for that reason.
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		
					try {
						UCGameSDK.defaultSDK().exitSDK(_gameActivity, new UCCallbackListener<String>() {
							@Override
							public void callback(int statusCode, String data) {
								// -703 means the player stays in the game. -702 means the player
								// left, so Lua gets "loginExit" and its function is released and unset.
								if (-703 == statusCode) {
									// 继续游戏，不做处理
								} else if (-702 == statusCode) {
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										@Override
										public void run() {
											// Without a registered function, the exit result is
											// neither delivered nor released.
											if(-1 != luaFunID)
											{
												Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunID, "loginExit");
												Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunID);
												luaFunID = -1;
											}
										}
									});
							}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}
		});
	}
	
	public static void login() {
		_gameActivity.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
					try {
						UCGameSDK.defaultSDK().login(_gameActivity, LoginResultListener.getInstance());
					} catch (Exception e) {
						e.printStackTrace();
				
					}
					
			}
		});
		
	}
	
	/**
	 * The session id is appended after a comma, e.g. sid "abc" produces "loginSuccess,abc".
	 */
	public static void loginCallBack(String sid)
	{
		callLua("loginSuccess," + sid);
	}
	
	public static void logOutCallBack()
	{
		callLua("loginOut");
	}
	
	public static void createFloatButton() {
		_gameActivity.runOnUiThread(new Runnable() {
				
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(
							_gameActivity,
							FloatMenuListener.getInstance());
																
					UCGameSDK.defaultSDK().showFloatButton(_gameActivity, 0, 70,
							true);		
					// Set once the button is shown, so any later initSDK call does nothing.
					haveInit = true;

				}catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				  } catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				  }

		  }
			
		});
										
	}

	
	public static void skipMovie(){
		callLua("SKIPMOVIE");
	}
	
	
	/**
	 * Packs the role details into JSON under fixed keys and submits them as "loginGameRole"; the
	 * zone id stays an int. Any failure is printed and dropped, so the caller gets no error.
	 */
	public static void submitExtendData(String roleId, String roleName, String grade, int svr, String svrname) {
		try {
			JSONObject jsonExData = new JSONObject();
			
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", grade);
			jsonExData.put("zoneId", svr);
			jsonExData.put("zoneName", svrname);

			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",	jsonExData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登出
	 */
	public static void logOut() {

		try {
			// 切换帐号暂时不处理，直接退出 SDK
			exitSDK(); 
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * The inner catch handles failures of the pay call, including a null _gameActivity; the outer
	 * catch handles failures while building payInfo. The SDK receives the application context, not
	 * the activity.
	 */
	public static void pay(String strOID, String strRID, String strRName, String strRLvl, String strNotifyURL, String strTransactionNumCP, float fAmount){
		try {
			PaymentInfo payInfo = new PaymentInfo();	
			payInfo.setAmount(fAmount);
			payInfo.setRoleId(strRID);
			payInfo.setRoleName(strRName);
			payInfo.setGrade(strRLvl);
			// The order id travels as custom info.
			payInfo.setCustomInfo(strOID); //strCustomInfo
			payInfo.setNotifyUrl(strNotifyURL);
			payInfo.setTransactionNumCP(strTransactionNumCP);
			
			try {
				UCGameSDK.defaultSDK().pay(_gameActivity.getApplicationContext(), payInfo, PayListener.getInstance());				
			} catch (Exception e) {
				e.printStackTrace();
		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void payBack()
	{
		callLua("PAYSUCCEED");
	}

	/**
	 * Sends value to the Lua callback, if one is set, on the GL thread where Lua runs.
	 */
	private static void callLua(final String value)
	{
		// luaFunID is read when the queued task runs, not when it is queued, so a function set or
		// cleared in between decides whether Lua sees the value.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				if(-1 != luaFunID)
				{
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunID, value);
				}
			}
		});
	}
}
