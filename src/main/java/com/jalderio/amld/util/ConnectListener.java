/*
 * Detects the current network type and reports it to Unity as a code: "1" for no usable network or
 * an unrecognised type, "2" for mobile, and "3" for Wi-Fi or Ethernet. InitNetState runs this
 * check on demand through UnityPlayer.currentActivity, and onReceive runs the same mapping each
 * time the receiver gets a broadcast. Both share the static nowNetStateTips, which remembers the
 * last type a toast was shown for. A toast therefore appears only when the type changes, while the
 * Unity message is sent on every check.
 */
package com.jalderio.amld.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalderio.amld.plugin.PluginCallback;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

public class ConnectListener extends BroadcastReceiver {
	/**
	 * Holds the last state a toast was shown for: 1 none, 2 mobile, 3 Wi-Fi, 4 Ethernet. It starts
	 * at 0, which matches no state, so the first check always shows a toast.
	 */
	static int nowNetStateTips = 0;
	/**
	 * Needs UnityPlayer.currentActivity to be set, because both the connectivity service and the
	 * toast strings come from it.
	 */
	public static void	InitNetState(){
		ConnectivityManager manager = (ConnectivityManager)UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and a network that
        // exists but is not available is handled the same way, as state 1.
        if(activeNetwork!=null&&activeNetwork.isAvailable()){
            switch (activeNetwork.getType()) {
			case (ConnectivityManager.TYPE_MOBILE):
				Logger.d("nownetstate:2", false);
				// For example, two mobile checks in a row show the toast once but send "2" to
				// Unity both times.
				if(nowNetStateTips!=2){
					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_mobile_tips));
					nowNetStateTips = 2;
				}
				PluginCallback.Sendunity3dNetChange("2");
				break;
			case (ConnectivityManager.TYPE_WIFI):
				Logger.d("nownetstate:3", false);
				if(nowNetStateTips!=3){
					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_wifi_tips));
					nowNetStateTips = 3;
				}
				PluginCallback.Sendunity3dNetChange("3");
				break;
			case (ConnectivityManager.TYPE_ETHERNET):
				Logger.d("nownetstate:4", false);
				if(nowNetStateTips!=4){
					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_ethernet_tips));
					nowNetStateTips = 4;
				}
				// Ethernet is reported to Unity as "3", the same as Wi-Fi, while nowNetStateTips
				// keeps 4, so switching between Wi-Fi and Ethernet still shows a toast.
				PluginCallback.Sendunity3dNetChange("3");
				break;

			default:
				Logger.d("nownetstate:1", false);
				if(nowNetStateTips!=1){
					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_none_tips));
					nowNetStateTips = 1;
				}
				PluginCallback.Sendunity3dNetChange("1");
				break;
			}
        }else{
        	Logger.d("nownetstate:1", false);
			if(nowNetStateTips!=1){
				ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_none_tips));
				nowNetStateTips = 1;
			}
            PluginCallback.Sendunity3dNetChange("1");
        }
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        // A null context skips the whole check, so neither a toast nor a Unity message is sent.
        if(context!=null){
        	ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if(activeNetwork!=null&&activeNetwork.isAvailable()){
            	Logger.d("nownetstatename:"+activeNetwork.getTypeName(), false);
                switch (activeNetwork.getType()) {
    			case (ConnectivityManager.TYPE_MOBILE):
    				Logger.d("nownetstate:2", false);
    				if(nowNetStateTips!=2){
    					// The toast text still comes from UnityPlayer.currentActivity, not from
    					// the broadcast context, so that activity must be set here too.
    					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_mobile_tips));
    					nowNetStateTips = 2;
    				}
    				PluginCallback.Sendunity3dNetChange("2");
    				break;
    			case (ConnectivityManager.TYPE_WIFI):
    				Logger.d("nownetstate:3", false);
    				if(nowNetStateTips!=3){
    					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_wifi_tips));
    					nowNetStateTips = 3;
    				}
    				PluginCallback.Sendunity3dNetChange("3");
    				break;
    			case (ConnectivityManager.TYPE_ETHERNET):
    				Logger.d("nownetstate:4", false);
    				if(nowNetStateTips!=4){
    					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_ethernet_tips));
    					nowNetStateTips = 4;
    				}
    				PluginCallback.Sendunity3dNetChange("3");
    				break;

    			default:
    				Logger.d("nownetstate:1", false);
    				if(nowNetStateTips!=1){
    					ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_none_tips));
    					nowNetStateTips = 1;
    				}
    				PluginCallback.Sendunity3dNetChange("1");
    				break;
    			}
            }else{
            	Logger.d("nownetstate:1", false);
    			if(nowNetStateTips!=1){
    				ToastUtil.ShowToast(UnityPlayer.currentActivity.getResources().getString(R.string.amld_network_none_tips));
    				nowNetStateTips = 1;
    			}
                PluginCallback.Sendunity3dNetChange("1");
            }
        }
	}

}
