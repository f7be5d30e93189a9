package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play in-app review (the Play Store, not rebuilt here): a review flow can be had
 * when the device has the Play Store (com.android.vending), and launching it logs, under the tag
 * "ReviewManager", and completes.
 */
public class ReviewManager {
    public static final String TAG = "ReviewManager";
    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return new Task<>(new ReviewInfo(), null);
        } catch (PackageManager.NameNotFoundException e) {
            return new Task<>(null, new ReviewException(ReviewException.PLAY_STORE_NOT_FOUND));
        }
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i(TAG, "launchReviewFlow " + activity.getLocalClassName());
        return new Task<>(null, null);
    }
}
