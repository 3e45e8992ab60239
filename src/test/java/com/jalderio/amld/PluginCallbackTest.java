/*
 * Checks under Robolectric that plug-in calls reach Unity as GameEnter messages and that Logger
 * writes to logcat. Before each test an activity is set as the stub player's current activity, so
 * UnitySendMessage logs the message under the tag "Unity" instead of throwing. The tests then read
 * each result back from ShadowLog by tag.
 */
package com.jalderio.amld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalderio.amld.plugin.PluginCallback;
import com.jalderio.amld.util.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginCallbackTest {

	@Before
	public void startUnity() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopUnity() {
		// The field is static, so clearing it keeps a later test from inheriting a running player.
		UnityPlayer.currentActivity = null;
	}

	/** Each line the stand-in logged, as Unity would get it. */
	static List<String> unityGot() {
		List<String> got = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			got.add(item.msg);
		}
		return got;
	}

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void sdkEventsReachGameEnterEncoded() {
		PluginCallback.Sendunity3dSDKInitSuccess();
		PluginCallback.Sendunity3dLoginData("{\"uid\":7}");
		PluginCallback.Sendunity3dChargeResult("ok", true);
		PluginCallback.Sendunity3dChargeResult("no", false);
		PluginCallback.Sendunity3dSetDownloadState(3);
		PluginCallback.Sendunity3dLiveShowRoomVoiceChange(false);
		PluginCallback.Sendunity3dSdkSetButtonData("btn");

		// The expected text shows how each argument becomes the message. Init sends an empty
		// string. The charge result is its text, two underscores, then the flag, so "ok" with true
		// gives ok__true. Ints and booleans arrive as their string form.
		assertEquals(Arrays.asList(
				"GameEnter.OnInitAndroid(\"\")",
				"GameEnter.OnReceiveLogin(\"{\"uid\":7}\")",
				"GameEnter.OnReceiveChargeResult(\"ok__true\")",
				"GameEnter.OnReceiveChargeResult(\"no__false\")",
				"GameEnter.SetDownloadState(\"3\")",
				"GameEnter.LiveShowRoomVoiceChange(\"false\")",
				"GameEnter.OnReceiveSdkAndroidButtonClick(\"btn\")"), unityGot());
	}

	@Test
	public void messageToUnloadedUnityIsDroppedAndLogged() {
		// With no activity the stub throws UnsatisfiedLinkError. The test expects the call to
		// return anyway, with nothing sent and the error logged under "amld".
		UnityPlayer.currentActivity = null;

		PluginCallback.Sendunity3dLogout();

		assertTrue(unityGot().isEmpty());
		assertTrue(logged("amld", "Sendunitydata UnsatisfiedLinkError"));
	}

	@Test
	public void loggerWritesLogcatAndOnRequestUnity() {
		Logger.d("only logcat", false);
		Logger.d("to Unity too", true);

		assertTrue(logged("amld", "only logcat"));
		assertTrue(logged("amld", "to Unity too"));
		// Only the call with toUnity set is forwarded, as a GetLog message.
		assertEquals(Arrays.asList("GameEnter.GetLog(\"to Unity too\")"), unityGot());
	}
}
