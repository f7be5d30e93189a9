package com.calsanex.sdk_module_i;

/**
 * Takes over a Unity call by name, once put into one of RedEyeBridge's intercept maps.
 */
public interface IUnityMsgIntercept {
    void OnMsgByUnity(int seq, String msg, String... args);

    boolean OnMsgByUnityBool(int seq, String msg, String... args);

    int OnMsgByUnityInt(int seq, String msg, String... args);

    float OnMsgByUnityFloat(int seq, String msg, String... args);

    String OnMsgByUnityString(int seq, String msg, String... args);
}
