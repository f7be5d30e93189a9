/*
 * Builds the AndroidSdk at application start and hands it this Application.
 */
package com.zennerel.myths;

import com.calsanex.unity.app.GameApp;

public class MainApp extends GameApp {

    @Override
    public void onCreate() {
        super.onCreate();

        sdk = new AndroidSdk();
        sdk.OnApplication(this);
    }

}
