package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): initializing takes INIT_MS,
 * then calls back once, on the main thread, with a configuration whose consent geography is the
 * system property "applovin.geography" (UNKNOWN, GDPR or OTHER; OTHER when unset).
 */
public class AppLovinSdk {
    public static final long INIT_MS = 1000;
    private static AppLovinSdk instance;
    private final AppLovinCmpService cmpService = new AppLovinCmpService();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        return getInstance(context);
    }

    public void setMediationProvider(String provider) {
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration(
                AppLovinSdkConfiguration.ConsentFlowUserGeography.valueOf(System.getProperty("applovin.geography", "OTHER")))),
                INIT_MS);
    }

    public AppLovinCmpService getCmpService() {
        return cmpService;
    }
}
