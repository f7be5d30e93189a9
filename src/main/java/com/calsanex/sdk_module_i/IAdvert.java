/*
 * Declares the advert module's hooks for the application, the activity and a periodic time span
 * with its delta, plus the NoAD switch. It also declares show, hide and readiness calls keyed by a
 * place; rewarded ads take a tag as well.
 */
package com.calsanex.sdk_module_i;

import android.app.Activity;
import android.app.Application;

/**
 * Advert module: the Ad* calls of the bridge and the SDK's lifecycle.
 */
public interface IAdvert {
    void OnApplication(Application app);

    void OnCreate(Activity activity);

    void OnTimeSpan(int deltaTime);

    void NoAD(boolean v);

    void RewardBadgeCheck(String ScenePortal, String... SubPortal);

    void RewardShow(String place, String tag);

    boolean RewardIsReady(String place, String tag);

    void InterstitialShow(String place);

    boolean InterstitialIsReady(String place);

    void BannerShow(String place);

    void BannerHide(String place);

    void NativeShow(String place);

    void NativeHide(String place);
}
