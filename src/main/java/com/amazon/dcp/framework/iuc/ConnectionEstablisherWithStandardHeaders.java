/*
 * Decorates a chained establisher so that every connection it produces carries standard request
 * headers. The headers are language, local time offset, software version and transport type, plus
 * operator code and country when the device is not on WiFi. doEstablish passes the parent a
 * wrapping ConnectionFactory. That factory applies the same header logic twice: once when a
 * connection is created, and again after the inner factory has populated its parameters. Each
 * write goes through rewriteHeader, which logs any value it replaces. While headers are being
 * written, a request-id value, if present, is pushed as a thread-local log tag.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.amazon.dcp.kcpsdk.common.SoftwareVersion;
import com.google.inject.Inject;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityUtils;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DeviceInfoHolder;
import com.amazon.dcp.framework.Nullable;
import com.amazon.dcp.settings.SettingStringList;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Connection establisher decorator that adds standard headers to the
 * established connection.
 *
 * Standard headers:
 * <ul>
 * <li>Accept-Language</li>
 * <li>X-ADP-LTO</li>
 * <li>X-ADP-SW</li>
 * <li>X-ADP-Transport</li>
 * <li>X-ADP-MCC-MNC</li>
 * <li>X-ADP-Country</li>
 * </ul>
 */
public class ConnectionEstablisherWithStandardHeaders extends ChainedConnectionEstablisher {
    /**
     * The setting value is read only once, when the class is initialized, into
     * SUPPORTED_LANGUAGES, so later changes to the setting are not seen by this class.
     */
    private static final SettingStringList SUPPORTED_LANGUAGES_SETTINGS =
            new SettingStringList("supported_accepted_languages", Arrays.asList("en-US", "en-GB", "de-DE",
            "fr-FR", "it-IT", "es-ES", "zh-CN", "zh-TW", "ja-JP", "ko-KR"));
    private static final Set<String> SUPPORTED_LANGUAGES = new HashSet<String>(SUPPORTED_LANGUAGES_SETTINGS.getValue());

    @Inject
    private Context mContext;
    @Inject
    private ConnectivityManagerWrapper mConnectivityManagerWrapper;
    /**
     * Can be null; in that case the WAN branch logs a warning and skips the operator and country
     * headers.
     */
    @Inject @Nullable private TelephonyManager mTelephonyManager;
    @Inject private DCPLog mLog;

    ConnectionEstablisherWithStandardHeaders() {
    }

    ConnectionEstablisherWithStandardHeaders(Context context, ConnectivityManagerWrapper connectivityManagerWrapper,
            DCPLog log, TelephonyManager telephonyManager) {
        mContext = context;
        mConnectivityManagerWrapper = connectivityManagerWrapper;
        mLog = log;
        mTelephonyManager = telephonyManager;
    }

