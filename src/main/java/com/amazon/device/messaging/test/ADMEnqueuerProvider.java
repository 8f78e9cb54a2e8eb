/*
 * Exposes a content provider whose only working entry point is call with method "send". It takes
 * client credentials, a message and a retry count from the extras and sends the message through an
 * ADMSender to one or many registration ids. onCreate first replaces the process logging
 * configuration, and each call publishes two host settings as system properties before building
 * the sender. The outcome comes back in a Bundle, with the send result under "response" or an
 * IOException under "exception".
 */
package com.amazon.device.messaging.test;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.dcp.framework.Checks;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.WifiManagerWrapper;
import com.amazon.dcp.settings.SettingString;
import com.amazon.adm.server.ADMSender;
import com.amazon.adm.server.Message;
import com.amazon.adm.server.MulticastResult;
import com.amazon.adm.server.Result;
import com.amazon.adm.server.Sender;
import com.amazon.device.messaging.util.RemoteConfigHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.logging.LogManager;

public class ADMEnqueuerProvider extends ContentProvider {
    /** Written by the generated Dagger injector. */
    WifiManagerWrapper mWifiManager;
    ConnectivityManagerWrapper mConnectivityManager;
    RemoteConfigHelper mRemoteConfigHelper;

    /**
     * call copies each setting's key and value into a JVM system property, which stays set for the
     * process after the call returns.
     */
    private static final SettingString ADM_HOST = new SettingString("host.devicemessaging.us-east-1.amazon.com",
            "devicemessaging.us-east-1.amazon.com");

    private static final SettingString AUTH_HOST = new SettingString("host.api.amazon.com", "api.amazon.com");

    @Override
    public boolean onCreate() {
        setupFixedLogHandler();
        return true;
    }

    private void setupFixedLogHandler() {
        try {
            String cfg = "handlers=com.amazon.device.messaging.test.FixedAndroidHandler\n.level=FINEST";
            // readConfiguration resets the global LogManager, replacing earlier handlers and
            // setting the root level to FINEST. A read failure is rethrown unchecked, which fails
            // provider creation.
            LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(cfg.getBytes("UTF-8")));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The standard data operations are unsupported; clients must use call.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // These checks reject an unknown method or any of the four missing extras with
        // IllegalArgumentException before a sender is built.
        Checks.checkEquals("send", method, IllegalArgumentException.class, "Unknown method: %s", method);
        Checks.checkTrue(extras.containsKey("clientId"), IllegalArgumentException.class, "Missing required argument: %s",
                "clientId");
        Checks.checkTrue(extras.containsKey("secret"), IllegalArgumentException.class, "Missing required argument: %s",
                "secret");
        Checks.checkTrue(extras.containsKey("message"), IllegalArgumentException.class, "Missing required argument: %s",
                "message");
        Checks.checkTrue(extras.containsKey("retries"), IllegalArgumentException.class, "Missing required argument: %s",
                "retries");

        System.setProperty(ADM_HOST.getKey(), ADM_HOST.getValue());
        System.setProperty(AUTH_HOST.getKey(), AUTH_HOST.getValue());

        Bundle result = new Bundle();

        Sender sender = new ADMSender(extras.getString("clientId"), extras.getString("secret"));

        try {
            // regIds wins when both keys are present. message must deserialize to a Message or the
            // cast fails, and getInt yields 0 if retries is not stored as an int.
            if (extras.containsKey("regIds")) {
                MulticastResult multicastResult = sender.send((Message) extras.getSerializable("message"),
                        extras.getStringArrayList("regIds"), extras.getInt("retries"));
                result.putSerializable("response", multicastResult);
            } else if (extras.containsKey("regId")) {
                Result response = sender.send((Message) extras.getSerializable("message"), extras.getString("regId"),
                        extras.getInt("retries"));
                result.putSerializable("response", response);
            } else {
                // This exception is not caught below and reaches the caller directly.
                throw new IllegalArgumentException("Missing registration id's to enqueue to");
            }
        } catch (IOException e) {
            // Send failures are returned rather than thrown, so callers must check for the
            // exception key as well as response.
            result.putSerializable("exception", e);
        }

        return result;
    }

}
