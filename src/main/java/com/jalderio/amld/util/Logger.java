package com.jalderio.amld.util;

import android.util.Log;

import com.jalderio.amld.plugin.PluginCallback;

/**
 * The plug-in's log. Each line goes to logcat; with toUnity it also reaches Unity's GetLog.
 */
public class Logger {
	static final String TAG = "amld";

	public static void d(String msg, boolean toUnity) {
		Log.d(TAG, msg);
		if (toUnity) {
			// Sendunity3dLog logs nothing itself, so this makes no loop.
			PluginCallback.Sendunity3dLog(msg);
		}
	}
}
