package com.amazon.dcp.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.webrpc.RPC;
import com.amazon.dcp.framework.webrpc.ServiceErrorException;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.ADMCallMetadata;
import com.amazon.device.messaging.MessagingGuiceHelper;
import com.amazon.whisperpush.PostRegistrationOutput;
import com.sun.net.httpserver.Headers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLException;

import localcloud.LocalCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class WebCallTest {
    private static final String HOST = "devicemessaging.us-east-1.amazon.com";
    private final Application mApplication = RuntimeEnvironment.getApplication();
    private static final java.util.Map<String, String> REQUEST = java.util.Collections.singletonMap("app", "test");
    private LocalCloud mCloud;

    @Before
    public void startCloud() throws Exception {
        mCloud = LocalCloud.start();
        // A test build, where the setting that trusts the local cloud's certificate is honoured.
        ShadowBuild.setType("userdebug");
        mCloud.pointHostsAt(mApplication, HOST);
    }

    @After
    public void stopCloud() {
        mCloud.close();
    }

    @Test
    public void connectionReachesTheCloudWithStandardHeadersAndRetriesAfterAServerError() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        final AtomicReference<Headers> lastHeaders = new AtomicReference<Headers>();
        mCloud.route("/ping", exchange -> {
            lastHeaders.set(exchange.getRequestHeaders());
            if (calls.incrementAndGet() == 1) {
                exchange.getResponseHeaders().set("Retry-After", "0");
                LocalCloud.reply(exchange, 500, "{}");
            } else {
                LocalCloud.reply(exchange, 200, "{\"pong\":true}");
            }
        });

        InstrumentedURLConnection.Builder.Factory factory =
                MessagingGuiceHelper.getInjector(mApplication).getInstance(InstrumentedURLConnection.Builder.Factory.class);
        HttpURLConnection connection = (HttpURLConnection) factory.create(new URL("https://" + HOST + "/ping"))
                .withStandardAmazonHeaders().withRetryLogic(2).build();
        connection.setConnectTimeout(10000);

        assertEquals(200, connection.getResponseCode());
        assertEquals(2, calls.get());
        assertNotNull(lastHeaders.get().getFirst("X-ADP-Transport"));
        assertNotNull(lastHeaders.get().getFirst("X-ADP-LTO"));
        assertNotNull(lastHeaders.get().getFirst("Accept-Language"));
    }

    @Test
    public void aMobileOperatorWithATwoDigitNetworkCodeGivesTheOperatorAndCountryHeaders() throws Exception {
        final AtomicReference<Headers> headers = new AtomicReference<Headers>();
        mCloud.route("/ping", exchange -> {
            headers.set(exchange.getRequestHeaders());
            LocalCloud.reply(exchange, 200, "{}");
        });
        shadowOf(mApplication.getSystemService(TelephonyManager.class)).setNetworkOperator("23410");

        InstrumentedURLConnection.Builder.Factory factory =
                MessagingGuiceHelper.getInjector(mApplication).getInstance(InstrumentedURLConnection.Builder.Factory.class);
        HttpURLConnection connection = (HttpURLConnection) factory.create(new URL("https://" + HOST + "/ping"))
                .withStandardAmazonHeaders().build();

        assertEquals(200, connection.getResponseCode());
        assertEquals("WAN", headers.get().getFirst("X-ADP-Transport"));
        assertEquals("234:10", headers.get().getFirst("X-ADP-MCC-MNC"));
        assertEquals("GB", headers.get().getFirst("X-ADP-Country"));
    }

    @Test
    public void aUserBuildKeepsCheckingCertificatesWhenTheTrustSettingIsOn() throws Exception {
        mCloud.route("/ping", exchange -> LocalCloud.reply(exchange, 200, "{}"));
        SharedPreferences settings = mApplication.getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
        settings.edit().putBoolean("internal.test.trust.ssl.hosts", false).commit();
        ShadowBuild.setType("user");
        settings.edit().putBoolean("internal.test.trust.ssl.hosts", true).commit();

        InstrumentedURLConnection.Builder.Factory factory =
                MessagingGuiceHelper.getInjector(mApplication).getInstance(InstrumentedURLConnection.Builder.Factory.class);
        HttpURLConnection connection = (HttpURLConnection) factory.create(new URL("https://" + HOST + "/ping")).build();
        try {
            connection.getResponseCode();
            fail("the local cloud's certificate is not one that the platform trusts");
        } catch (SSLException expected) {
        }
    }

    @Test
    public void rpcGivesTheResponseTypeOrTheExceptionOfTheStatus() throws Exception {
        mCloud.route("/registration", exchange -> {
            LocalCloud.readBody(exchange);
            LocalCloud.reply(exchange, 200, "{\"registrationID\":\"amzn1.adm-registration.v3.x\",\"state\":\"Active\"}");
        });
        mCloud.route("/unavailable", exchange -> LocalCloud.reply(exchange, 503, "{}"));
        mCloud.route("/refused", exchange -> LocalCloud.reply(exchange, 400, "{}"));
        RPC rpc = MessagingGuiceHelper.getInjector(mApplication).getInstance(RPC.Factory.class).create(null);

        PostRegistrationOutput output = rpc.makeRequest("/registration", REQUEST, metadata(), null).getResponse();
        assertEquals("amzn1.adm-registration.v3.x", output.getRegistrationID());

        try {
            rpc.makeRequest("/unavailable", REQUEST, metadata(), null);
            fail("a 503 is a service error");
        } catch (ServiceErrorException expected) {
        }
        try {
            rpc.makeRequest("/refused", REQUEST, metadata(), null);
            fail("a 400 is a refused request");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static ADMCallMetadata<PostRegistrationOutput> metadata() {
        return new ADMCallMetadata.Builder<PostRegistrationOutput>().withName("test")
                .withReason(ADMCallMetadata.Reason.AppInitiated).readResponseBody().build();
    }
}
