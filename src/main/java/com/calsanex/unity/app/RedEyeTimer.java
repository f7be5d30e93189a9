package com.calsanex.unity.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Calls the SDK's OnTimeSpan on the main thread, after a delay and then every period, with the
 * period in seconds.
 */
public class RedEyeTimer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final long delay;
    private final long period;

    public RedEyeTimer(Activity activity, long delay, long period) {
        this.activity = activity;
        this.delay = delay;
        this.period = period;
    }

    public RedEyeTimer Begin() {
        handler.postDelayed(this, delay);
        return this;
    }

    @Override
    public void run() {
        if (activity.isFinishing())
            return;
        GameApp.Ins().sdk.OnTimeSpan((int) (period / 1000));
        handler.postDelayed(this, period);
    }
}
