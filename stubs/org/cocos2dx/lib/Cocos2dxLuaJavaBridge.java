// Stand-in for the Cocos2d-x engine's Lua bridge: it logs what the game's Lua function would get. Lua
// belongs to the GL thread, so a call from the UI thread fails.
package org.cocos2dx.lib;

import android.os.Looper;
import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Lua";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Lua is called on the UI thread");
		}
		Log.i(TAG, "function " + luaFunctionId + " gets " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		// Only logs; the engine's native version frees the Lua function reference.
		Log.i(TAG, "function " + luaFunctionId + " released");
		return 0;
	}
}
