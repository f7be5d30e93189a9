package com.zennerel.myths;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Shows the Play in-app review dialog from the activity passed to OnCreate.
 */
public class InAppReview {

    private Activity ctx;
    public void OnCreate(Activity activity) {
        ctx = activity;
    }

    public void AppReview(){

        // Does nothing until OnCreate has run, or once the activity is finishing.
        if (ctx == null || ctx.isFinishing())
            return;

        ReviewManager manager = ReviewManagerFactory.create(ctx);

        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                ReviewStart(manager, reviewInfo);
            }
            else {
                // There was some problem, log or handle the error code.
                try {
                    // A non-review exception makes this cast fail, and the catch absorbs that.
                    int reviewErrorCode = ((ReviewException) task.getException()).getErrorCode();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    private void ReviewStart(ReviewManager manage, ReviewInfo reviewInfo) {
        if (manage == null)
            return;

        // Checked again because this runs after the async request, when the activity may already
        // be finishing.
        if (ctx == null || ctx.isFinishing())
            return;

        Task<Void> flow = manage.launchReviewFlow(ctx, reviewInfo);

        flow.addOnCompleteListener(task -> {
            // The flow has finished. The API does not indicate whether the user
            // reviewed or not, or even whether the review dialog was shown. We
            // thus take no action based on the success of this API.
        });
    }

}
