/*
 * Routes void calls from Unity to the activity and the advert module. The constructor registers
 * this instance in RedEyeBridge.interceptVoid under five method names. OnMsgByUnity switches on
 * the incoming name to start Google sign-in, sign-out, expiry logging, the in-app review or the
 * privacy screen. The typed variants return fixed defaults.
 */
package com.zennerel.myths;

import com.zennerel.advert.RedEyeAdvert;
import com.calsanex.sdk_module_i.IUnityMsgIntercept;
import com.calsanex.unity.app.RedEyeBridge;
import com.unity3d.player.UnityPlayer;

public class AndroidInject implements IUnityMsgIntercept {

    public static final String MethodOAuthGoogle  = "OAuthGoogle";
    public static final String MethodOAuthLogout  = "OAuthLogout";
    public static final String MethodOAuthExpired = "OAuthExpired";
    public static final String MtdAppPrivacy      = "MtdAppPrivacy";
    public static final String MethodAppReview    = "AppReview";

    /**
     * Registration happens only here, and AndroidSdk's constructor creates this object.
     */
    public AndroidInject() {
        RedEyeBridge.interceptVoid.put(MethodOAuthGoogle, this);
        RedEyeBridge.interceptVoid.put(MethodOAuthLogout, this);
        RedEyeBridge.interceptVoid.put(MethodOAuthExpired, this);
        RedEyeBridge.interceptVoid.put(MtdAppPrivacy, this);
        RedEyeBridge.interceptVoid.put(MethodAppReview, this);

    }

    @Override
    public void OnMsgByUnity(int sequence, String method, String... args) {
        // Both casts run outside the try. A current activity that is not MainActivity, or an
        // advert module that is not RedEyeAdvert, throws to the caller.
        MainActivity act = (MainActivity) UnityPlayer.currentActivity;
        RedEyeAdvert advert = (RedEyeAdvert) MainApp.Ins().sdk.iAdvert;

        try {
            // Names not listed here fall through without any action.
            switch(method) {
                case MethodOAuthGoogle:
                    // MainActivity stores the sequence and sends it back as "Sequence" in the JSON
                    // it passes to Unity after sign-in.
                    act.OAuthLogin(sequence);
                    break;
                case MethodOAuthExpired:
                    act.OAuthExpired();
                    break;
                case MethodOAuthLogout:
                    act.OAuthLogout();
                    break;
                case MethodAppReview:
                    act.mAppReview.AppReview();
                    break;                
                case MtdAppPrivacy:
                    advert.ShowPrivacy();
                    break;
         }

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int OnMsgByUnityInt(int sequence, String method, String... args) {
        return 0;
    }

    @Override
    public float OnMsgByUnityFloat(int sequence, String method, String... args) {
        return 0;
    }

    @Override
    public String OnMsgByUnityString(int sequence, String method, String... args) {
        return null;
    }

    @Override
    public boolean OnMsgByUnityBool(int sequence, String method, String... args) {
        return false;
    }

}
