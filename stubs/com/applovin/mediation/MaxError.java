package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's MaxError type.
 */
public interface MaxError {
}
