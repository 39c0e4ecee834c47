// Stand-in for the Cocos2d-x engine's native helpers: init only logs the activity it is handed.
package org.cocos2dx.utils;

import android.content.Context;
import android.util.Log;

public class PSNative {

	public static void init(Context context) {
		Log.i("PSNative", "init " + context.getClass().getSimpleName());
	}
}
