/*
 * Assembles an instrumented URLConnection from builder options. Builder.Factory creates a Builder
 * for a URL and fills its injected factories. The with... methods only record choices in
 * ConnectionParameters or builder fields. build() creates one ConnectionLogger, stacks connection
 * establishers around a base or external establisher, and wraps the result in an
 * InstrumentedConnection. It then optionally adds a compression layer and, for http URLs, an
 * HttpsToHttpAdapter. Options therefore need to be set before build(), which reads them.
 */
package com.amazon.dcp.framework.iuc;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DaggerComponent;
import com.amazon.dcp.framework.auth.DcpAuthMethod;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Builds URL connections decorated with optional features:
 * 1) Delay execution until connectivity is established or a timeout occurs
 * 2) Collect logging and metrics information for the operations
 * 3) Standard headers, retries, identification, authentication and compression
 * 4) Adapters such as HttpsToHttpAdapter for plain http URLs
 */
public final class InstrumentedURLConnection {
    private InstrumentedURLConnection() {
    }

    /**
     * A random UUID string; build uses it when identification is on but no identifier was given.
     */
    public static String generateConnectionID() {
        return UUID.randomUUID().toString();
    }

    public static final class Builder {
        @Inject
        BasicConnectionEstablisherFactory mBasicEstablisherFactory;
        @Inject
        ConnectionEstablisherWithExternalConnectionFactoryFactory mExternalEstablisherFactory;
        @Inject
        AuthenticatedConnectionFactory.Factory mAuthenticatedConnectionFactoryFactory;
        @Inject
        ConnectionEstablisherWithStandardHeadersFactory mStandardHeadersEstablisherFactory;
        @Inject
        ConnectionEstablisherWithRetryFactory mRetryEstablisherFactory;
        @Inject
        ConnectionEstablisherWithIdentificationFactory mIdentificationEstablisherFactory;
        @Inject
        ConnectionEstablisherWithConnectivityEnforcementFactory mEnforcementEstablisherFactory;
        @Inject
        ConnectionLoggerFactory mConnectionLoggerFactory;

        /**
         * Holds the URL and every option; build passes this object to the logger factory and may
         * still set the identifier afterwards.
         */
        private ConnectionParameters mParameters = new ConnectionParameters();
        /**
         * Set only by withAuthMethod; when non-null, build uses the external-connection
         * establisher instead of the basic one.
         */
        private ExternalConnectionFactory mExternalConnectionFactory;
        private boolean mAddStandardAmazonHeaders;

        public static final class Factory {
            @Inject
            private ContextScopedRoboInjector mInjector;

            /**
             * Injects through Guice when this factory has an injector, and otherwise through the
             * framework component.
             */
            public Builder create(URL url) {
                Builder retval = new Builder(url);
                // A factory that the framework component made has no Guice injector.
                if (mInjector != null) {
                    mInjector.injectMembers(retval);
                } else {
                    DaggerComponent.getFrameworkComponent().inject(retval);
                }
                return retval;
            }
        }

        private Builder(URL url) {
            mParameters.setUrl(url);
        }

        public Builder withStandardAmazonHeaders() {
            mAddStandardAmazonHeaders = true;
            return this;
        }

        public Builder withMetrics(String name) {
            mParameters.setMetricName(name);
            return this;
        }

        /**
         * The retry layer is added only when maxRetries is greater than zero.
         */
        public Builder withRetryLogic(int maxRetries) {
            mParameters.setRetries(maxRetries);
            return this;
        }

        public Builder withCompression() {
            mParameters.setWithCompression(true);
            return this;
        }

        public Builder withConnectivityEnforced(long connectivityWaitTimeout, TimeUnit unit) {
            // Stored in milliseconds; for example, 2 with TimeUnit.SECONDS becomes 2000.
            mParameters.setConnectivityWaitTimeoutMs(TimeUnit.MILLISECONDS.convert(connectivityWaitTimeout, unit));
            return this;
        }

