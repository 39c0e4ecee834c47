// Stand-in for the TalkingData analytics SDK: it keeps the app id and channel and logs each session.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	private static final String TAG = "TalkingDataGA";
	private static String appId;
	private static String channel;

	public static void init(Context context, String appId, String channel) {
		TalkingDataGA.appId = appId;
		TalkingDataGA.channel = channel;
		Log.i(TAG, "init " + appId + " " + channel);
	}

	public static void onResume(Activity activity) {
		// Only logs; the real SDK records the session for its analytics reports.
		Log.i(TAG, "session start " + appId + " " + channel);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "session end " + appId + " " + channel);
	}
}
