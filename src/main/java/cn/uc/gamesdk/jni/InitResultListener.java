/*
 * Lazily created shared listener for the SDK's init result; it only logs the status code and data
 * and takes no other action on any status.
 */
package cn.uc.gamesdk.jni;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

public class InitResultListener implements UCCallbackListener<String> {
    private static final String TAG = "JNI_InitResultListener";
    private static InitResultListener _instance = null;

    public static InitResultListener getInstance() {
	if (_instance == null) {
	    _instance = new InitResultListener();
	}
	return _instance;
    }

    @Override
    public void callback(int statusCode, String data) {
	Log.d(TAG, "statusCode " + statusCode + ", data " + data);
    }
}
