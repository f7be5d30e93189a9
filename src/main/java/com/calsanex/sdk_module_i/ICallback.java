/*
 * Static helpers that wrap an advert result in a JSON object and send it to Unity through GameApp
 * under the helper's own name; if building the object throws, the exception is printed and no
 * message is sent.
 */
package com.calsanex.sdk_module_i;

import com.calsanex.unity.app.GameApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Advert results for Unity, each a message named after its method.
 */
public interface ICallback {
    static void OnAdRewardRst(boolean rewarded, String scene, String portal) {
        try {
            GameApp.SendMsgToUnity("OnAdRewardRst", new JSONObject()
                    .put("rewarded", rewarded).put("scene", scene).put("portal", portal));
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    static void OnAdRewardNoFill(String scene, String portal) {
        try {
            GameApp.SendMsgToUnity("OnAdRewardNoFill", new JSONObject()
                    .put("scene", scene).put("portal", portal));
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
