// Stand-in for Firebase Instance ID (the served com.google.firebase:firebase-iid keeps
// FirebaseInstanceIdService empty, and its tokens come only from Google's servers): just what the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/** This install's token: made once, on the first call, and the same afterwards. */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instancia = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instancia;
    }

    public String getToken() {
        return token;
    }
}
