package com.calsanex.unity.app;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The activity that hosts Unity's player and tells the SDK of resume, pause and the Home key.
 */
public class BaseGameAct extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameApp.Ins().sdk.OnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameApp.Ins().sdk.OnPause();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        GameApp.Ins().sdk.OnHomeKeyPress("CbAppHomeKeyPress");
    }
}
