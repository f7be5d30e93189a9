/*
 * Tests the bridge's message handling on the app that Robolectric builds from the manifest, each
 * test starting a fresh MainActivity through create, start and resume. Calls go in through
 * Unity.call, which hands RedEyeBridge.OnMsgByUnity a rising sequence number and then idles the
 * main looper so posted work runs before the asserts. Results are read back from Robolectric
 * shadows (toasts, started activities, the vibrator) and from log lines, which Unity.logged
 * matches by prefix under a tag. The intercept maps on RedEyeBridge are static, so the entries
 * tests here put in are removed after each test to keep them out of the next one.
 */
package com.zennerel.myths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import com.calsanex.sdk_module_i.IUnityMsgIntercept;
import com.calsanex.unity.app.RedEyeBridge;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and the app calls of the bridge, on the app as Robolectric starts it from the
 * manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Kept, not just the activity, so homeKeyTellsArchive can drive further lifecycle steps after
     * setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity act;
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        act = controller.get();
    }

    @After
    public void clearIntercepts() {
        RedEyeBridge.interceptVoid.remove("AppToast");
        RedEyeBridge.interceptBool.remove("AdInterstitialIsReady");
        RedEyeBridge.interceptInt.remove("Level");
        RedEyeBridge.interceptFloat.remove("Level");
        RedEyeBridge.interceptString.remove("Level");
    }

    @Test
    public void startWiresTheSdkAndTheActivity() {
        // The manifest's application class must be MainApp, and its start must have set an
        // AndroidSdk and registered an AndroidInject as the void intercept for the Google sign-in
        // method.
        assertTrue(app instanceof MainApp);
        assertTrue(MainApp.Ins().sdk instanceof AndroidSdk);
        assertTrue(RedEyeBridge.interceptVoid.get(AndroidInject.MethodOAuthGoogle) instanceof AndroidInject);
        // Only prefixes are matched, so these check just that an AppOpen event was logged under
        // the Firebase tag and that the app-events logger logged activateApp.
        assertTrue(Unity.logged(FirebaseAnalytics.TAG, "AppOpen"));
        assertTrue(Unity.logged("AppEventsLogger", "activateApp"));
        // The activity built in start must have registered itself as both MainApp's mainCtx and
        // UnityPlayer's current activity.
        assertSame(act, MainApp.Ins().mainCtx);
        assertSame(act, UnityPlayer.currentActivity);
    }

    @Test
    public void toastShowsTextForLength() {
        // The length arrives as a string, here String.valueOf(Toast.LENGTH_LONG), which is "1",
        // and must come out as the toast's duration.
        Unity.call("AppToast", "hello", String.valueOf(Toast.LENGTH_LONG));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void numberThatDoesNotParseDropsTheCall() {
        // Neither "long" nor "soon" parses as a number, so no toast may appear and the vibrator's
        // getMilliseconds stays 0, showing no vibration was asked for.
        Unity.call("AppToast", "hello", "long");
        Unity.call("AppVibrate", "soon");
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, shadowOf((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void gameExitFinishesTheActivity() {
        Unity.call("AppGameExit");
        assertTrue(act.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAppThenTheWebPage() {
        // Before any intent resolves, the shadow records the market: link without checking that an
        // activity can open it.
        Unity.call("AppRate");
        assertEquals("market://details?id=com.zennerel.myths", shadowOf(app).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.zennerel.myths";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL gets a resolving browser; with checkActivities on, starting the market:
        // link throws ActivityNotFoundException, so the second AppRate must fall back to the web
        // page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        Unity.call("AppRate");
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void analyReachesFirebaseButPrivacyAndBadJson() {
        // Level carries JSON and must log with a Bundle, Start has an empty string and logs with
        // null, Broken fails to parse, and Privacy must not reach Firebase at all.
        Unity.call("AppAnaly", "Level", "{\"n\":3,\"s\":\"a\"}");
        Unity.call("AppAnaly", "Start", "");
        Unity.call("AppAnaly", "Broken", "{");
        Unity.call("AppAnaly", "Privacy", "");
        assertTrue(Unity.logged(FirebaseAnalytics.TAG, "Level Bundle[{"));
        assertTrue(Unity.logged(FirebaseAnalytics.TAG, "Start null"));
        assertFalse(Unity.logged(FirebaseAnalytics.TAG, "Broken"));
        assertFalse(Unity.logged(FirebaseAnalytics.TAG, "Privacy"));
    }

    @Test
    public void shareOpensAChooserForTheText() {
        // Only the second argument is checked: it must be the EXTRA_TEXT of the intent wrapped
        // inside the chooser as EXTRA_INTENT.
        Unity.call("AppShare", "Share with", "Come and play");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and play", text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signResultReachesAnalytics() {
        // Only the prefix is matched, so this checks that an AppSignRst event with a bundle was
        // logged, not what the bundle holds.
        Unity.call("AppSignRst", "0", "ok", "Ann");
        assertTrue(Unity.logged(FirebaseAnalytics.TAG, "AppSignRst Bundle["));
    }

    @Test
    public void vibrateForMilliseconds() {
        // The string "300" must reach the vibrator as 300 milliseconds.
        Unity.call("AppVibrate", "300");
        assertEquals(300, shadowOf((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void typedCallsTryTheInterceptMapsFirst() {
        // With no intercepts the bridge answers itself: true for AdInterstitialIsReady with
        // "Home", false for an unknown message, and -1, -1f and "" for Level.
        assertTrue(RedEyeBridge.OnMsgByUnityBool(1, "AdInterstitialIsReady", "Home"));
        assertFalse(RedEyeBridge.OnMsgByUnityBool(1, "Unknown"));
        assertEquals(-1, RedEyeBridge.OnMsgByUnityInt(1, "Level"));
        assertEquals(-1f, RedEyeBridge.OnMsgByUnityFloat(1, "Level"), 0f);
        assertEquals("", RedEyeBridge.OnMsgByUnityString(1, "Level"));

        // Putting an AndroidInject in each typed map changes the answers to false, 0, 0f and null,
        // which shows the maps are consulted before the built-in answers.
        IUnityMsgIntercept inject = new AndroidInject();
        RedEyeBridge.interceptBool.put("AdInterstitialIsReady", inject);
        RedEyeBridge.interceptInt.put("Level", inject);
        RedEyeBridge.interceptFloat.put("Level", inject);
        RedEyeBridge.interceptString.put("Level", inject);
        assertFalse(RedEyeBridge.OnMsgByUnityBool(1, "AdInterstitialIsReady", "Home"));
        assertEquals(0, RedEyeBridge.OnMsgByUnityInt(1, "Level"));
        assertEquals(0f, RedEyeBridge.OnMsgByUnityFloat(1, "Level"), 0f);
        assertNull(RedEyeBridge.OnMsgByUnityString(1, "Level"));
    }

    @Test
    public void interceptMappedToNull() {
        // A typed call falls through to the built-in answer; a void call is swallowed.
        RedEyeBridge.interceptBool.put("AdInterstitialIsReady", null);
        assertTrue(RedEyeBridge.OnMsgByUnityBool(1, "AdInterstitialIsReady", "Home"));
        RedEyeBridge.interceptVoid.put("AppToast", null);
        // Without the null entry this would show "hello" as a short toast, since "0" is
        // Toast.LENGTH_SHORT.
        Unity.call("AppToast", "hello", "0");
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void readMetaReadsTheManifest() {
        // AppReadMeta must return the manifest meta-data value, here the Facebook app id matching
        // the string resource, and null for an absent key.
        assertEquals(act.getString(R.string.facebook_app_id), RedEyeBridge.AppReadMeta("com.facebook.sdk.ApplicationId"));
        assertNull(RedEyeBridge.AppReadMeta("missing"));
    }

    @Test
    public void homeKeyTellsArchive() {
        // userLeaving runs onUserLeaveHint, which must send CbAppHomeKeyPress to Archive with
        // empty data; Unity.messages renders each message as "object method data", hence the
        // trailing space.
        controller.userLeaving();
        assertTrue(Unity.messages().contains("Archive CbAppHomeKeyPress "));
    }
}
