/*
 * Drives Google sign-in, sign-out and the in-app review through the bridge, with Play services or
 * the Play Store present only when a test installs their package into the shadow package manager.
 * Calls go through Unity.call; results are read from the activities started for result, from
 * toasts, from log prefixes, and from Unity's received messages, where Unity.last parses the data
 * of the latest one sent to a method as JSON.
 */
package com.zennerel.myths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.calsanex.unity.app.RedEyeBridge;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.play.core.review.ReviewManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Google sign-in and the in-app review through the bridge, on the app as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private MainActivity act;

    @Before
    public void start() {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Registers the package with Robolectric's package manager so the app finds it installed;
     * tests that skip this see it as missing.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(act.getPackageManager()).installPackage(info);
    }

    @Test
    public void signInSendsTheAccountWithTheSequence() throws Exception {
        install("com.google.android.gms");
        // The returned sequence number must come back as Sequence in the login JSON, tying the
        // answer to this call.
        int seq = Unity.call(AndroidInject.MethodOAuthGoogle);
        ShadowActivity.IntentForResult signIn = shadowOf(act).getNextStartedActivityForResult();
        // The sign-in must be started for result with request code 9002 and carry the
        // server_client_id string resource as serverClientId.
        assertEquals(9002, signIn.requestCode);
        assertEquals(act.getString(R.string.server_client_id), signIn.intent.getStringExtra("serverClientId"));

        // A RESULT_OK with an account extra must yield a login message mapping id, token and email
        // to openId, openToken and email, with loginType 3.
        shadowOf(act).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("42", "id-token", "ann@example.com")));
        JSONObject login = Unity.last(AndroidInject.MethodOAuthGoogle);
        assertEquals(seq, login.getInt("Sequence"));
        assertEquals("42", login.getString("openId"));
        assertEquals("id-token", login.getString("openToken"));
        assertEquals("ann@example.com", login.getString("email"));
        assertEquals(3, login.getInt("loginType"));
    }

    @Test
    public void signInWithoutAnAccountSendsNothing() throws Exception {
        install("com.google.android.gms");
        Unity.call(AndroidInject.MethodOAuthGoogle);
        // A cancelled result with no data must send no message to Unity, so Unity.last finds none.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(Unity.last(AndroidInject.MethodOAuthGoogle));
    }

    @Test
    public void withoutPlayServicesOnlyAToast() {
        // No gms package is installed here, so the call must only show the toast and start nothing
        // for result.
        Unity.call(AndroidInject.MethodOAuthGoogle);
        assertEquals("Google service unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
    }

    @Test
    public void logoutSignsOutAndExpiredLogs() {
        // Both are checked only by log prefix under the bridge's tag; logout's line must show a
        // null id token.
        Unity.call(AndroidInject.MethodOAuthLogout);
        Unity.call(AndroidInject.MethodOAuthExpired);
        assertTrue(Unity.logged(RedEyeBridge.TAG, "idToken  null"));
        assertTrue(Unity.logged(RedEyeBridge.TAG, "OAuthExpired"));
    }

    @Test
    public void reviewLaunchesOnlyWithThePlayStore() {
        // Neither the direct AppReview call nor the bridge call may launch the review flow until
        // com.android.vending is installed.
        new InAppReview().AppReview();
        Unity.call(AndroidInject.MethodAppReview);
        assertFalse(Unity.logged(ReviewManager.TAG, "launchReviewFlow"));
        install("com.android.vending");
        Unity.call(AndroidInject.MethodAppReview);
        assertTrue(Unity.logged(ReviewManager.TAG, "launchReviewFlow"));
    }
}
