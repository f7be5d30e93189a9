package com.calsanex.advert_max;

import android.os.SystemClock;

/**
 * An ad slot of a MaxAdvert: one load at a time, and a load that never reported back is given up
 * after TimeoutLoading seconds.
 */
public abstract class AdBase {
    protected final MaxAdvert mAdvert;
    protected final String mAdUnit;
    protected boolean mIsLoading = false;
    protected long mLoadingTime;
    protected long TimeoutLoading = 8;
    protected int TimeStateCheck = 15;
    private int timeSpan;

    public AdBase(final MaxAdvert advert, final String adUnit) {
        mAdvert = advert;
        mAdUnit = adUnit;
    }

    protected void AdLoad() {
        if (mIsLoading) return;
        mIsLoading = true;
        mLoadingTime = SystemClock.elapsedRealtime();
        AdUnitLoad();
    }

    protected abstract void AdUnitLoad();

    public void CheckState(final int deltaTime) {
        timeSpan += deltaTime;
        if (timeSpan >= TimeStateCheck) {
            timeSpan = 0;
            OnStateCheck();
        }

        // A load that has not reported back within the timeout may be retried
        if (mIsLoading && SystemClock.elapsedRealtime() - mLoadingTime > TimeoutLoading * 1000L) {
            mIsLoading = false;
        }
    }

    protected abstract void OnStateCheck();
}
