/*
 * Tracks UC login results across two callbacks: status 0 only records a success, and a later -600
 * sends the session id to Lua through UCGameSdk.loginCallBack if a success was recorded. The flag
 * is then cleared, so each success is reported at most once; other codes are ignored.
 */
package cn.uc.gamesdk.jni;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

public class LoginResultListener implements UCCallbackListener<String> {
    private static final String TAG = "JNI_LoginResultListener";
    private static LoginResultListener _instance = null;
    private static boolean LoginSuccess = false;

    public static LoginResultListener getInstance() {
	if (_instance == null) {
	    _instance = new LoginResultListener();
	}
	return _instance;
    }

    @Override
    public void callback(int statusCode, String data) {

	switch (statusCode) {
	case 0:
	    Log.d(TAG, "loginSuccess 12345");
		LoginSuccess = true;
		break;
	case -600:
		// 登录界面关闭后，若之前登录成功则通知 lua
		if(LoginSuccess)
		{
			Log.d(TAG, "loginSuccess 1234567");			
			String sid = UCGameSDK.defaultSDK().getSid();
			UCGameSdk.loginCallBack(sid);
		}

		LoginSuccess = false;
		break;
	}

    }
}
