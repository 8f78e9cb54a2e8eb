package com.amazon.dcp.framework;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A service whose implementation lives outside of the Android service.
 *
 * The ServiceWrapper is the actual Service and forwards its lifecycle calls to an
 * implementation of type {@link ServiceWrapper.Impl}, which is a ContextWrapper.
 */
public class ServiceWrapper extends Service {
    /** Implementation of this service. */
    private Impl mImpl;

    /**
     * Context as given to Impl for Service methods.
     */
    private ServiceContext mServiceContext = new ServiceContext(this);

    public ServiceWrapper() {
    }

    /**
     * Creates the service wrapper with an implementation.
     */
    protected ServiceWrapper(Impl impl) {
        setImpl(impl);
    }

    /**
     * Update the Impl this Service code will dispatch to.
     */
    protected final void setImpl(Impl s) {
        mImpl = s;
        mImpl.setServiceContext(mServiceContext);
    }

    /**
     * Returns the implementation behind this service.
     */
    protected Impl getImpl() {
        return mImpl;
    }

    final void setServiceContext(ServiceContext context) {
        mServiceContext = context;
        if (mImpl != null) {
            mImpl.setServiceContext(mServiceContext);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mImpl.onCreate();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public final int onStartCommand (Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return mImpl.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mImpl.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImpl.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        mImpl.onLowMemory();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return mImpl.onBind(intent);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return mImpl.onUnbind(intent);
    }

    @Override
    public final void onRebind(Intent intent) {
        mImpl.onRebind(intent);
    }

    @Override
    protected final void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        mImpl.dump(fd, writer, args);
    }

    /**
     * Service object context for the service implementation object.
     * Makes the service's own control methods public.
     */
    public static class ServiceContext extends ContextWrapper {
        private final Service mService;

        public ServiceContext(Service service) {
            super(service);
            mService = service;
        }

        public Application getApplication() {
            return mService.getApplication();
        }

        public void startForeground(int id, Notification notification) {
            mService.startForeground(id, notification);
        }

        public void stopForeground(boolean removeNotification) {
            mService.stopForeground(removeNotification);
        }

        public boolean stopSelfResult(int startId) {
            return mService.stopSelfResult(startId);
        }

        public final void stopSelf(int startId) {
            stopSelfResult(startId);
        }

        public void stopSelf() {
            mService.stopSelf();
        }
    }

    /**
     * Actual service implementation.
     * It uses the ServiceContext as its base context and for service control calls.
     */
    public static abstract class Impl extends ContextWrapper {
        /** The service context this implementation runs in. */
        private ServiceContext mContext;

        /** Create an implementation with no known service context. */
        public Impl() {
            super(null);
        }

        void setServiceContext(ServiceContext context) {
            mContext = context;
        }

        public void onCreate() {
            if (getBaseContext() == null) {
                attachBaseContext(mContext);
            }
        }

        public int onStartCommand(Intent intent, int flags, int startId) {
            return Service.START_STICKY;
        }

        public void onDestroy() {
            // Do nothing
        }

        public void onConfigurationChanged(Configuration newConfig) {
            // Do nothing
        }

        public void onLowMemory() {
            // Do nothing
        }

        public IBinder onBind(Intent intent) {
            return null;
        }

        public boolean onUnbind(Intent intent) {
            return false;
        }

        public void onRebind(Intent intent) {
            // Do nothing
        }

        public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
            // Do nothing
        }

        public final Application getApplication() {
            return mContext.getApplication();
        }

        public final void startForeground(int id, Notification notification) {
            mContext.startForeground(id, notification);
        }

        public final void stopForeground(boolean removeNotification) {
            mContext.stopForeground(removeNotification);
        }

        public final boolean stopSelfResult(int startId) {
            return mContext.stopSelfResult(startId);
        }

        public final void stopSelf(int startId) {
            stopSelfResult(startId);
        }

        public final void stopSelf() {
            mContext.stopSelf();
        }

        public ServiceContext getServiceContext() {
            return mContext;
        }
    }
}
