package com.applovin.mediation.ads;

/**
 * Stand-in for the AppLovin MAX SDK's banner view type (no banner is shown here).
 */
public class MaxAdView {
}
