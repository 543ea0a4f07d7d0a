/*
 * Receives Firebase token refresh callbacks and logs the new device token under the tag "DEVICE
 * TOKEN: "; nothing else uses it.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GettingDeviceTokenService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String deviceToken = FirebaseInstanceId.getInstance().getToken();

        Log.d("DEVICE TOKEN: ", deviceToken);
    }
}
