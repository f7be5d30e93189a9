package com.zennerel.myths;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.calsanex.unity.app.BaseGameAct;
import com.calsanex.unity.app.GameApp;
import com.calsanex.unity.app.RedEyeBridge;

import org.json.JSONObject;

/**
 * Hosts Unity and handles Google sign-in for the bridge, answering Unity with an OAuthGoogle
 * message.
 */
public class MainActivity extends BaseGameAct {

    private GoogleSignInClient mGoogleSignInClient;

    private static final int RC_GET_TOKEN = 9002;
    public final InAppReview mAppReview = new InAppReview();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK gets the activity before sign-in is configured. MainApp created the SDK in the
        // application's onCreate.
        MainApp.Ins().sdk.OnCreate(this);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Review needs this activity before any AppReview call from Unity.
        mAppReview.OnCreate(this);
    }

    /**
     * Only the latest request's sequence is kept. A second login before the result arrives
     * overwrites the first.
     */
    private int OAuthSequence; 
    public void OAuthLogin(int sequence) {
        // Without Play services, Unity gets no reply, only a toast shown on the UI thread.
        if (!isGooglePlayServicesAvailable(MainApp.Ins())) {
            MainApp.Ins().mainCtx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context ctx = GameApp.Ins().mainCtx;
                    Toast.makeText(ctx, "Google service unavailable", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        OAuthSequence = sequence;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GET_TOKEN);
    }

    private void refreshIdToken() {
        // Attempt to silently refresh the GoogleSignInAccount. If the GoogleSignInAccount
        // already has a valid token this method may complete immediately.
        //
        // If the user has not previously signed in on this device or the sign-in has expired,
        // this asynchronous branch will attempt to sign in the user silently and get a valid
        // ID token. Cross-device single sign on will occur in this branch.
        mGoogleSignInClient.silentSignIn()
                .addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        handleSignInResult(task);
                    }
                });

    }

    public boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, including an update being required, counts as
        // unavailable.
        if (status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    public void OAuthExpired() {
        Log.d(RedEyeBridge.TAG, "OAuthExpired");
    }

    public void OAuthLogout() {
        Log.d(RedEyeBridge.TAG, "OAuthLogout");

        // Google sign out
        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Passing null only logs, so Unity hears nothing about the sign-out.
                        updateUI(null);
                    }
                });
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // An ApiException ends as a null account, and any other exception is swallowed. Either
            // way nothing reaches Unity.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully, pass the account on.
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(RedEyeBridge.TAG, "handleSignInResult:error xx " + e.getStatusCode(), e);
            updateUI(null);
        }
        catch (Exception ex) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the base activity.
        if (requestCode == RC_GET_TOKEN) {
            // This task is always completed immediately, there is no need to attach an
            // asynchronous listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void updateUI(GoogleSignInAccount account) {
        if (account != null) {
            // The account ID goes out as openId and the ID token as openToken.
            String openId = account.getId();
            String idToken = account.getIdToken();

            // Both values must be non-empty. Otherwise no message is sent and the login request
            // gets no reply.
            if (openId != null && idToken != null
                    && openId.length() > 0 && idToken.length() > 0) {
                SendToUnity(openId, idToken, account.getEmail());
            }

        } else {
            // sign out
            Log.d(RedEyeBridge.TAG, "idToken  null");
        }
    }

    private void SendToUnity(String openId, String openToken, String email) {
        try {
            JSONObject jsonObj = new JSONObject();
            // Sequence echoes the value stored by OAuthLogin so Unity can match the reply to its
            // request.
            jsonObj.put("Sequence", OAuthSequence);
            jsonObj.put("openId", openId);
            jsonObj.put("openToken", openToken);
            jsonObj.put("email", email);
            jsonObj.put("loginType", 3);

            Log.d(RedEyeBridge.TAG, "SendToUnity Sequence " + OAuthSequence);
            MainApp.SendMsgToUnity(AndroidInject.MethodOAuthGoogle, jsonObj);
        }
        catch (Exception ex) {

        }
    }

}
