package com.applovin.mediation.nativeAds;

/**
 * Stand-in for the AppLovin MAX SDK's native ad view type (no native ad is shown here).
 */
public class MaxNativeAdView {
}
