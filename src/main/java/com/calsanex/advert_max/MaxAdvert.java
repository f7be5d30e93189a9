/*
 * Abstract base for the MAX ad provider. OnApplication configures the AppLovin SDK with its terms
 * and privacy flow and the privacy policy address, then starts initialization. The setup runs in
 * two stages, SDK initialization and activity creation, which can finish in either order. The
 * isInitOk, isActivityCalled and isActInitOk flags make the subclass's OnSdkActInitOk run once,
 * after both stages are done, with the stored activity. ShowPrivacy uses the stored configuration
 * to choose between the SDK consent screen and opening the policy page in a browser. Subclasses
 * supply the activity-stage setup and the building and showing of native and MREC views.
 */
package com.calsanex.advert_max;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.calsanex.unity.app.GameApp;

public abstract class MaxAdvert extends BaseAdvert {
    public static String TAG = "MaxAdvert";
    private static final String PrivacyUrl = "https://privacy.example/privacy-policy.html";
    private static final String TermServiceUrl = "https://privacy.example/privacy-policy.html";
    protected AppLovinSdkConfiguration maxConfig;
    /**
     * Set once OnCreate has stored an activity in ctx.
     */
    protected boolean isActivityCalled = false;
    /**
     * Set when the SDK reports initialization; guards against handling that report twice.
     */
    protected boolean isInitOk = false;
    /**
     * Makes sure OnSdkActInitOk runs once, whichever stage finishes last.
     */
    protected boolean isActInitOk = false;

    @Override
    public void OnApplication(Application app) {
        super.OnApplication(app);
        AppLovinSdkSettings settings = new AppLovinSdkSettings(app);
        settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
        settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(PrivacyUrl)); // Set your app's privacy policy URL.
        AppLovinSdk.getInstance(settings, app).setMediationProvider("max");
        AppLovinSdk.initializeSdk(app, new AppLovinSdk.SdkInitializationListener() {
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                if (isInitOk) return;
                isInitOk = true;
                OnSdkInitOk(configuration);
                // If the SDK finishes first, isActivityCalled is still false and this step is
                // skipped; OnCreate then finds isInitOk true and runs it. If the activity came
                // first, it runs here with the ctx that OnCreate stored.
                if (isActivityCalled && !isActInitOk) {
                    isActInitOk = true;
                    OnSdkActInitOk(ctx);
                }
            }
        });
    }

    @Override
    public void OnCreate(Activity ctx) {
        // The activity is stored before the check so that both this path and the init callback
        // pass the same activity to OnSdkActInitOk.
        this.ctx = ctx;
        this.isActivityCalled = true;
        if (this.isInitOk && !this.isActInitOk) {
            this.isActInitOk = true;
            this.OnSdkActInitOk(ctx);
        }
    }

    public void OnRestart() {
    }

    public void OnStop() {
    }

    public void OnSdkInitOk(AppLovinSdkConfiguration configuration) {
        // Stays null until initialization finishes; ShowPrivacy reads it.
        this.maxConfig = configuration;
    }

    public abstract void OnSdkActInitOk(Activity ctx);

    public void onAdRevenuePaid(MaxAd ad) {
    }

    public void ShowPrivacy(Activity activity) {
        try {
            // A null configuration (SDK not yet initialized) is handled like the GDPR case, so the
            // consent screen is tried; every other geography opens the policy page instead.
            if (maxConfig == null
                    || maxConfig.getConsentFlowUserGeography() == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR) {
                AppLovinCmpService cmpService = AppLovinSdk.getInstance(activity).getCmpService();
                cmpService.showCmpForExistingUser(activity, new AppLovinCmpService.OnCompletedListener() {
                    @Override
                    public void onCompleted(final AppLovinCmpError error) {
                        // Do nothing!
                    }
                });
            } else {
                ShowInternet();
            }
        } catch (Exception err) {
            // Errors from the consent service or from starting the browser are printed and
            // swallowed, so the caller never sees them.
            err.printStackTrace();
        }
    }

    private void ShowInternet() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrivacyUrl));
        // Starts from the GameApp main activity, not from the activity passed to ShowPrivacy.
        GameApp.Ins().mainCtx.startActivity(intent);
    }

    public abstract MaxNativeAdView AdNativeViewCreate(String adUnit);

    public abstract void AdNativeShow(String mAdUnit, AdBase adBase, MaxNativeAdView maxNativeAdView, MaxAd ad);

    public abstract void AdMRECsShow(String mAdUnit, AdBase adBase, MaxAdView adView);
}
