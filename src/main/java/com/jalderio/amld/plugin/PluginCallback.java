/*
 * Forwards events from the Android side to the Unity game as string messages. Each public static
 * method ties one event to a fixed Unity method name, usually logs it, and passes that name with a
 * string payload to Sendunitydata. Sendunitydata delivers it to the object named "GameEnter"
 * through UnityPlayer.UnitySendMessage. Payloads are always strings, so numbers and booleans are
 * turned into text first, and events without data send an empty string. Delivery errors are logged
 * and swallowed, so callers never see a failure.
 */
package com.jalderio.amld.plugin;

import com.jalderio.amld.util.Logger;
import com.unity3d.player.UnityPlayer;

public class PluginCallback {

	/**
	 * SDK初始化成功回调
	 */
	public static void Sendunity3dSDKInitSuccess() {
		// No payload is needed, so an empty string is passed rather than null.
		Sendunitydata("OnInitAndroid", "");
	}

	/**
	 * 输入法字符串
	 * 
	 */
	public static void Sendunity3dInputString(String str) {
		Logger.d("send message to Unity3D, message data=" + str, false);
		Sendunitydata("OnInputString", str);
	}
    /**
     * 登陆信息 回调
     * 
     */
    public static void Sendunity3dLoginData(String loginresult){
		Logger.d("send message to Unity3D, message data=" + loginresult, false);
		Sendunitydata("OnReceiveLogin", loginresult);
		
	}
    /**
     * 切换SDK账号 回调
     */
    public static void Sendunity3dChangeAccount(String changeAccountData){
    	Logger.d("send message to Unity3D, OnReceiveChangeAccount", false);
		Sendunitydata("OnReceiveChangeAccount", changeAccountData);
    }

    /**
     * 切换账号回调
     */
    public static void Sendunity3dSwithAccount(String switchAccountData){
    	Logger.d("send message to Unity3D, OnReceiveSwitchAccount", false);
		Sendunitydata("OnReceiveSwitchAccount", switchAccountData);
    	
    }
    /**
     * 取消 登陆 回调
     */
    public static void Sendunity3dCancelLogin(){
    	Logger.d("send message to Unity3D, OnReceiveCancelLogin", false);
		Sendunitydata("OnReceiveCancelLogin", "");
    }
    /**
     * 登出SDK 回调 
     */
    public static void Sendunity3dLogout(){
    	Logger.d("send message to Unity3D, OnReceiveLogout", false);
		Sendunitydata("OnReceiveLogout", "");
    }
    /**
     * 网络变化回调
     * 
     */
    public static void Sendunity3dNetChange(String netState){
    	Logger.d("send message to Unity3D, OnNetChange", false);
		Sendunitydata("OnNetChange", netState);
    }
    
    public static void Sendunity3dOrientChange(String data){
    	
		Sendunitydata("OnReceiveOrientChange", data);
    }
    /**
     * 截图回调
     * 
     */
    public static void Sendunity3dScreenShot(){
    	Logger.d("send message to Unity3D, OnCreateScreenShot", false);
		Sendunitydata("OnCreateScreenShot", "");
    }
    public static void Sendunity3dPermission(String permission){
    	Logger.d("send message to Unity3D, GetPhonePermission", false);
		Sendunitydata("GetPhonePermission", permission);
    }
    /**
     * 日志
     * 
     */
    public static void Sendunity3dLog(String log){
		Sendunitydata("GetLog", log);
    }

    /**
     * 充值结果回调
     * @param message
     * @param success
     */
    public static void Sendunity3dChargeResult(String message, boolean success){
    	Logger.d("send message to Unity3D, OnReceiveChargeResult", false);
		// Both values are packed into one string because UnitySendMessage takes a single string
		// argument; for example, message "ok" with success true gives "ok__true", and a null
		// message becomes "null__true" through string concatenation.
		Sendunitydata("OnReceiveChargeResult", message + "__" + String.valueOf(success));
    }

    public static void Sendunity3dSetDownloadState(int state){
    	Logger.d("send message to Unity3D, SetDownloadState : " + state, false);
		// The int state is sent as its decimal text, so 2 becomes "2".
		Sendunitydata("SetDownloadState", String.valueOf(state));
    }

    public static void Sendunity3dDensityDpiChanged(String message){
    	Logger.d("send message to Unity3D, Sendunity3dDensityDpiChanged", false);
		Sendunitydata("OnAndroidDensityDpiChanged", message);
    }
    
    public static void Sendunity3dListenAuthFail(String message){
    	Logger.d("send message to Unity3D, Sendunity3dListenAuthFail", false);
		Sendunitydata("AuthResultFail", message);
    }
    
    public static void Sendunity3dGetPhoneShareResult(String message){
    	Logger.d("send message to Unity3D, GetPhoneShareResult", false);
		Sendunitydata("GetPhoneShareResult", message);
    }

    
    public static void Sendunity3dLiveShowRoomOpen(boolean isUnlogin){
    	Logger.d("send message to Unity3D, LiveShowRoomOpen", false);
		// The boolean travels as the text "true" or "false".
		Sendunitydata("LiveShowRoomOpen", String.valueOf(isUnlogin));
    }
    public static void Sendunity3dLiveShowRoomClose(){
    	Logger.d("send message to Unity3D, LiveShowRoomClose", false);
		Sendunitydata("LiveShowRoomClose", "");
    }
    public static void Sendunity3dLiveShowRoomVoiceChange(boolean openOrOff){
    	Logger.d("send message to Unity3D, LiveShowRoomVoiceChange", false);
		Sendunitydata("LiveShowRoomVoiceChange", String.valueOf(openOrOff));
    }

	/**
	 * Every sender above goes through this one method, so the receiving Unity object name is fixed
	 * here as "GameEnter", and method names the method to call on it.
	 */
	static void Sendunitydata(String method, String data){
		try{
			UnityPlayer.UnitySendMessage("GameEnter", method, data);
		}catch(UnsatisfiedLinkError e){
			Logger.d("xxxxxxxxxxxxxx Sendunitydata UnsatisfiedLinkError:" + e.toString(), false);
		}catch (Exception e){
			Logger.d("send message to Unity3D error:" + method, false);
		}
	}

	public static void Sendunity3dUpdateShopData(String message){
		Logger.d("send message to Unity3D, UpdateShopDataResult=" + message, false);
		Sendunitydata("OnUpdateShopData", message);
	}

	public static void Sendunity3dSpecialPermission(String message){
		Logger.d("send message to Unity3D, OnSpecialPermission=" + message, false);
		Sendunitydata("OnSpecialPermission", message);
	}

	public static void Sendunity3dSdkOpenWebView(String message){
		Logger.d("send message to Unity3D, OnSdkOpenWebView=" + message, false);
		Sendunitydata("OnSdkOpenWebView", message);
	}

	public static void Sendunity3dSdkReceiveGeTuiClientId(String message){
		Logger.d("send message to Unity3D, OnReceiveGeTuiClientId=" + message, false);
		Sendunitydata("OnReceiveGeTuiClientId", message);
	}

	public static void Sendunity3dSdkSetButtonData(String message){
		Logger.d("send message to Unity3D, OnUpdataSdkButton=" + message, false);
		// The log text says OnUpdataSdkButton, but the Unity method actually called is
		// OnReceiveSdkAndroidButtonClick, so search for the latter when tracing this event.
		Sendunitydata("OnReceiveSdkAndroidButtonClick", message);
	}

}
