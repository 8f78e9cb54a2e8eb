package com.amazon.realtimeregistry.device.client;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.Callable;

/**
 * This class allows extracting identifiers from an amazon provider
 */
public class RealtimeRegistryClient {
    private static final String TAG = "RealtimeRegistryClient";
    /**
     * Total number of attempts, counting the first one.
     */
    private static final int RPC_RETRY_ATTEMPTS = 3;
    private final Context mContext;
    private final ContentResolver mResolver;

    public RealtimeRegistryClient(final Context ctx) {
        mContext = ctx;
        mResolver = mContext.getContentResolver();
    }

    /**
     * @return true if Realtime Registry is available, false otherwise.
     */
    public boolean isSupported() {
        return mContext.getPackageManager().hasSystemFeature(RealtimeRegistryClientConstants.RTR_FEATURE);
    }

    /**
     * Every public query builds its request through createInitialBundle. Each one therefore throws
     * the unchecked IllegalStateException when the system feature is absent.
     */
    private void requireSupported() {
        if (!isSupported()) {
            throw new IllegalStateException("RTR not available");
        }
    }

    private Bundle createInitialBundle() {
        requireSupported();
        final Bundle bundle = new Bundle();
        // Every request carries the caller's package name and version 1. The identifier keys are
        // added afterwards.
        bundle.putString(RealtimeRegistryClientConstants.KEY_PACKAGE_NAME, mContext.getPackageName());
        bundle.putInt(RealtimeRegistryClientConstants.KEY_VERSION, 1);
        return bundle;
    }

    /**
     * @param localIdentifier A LocalDeviceIdentifier instance to be converted to a CanonicalDeviceIdentifiers instance.
     * @return CanonicalDeviceIdentifiers instance for the device.
     *
     * @throws IllegalStateException RealtimeRegistry is unsupported
     * @throws DeviceNotFoundException Unable to locate device for specified local identifier
     * @throws RPCFailureException Unable to connect to Realtime Registry
     */
    public CanonicalDeviceIdentifiers getCanonicalIdentifiersForLocalIdentifier(LocalDeviceIdentifier localIdentifier) throws DeviceNotFoundException, RPCFailureException {
        final Bundle bundle = createInitialBundle();

        Log.i(TAG, "Getting canonical identifiers for protocolId.");
        try {
            localIdentifier.updateBundleWithIdentifier(bundle);
            // Only IllegalArgumentException from parsing the reply becomes
            // DeviceNotFoundException. RPCFailureException propagates unchanged.
            return CanonicalDeviceIdentifiers.getDeviceIdentifiersFromBundle(
                    makeRetriableContentProviderCall(RealtimeRegistryClientConstants.CONTENT_URI, RealtimeRegistryClientConstants.METHOD_GET_IDENTIFIERS, bundle));
        } catch (IllegalArgumentException e) {
            throw new DeviceNotFoundException("No device found with provided localId");
        }
    }

    /**
     * @param canonicalIdentifiers A CanonicalDeviceIdentifiers instance to be converted to a LocalDeviceIdenfier instance.
     * @return LocalDeviceIdentifier instance for the device.
     *
     * @throws IllegalStateException RealtimeRegistry is unsupported
     * @throws DeviceNotFoundException Unable to locate device for specified canonical identifiers
     * @throws RPCFailureException Unable to connect to Realtime Registry
     */
    public LocalDeviceIdentifier getLocalIdentifierForCanonicalIdentifiers(CanonicalDeviceIdentifiers canonicalIdentifiers) throws DeviceNotFoundException, RPCFailureException {
        final Bundle bundle = createInitialBundle();

        Log.i(TAG, "Getting local identifiers for canonical id.");
        try {
            canonicalIdentifiers.updateBundleWithIdentifiers(bundle);
            // This uses the same mapping as above: an incomplete reply becomes
            // DeviceNotFoundException.
            return LocalDeviceIdentifier.getLocalIdentifierFromBundle(
                    makeRetriableContentProviderCall(RealtimeRegistryClientConstants.CONTENT_URI, RealtimeRegistryClientConstants.METHOD_GET_LOCALID, bundle));
        } catch (IllegalArgumentException e) {
            throw new DeviceNotFoundException("No device found with provided canonical Id");
        }
    }

