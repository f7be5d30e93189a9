/*
 * Base of the AdMob advert module. OnApplication initializes the Mobile Ads SDK and creates a
 * Handler, and OnCreate stores the Activity that ad units such as AdReward use to load and show.
 * Static helpers build requests and register test devices. No-fill results are passed on to
 * ICallback.
 */
package com.calsanex.advert_admob;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.ICallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AdmobAdvert implements IAdvert {
    public static String TAG = "AdmobAdvert";
    protected boolean isNoAD = false;
    protected Activity ctx;
    public Handler handler;

    public final List<String> ignore = new ArrayList<>();

    @Override
    public void OnApplication(Application app) {
        MobileAds.initialize(app, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        // Looper.myLooper() is the calling thread's looper, so OnApplication needs to run on a
        // thread that has one, such as the main thread.
        handler = new Handler(Looper.myLooper());
    }
    @Override
    public void OnCreate(Activity activity) {
        // ctx stays null until this runs, and AdReward passes it to load and show, so this must
        // come before any ad load.
        this.ctx = activity;
    }

    @Override
    public void OnTimeSpan(final int deltaTime) {

    }

    @Override
    public void NoAD(boolean v) {
        isNoAD = v;
    }


    @Override
    public void RewardBadgeCheck(String ScenePortal, String... SubPortal) {

    }
    public void OnAdRewardNoFill(final String scene, final String portal)
    {
        ICallback.OnAdRewardNoFill(scene, portal);
    }

    public static AdRequest buildRequest()
    {
        // Each call builds a new default request with no extras.
        return new AdRequest.Builder().build();
    }

    public static void SetDebug(final String testDeviceID)
    {
        String deviceId = "YOUR_TEST_DEVICE_ID";
        // The given ID is in the list passed to setTestDeviceIds, so that device is served test
        // ads.
        List<String> testDevices = Arrays.asList(deviceId, testDeviceID);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDevices)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
    }

    protected final int[] nativeDelay = new int[]{10, 100, 500};
}
