package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/**
 * Stand-in for Google sign-in's account: the one the user picked, as the sign-in result carries
 * it.
 */
public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String idToken;
    private final String email;

    public GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
