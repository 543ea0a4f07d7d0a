// Stand-in for Firebase Instance ID (the served com.google.firebase:firebase-iid keeps
// FirebaseInstanceIdService empty, and its tokens come only from Google's servers): just what the app calls.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Hands the com.google.firebase.INSTANCE_ID_EVENT intent to onTokenRefresh, as the SDK once did. */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