        public Builder viaNetworkType(int networkType) {
            mParameters.setNetworkType(networkType);
            return this;
        }

        /**
         * Also marks authentication, which makes the logger push an "Auth" tag around its lines.
         */
        public Builder withAuthMethod(DcpAuthMethod auth) {
            mParameters.setmWithAuthentication(true);
            mExternalConnectionFactory = mAuthenticatedConnectionFactoryFactory.create(auth);
            return this;
        }

        /**
         * Leaves the identifier unset; build generates one.
         */
        public Builder withIdentifier() {
            mParameters.setWithIdentification(true);
            return this;
        }

        public Builder withIdentifier(String identifier) {
            mParameters.setWithIdentification(true);
            mParameters.setIdentifier(identifier);
            return this;
        }

        public URLConnection build() throws IOException {
            // The same logger goes to the base, retry and enforcement establishers and to the
            // compression wrapper, so all layers report into one connection's statistics.
            ConnectionLogger logger = mConnectionLoggerFactory.create(mParameters);

            ConnectionEstablisher establisher = null;
            if (mExternalConnectionFactory != null) {
                establisher = mExternalEstablisherFactory.create(mExternalConnectionFactory, logger);
            } else {
                establisher = mBasicEstablisherFactory.create(logger);
            }

            // Each layer wraps the previous establisher, so the final order from outermost inward
            // is: connectivity enforcement, identification, retry, standard headers, then the base
            // or external establisher.
            if (mAddStandardAmazonHeaders) {
                ChainedConnectionEstablisher newEstablisher = mStandardHeadersEstablisherFactory.create();
                newEstablisher.setEstablisher(establisher);
                establisher = newEstablisher;
            }

            if (mParameters.getRetries() > 0) {
                ChainedConnectionEstablisher newEstablisher =
                        mRetryEstablisherFactory.create(mParameters.getRetries(), logger);
                newEstablisher.setEstablisher(establisher);
                establisher = newEstablisher;
            }

            if (mParameters.isWithIdentification()) {
                // A generated identifier is stored back into mParameters, the object the logger
                // factory was given above.
                if (mParameters.getIdentifier() == null) {
                    mParameters.setIdentifier(generateConnectionID());
                }

                String identifier = mParameters.getIdentifier();

                ChainedConnectionEstablisher newEstablisher = mIdentificationEstablisherFactory.create(identifier);
                newEstablisher.setEstablisher(establisher);
                establisher = newEstablisher;
            }

            // Always added, even without withConnectivityEnforced, using whatever timeout and
            // network type the parameters hold.
            ChainedConnectionEstablisher newEstablisher =
                    mEnforcementEstablisherFactory.create(
                            mParameters.getConnectivityWaitTimeoutMs(), mParameters.getNetworkType(), logger);
            newEstablisher.setEstablisher(establisher);
            establisher = newEstablisher;

            URLConnection retval = new InstrumentedConnection(mParameters.getUrl(), establisher, logger);
            // Compression wraps outside the instrumented connection, so the compressed bytes are
            // what reach the inner stream.
            if (mParameters.isWithCompression()) {
                ConnectionWrapper compressor = new ConnectionWithCompression(mParameters.getUrl(), logger);
                compressor.putInnerConnection(retval);
                retval = compressor;
            }

            String protocol = mParameters.getUrl().getProtocol();
            // https URLs are returned unchanged, http URLs get the adapter, and any other protocol
            // (or a null one, shown as "<null>") throws IllegalArgumentException after the chain
            // has been built.
            if ("https".equals(protocol)) {
                // Supported
            } else if ("http".equals(protocol)) {
                retval = new HttpsToHttpAdapter(retval);
            } else {
                String formatString = "Unsupported protocol type :%s. Http and Https are only supported";
                String msg = String.format(formatString, protocol == null ? "<null>" : protocol);
                throw new IllegalArgumentException(msg);
            }
            return retval;
        }
    }
}
