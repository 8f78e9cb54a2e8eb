package com.amazon.dcp.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * ConnectivityEnforcer will block on the thread which called waitForConnectivity until the
 * enforcer timeout has been reached or the connection has become active.
 */
public class ConnectivityEnforcer {

    static final String TAG = ConnectivityEnforcer.class.getName();

    private static final long DEFAULT_CONNECTIVITY_TIMEOUT = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);

    final long mWaitForConnectionMilliSeconds;
    private final Context mContext;
    final ConnectivityManagerWrapper mConnectivityManager;
    final int mType;

    ConnectivityEnforcer(final long waitForConnectionTimeout, Context context, final ConnectivityManagerWrapper connectivityManager, final int type) {
        mWaitForConnectionMilliSeconds = waitForConnectionTimeout;
        mContext = context;
        mConnectivityManager = connectivityManager;
        mType = type;
    }

    /**
     * Blocks the calling thread until the connection is active or the given timeout is reached.
     * 
     * @return true if the connection becomes active, false if it doesn't
     */
    public Boolean waitForConnectivity() {
        // The check runs on a separate executor thread; this thread waits for its result.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> connection = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Boolean result = false;
                if (ConnectivityUtils.isConnected(mConnectivityManager, mType)) {
                    Log.i(TAG, String.format("Network with type %d is already connected", mType));
                    result = true;
                } else if (mWaitForConnectionMilliSeconds > 0) {
                    result = blockForConnection();
                }
                return result;
            }
        });
        executor.shutdown();

        try {
            return connection.get();
        } catch (InterruptedException e) {
            Log.i(TAG, "InterruptedException", e);
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Log.i(TAG, "ExecutionException", e);
        }
        return false;
    }

    final Boolean blockForConnection() {
        Log.i(TAG, String.format("Blocking for network type %d connectivity", mType));
        final CountDownLatch latch = new CountDownLatch(1);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityUtils.isConnected(mConnectivityManager, mType)) {
                    Log.i(TAG, String.format("Connection with type %d is up.", mType));
                    latch.countDown();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);

        mContext.registerReceiver(receiver, intentFilter);
        try {
            return latch.await(mWaitForConnectionMilliSeconds, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            mContext.unregisterReceiver(receiver);
        }
    }

    /**
     * ConnectivityEnforcer.Builder is a factory for ConnectivityEnforcer. It returns null from
     * {@link #build()} until a non-null Context has been set.
     * 
     */
    public static class Builder {
        private long mWaitForConnection = DEFAULT_CONNECTIVITY_TIMEOUT;
        private Context mContext;
        private int mType = -1;
        private ConnectivityManagerWrapper mConnectivityManager;

        public void setContext(Context context) {
            mContext = context;
        }

        public void setConnectivityManager(ConnectivityManagerWrapper connectivityManager) {
            mConnectivityManager = connectivityManager;
        }

        public void setWaitForConnectivityTimeout(long timeout, TimeUnit unit) {
            mWaitForConnection = TimeUnit.MILLISECONDS.convert(timeout, unit);
        }

        /**
         * @param type the type of network link to wait for
         * 
         */
        public void setNetworkType(int type) {
            mType = type;
        }

        /**
         * @return true if {@link #setContext(Context)} has been called with a non-null Context, false if not
         * @see #build()
         */
        public boolean canBuild() {
            return mContext != null;
        }

        /**
         * @return a ConnectivityEnforcer if {@link #setContext(Context)} has been called with a non-null Context,
         *         otherwise will return null.
         * @see #canBuild()
         */
        public ConnectivityEnforcer build() {
            return (canBuild()) ? new ConnectivityEnforcer(mWaitForConnection, mContext, mConnectivityManager, mType) : null;
        }
    }

}
