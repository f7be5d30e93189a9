/*
 * Turns each analysis call into a Firebase Analytics event; OnApplication has to run before
 * AnalysisLog, which uses the FirebaseAnalytics instance it obtains.
 */
package com.calsanex.analy_firebase;

import android.app.Application;
import android.os.Bundle;

import com.calsanex.sdk_module_i.IAnaly;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Sends analysis events to Firebase Analytics, the JSON's values as the event's parameters.
 */
public class FirebaseAnaly implements IAnaly {
    private FirebaseAnalytics mFirebaseAnalytics;

    public void OnApplication(Application app) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(app);
    }

    @Override
    public void AnalysisLog(String event, JSONObject data) {
        // A null data logs the event with no parameters at all.
        Bundle params = null;
        if (data != null) {
            params = new Bundle();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = data.opt(key);
                // Integer and Long become long parameters and any other Number (e.g. Double 2.5) a
                // double. Anything else, booleans and nested JSON included, becomes its
                // String.valueOf text, so JSONObject.NULL is sent as "null".
                if (value instanceof Integer || value instanceof Long) {
                    params.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    params.putDouble(key, ((Number) value).doubleValue());
                } else {
                    params.putString(key, String.valueOf(value));
                }
            }
        }
        mFirebaseAnalytics.logEvent(event, params);
    }
}
