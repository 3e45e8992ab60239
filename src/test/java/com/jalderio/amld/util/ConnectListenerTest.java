/*
 * Drives the network listener under Robolectric by setting the shadowed active network, then
 * either calling InitNetState or sending CONNECTIVITY_ACTION to the app. Each check is read back
 * as the latest toast text and as the codes sent to OnNetChange, taken from the stub player's log.
 * nowNetStateTips is static, so it is reset to 0 before each test and each loop pass, which makes
 * every check start from the same state.
 */
package com.jalderio.amld.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectListenerTest {
	static final String MOBILE = "You are on a mobile network";
	static final String WIFI = "You are on Wi-Fi";
	static final String ETHERNET = "You are on Ethernet";
	static final String NONE = "No network";

	Context app;

	@Before
	public void startUnity() {
		ConnectListener.nowNetStateTips = 0;
		app = RuntimeEnvironment.getApplication();
		// ToastUtil shows toasts on this activity, and the stub accepts messages only while it is
		// set.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopUnity() {
		UnityPlayer.currentActivity = null;
	}

	/** Makes the given type the active network, or none for -1. */
	void network(int type) {
		// A type of -1 makes the shadow report no active network.
		NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	void broadcast() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Robolectric queues the broadcast, and idling the main looper delivers it before the
		// asserts run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The codes Unity got through OnNetChange, in order. */
	static List<String> codes() {
		List<String> got = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// Strips the wrapper, so GameEnter.OnNetChange("2") yields 2.
			got.add(item.msg.replace("GameEnter.OnNetChange(\"", "").replace("\")", ""));
		}
		return got;
	}

	@Test
	public void initNetStateReportsEachType() {
		int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI,
				ConnectivityManager.TYPE_ETHERNET, ConnectivityManager.TYPE_BLUETOOTH, -1};
		String[] tips = {MOBILE, WIFI, ETHERNET, NONE, NONE};
		for (int i = 0; i < types.length; i++) {
			ConnectListener.nowNetStateTips = 0;
			network(types[i]);
			ConnectListener.InitNetState();
			assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
		}
		// Mobile sends 2, Wi-Fi and Ethernet share 3, and Bluetooth and no network both send 1
		// with the "No network" toast.
		assertEquals(Arrays.asList("2", "3", "3", "1", "1"), codes());
	}

	@Test
	public void manifestReceiverReportsEachChange() {
		network(ConnectivityManager.TYPE_MOBILE);
		broadcast();
		assertEquals(MOBILE, ShadowToast.getTextOfLatestToast());

		network(-1);
		broadcast();
		assertEquals(NONE, ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("2", "1"), codes());
	}

	@Test
	public void nullContextIsIgnored() {
		network(ConnectivityManager.TYPE_WIFI);
		// The active network is Wi-Fi, so any message or toast here would show up in the checks
		// below.
		new ConnectListener().onReceive(null, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(codes().isEmpty());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void unityGetsEveryCheckButToastShowsOnlyOnChange() {
		network(ConnectivityManager.TYPE_MOBILE);
		ConnectListener.InitNetState();
		broadcast();
		// InitNetState and the broadcast both see mobile, so only one toast shows while Unity gets
		// 2 twice.
		assertEquals(1, ShadowToast.shownToastCount());

		network(ConnectivityManager.TYPE_WIFI);
		broadcast();
		network(ConnectivityManager.TYPE_ETHERNET);
		broadcast();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(ETHERNET, ShadowToast.getTextOfLatestToast());
		// Wi-Fi and Ethernet each raise a toast although both send 3, so the toast follows the
		// network type, not the code.
		assertEquals(Arrays.asList("2", "2", "3", "3"), codes());
	}
}
