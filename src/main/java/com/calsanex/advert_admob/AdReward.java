/*
 * Loads and shows a rewarded ad on top of AdBase. OnCreate or IsReady(true) start a load. The load
 * callback stores the ad and attaches the shared RewardCB, which reports the outcome with the
 * scene and portal last given to Show. After a dismissal or a failed show, the ad is cleared and a
 * new load starts, so each loaded ad is shown at most once.
 */
package com.calsanex.advert_admob;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.calsanex.sdk_module_i.ICallback;

public class AdReward extends AdBase
{
    private RewardedAd mRewardAd;
    private String scene = "";
    private String portal = "";

    public AdReward(final AdmobAdvert advert, final String adUnit)
    {
        super(advert, adUnit);

    }

    @Override
    public void AdLoad() {
        super.AdLoad();
    }

    private final RewardedAdLoadCallback listener = new RewardedAdLoadCallback()
    {
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            // Clearing the flag on success and on failure lets the next AdLoad send a request at
            // once, without waiting for the CheckState timeout.
            mIsLoading = false;
            mRewardAd = rewardedAd;
            mRewardAd.setFullScreenContentCallback(callback);
            Log.d(AdmobAdvert.TAG, "AdReward Load Ok");
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            mIsLoading = false;
            Log.d(AdmobAdvert.TAG, "AdReward Load Fail " + loadAdError);
        }
    };

    @Override
    public void OnCreate(ViewGroup layout) {
        AdLoad();
    }

    @Override
    protected void OnStateCheck() {

    }

    @Override
    protected void AdUnitLoad() {
        RewardedAd.load(this.mAdvert.ctx, mAdUnit, AdmobAdvert.buildRequest(), listener);
    }

    public void Show(final String scene, final String portal)
    {
        this.scene = scene;
        this.portal = portal;
        // IsReady(true) also starts a load when no ad is held, so a no-fill result still fetches
        // an ad for a later call.
        if (IsReady(true))
        {
            mRewardAd.show(mAdvert.ctx, callback);
        }else{
            mAdvert.OnAdRewardNoFill(scene, portal);
        }
    }

    private final RewardCB callback = new RewardCB();

    public boolean IsReady(boolean reLoad)
    {
        boolean ready = mRewardAd != null;
        if (!ready && reLoad) { AdLoad(); }
        return ready;
    }

    private class RewardCB extends FullScreenContentCallback implements OnUserEarnedRewardListener
    {
        private boolean isRewarded = false;
        private long showTime = 0;
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            isRewarded = true;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Reset on each show so that a reward from an earlier ad cannot carry over.
            isRewarded = false;
            showTime = System.currentTimeMillis();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Dropping the ad makes IsReady report false until the reload below succeeds.
            mRewardAd = null;
            mAdvert.OnAdRewardNoFill(scene, portal);
            AdLoad();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            mRewardAd = null;
            // Watching for at least 10 seconds counts as rewarded
            if (System.currentTimeMillis() - showTime >= 10000l) { isRewarded = true; }
            // Either source sets the flag. For example, an ad shown at 1000 ms and dismissed at
            // 12000 ms gives 11000 ≥ 10000, so the result is true even if onUserEarnedReward never
            // fired.
            ICallback.OnAdRewardRst(isRewarded, scene,portal);
            isRewarded = false;
            AdLoad();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    }
}
