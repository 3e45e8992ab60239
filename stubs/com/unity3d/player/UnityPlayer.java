// Stands in for Unity's player, which the Unity game supplies at run time; it holds only what
// the plug-in calls. Each message that Unity would get is logged under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/** Set by Unity's player once it runs; null while no player runs. */
	public static Activity currentActivity;

	/** Throws UnsatisfiedLinkError while no player runs, as Unity does without its native library. */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		if (currentActivity == null) {
			throw new UnsatisfiedLinkError("Unity's native library is not loaded");
		}
		Log.i("Unity", gameObject + "." + method + "(\"" + message + "\")");
	}
}
