/*
 * None of these calls send anything to TalkingData, unlike the real SDK.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for TalkingData's game analytics: each call writes a log line. */
public class TalkingDataGA {
	public static int sPlatformType;

	public static void init(Context context, String appId, String channel) {
		Log.i("TalkingDataGA", "init " + appId + " " + channel + " platform " + sPlatformType);
	}

	public static void onResume(Activity activity) {
		Log.i("TalkingDataGA", "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i("TalkingDataGA", "onPause");
	}
}
