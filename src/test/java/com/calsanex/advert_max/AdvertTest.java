/*
 * Drives the MAX advert module through Unity.call and RedEyeBridge, then checks its fields,
 * Unity's messages, dialogs and started activities. start() fetches the module from MainApp and
 * builds MainActivity. startReady also switches units on with AppAnaly calls and lets
 * AppLovinSdk.INIT_MS pass, so the SDK has initialized. Time passes only when the main looper is
 * idled, so every wait is explicit.
 */
package com.calsanex.advert_max;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.calsanex.unity.app.RedEyeBridge;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennerel.advert.RedEyeAdvert;
import com.zennerel.myths.MainActivity;
import com.zennerel.myths.MainApp;
import com.zennerel.myths.Unity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * MAX rewarded ads and the privacy call, on the app as Robolectric starts it from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
    private RedEyeAdvert advert;
    private MainActivity act;

    private void start() {
        advert = (RedEyeAdvert) MainApp.Ins().sdk.iAdvert;
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The user closes the shown ad. */
    private static void closeAd() {
        // The shown ad is a dialog; dismissing it and idling the looper runs what the dismissal
        // posted.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startReady(String... units) {
        start();
        for (String unit : units) {
            Unity.call("AppAnaly", unit, "");
        }
        idleFor(AppLovinSdk.INIT_MS);
    }

    @Test
    public void initBeforeTheActivityLoadsSwitchedOnUnits() {
        advert = (RedEyeAdvert) MainApp.Ins().sdk.iAdvert;
        // Logging AdReward1 straight to iAnaly before any activity exists is expected to switch
        // that unit on without the event reaching the Firebase log. The unit becomes ready only
        // once the activity is built after init.
        MainApp.Ins().sdk.iAnaly.AnalysisLog("AdReward1", null);
        idleFor(AppLovinSdk.INIT_MS);
        assertTrue(advert.isInitOk);
        assertFalse(advert.isActInitOk);
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(advert.isActInitOk);
        assertTrue(advert.rewardAd1.IsReady(false));
        assertFalse(Unity.logged(FirebaseAnalytics.TAG, "AdReward1"));
    }

    @Test
    public void initAfterTheActivityLoadsUnitsSwitchedOnBeforeAndAfter() {
        start();
        // Switched on before init, so no load is expected to start until INIT_MS has passed.
        Unity.call("AppAnaly", "AdReward1", "");
        assertFalse(advert.rewardAd1.mIsLoading);
        idleFor(AppLovinSdk.INIT_MS);
        assertTrue(advert.isActInitOk);
        assertTrue(advert.RewardIsReady("AdEnergy", ""));
        // rewardAd2 was not switched on at init; an AppAnaly call after init is expected to make
        // it ready at once.
        assertFalse(advert.rewardAd2.IsReady(false));
        Unity.call("AppAnaly", "AdReward2", "");
        assertTrue(advert.rewardAd2.IsReady(false));
    }

    @Test
    public void rewardedOnlyWhenTheVideoPlayedThrough() throws Exception {
        startReady("AdReward1", "AdReward2");
        // With both units ready, AdDandelion is expected to use rewardAd2 and leave rewardAd1
        // ready; closing early answers rewarded false with the scene and portal echoed.
        Unity.call("AdRewardShow", "AdDandelion", "gift");
        assertFalse(advert.rewardAd2.IsReady(false));
        assertTrue(advert.rewardAd1.IsReady(false));
        closeAd();
        JSONObject rst = Unity.last("OnAdRewardRst");
        assertFalse(rst.getBoolean("rewarded"));
        assertEquals("AdDandelion", rst.getString("scene"));
        assertEquals("gift", rst.getString("portal"));

        Unity.call("AdRewardShow", "AdEnergy", "energy");
        assertFalse(advert.rewardAd1.IsReady(false));
        // Letting the full MaxRewardedAd.VIDEO_MS pass without closing is what earns rewarded
        // true.
        idleFor(MaxRewardedAd.VIDEO_MS);
        rst = Unity.last("OnAdRewardRst");
        assertTrue(rst.getBoolean("rewarded"));
        assertEquals("AdEnergy", rst.getString("scene"));
        // Hidden units load again.
        assertTrue(advert.rewardAd1.IsReady(false));
        assertTrue(advert.rewardAd2.IsReady(false));
    }

    @Test
    public void unitTwoIsForcedAndSwitchesUnitOneOn() {
        startReady("AdReward2");
        // With only rewardAd2 switched on, showing it is expected to switch rewardAd1 on and load
        // it, so the bridge still answers ready.
        Unity.call("AdRewardShow", "AdShop", "coin");
        assertFalse(advert.rewardAd2.IsReady(false));
        assertTrue(advert.rewardAd1.IsReady(false));
        assertTrue(RedEyeBridge.OnMsgByUnityBool(1, "AdRewardIsReady", "AdShop", "coin"));
    }

    @Test
    public void noFillWhenNoUnitIsReady() throws Exception {
        startReady();
        // With no unit switched on, the bridge answers not ready, and a show answers
        // OnAdRewardNoFill with scene and portal instead of opening a dialog.
        assertFalse(RedEyeBridge.OnMsgByUnityBool(1, "AdRewardIsReady", "AdEnergy", "energy"));
        Unity.call("AdRewardShow", "AdEnergy", "energy");
        JSONObject noFill = Unity.last("OnAdRewardNoFill");
        assertEquals("AdEnergy", noFill.getString("scene"));
        assertEquals("energy", noFill.getString("portal"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedDisplayAnswersNoFillAndReloads() throws Exception {
        startReady("AdReward1", "AdReward2");
        Unity.call("AdRewardShow", "AdDandelion", "gift");
        // This show comes while the first ad's dialog is still open and is expected to answer no
        // fill; idling then lets rewardAd1 load again.
        Unity.call("AdRewardShow", "AdEnergy", "energy");
        assertEquals("AdEnergy", Unity.last("OnAdRewardNoFill").getString("scene"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(advert.rewardAd1.IsReady(false));
    }

    @Test
    public void secondShowWithinTwoSecondsIsDropped() {
        startReady("AdReward1");
        Unity.call("AdRewardShow", "AdEnergy", "energy");
        Dialog first = ShadowDialog.getLatestDialog();
        closeAd();
        // A show right after closing, with no time passed, is expected to be dropped: no new
        // dialog, and rewardAd1 stays ready.
        Unity.call("AdRewardShow", "AdEnergy", "energy");
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(advert.rewardAd1.IsReady(false));
    }

    @Test
    public void timerClearsALoadThatNeverAnswers() {
        start();
        // With no active network the load started below never reports back.
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        idleFor(AppLovinSdk.INIT_MS);
        Unity.call("AppAnaly", "AdReward1", "");
        assertTrue(advert.rewardAd1.mIsLoading);
        // AdBase gives a load up after TimeoutLoading of 8 s: 5000 ms after it began the load is
        // still pending, and by 10000 ms a CheckState past the 8000 ms mark has cleared it.
        idleFor(5000);
        assertTrue(advert.rewardAd1.mIsLoading);
        idleFor(5000);
        assertFalse(advert.rewardAd1.mIsLoading);
    }

    @Test
    public void privacyAsksConsentBeforeInitThenOpensThePage() {
        start();
        // Before init the privacy call is expected to open a consent dialog and start nothing;
        // after init it opens the policy page.
        Unity.call("MtdAppPrivacy");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(act).getNextStartedActivity());
        idleFor(AppLovinSdk.INIT_MS);
        Unity.call("MtdAppPrivacy");
        assertEquals("https://privacy.example/privacy-policy.html", shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyAsksConsentInTheGdprGeography() {
        // The property selects the GDPR geography; clearing it in finally keeps later tests on the
        // default.
        System.setProperty("applovin.geography", "GDPR");
        try {
            startReady();
            Unity.call("MtdAppPrivacy");
            assertNotNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(act).getNextStartedActivity());
        } finally {
            System.clearProperty("applovin.geography");
        }
    }

    @Test
    public void otherAdCallsReachTheAdvert() {
        startReady();
        // NoAD's "true" sets isNoAD, and the remaining Ad* calls are expected to reach the module
        // without opening any dialog.
        Unity.call("AdNoAD", "true");
        assertTrue(advert.isNoAD);
        assertTrue(RedEyeBridge.OnMsgByUnityBool(1, "AdInterstitialIsReady", "Home"));
        Unity.call("AdInterstitialShow", "Home");
        Unity.call("AdBannerShow", "Home");
        Unity.call("AdNativeShow", "Home");
        Unity.call("AdRewardBadgeCheck", "Home", "x");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
