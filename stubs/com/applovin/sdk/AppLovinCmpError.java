package com.applovin.sdk;

/**
 * Stand-in for the AppLovin MAX SDK's consent error.
 */
public class AppLovinCmpError {
}
