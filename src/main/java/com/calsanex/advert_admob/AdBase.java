/*
 * Tracks the load state of one ad unit. AdLoad sets the loading flag and records the time before
 * asking the subclass's AdUnitLoad for a request, so calls made while a request is pending are
 * ignored. CheckState adds up the caller's deltas, calls OnStateCheck every TimeStateCheck units,
 * and clears a load that is older than TimeoutLoading so it can be retried.
 */
package com.calsanex.advert_admob;

import android.view.ViewGroup;

public abstract class AdBase
{

    protected final AdmobAdvert mAdvert;
    protected boolean mIsLoading = false;
    protected boolean mIsReady = false;
    protected long mLoadingTime;
    protected final String mAdUnit;
    /**
     * Seconds: CheckState multiplies this by 1000 to compare it with millisecond timestamps.
     */
    protected long TimeoutLoading = 8;
    protected ViewGroup mAdLayout;
    protected int TimeStateCheck = 15;
    private int timeSpan;

    public AdBase(final AdmobAdvert advert, final String adUnit)
    {
        mAdvert = advert;
        mAdUnit = adUnit;
    }

    protected void AdLoad()
    {
       if (mIsLoading) return;
       mIsLoading = true;
       mLoadingTime = System.currentTimeMillis();
       AdUnitLoad();
    }

    protected abstract void AdUnitLoad();

    public void CheckState(final int deltaTime)
    {
        timeSpan += deltaTime;
        if (timeSpan >= TimeStateCheck)
        {
            timeSpan = 0;
            OnStateCheck();
        }

        // A load that has not reported back within the timeout may be retried
        if (mIsLoading)
        {
            if (System.currentTimeMillis() - mLoadingTime > (TimeoutLoading * 1000l))
            {
                mIsLoading = false;
            }
        }
    }


    protected abstract void OnStateCheck();
    public abstract void OnCreate(final ViewGroup layout);
    public ViewGroup GetAdLayout() { return mAdLayout; }
}
