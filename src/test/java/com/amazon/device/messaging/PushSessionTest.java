package com.amazon.device.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.dcp.framework.DeviceInfoHolder;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.push.TPHClientTable;
import com.amazon.device.messaging.push.TPHService;

import localcloud.PhoneHomeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

public class PushSessionTest extends ClientAppTestBase {
    private PhoneHomeServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = PhoneHomeServer.start();
        mServer.pointAt(mApplication);
        mApplication.getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putLong("tph_network_stabilization_time_sec", 0).commit();
        // The device is on its carrier's network.
        shadowOf((TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("310260");
    }

    @After
    public void stopServer() {
        mServer.close();
    }

    /** Runs what the main thread and the started services have to do, for about rounds times 10 ms. */
    private void runFor(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the push service and waits for a session that has sent still-here packets. */
    private PhoneHomeServer.Session startSession() throws Exception {
        mServices.start(TPHService.class, new Intent("com.amazon.dcp.tph.action.TPH_KEEP_ALIVE"));
        for (int i = 0; i < 100 && mServer.getSessions().isEmpty(); i++) {
            runFor(5);
        }
        PhoneHomeServer.Session session = mServer.getSessions().values().iterator().next();
        for (int i = 0; i < 100 && session.getStillHereCount() == 0; i++) {
            runFor(5);
        }
        assertTrue(session.getStillHereCount() > 0);
        return session;
    }

    @Test
    public void aServiceDestroyedWhileTheNetworkSettlesStartsNoSession() throws Exception {
        mApplication.getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putLong("tph_network_stabilization_time_sec", 1).commit();
        TPHService service = mServices.start(TPHService.class, new Intent("com.amazon.dcp.tph.action.TPH_KEEP_ALIVE"));
        runFor(20);
        service.onDestroy();

        runFor(200);
        assertTrue(mServer.getSessions().isEmpty());
    }

    @Test
    public void aSessionOnWifiSendsItsStillHerePackets() throws Exception {
        ConnectivityManager connectivity = mApplication.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setMacAddress("02:1a:2b:3c:4d:5e");
        shadowOf(mApplication.getSystemService(WifiManager.class)).setConnectionInfo(connection);

        assertEquals(DeviceInfoHolder.getInstance(mApplication).getDeviceSerialNumber(), startSession().serialNumber);
    }

    @Test
    public void theClientTableOpensBeforeAnySessionAndShowsTheSessionsClient() throws Exception {
        ListView clients = (ListView) Robolectric.buildActivity(TPHClientTable.class).setup().get()
                .findViewById(R.id.tphClientListView);
        runFor(20);
        assertEquals(0, clients.getAdapter().getCount());

        PhoneHomeServer.Session session = startSession();
        for (int i = 0; i < 100 && clients.getAdapter().getCount() == 0; i++) {
            runFor(5);
        }
        assertEquals(session.deviceType, ((TextView) clients.getAdapter().getView(0, null, clients)
                .findViewById(R.id.device_type_content)).getText().toString());
    }

    @Test
    public void theDeviceKeepsASessionAndAnswersPhoneHomes() throws Exception {
        PhoneHomeServer.Session session = startSession();
        assertEquals(DeviceInfoHolder.getInstance(mApplication).getDeviceSerialNumber(), session.serialNumber);

        // A phone home for the device's own client is acknowledged and reaches its receiver.
        shadowOf(mApplication).clearBroadcastIntents();
        mServer.phoneHome(session, session.deviceType, "tag-1");
        for (int i = 0; i < 100 && mServer.getAnswers().isEmpty(); i++) {
            runFor(5);
        }
        assertEquals("Ack tag-1", mServer.getAnswers().get(0));
        Intent phoneHome = shadowOf(mApplication).getBroadcastIntents().get(0);
        assertEquals("com.amazon.dcp.tph.action.TPH_PHONE_HOME", phoneHome.getAction());
        assertEquals(TodoService.PhoneHomeReceiver.class.getName(), phoneHome.getComponent().getClassName());

        // A phone home for a device type that no client here has is refused.
        mServer.phoneHome(session, "A2UNKNOWNTYPE", "tag-2");
        for (int i = 0; i < 100 && mServer.getAnswers().size() < 2; i++) {
            runFor(5);
        }
        assertEquals("Nack tag-2", mServer.getAnswers().get(1));
    }
}
