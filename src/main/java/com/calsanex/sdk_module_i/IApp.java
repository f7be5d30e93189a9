package com.calsanex.sdk_module_i;

/**
 * App module: answers the app-level calls of the bridge.
 */
public interface IApp {
    void OnHideLogo();
}
