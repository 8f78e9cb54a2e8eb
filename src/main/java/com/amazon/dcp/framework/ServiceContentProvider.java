package com.amazon.dcp.framework;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.amazon.dcp.settings.SettingInteger;
import com.amazon.dcp.settings.SettingsCache;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A ServiceContentProvider bridges a public ContentProvider and a private Service.
 *
 * A ServiceContentProvider will forward all ContentProvider commands to the
 * Service it's bound to.  It will automatically bind to its service when it's
 * onCreate is called, and will unbind when the last open connection to it is closed.
 */
public abstract class ServiceContentProvider extends ContentProvider {
    private static final String LOGTAG = "ServiceContentProvider";

    private static final SettingInteger DEFAULT_BIND_TIMEOUT =
            new SettingInteger(LOGTAG + ".default_bind_timeout", 30);

    /**
     * The class of the service to bind to.
     *
     * This is used as the class name in the intent for service binding.
     */
    private final Class<?> mServiceClass;

    /**
     * The context associated with this provider, as given to attachInfo().
     */
    private Context mContext;

    /**
     * The provider info given to attachInfo().  Used to inform our service of
     * its provider registration; cleared once it has been passed on.
     */
    private ProviderInfo mInfo;

    /**
     * The wrapped content provider.
     *
     * This will be null until the first attempt to use it has succeeded.
     */
    private IContentProvider mService;

    /**
     * Set if binding to the service failed; waiting calls then give up.
     */
    private RuntimeException mBindFailure;

    /**
     * The service binder, used to monitor and control the binding to
     * the service.
     */
    private ServiceBinder mServiceBinder;

    /**
     * Synchronizes all the mutable state associated with this object.
     *
     * In particular, this prevents incoming commands from accessing
     * mService before it's ready.
     */
    private final ReentrantLock mLock = new ReentrantLock();

    /**
     * The condition variable signalled when the mService is ready.
     */
    private final Condition mServiceObtained = mLock.newCondition();

    /**
     * Runs service binding and lifecycle callbacks on a single background thread.
     */
    private final Executor mThreadQueue = Executors.newSingleThreadExecutor();

    private ReferenceCounter mRefCount;

    /**
     * Initializes this ServiceContentProvider with the given service.
     * @param serviceClass the class of the service to bind to.
     */
    public ServiceContentProvider(Class<?> serviceClass) {
        this.mServiceClass = serviceClass;
    }

