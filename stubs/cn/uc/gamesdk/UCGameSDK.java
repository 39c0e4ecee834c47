// Stand-in for the UC game SDK (sign-in, pay, float menu, exit dialog). It logs what it is handed and
// keeps each listener under the name of the call that handed it, so a test can play the player's other
// choices. It answers init with 0, login with 0 and then -600 (login UI closed) with a new sid, the exit
// dialog with -702 (the player leaves) and every order with -1 (not paid).
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static UCGameSDK sdk;

	public final Map<String, UCCallbackListener<String>> listeners = new HashMap<String, UCCallbackListener<String>>();
	private String sid;

	public static UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "orientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		Log.i(TAG, "login UI " + loginFaceType);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) {
		handed("logout", "", listener);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		handed("initSDK", info + ", log level " + logLevel + ", debug " + debug, listener);
		listener.callback(0, "init");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		handed("login", "", listener);
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login");
		listener.callback(-600, "login UI closed");
	}

	public String getSid() {
		return sid;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		handed("createFloatButton", "", listener);
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		// This stub only logs; the UC SDK's version shows or hides the floating button on the
		// activity.
		Log.i(TAG, "float button at (" + x + ", " + y + "), visible " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		// This stub only logs; the UC SDK's version removes the floating button from the activity.
		Log.i(TAG, "float button removed");
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		handed("exitSDK", "", listener);
		listener.callback(-702, "exit");
	}

	public void submitExtendData(String type, JSONObject data) {
		// This stub only logs; the UC SDK's version sends the role data to UC.
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		handed("pay", info + ", from " + context.getClass().getSimpleName(), listener);
		listener.callback(-1, "not paid");
	}

	private void handed(String call, String what, UCCallbackListener<String> listener) {
		Log.i(TAG, (call + " " + what).trim() + ", listener " + listener.getClass().getName());
		listeners.put(call, listener);
	}
}
