package com.jalderio.amld.util;

import android.app.Activity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Shows short toasts on Unity's activity. Unity calls in from its own thread, so each toast is
 * posted to the activity's UI thread.
 */
public class ToastUtil {
	public static void ShowToast(final String text) {
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
