/*
 * Lazily created shared listener for the float menu's callbacks; each callback only writes its
 * status code and data to the debug log and changes no game state.
 */
package cn.uc.gamesdk.jni;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

public class FloatMenuListener implements UCCallbackListener<String> {
    private static final String TAG = "JNI_FloatMenuListener";
    private static FloatMenuListener _instance = null;

    public static FloatMenuListener getInstance() {
	if (_instance == null) {
	    _instance = new FloatMenuListener();
	}
	return _instance;
    }

    @Override
    public void callback(int statusCode, String data) {
	Log.d(TAG, "statusCode " + statusCode + ", data " + data);
    }
}