    /**
     * Because populateConnectionParameters rewrites the headers after the inner factory has
     * populated the connection, the standard values win over any same-named headers that the inner
     * factory set.
     */
    @Override
    protected URLConnection doEstablish(final ConnectionFactory factory) {
        return super.doEstablish(new ConnectionFactory() {
            @Override
            public URL getTargetURL() {
                return factory.getTargetURL();
            }

            @Override
            public URLConnection createConnection() {
                URLConnection connection = factory.createConnection();

                // The tag lets the warnings below be matched to the request, and the finally block
                // pops it so it does not stay on the thread. At creation time this header may not
                // be set yet, in which case no tag is pushed.
                String requestId = connection.getRequestProperty("X-Amzn-RequestId");
                if (requestId != null) {
                    mLog.pushThreadLocalTag(requestId);
                }
                try {
                    // telephony headers are only added when not on WiFi
                    boolean connectedToWifi =
                            ConnectivityUtils.isConnected(mConnectivityManagerWrapper,
                                    ConnectivityManager.TYPE_WIFI);

                    {
                        Locale locale = Locale.getDefault();
                        // For example, a German locale yields "de-DE", which is kept. A locale
                        // with language "en" and an empty country yields "en-", which is not in
                        // the set and falls back to "en-US".
                        String localeString =
                                String.format("%s-%s", locale.getLanguage(), locale.getCountry());
                        if (!SUPPORTED_LANGUAGES.contains(localeString)) {
                            localeString = "en-US";
                        }
                        rewriteHeader(connection, "Accept-Language", localeString);
                    }
                    {
                        // The offset for the current instant includes daylight saving and is
                        // truncated to whole minutes, so UTC+5:30 gives 19800000 ms, which becomes
                        // "330", and UTC-5 gives "-300".
                        TimeZone tz = TimeZone.getDefault();
                        Date now = new Date();
                        rewriteHeader(
                                connection,
                                "X-ADP-LTO",
                                String.valueOf(TimeUnit.MINUTES.convert(
                                        tz.getOffset(now.getTime()), TimeUnit.MILLISECONDS)));
                    }
                    {
                        // If the version or its string is null, the header is left as it was
                        // rather than cleared.
                        SoftwareVersion version = DeviceInfoHolder.getInstance(mContext)
                                .getSoftwareVersion();
                        if (version != null && version.getString() != null) {
                            rewriteHeader(connection, "X-ADP-SW", version.getString());
                        }
                    }
                    // Anything other than a connected WiFi network, including no connection at
                    // all, is reported as "WAN".
                    if (connectedToWifi) {
                        rewriteHeader(connection,"X-ADP-Transport","WIFI");
                    } else {
                        rewriteHeader(connection, "X-ADP-Transport", "WAN");

                        if (mTelephonyManager == null) {
                            mLog.w("Cannot obtain telephony manager, some standard headers will be omitted");
                        } else {
                            String networkOperator = mTelephonyManager.getNetworkOperator();
                            // The first three characters are parsed as MCC and the rest as MNC,
                            // with leading zeros dropped: "310260" gives "310:260", and "23401"
                            // gives "234:1".
                            if (networkOperator != null && networkOperator.length() >= 5) {
                                try {
                                    int mcc = Integer.parseInt(networkOperator.substring(0, 3));
                                    int mnc = Integer.parseInt(networkOperator.substring(3));
                                    rewriteHeader(connection, "X-ADP-MCC-MNC",
                                            String.format("%s:%s", mcc, mnc));
                                    
                                    // X-ADP-Country is written only when the converter returns a
                                    // non-null value for the MCC; otherwise any existing value is
                                    // kept.
                                    String countryIso = MccToISO31661Convertor.convert(mcc);
                                    if (countryIso != null) {
                                        rewriteHeader(connection, "X-ADP-Country", countryIso);
                                    }
                                } catch (NumberFormatException e) {
                                    mLog.w("Cannot parse network operator information: %s",
                                            networkOperator);
                                }
                            } else {
                                mLog.w("Cannot obtain valid network operator");
                            }
                        }
                    }
                } finally {
                    if (requestId != null) {
                        mLog.popThreadLocalTag(requestId);
                    }
                }

                return connection;
            }

            @Override
            public void populateConnectionParameters(URLConnection connection) {
                factory.populateConnectionParameters(connection);
                // The request id is read again here, after the inner factory has populated the
                // connection, so an id that the inner factory added at this stage is also used for
                // tagging.
                String requestId = connection.getRequestProperty("X-Amzn-RequestId");
                if (requestId != null) {
                    mLog.pushThreadLocalTag(requestId);
                }

                try {
                    // telephony headers are only added when not on WiFi
                    boolean connectedToWifi =
                            ConnectivityUtils.isConnected(mConnectivityManagerWrapper,
                                    ConnectivityManager.TYPE_WIFI);

                    {
                        Locale locale = Locale.getDefault();
                        String localeString =
                                String.format("%s-%s", locale.getLanguage(), locale.getCountry());
                        if (!SUPPORTED_LANGUAGES.contains(localeString)) {
                            localeString = "en-US";
                        }
                        rewriteHeader(connection, "Accept-Language", localeString);
                    }
                    {
                        TimeZone tz = TimeZone.getDefault();
                        Date now = new Date();
                        rewriteHeader(
                                connection,
                                "X-ADP-LTO",
                                String.valueOf(TimeUnit.MINUTES.convert(
                                        tz.getOffset(now.getTime()), TimeUnit.MILLISECONDS)));
                    }
                    {
                        SoftwareVersion version = DeviceInfoHolder.getInstance(mContext)
                                .getSoftwareVersion();
                        if (version != null && version.getString() != null) {
                            rewriteHeader(connection, "X-ADP-SW", version.getString());
                        }
                    }
                    if (connectedToWifi) {
                        rewriteHeader(connection,"X-ADP-Transport","WIFI");
                    } else {
                        rewriteHeader(connection, "X-ADP-Transport", "WAN");

                        if (mTelephonyManager == null) {
                            mLog.w("Cannot obtain telephony manager, some standard headers will be omitted");
                        } else {
                            String networkOperator = mTelephonyManager.getNetworkOperator();
                            if (networkOperator != null && networkOperator.length() >= 5) {
                                try {
                                    int mcc = Integer.parseInt(networkOperator.substring(0, 3));
                                    int mnc = Integer.parseInt(networkOperator.substring(3));
                                    rewriteHeader(connection, "X-ADP-MCC-MNC",
                                            String.format("%s:%s", mcc, mnc));

                                    String countryIso = MccToISO31661Convertor.convert(mcc);
                                    if (countryIso != null) {
                                        rewriteHeader(connection, "X-ADP-Country", countryIso);
                                    }
                                } catch (NumberFormatException e) {
                                    mLog.w("Cannot parse network operator information: %s",
                                            networkOperator);
                                }
                            } else {
                                mLog.w("Cannot obtain valid network operator");
                            }
                        }
                    }
                } finally {
                    if (requestId != null) {
                        mLog.popThreadLocalTag(requestId);
                    }
                }
            }
        });
    }

    /**
     * setRequestProperty overwrites the existing value, and the old value is logged only when one
     * was present.
     */
    private void rewriteHeader(URLConnection connection, String key, String value) {
        String oldValue = connection.getRequestProperty(key);
        if (oldValue != null) {
            mLog.i("Replacing %s header value: %s -> %s", key, oldValue, value);
        }
        connection.setRequestProperty(key, value);
    }

    /**
     * Creates the establisher through the no-arg constructor and then injects its context,
     * connectivity wrapper, telephony manager and log.
     */
    public final static class Factory {
        @Inject private ContextScopedRoboInjector mInjector;

        @Inject
        private Factory() {
        }

        public ConnectionEstablisherWithStandardHeaders create() {
            ConnectionEstablisherWithStandardHeaders retval =
                    new ConnectionEstablisherWithStandardHeaders();
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