    /**
     * Ensures that the service has been bound and then increments the reference count.
     *
     * If the service is not currently bound, waits for it to be bound before incrementing.
     */
    private void waitForServiceAndIncRef() {
        mLock.lock();
        try {
            // Spin waiting for the service to be ready.
            while (mService == null && mBindFailure == null) {
                mServiceObtained.awaitUninterruptibly();
            }
            if (mService == null) {
                throw new IllegalStateException("Service could not be bound.", mBindFailure);
            }

            // Now that the service exists, increment the ref count.
            incRef();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Increments the reference count.
     */
    private void incRef() {
        assert mLock.isHeldByCurrentThread();
        int newCount = mRefCount.increment();

        if (Log.isLoggable(LOGTAG, Log.VERBOSE)) {
            Log.v(LOGTAG, String.format("Refcount incremented to %d at callstack:", newCount),
                    new Throwable());
        }

        if (newCount == 1) {
            throw new AssertionError();
        }
    }

    /**
     * Decrements the reference count and unbinds from the service if this is now zero.
     */
    private void decRef() {
        mLock.lock();
        try {
            int newCount = mRefCount.decrement();

            if (Log.isLoggable(LOGTAG, Log.VERBOSE)) {
                Log.v(LOGTAG, String.format("Reference count decremented to %d at callstack:",
                        newCount),
                    new Throwable());
            }

            if (0 == newCount) {
                // Reference count dropped to zero; unbind the service.
                mLock.lock();
                try {
                    mServiceBinder.unbind();
                    mServiceBinder = null;
                    mService = null;
                    mRefCount = null;
                } finally {
                    mLock.unlock();
                }
            } else if (0 > newCount) {
                throw new AssertionError();
            }
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public final boolean onCreate() {
        // Bind to the service on the background thread rather than in onCreate.
        //
        mThreadQueue.execute(new Runnable() {
            @Override
            public void run() {
                SettingsCache.setContext(getContext());
                SettingsCache.waitForInitialSync();
                mLock.lock();
                try {
                    // Bind to the service.
                    //
                    ServiceBinder binder = new ServiceBinder(getContext(),
                            new Intent(getContext(), mServiceClass),
                            Context.BIND_AUTO_CREATE);
                    ReferenceCounter counter = new ReferenceCounter();
                    try {
                        counter.increment();
                        mService = (IContentProvider)
                                binder.bind(DEFAULT_BIND_TIMEOUT.getValue(), TimeUnit.SECONDS);
                        if (Log.isLoggable(LOGTAG, Log.VERBOSE)) {
                            Log.v(LOGTAG, "Service connected at callstack:", new Throwable());
                        }

                        // Succeeded at binding; set fields.
                        mServiceBinder = binder;
                        mRefCount = counter;
                    } catch (InterruptedException e) {
                        Log.e(LOGTAG, "Interrupt received trying to bind to service.");
                        mBindFailure = new RuntimeException(
                                "Interrupt received trying to bind to service.", e);
                        mServiceObtained.signalAll();
                        throw mBindFailure;
                    } catch (TimeoutException e) {
                        Log.e(LOGTAG, "Timeout occurred trying to bind to service.");
                        mBindFailure = new RuntimeException(
                                "Timeout occurred trying to bind to service.", e);
                        mServiceObtained.signalAll();
                        throw mBindFailure;
                    }

                    if (mInfo != null) {
                        // Pass attachInfo() on to our service.
                        // Ignore UnsupportedOperationException
                        try {
                            mService.attachInfo(mContext, mInfo);
                        } catch (UnsupportedOperationException e) {
                            // If this provider doesn't support attaching the info, ignore it.
                        }
                        // Call onCreate on the service provider.
                        // Ignore UnsupportedOperationException.
                        try {
                            mService.onCreate();
                        } catch (UnsupportedOperationException e) {
                            // If this provider doesn't support onCreate() then ignore it.
                        }
                        // The info has been passed on; clear it.
                        mInfo = null;
                    }

                    // The service has been obtained; let waiting calls proceed.
                    mServiceObtained.signalAll();
                } finally {
                    mLock.unlock();
                }
            }
        });
        return true;
    }

    @Override
    public void shutdown() {
        mThreadQueue.execute(new Runnable() {
            public void run() {
                decRef();
            }
        });
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mThreadQueue.execute(new Runnable() {
            public void run() {
                waitForServiceAndIncRef();
                try {
                    mService.onConfigurationChanged(newConfig);
                } catch (UnsupportedOperationException e) {
                    // ignore
                } finally {
                    decRef();
                }
            }
        });
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();

        mThreadQueue.execute(new Runnable() {
            public void run() {
                waitForServiceAndIncRef();
                try {
                    mService.onLowMemory();
                } catch (UnsupportedOperationException e) {
                    // ignore
                } finally {
                    decRef();
                }
            }
        });
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        waitForServiceAndIncRef();
        try {
            CrossProcessCursor remoteCursor = mService.query(uri, projection,
                    selection, selectionArgs, sortOrder);
            if (null == remoteCursor) {
                return null;
            }
            return new RefcountingCursor(remoteCursor);
        } finally {
            decRef();
        }
    }

    /**
     * Wraps a cursor so that calling close() decrements our reference count.
     */
    private class RefcountingCursor extends CursorWrapper implements CrossProcessCursor {
        final CrossProcessCursor mInner;

        public RefcountingCursor(CrossProcessCursor inner) {
            super(inner);
            mInner = inner;
            incRef();
        }

        @Override
        public void close() {
            try {
                super.close();
            } finally {
                decRef();
            }
        }

        @Override
        public CursorWindow getWindow() {
            return mInner.getWindow();
        }

        @Override
        public void fillWindow(int position, CursorWindow winow) {
            mInner.fillWindow(position, winow);
        }

        @Override
        public boolean onMove(int oldPosition, int newPosition) {
            return mInner.onMove(oldPosition, newPosition);
        }
    }

    @Override
    public final String getType(Uri uri) {
        waitForServiceAndIncRef();
        try {
            return mService.getType(uri);
        } finally {
            decRef();
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        waitForServiceAndIncRef();
        try {
            return mService.insert(uri, values);
        } finally {
            decRef();
        }
    }

    @Override
    public final int bulkInsert(Uri uri, ContentValues[] values) {
        waitForServiceAndIncRef();
        try {
            return mService.bulkInsert(uri, values);
        } catch (UnsupportedOperationException e) {
            // bulkInsert isn't implemented in the underlying provider,
            // but ContentProvider provides a default implementation.
            return super.bulkInsert(uri, values);
        } finally {
            decRef();
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        waitForServiceAndIncRef();
        try {
            return mService.delete(uri, selection, selectionArgs);
        } finally {
            decRef();
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        waitForServiceAndIncRef();
        try {
            return mService.update(uri, values, selection, selectionArgs);
        } finally {
            decRef();
        }
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        waitForServiceAndIncRef();
        try {
            return mService.openFile(uri, mode);
        } catch (UnsupportedOperationException e) {
            // openFile isn't implemented in the underlying layer, but
            // ContentProvider has a default implementation.
            return super.openFile(uri, mode);
        } finally {
            decRef();
        }
    }

    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        waitForServiceAndIncRef();
        try {
            return mService.openAssetFile(uri, mode);
        } catch (UnsupportedOperationException e) {
            // openAssetFile isn't implemented in the underlying layer, but
            // ContentProvider has a default implementation.
            return super.openAssetFile(uri, mode);
        } finally {
            decRef();
        }
    }

    @Override
    protected final boolean isTemporary() {
        waitForServiceAndIncRef();
        try {
            return mService.isTemporary();
        } catch (UnsupportedOperationException e) {
            // isTemporary() isn't implemented in the underlying layer.
            return super.isTemporary();
        } finally {
            decRef();
        }
    }

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        mLock.lock();
        try {
            mContext = context;
            mInfo = info;
        } finally {
            mLock.unlock();
        }
        super.attachInfo(context, info);
    }
}
