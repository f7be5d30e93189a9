package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's MaxReward type.
 */
public interface MaxReward {
}
