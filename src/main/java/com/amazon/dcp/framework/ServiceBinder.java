package com.amazon.dcp.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Binds to a service and waits for the connection.
 */
public class ServiceBinder {
    private final Context mContext;
    private final Intent mIntent;
    private final int mFlags;
    private volatile CountDownLatch mConnected = new CountDownLatch(1);
    private volatile IBinder mService;
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = service;
            mConnected.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public ServiceBinder(Context context, Intent intent, int flags) {
        mContext = context;
        mIntent = intent;
        mFlags = flags;
    }

    /**
     * Binds and waits until the service is connected.
     *
     * @return the service's binder, or null when no service takes the intent.
     */
    public Object bind(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        synchronized (this) {
            if (!mBound) {
                mConnected = new CountDownLatch(1);
                mBound = mContext.bindService(mIntent, mConnection, mFlags);
                if (!mBound) {
                    return null;
                }
            }
        }
        if (!mConnected.await(timeout, unit)) {
            throw new TimeoutException("Timed out binding to " + mIntent);
        }
        return mService;
    }

    public Object getService() {
        return mService;
    }

    public synchronized void unbind() {
        if (mBound) {
            mContext.unbindService(mConnection);
            mBound = false;
            mService = null;
        }
    }
}
