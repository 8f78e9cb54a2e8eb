/*
 * Turns WebRPC call metadata into a configured HttpURLConnection using the instrumented connection
 * builder. build() starts a fresh builder and adds identifier and standard headers. It then
 * applies retries, network type, connectivity wait, metrics, authentication and compression, and
 * finally sets timeouts, method and stream flags on the built connection. Most of these values
 * come from the settings cache through a two-step lookup: a per-call key, then a default key, then
 * a value from code or metadata. An invalid auth type or method, or a forbidden anonymous ADP
 * call, fails with an unchecked exception.
 */
package com.amazon.dcp.framework.webrpc;

import com.google.inject.Inject;
import com.amazon.dcp.framework.EnumHelpers;
import com.amazon.dcp.framework.auth.DcpAuthMethod;
import com.amazon.dcp.framework.auth.DcpAuthType;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class ConnectionBuilder {
    /**
     * Timeouts are kept in milliseconds: 30 seconds gives 30000, and the one-minute connectivity
     * wait gives 60000.
     */
    private static final long DEFAULT_CONNECTION_TIMEOUT = TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);
    private static final long DEFAULT_READ_TIMEOUT = TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);
    private static final long DEFAULT_CONNECTIVITY_TIMEOUT = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);

    private final CallMetadata mCallMetadata;
    private final URL mUrl;
    private final String mAccountId;
    private final byte[] mBody;
    /**
     * Assigned by each build(), so withIUC and buildConnection work only after build has created
     * it.
     */
    private InstrumentedURLConnection.Builder mConnectionBuilder;

    @Inject
    InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory;

    ConnectionBuilder(final CallMetadata callMetadata,
                      final URL url,
                      final String accountId,
                      final byte[] body) {
        mCallMetadata = callMetadata;
        mUrl = url;
        mAccountId = accountId;
        mBody = body;
    }

    /**
     * Builds an {@link HttpURLConnection} instance that is used to make WebRPC call.
     *
     * @return WebRPC specific connection instance.
     * @throws IOException If unable to create connection.
     */
    public HttpURLConnection build() throws IOException {
        mConnectionBuilder = mConnectionBuilderFactory.create(mUrl);

        mConnectionBuilder.withIdentifier();
        mConnectionBuilder.withStandardAmazonHeaders();

        withIUC();

        return buildConnection();
    }

    private void withIUC() {
        // Settings are read as longs and cast to int; with nothing configured, the network type
        // passed to the builder is -1.
        mConnectionBuilder.withRetryLogic((int)getLongFromSettings(mCallMetadata.getName(), "max_retries", 3));
        mConnectionBuilder.viaNetworkType((int)getLongFromSettings(mCallMetadata.getName(), "connectivity_type", -1));
        mConnectionBuilder.withConnectivityEnforced(getLongFromSettings(
                mCallMetadata.getName(),
                "connectivity_waiting_timeout_ms",
                DEFAULT_CONNECTIVITY_TIMEOUT), TimeUnit.MILLISECONDS);
        mConnectionBuilder.withMetrics(String.format("webrpc_%s", mCallMetadata.getName()));

        DcpAuthType authenticationType = mCallMetadata.getAuthType();

        // ADP calls without an account are only allowed when anonymous calls are permitted
        if (mAccountId == null
                && authenticationType == DcpAuthType.ADPAuthenticator
                && !getBooleanFromSettings(mCallMetadata.getName(), "allow_anonymous", mCallMetadata.allowAnonymousCall())) {
            // Thrown before any auth method is set, so the request never reaches the network; a
            // per-call or default allow_anonymous setting overrides the metadata's own allowance.
            throw new UnsupportedOperationException(String.format("Anonymous call are prohibited for ADP webrpc %s call.",
                    mCallMetadata.getName()));
        }
        // Here the setting name is the first argument: for a call named foo the keys are
        // webrpc.authentication_type.foo, then webrpc.authentication_type.default, then the
        // metadata's own type name.
        String rawAuthenticationType = getValueFromSettings(
                "authentication_type", mCallMetadata.getName(), authenticationType.name());
        // A configured name that matches no DcpAuthType leaves null here and triggers the
        // exception below.
        DcpAuthType configuredAuthenticationType = EnumHelpers.parseEnum(DcpAuthType.class, rawAuthenticationType, null);
        if (configuredAuthenticationType != null) {
            // The account id can be null here when the call is not ADP or anonymous access passed
            // the check above.
            mConnectionBuilder.withAuthMethod(new DcpAuthMethod(mAccountId, configuredAuthenticationType));
        } else {
            throw new IllegalStateException(String.format(
                    "Authentication type '%s' configured for webrpc call %s is invalid",
                    rawAuthenticationType,
                    mCallMetadata.getName()));
        }
        boolean compress = getBooleanFromSettings(mCallMetadata.getName(),
                "compression_required", mCallMetadata.isCompressionEnabled());
        if (compress) {
            mConnectionBuilder.withCompression();
        }
    }

    private HttpURLConnection buildConnection() throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) mConnectionBuilder.build();
        urlConnection.setConnectTimeout((int)
                getLongFromSettings(mCallMetadata.getName(), "connection_timeout_ms", DEFAULT_CONNECTION_TIMEOUT));
        urlConnection.setReadTimeout((int)
                getLongFromSettings(mCallMetadata.getName(), "read_timeout_ms", DEFAULT_READ_TIMEOUT));

        try {
            urlConnection.setRequestMethod(mCallMetadata.getRequestMethod());
        } catch (ProtocolException e) {
            // A ProtocolException means the method string was rejected; it is rethrown unchecked
            // with the call name.
            throw new IllegalStateException(String.format("Invalid request method '%s' provided for webrpc call %s",
                    mCallMetadata.getRequestMethod(), mCallMetadata.getName()),
                    e);
        }

        // Output is enabled only for a non-empty body, the same case in which
        // CallExecutor.writeRequest writes; input follows whether the response body is wanted.
        urlConnection.setDoOutput(!(mBody == null || mBody.length == 0));
        urlConnection.setDoInput(mCallMetadata.needToReadResponseBody());

        return urlConnection;
    }

    /**
     * Resolves a value in order: webrpc.<setting>.<call>, then webrpc.<setting>.default, then
     * fallbackValue. For a call named foo and max_retries, webrpc.max_retries.foo wins over
     * webrpc.max_retries.default, and 3 is used only when neither gives a value.
     */
    private long getLongFromSettings(final String callName,
                                     final String settingName,
                                     final long fallbackValue) {
        SettingsCache settingsCache = SettingsCache.getInstance();
        return settingsCache.getLongValue(
                formatSettingName(settingName, callName),
                settingsCache.getLongValue(formatDefaultSetting(settingName), fallbackValue));
    }

    /**
     * Same per-call, then default, then fallback lookup as getLongFromSettings, for boolean
     * settings.
     */
    private boolean getBooleanFromSettings(final String callName,
                                           final String settingName,
                                           final boolean fallbackValue) {
        SettingsCache settingsCache = SettingsCache.getInstance();
        return settingsCache.getBooleanValue(
                formatSettingName(settingName, callName),
                settingsCache.getBooleanValue(formatDefaultSetting(settingName), fallbackValue));
    }

    /**
     * Same lookup order for string settings, although the setting name is the first argument here.
     */
    private String getValueFromSettings(final String settingName,
                                        final String callName,
                                        final String defaultValue) {
        SettingsCache settingsCache = SettingsCache.getInstance();
        return settingsCache.getValue(
                formatSettingName(settingName, callName),
                settingsCache.getValue(formatDefaultSetting(settingName), defaultValue));
    }

    private String formatSettingName(final String settingName, final String callName) {
        return String.format("webrpc.%s.%s", settingName, callName);
    }

    private String formatDefaultSetting(final String settingName) {
        return String.format("webrpc.%s.default", settingName);
    }

    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        public Factory() { }

        public ConnectionBuilder create(final CallMetadata callMetadata,
                                        final URL url,
                                        final String accountId,
                                        final byte[] body) {
            ConnectionBuilder instanceHolder = new ConnectionBuilder(callMetadata, url, accountId, body);
            // Injection supplies the connection builder factory that build() needs.
            mInjector.injectMembers(instanceHolder);
            return instanceHolder;
        }
    }
}
