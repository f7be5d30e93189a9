package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's MaxAd type.
 */
public interface MaxAd {
}
