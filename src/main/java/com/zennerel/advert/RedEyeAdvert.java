/*
 * Runs two rewarded ad slots on top of the Max base class, and loads each slot only after the
 * analytics hook has enabled it. AnalyHand turns a slot on when an event named "AdReward1" or
 * "AdReward2" arrives, and loads it at once if the SDK is already initialized; otherwise
 * OnSdkActInitOk loads the enabled slots later. OnTimeSpan polls the enabled slots once init is
 * done. RewardShow picks a slot by place and falls back to whichever slot is ready. Banner,
 * native, MREC and interstitial display do nothing here.
 */
package com.zennerel.advert;

import android.app.Activity;
import android.app.Application;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zennerel.myths.MainApp;
import com.calsanex.advert_max.AdBase;
import com.calsanex.advert_max.AdReward;
import com.calsanex.advert_max.MaxAdvert;

public class RedEyeAdvert extends MaxAdvert {

    // 보상형 광고 사용 여부.
    private boolean isAdRewarded1 = false;
    private boolean isAdRewarded2 = false;

    public final AdReward rewardAd1 = new AdReward(this, "YOUR_AD_UNIT_ID_1");
    public final AdReward rewardAd2 = new AdReward(this, "YOUR_AD_UNIT_ID_2");

    @Override
    public void OnApplication(Application app) {
        super.OnApplication(app);
    }

    @Override
    public void OnCreate(Activity act) {
        super.OnCreate(act);
    }

    @Override
    public void OnSdkActInitOk(Activity act) {
        // Both slots get their init call whatever their flags say, but only the enabled ones are
        // loaded now.
        rewardAd1.OnInitOk(0);
        rewardAd2.OnInitOk(0);

        if (isAdRewarded1)
            rewardAd1.AdLoad();

        if (isAdRewarded2)
            rewardAd2.AdLoad();
    }

    public void ShowPrivacy() {
        super.ShowPrivacy(ctx);
    }

    @Override
    public void OnTimeSpan(int delta) {
        super.OnTimeSpan(delta);

        if (!isInitOk)
            return;

        if (isAdRewarded1)
            rewardAd1.CheckState(delta);

        if (isAdRewarded2)
            rewardAd2.CheckState(delta);
    }

    /**
     * Returns true for the two slot-enable events so that AndroidSdk.AnalysisLog stops there. A
     * repeated event changes nothing after the first.
     */
    public boolean AnalyHand(String name) {
        if ("AdReward1".equals(name)) {
            if (!isAdRewarded1) {
                isAdRewarded1 = true;
                if (isInitOk)
                    rewardAd1.AdLoad();
            }

            return true;
        }
        else if ("AdReward2".equals(name)) {
            if (!isAdRewarded2) {
                isAdRewarded2 = true;
                if (isInitOk)
                    rewardAd2.AdLoad();
            }

            return true;
        }

        return false;
    }

    @Override
    public void BannerShow(String place) {
        // 미지원
    }

    @Override
    public void BannerHide(String place) {
        // 미지원
    }

    @Override
    public void NativeShow(String place) {
        // 미지원
    }

    @Override
    public void NativeHide(String place) {
        // 미지원
    }

    @Override
    public boolean InterstitialIsReady(String place) {
        return true;
    }

    @Override
    public void InterstitialShow(String place) {
        // 미지원
    }

    @Override
    public void RewardShow(String place, String tag) {
        // Energy rewards prefer slot 1, and the dandelion and timer-build places prefer slot 2. If
        // the preferred slot is not ready, or the place is another one, control falls to the
        // generic choice below.
        if ("AdEnergy".equals(place)) {
            if (rewardAd1.IsReady(false)) {
                rewardAd1.Show(place, tag);
                return;
            }
        }
        else if ("AdDandelion".equals(place) || "AdTimerBuild".equals(place)) {
            if (rewardAd2.IsReady(false)) {
                rewardAd2.Show(place, tag);
                return;
            }
        }

        if (rewardAd1.IsReady(false)) {
            rewardAd1.Show(place, tag);
        }
        else {
            // When slot 1 is not ready but slot 2 is, this logs "AdReward1".
            // AndroidSdk.AnalysisLog routes that event back to AnalyHand, which enables slot 1 and
            // loads it.
            if (rewardAd2.IsReady(false))
                MainApp.Ins().sdk.iAnaly.AnalysisLog("AdReward1", null);

            // Force it.
            rewardAd2.Show(place, tag);
        }
    }

    @Override
    public boolean RewardIsReady(String place, String tag) {
        // Readiness is read from slot 1 alone, whatever the place or tag.
        return rewardAd1.IsReady(false);
    }

    @Override
    public MaxNativeAdView AdNativeViewCreate(final String place) {
        // 미지원
        return null;
    }

    @Override
    public void AdNativeShow(String place, AdBase feed, MaxNativeAdView view, MaxAd ad) {
        // 미지원
    }

    @Override
    public void AdMRECsShow(String place, AdBase mrec, MaxAdView view) {
        // 미지원
    }

}