    /**
     * @param localIdentifier A LocalDeviceIdentifier instance to determine the connectivity status.
     * @return Device connectivity status, false if not reported.
     *
     * @throws IllegalStateException RealtimeRegistry is unsupported
     * @throws RPCFailureException Unable to connect to Realtime Registry
     */
    public Boolean isDeviceConnected(LocalDeviceIdentifier localIdentifier) throws RPCFailureException {
        final Bundle bundle = createInitialBundle();

        Log.i(TAG, "Getting connectivity status for local id.");
        localIdentifier.updateBundleWithIdentifier(bundle);
        // getBoolean returns false when the reply omits KEY_CONNECTED. A device that is not
        // reported therefore looks the same as a disconnected one, and the result is never null.
        return makeRetriableContentProviderCall(RealtimeRegistryClientConstants.CONTENT_URI, RealtimeRegistryClientConstants.METHOD_GET_CONNECTIVITY, bundle)
                .getBoolean(RealtimeRegistryClientConstants.KEY_CONNECTED);
    }

    /**
     * @param canonicalIdentifiers A CanonicalDeviceIdentifiers instance to determine the connectivity status.
     * @return Device connectivity status, false if not reported.
     *
     * @throws IllegalStateException RealtimeRegistry is unsupported
     * @throws RPCFailureException Unable to connect to Realtime Registry
     */
    public Boolean isDeviceConnected(CanonicalDeviceIdentifiers canonicalIdentifiers) throws RPCFailureException {
        final Bundle bundle = createInitialBundle();

        Log.i(TAG, "Getting connectivity status for canonical id.");
        canonicalIdentifiers.updateBundleWithIdentifiers(bundle);
        return makeRetriableContentProviderCall(RealtimeRegistryClientConstants.CONTENT_URI, RealtimeRegistryClientConstants.METHOD_GET_CONNECTIVITY, bundle)
                .getBoolean(RealtimeRegistryClientConstants.KEY_CONNECTED);
    }

    private Callable<Bundle> buildContentProviderCallable(final Uri uri, final String method, final Bundle bundle) {
        return new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                // A fresh unstable client is acquired for each attempt, so a provider process
                // crash does not take this process down. A null client means no provider is
                // registered for the authority, and it counts as a failed attempt.
                final ContentProviderClient contentProviderClient = mResolver.acquireUnstableContentProviderClient(uri);
                if (contentProviderClient == null) {
                    return null;
                }

                Bundle res = null;
                try {
                    // A RemoteException is logged and leaves res null, so the caller retries. A
                    // null reply from the provider is treated the same way.
                    res = contentProviderClient.call(method, null, bundle);
                } catch (RemoteException e) {
                    Log.e(TAG, "", e);
                } finally {
                    // The client is released on every path, including after a RemoteException.
                    contentProviderClient.release();
                }

                return res;
            }
        };
    }

    private Bundle makeRetriableContentProviderCall(
                final Uri uri,
                final String method,
                final Bundle bundle) throws RPCFailureException {
        Bundle res = null;
        // The loop stops at the first non-null reply or after RPC_RETRY_ATTEMPTS tries. There is
        // no delay between attempts.
        for (int i = 0; i < RPC_RETRY_ATTEMPTS && res == null; ++i) {
            if (i > 0) {
                // Logs #0 for the second attempt and #1 for the third.
                Log.d(TAG, String.format("Retry: #%d", i - 1));
            }
            
            try {
                res = buildContentProviderCallable(uri, method, bundle).call();
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }

        if (res == null) {
            // With the current setting the message reads "after 3 attempts".
            throw new RPCFailureException(String.format("Unable to establish an RPC connection after %d attempts", RPC_RETRY_ATTEMPTS));
        }

        return res;
    }
}
