/*
 * Abstract base that holds the four module references and the lifecycle hooks; subclasses supply
 * OnApplication and OnTimeSpan. OnCreate records the activity in GameApp's singleton, and ExitGame
 * later finishes that activity, so ExitGame needs GameApp.onCreate and OnCreate to have run.
 * OnAppSignRst logs the sign result as an AppSignRst event, so iAnaly must be set before it is
 * called.
 */
package com.calsanex.unity.app;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.IAnaly;
import com.calsanex.sdk_module_i.IApp;
import com.calsanex.sdk_module_i.IPay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's SDK: holds the modules the bridge calls and follows the app's lifecycle.
 */
public abstract class RedEyeSdk {
    public IAdvert iAdvert;
    public IPay iPay;
    public IAnaly iAnaly;
    public IApp iApp;

    public abstract void OnApplication(Application application);

    public void OnCreate(Activity activity) {
        GameApp.Ins().mainCtx = activity;
    }

    public void OnResume() {
    }

    public void OnPause() {
    }

    public abstract void OnTimeSpan(int delta);

    protected void OnHomeKeyPress(String method) {
        Log.d(RedEyeBridge.TAG, method);
    }

    public void ExitGame() {
        GameApp.Ins().mainCtx.finish();
    }

    public void OnAppSignRst(int code, String message, String name) {
        try {
            iAnaly.AnalysisLog("AppSignRst", new JSONObject()
                    .put("code", code).put("message", message).put("name", name));
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
