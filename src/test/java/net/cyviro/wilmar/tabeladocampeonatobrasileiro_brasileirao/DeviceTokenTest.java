/*
 * Starts the service that the app's manifest registers for the
 * "com.google.firebase.INSTANCE_ID_EVENT" action, the way the SDK would reach it, and checks that
 * the service logs the device token exactly once. The service class is looked up through the
 * package manager instead of being named, so the test follows whichever class the manifest
 * declares.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {

    @Test
    public void oEventoDoInstanceIdRegistraOToken() throws Exception {
        // como o SDK: o serviço que o manifesto registra para a ação
        Context context = RuntimeEnvironment.getApplication();
        Intent evento = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        // get(0) takes the first matching service; if no service is declared for the action, the
        // list is empty and the test fails here with an IndexOutOfBoundsException.
        String nome = context.getPackageManager().queryIntentServices(evento, 0).get(0).serviceInfo.name;
        Robolectric.buildService(Class.forName(nome).asSubclass(Service.class), evento).create().startCommand(0, 1);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DEVICE TOKEN: ");
        // Exactly one entry is required, so a service that logs the token twice also fails.
        assertEquals(1, logs.size());
        assertFalse(logs.get(0).msg.isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), logs.get(0).msg);
    }
}
