/*
 * Shared listener that getInstance creates on first use; every logout report is logged and then
 * handed to UCGameSdk.logOutCallBack, whatever its status code.
 */
package cn.uc.gamesdk.jni;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

/**
 * Told by the SDK when the player logs out in UC's own UI.
 */
public class LogoutListener implements UCCallbackListener<String> {
    private static final String TAG = "JNI_LogoutListener";
    private static LogoutListener _instance = null;

    public static LogoutListener getInstance() {
	if (_instance == null) {
	    _instance = new LogoutListener();
	}
	return _instance;
    }

    @Override
    public void callback(int statusCode, String data) {
	Log.d(TAG, "logout " + statusCode + ", data " + data);
	UCGameSdk.logOutCallBack();
    }
}
