package com.amazon.dcp.framework;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * The {@link ServiceWrapper.Impl} form of an intent service: each intent is handled in turn on a
 * worker thread, and the service stops when the last one started has been handled.
 */
public abstract class AmazonIntentServiceWrapper extends ServiceWrapper.Impl {
    private final String mName;
    private Handler mHandler;

    public AmazonIntentServiceWrapper(String name) {
        mName = name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                protectedOnHandleIntent((Intent) message.obj);
                stopSelf(message.arg1);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHandler.sendMessage(mHandler.obtainMessage(0, startId, 0, intent));
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Looper looper = mHandler.getLooper();
        looper.quit();
    }

    protected abstract void protectedOnHandleIntent(Intent intent);
}
