/*
 * Shared base for MAX advert modules. OnCreate keeps the activity in ctx and NoAD stores its flag
 * in isNoAD, both for subclasses. OnAdRewardNoFill forwards no-fill results to ICallback. The
 * application, time-span and badge-check hooks do nothing here.
 */
package com.calsanex.advert_max;

import android.app.Activity;
import android.app.Application;

import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.ICallback;

/**
 * IAdvert base for MAX: keeps the activity and the NoAD switch, and reports no fill to Unity.
 */
public abstract class BaseAdvert implements IAdvert {
    protected boolean isNoAD = false;
    protected Activity ctx;

    @Override
    public void OnApplication(Application app) {
    }

    @Override
    public void OnCreate(Activity activity) {
        this.ctx = activity;
    }

    @Override
    public void OnTimeSpan(final int deltaTime) {
    }

    @Override
    public void NoAD(boolean v) {
        isNoAD = v;
    }

    @Override
    public void RewardBadgeCheck(String ScenePortal, String... SubPortal) {
    }

    public void OnAdRewardNoFill(final String scene, final String portal) {
        ICallback.OnAdRewardNoFill(scene, portal);
    }
}
