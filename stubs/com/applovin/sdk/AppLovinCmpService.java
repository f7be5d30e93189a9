package com.applovin.sdk;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the AppLovin MAX SDK's consent service: a consent dialog that reports completion
 * when it closes.
 */
public class AppLovinCmpService {
    public interface OnCompletedListener {
        void onCompleted(AppLovinCmpError error);
    }

    public void showCmpForExistingUser(Activity activity, final OnCompletedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Consent")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onCompleted(null))
                .show();
    }
}
