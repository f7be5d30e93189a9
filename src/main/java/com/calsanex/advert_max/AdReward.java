/*
 * Wraps one rewarded ad unit from the MAX mediation SDK. OnInitOk creates the ad object and
 * attaches a RewardListener, and loads go through the inherited AdLoad into AdUnitLoad. Show
 * answers at once with a no-fill callback when nothing is ready, and otherwise shows the ad at
 * most once per two seconds. The listener sets isRewarded when the user earns the reward. When the
 * ad closes, it reports that flag together with the portal names saved by the last Show, clears
 * the flag and starts the next load.
 */
package com.calsanex.advert_max;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.calsanex.sdk_module_i.ICallback;

public class AdReward extends AdBaseMax implements MaxAdRevenueListener {
    /**
     * Saved by each Show call and read later by the listener callbacks, so a second Show before
     * the first ad closes changes the names the first result is reported under.
     */
    public String ScenePortal, SubPortal;
    private MaxRewardedAd rewardedAd;
    /**
     * Set only by onUserRewarded and cleared in onAdHidden after it is reported, so each display
     * starts out unrewarded.
     */
    private boolean isRewarded = false;
    /**
     * Wall-clock milliseconds of the last showAd call; the starting value 0 lets the first Show
     * through.
     */
    private long lastShowTime = 0;

    public AdReward(MaxAdvert mainAdvert, String adUnitId) {
        super(mainAdvert, adUnitId);
    }

    @Override
    protected void OnStateCheck() {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        mAdvert.onAdRevenuePaid(ad);
    }

    @Override
    public void OnInitOk(int consentFlowUserGeography) {
        // The ad object is created only here, so until OnInitOk runs, AdUnitLoad does nothing and
        // Show always reports no fill.
        rewardedAd = MaxRewardedAd.getInstance(this.mAdUnit, mAdvert.ctx);
        rewardedAd.setListener(new RewardListener());
        rewardedAd.setRevenueListener(this);
    }

    @Override
    public void AdLoad() {
        super.AdLoad();
    }

    @Override
    protected void AdUnitLoad() {
        Log.d(MaxAdvert.TAG, "Reward AdUnitLoad");
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }

    public void Show(String ScenePortal, String SubPortal) {
        this.ScenePortal = ScenePortal;
        this.SubPortal = SubPortal;
        // A missing or not yet loaded ad gives the no-fill callback right away, with the names
        // just saved.
        if (rewardedAd == null || !rewardedAd.isReady()) {
            mAdvert.OnAdRewardNoFill(ScenePortal, SubPortal);
        } else {
            long now = System.currentTimeMillis();
            // Throttle: with lastShowTime at 10000, a call at 11500 (1500 ms later) is dropped
            // with no callback at all, while a call at 12001 shows the ad.
            if (now - lastShowTime > 2000) {
                lastShowTime = now;
                rewardedAd.showAd();
            }
        }
    }

    public boolean IsReady(boolean isSceneCheck) {
        try {
            if (rewardedAd != null && rewardedAd.isReady()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception err) {
            err.printStackTrace();
            return true;
        }
    }

    private class RewardListener implements MaxRewardedAdListener {

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            mIsLoading = false;
            Log.i(MaxAdvert.TAG, "RewardAd Loaded");
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            // The result goes out before the flag is cleared and the reload starts, so the caller
            // gets whether the reward was earned for the ad that just closed.
            ICallback.OnAdRewardRst(isRewarded, ScenePortal, SubPortal);
            isRewarded = false;
            AdLoad();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.i(MaxAdvert.TAG, "RewardAd Failed " + maxError);
            // Only the loading flag is cleared; nothing here schedules a retry, so the next load
            // waits for a later AdLoad call.
            mIsLoading = false;
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // The show request gets a no-fill answer, and the unit reloads.
            mAdvert.OnAdRewardNoFill(ScenePortal, SubPortal);
            AdLoad();
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            isRewarded = true;
        }

        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {

        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {

        }
    }
}
