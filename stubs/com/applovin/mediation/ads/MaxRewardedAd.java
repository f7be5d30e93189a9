package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;

/**
 * Stand-in for the AppLovin MAX SDK's rewarded ad (an ad service, not rebuilt here), one per unit
 * id and activity. A load is filled at once, or never answers while there is no network. A shown
 * ad is a dialog: once its video has played for VIDEO_MS it rewards the user and closes; closed
 * before that, it rewards nothing. It is hidden when the dialog closes. While one ad shows, showing
 * another on the same activity fails to display.
 */
public class MaxRewardedAd {
    public static final long VIDEO_MS = 15000;
    private static final HashMap<String, MaxRewardedAd> ads = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private final Activity activity;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private static Activity showingOn;

    private MaxRewardedAd(Activity activity) {
        this.activity = activity;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = ads.get(adUnitId);
        if (rewardedAd == null || rewardedAd.activity != activity) {
            rewardedAd = new MaxRewardedAd(activity);
            ads.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network.getActiveNetworkInfo() == null)
            return;
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        if (showingOn == activity) {
            listener.onAdDisplayFailed(ad, new MaxError() {
            });
            return;
        }
        showingOn = activity;
        Dialog dialog = new Dialog(activity);
        Runnable reward = () -> {
            listener.onUserRewarded(ad, new MaxReward() {
            });
            dialog.dismiss();
        };
        dialog.setTitle("Rewarded ad");
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(reward);
            showingOn = null;
            listener.onAdHidden(ad);
        });
        dialog.show();
        listener.onAdDisplayed(ad);
        revenueListener.onAdRevenuePaid(ad);
        handler.postDelayed(reward, VIDEO_MS);
    }
}
