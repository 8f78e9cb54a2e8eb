/*
 * Wraps a chained connection establisher so that a request only goes out once the requested
 * network type is available, while holding a WiFi lock for the whole attempt. doEstablish acquires
 * the lock and waits for connectivity inside a traced callable. On success it delegates to the
 * parent establisher and hands the lock to a wrapper connection that releases it on disconnect. On
 * timeout it returns a failed connection, and the finally block releases the lock. Instances come
 * either from the Factory, which injects collaborators, or from the package-private constructor,
 * which takes them explicitly.
 */
package com.amazon.dcp.framework.iuc;

import android.content.Context;

import com.google.inject.Inject;
import com.amazon.dcp.framework.ConnectivityEnforcer;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.WifiManagerWrapper;
import com.amazon.dcp.framework.legacy.tracer.BaseTracer;
import com.amazon.dcp.framework.tracing.TracerFactory;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

final class ConnectionEstablisherWithConnectivityEnforcement extends ChainedConnectionEstablisher {
    private static final String TAG = ConnectionEstablisherWithConnectivityEnforcement.class.getName();

    private final ConnectionLogger mLogger;
    /**
     * The tracer of the establishers that the framework component makes.
     */
    private static final Tracer FRAMEWORK_TRACER = new Tracer(new TracerFactory());

    @Inject private Tracer mTracer;
    @Inject private WifiManagerWrapper mWifiManager;

    /**
     * Given to the enforcer builder as a millisecond bound on how long waitForConnectivity may
     * block.
     */
    final long mConnectivityTimeoutMs;
    final int mNetworkType;

    @Inject Context mContext;

    @Inject ConnectivityManagerWrapper mConnectivityManager;

    /**
     * Leaves the context, managers and tracer unset, so an instance built here cannot work until
     * Factory.create has run injectMembers on it.
     */
    private ConnectionEstablisherWithConnectivityEnforcement(long connectivityTimeout, int networkType, ConnectionLogger logger) {
        mConnectivityTimeoutMs = connectivityTimeout;
        mNetworkType = networkType;
        mLogger = logger;
    }

    /**
     * Supplies every collaborator directly and uses the shared FRAMEWORK_TRACER in place of an
     * injected tracer.
     */
    ConnectionEstablisherWithConnectivityEnforcement(long connectivityTimeout, int networkType, ConnectionLogger logger,
            Context context, ConnectivityManagerWrapper connectivityManager, WifiManagerWrapper wifiManager) {
        this(connectivityTimeout, networkType, logger);
        mContext = context;
        mConnectivityManager = connectivityManager;
        mWifiManager = wifiManager;
        mTracer = FRAMEWORK_TRACER;
    }

    @Override
    protected URLConnection doEstablish(ConnectionFactory factory) {
        URLConnection retval = null;

        // Hold WiFi lock (mode 1: full WiFi lock)
        WifiManagerWrapper.WifiLockWrapper wifiLock = mWifiManager
                .createWifiLock(1, TAG);
        // The lock is taken before the wait so that it covers both the wait and the request, and
        // from here on every path must either release it or pass it on.
        wifiLock.acquire();
        try {
            // A new enforcer is built on each call inside the traced callable, so the time spent
            // waiting is recorded under WAIT_FOR_CONNECTIVITY; a false result selects the
            // failed-connection branch.
            if (mTracer
                    .traceOnCurrentThread(Tracer.Traces.WAIT_FOR_CONNECTIVITY, new BaseTracer.NotThrowingCallable<Boolean>() {
                        @Override
                        public Boolean call() {
                            ConnectivityEnforcer.Builder connectivityEnforcerBuilder = new ConnectivityEnforcer.Builder();
                            connectivityEnforcerBuilder.setWaitForConnectivityTimeout(
                                    mConnectivityTimeoutMs, TimeUnit.MILLISECONDS);
                            connectivityEnforcerBuilder.setConnectivityManager(mConnectivityManager);
                            connectivityEnforcerBuilder.setNetworkType(mNetworkType);
                            connectivityEnforcerBuilder.setContext(mContext);
                            ConnectivityEnforcer connectivityEnforcer = connectivityEnforcerBuilder.build();
                            return connectivityEnforcer.waitForConnectivity();
                        }
                    })) {
                URLConnection conn = super.doEstablish(factory);
                // A final copy is needed because the anonymous wrapper captures it, while wifiLock
                // itself is set to null further down.
                final WifiManagerWrapper.WifiLockWrapper wifiLockSaved = wifiLock;
                ConnectionWrapper wrapper = new ConnectionWrapper(conn.getURL()) {
                    @Override
                    public void disconnect() {
                        try {
                            super.disconnect();
                        } finally {
                            // The isHeld check stops a second disconnect from releasing a lock
                            // that is already released.
                            if (wifiLockSaved.isHeld()) {
                                wifiLockSaved.release();
                            }
                        }
                    }
                };
                wrapper.putInnerConnection(conn);
                retval = wrapper;
                // Clearing the local hands ownership of the lock to the returned wrapper, so the
                // finally block does not release it; it stays held until disconnect is called.
                wifiLock = null;
            } else {
                // A connection is still created from the factory so that the caller receives a
                // URLConnection that carries the NoNetworkException, and the finally block
                // releases the lock.
                retval = FailedConnection.create(factory.createConnection(), new NoNetworkException(), mLogger);
            }
        } finally {
            // This also runs when super.doEstablish or the wrapper setup throws, so the lock is
            // not left held on those paths.
            if (wifiLock != null) {
                // Release wifi lock on error
                wifiLock.release();
            }
        }
        return retval;
    }

    public final static class Factory {
        @Inject private ContextScopedRoboInjector mInjector;

        @Inject
        private Factory() {
        }

        public ConnectionEstablisherWithConnectivityEnforcement create(long connectivityTimeout,
                int networkType, ConnectionLogger logger) {
            ConnectionEstablisherWithConnectivityEnforcement retval =
                    new ConnectionEstablisherWithConnectivityEnforcement(connectivityTimeout,
                            networkType, logger);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
