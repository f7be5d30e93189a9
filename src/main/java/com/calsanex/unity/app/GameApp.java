package com.calsanex.unity.app;

import android.app.Activity;
import android.app.Application;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * The Application that holds the SDK and the running activity, and sends messages to Unity.
 */
public class GameApp extends Application {
    // The Unity object that receives the messages sent without an object name.
    public static final String UnityObject = "RedEyeSdk";
    private static GameApp ins;
    public Activity mainCtx;
    public RedEyeSdk sdk;

    public static GameApp Ins() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
    }

    public static void SendMsgToUnity(String method, JSONObject data) {
        SendMsgToUnity(UnityObject, method, data);
    }

    public static void SendMsgToUnity(String object, String method, JSONObject data) {
        UnityPlayer.UnitySendMessage(object, method, data == null ? RedEyeBridge.Empty : data.toString());
    }
}
