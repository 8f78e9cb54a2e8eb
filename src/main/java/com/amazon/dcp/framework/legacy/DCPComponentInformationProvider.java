package com.amazon.dcp.framework.legacy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Finds the installed version of a DCP component by binding to its information service, and hands
 * the answer back as a Future.
 */
public final class DCPComponentInformationProvider {
    private static final String TAG =
            DCPComponentInformationProvider.class.getName();

    /**
     * Type of component
     */
    public static enum DCPComponentType {
        /**
         * OTA Service
         */
        DCPComponentTypeOTA(""),
        /**
         * Metrics Service
         */
        DCPComponentTypeMetrics("");

        private String mAction;

        /**
         * Constructor for DCP Component Type
         * @param action Action Intent to lookup
         */
        DCPComponentType(String action) {
            mAction = action;
        }

        /**
         * @return Intent String that is used to bind to service
         */
        public String getAction() {
            return mAction;
        }
    }

    /**
     * DCP Component Metadata passed as a result from the
     * {@link DCPComponentInformationProvider#getComponentInformationFor(Context, DCPComponentType)}
     */
    public static class DCPComponentInformation {
        private String mVersion;
        private DCPComponentType mType;

        /**
         * Constructor for DCP Component Information
         * @param type Type of DCP Component
         * @param version Currently installed component version on the the device
         */
        public DCPComponentInformation(DCPComponentType type, String version) {
            mVersion = version;
            mType = type;
        }

        /**
         * @return currently installed component's version
         */
        public String getVersion() {
            return mVersion;
        }

        /**
         * @return DCP Component Type
         */
        public DCPComponentType getType() {
            return mType;
        }
    }

    private DCPComponentInformationProvider() {}

    /**
     * Starts an async worker that requests component information and waits on the
     * result.
     *
     * @param context  Context to bind to the service on
     * @param type DCP Component type for which we want information
     * @return Returns a future holding the component information
     */
    public static Future<DCPComponentInformation> getComponentInformationFor(Context context, DCPComponentType type) {
        // Service connection callbacks arrive on the main thread. Waiting on the future there
        // would block the callback that completes it.
        if (ThreadHelpers.isRunningOnMainThread()) {
            throw new UnsupportedOperationException("Can't call this method on the main thread");
        }
        return buildFuture(context, type);
    }

    private static Future<DCPComponentInformation> buildFuture(final Context context, final DCPComponentType type) {
        // Each call gets its own worker thread, so one lookup never waits behind another.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<DCPComponentInformation> future = executor.submit(new Callable<DCPComponentInformation>() {

            // call() runs this adapter and then reads mResult, so mResult must be set before
            // completion is signalled.
            private AsyncToSyncAdapter mAdapter = new AsyncToSyncAdapter() {

                @Override
                protected void startAsyncOperation() {
                    try {
                        Intent intent = new Intent(type.getAction());
                        // BIND_AUTO_CREATE starts the service if it is not already running.
                        if (!context.bindService(intent, mConnection,
                                Context.BIND_AUTO_CREATE)) {
                            Log.e(TAG, "Could not bind to information service.");
                            mAdapter.asyncOperationComplete();
                            return;
                        }
                    } catch (SecurityException e) {
                        Log.e(TAG, "Could not bind to informationService." + e.getMessage());
                        mAdapter.asyncOperationComplete();
                        return;
                    }
                }
            };
            private DCPComponentInformation mResult;
            private ServiceConnection mConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The signature check runs first. On a mismatch, the lookup ends
                    // before the binder is ever queried.
                    try {
                        checkSignatureMatch(name);
                    } catch (SecurityException e) {
                        context.unbindService(mConnection);
                        mAdapter.asyncOperationComplete();
                        return;
                    }
                    handleConnection(service);
                }

                private void handleConnection(IBinder service) {
                    try {
                        IDCPComponentInformationProvider informationService = IDCPComponentInformationProvider.Stub.asInterface(service);
                        // A null version string from the service still yields an information
                        // object, with a null version.
                        mResult = new DCPComponentInformation(type, informationService.getComponentVersion());
                    } catch (RemoteException e) {
                        // On a remote failure the future gives null instead of throwing.
                        mResult = null;
                        Log.e(TAG, "Could not retreive component information : " + e.getMessage());
                    } finally {
                        // Completion is signalled on success and on failure alike.
                        context.unbindService(mConnection);
                        mAdapter.asyncOperationComplete();
                    }

                }

                private void checkSignatureMatch(ComponentName name) {

                    PackageManager pm = context.getPackageManager();
                    // A null component name counts as a mismatch.
                    if (name == null
                            || pm.checkSignatures(name.getPackageName(), context.getPackageName())
                                    != PackageManager.SIGNATURE_MATCH) {
                        Log.e(TAG, "Callee Signature does not match.");
                        throw new SecurityException();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Nothing to do here
                }
            };

            @Override
            public DCPComponentInformation call() throws Exception {
                mAdapter.run();
                // Stays null if the remote call failed.
                return mResult;
            }
        });
        executor.shutdown();
        return future;
    }


}
