/*
 * Shared pay listener reached through getInstance; every callback is logged under JNI_PayListener
 * before the status decides whether the game hears of it.
 */
package cn.uc.gamesdk.jni;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

/**
 * Status 0 is a paid order; any other status is not paid and Lua is not told.
 */
public class PayListener implements UCCallbackListener<String> {
    private static final String TAG = "JNI_PayListener";
    private static PayListener _instance = null;

    public static PayListener getInstance() {
	if (_instance == null) {
	    _instance = new PayListener();
	}
	return _instance;
    }

    @Override
    public void callback(int statusCode, String data) {
	Log.d(TAG, "pay " + statusCode + ", data " + data);
	// The SDK in stubs answers every order with -1, so a test must fire this listener with 0
	// itself to reach payBack.
	if (statusCode == 0) {
		UCGameSdk.payBack();
	}
    }
}
