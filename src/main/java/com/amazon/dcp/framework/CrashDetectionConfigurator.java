/*
 * Sets up crash detection in the background and hands out access tokens for it. configure stores
 * the application context and starts a background task. That task passes the device type, serial
 * number, this object as the token source and a metrics factory to CrashDetectionHelper, then
 * releases a static latch. waitForCrashDetectionInitialization blocks until that latch is
 * released. getAccessToken depends on mContext, so it returns null until configure has run.
 */
package com.amazon.dcp.framework;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.device.crashmanager.CrashDetectionHelper;
import com.amazon.device.utils.OAuthHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MAPCallbackErrorException;
import com.amazon.identity.auth.device.api.MAPFuture;
import com.amazon.identity.auth.device.api.TokenKeys;
import com.amazon.identity.auth.device.api.TokenManagement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * CrashDetection configurator for OTA crash logging
 */
public class CrashDetectionConfigurator implements FrameworkInit.Configurator, OAuthHelper {

    private static final String TAG = CrashDetectionConfigurator.class.getName();

    private Context mContext;

    /**
     * Static with a count of one, so once any instance's task finishes, every later wait returns
     * at once, even if configure runs again.
     */
    private static CountDownLatch sLatch = new CountDownLatch(1);

    @Override
    public void configure(Application application) {
        mContext = application;

        new CrashDetectionInitializationTask().execute();
    }

    private class CrashDetectionInitializationTask extends AsyncTask<Void, Void, Void> {

        @Override
        @edu.umd.cs.findbugs.annotations.SuppressWarnings("DLS_DEAD_LOCAL_STORE")
        public Void doInBackground(Void... args) {
            DeviceInfo deviceInfo = DeviceInfoHolder.getInstance(mContext);
            // Captured before setup so it can be put back afterwards.
            Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            MetricsFactory metricsFactory = AndroidMetricsFactoryImpl.getInstance(mContext);
            
            CrashDetectionHelper.setUpCrashDetection(deviceInfo.getDeviceType(), deviceInfo.getDeviceSerialNumber(),
                    CrashDetectionConfigurator.this, metricsFactory, mContext);

            // Any default handler set during setUpCrashDetection is replaced by the one that was
            // in place before it.
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
            
            // Reached only if setup returns normally; if it throws, the latch stays closed and
            // waiters keep blocking.
            sLatch.countDown();
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAccessToken() {
        String ret = null;

        // Happens when this is called before configure.
        if (mContext == null) {
            Log.e(TAG, "CrashDetectionHelper was initialized with a null context. OTA exceptions will not be logged!");
        } else {
            // find the primary account
            String myAmazon = (new MAPAccountManager(mContext)).getPrimaryAccount();
            if (myAmazon != null) {
                // get token for selected account
                TokenManagement tokenMgr = new TokenManagement(mContext);
                String atKey = TokenKeys.getAccessTokenKeyForPackage(mContext.getPackageName());

                // The future's result is read synchronously below, so the calling thread waits for
                // the token call to finish.
                MAPFuture<Bundle> futureBundle = tokenMgr.getToken(myAmazon, atKey, new Bundle(), null);
                ret = getAccessTokenFromMapFuture(futureBundle);

            }
        }
        return ret;
    }

    /**
     * @param futureBundle
     *            - the token future bundle
     * @return access token
     */
    private String getAccessTokenFromMapFuture(MAPFuture<Bundle> futureBundle) {
        String ret = null;
        try {
            Bundle b1 = futureBundle.get();
            // A bundle without "value_key" gives an empty string rather than null.
            ret = b1.getString("value_key", "");

        } catch (MAPCallbackErrorException e) {
            Log.e(TAG, "exception getting access token", e);
            Bundle errBundle = e.getErrorBundle();
            // Each error-bundle entry goes to the debug log on its own line.
            for (String key : errBundle.keySet()) {
                Log.d("Bundle Debug", key + " = \"" + errBundle.get(key) + "\"");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e(TAG, "exception getting access token", e);
        } catch (ExecutionException e) {
            Log.e(TAG, "exception getting access token", e);
        }
        return ret;
    }
    
    /**
     * Waits for the {@link CrashDetectionHelper} to initialize.
     */
    public static void waitForCrashDetectionInitialization() {
        try {
            // There is no timeout, so the caller waits as long as initialization takes.
            sLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns even though initialization may not be done.
            Thread.currentThread().interrupt();
            Log.e(TAG, "exception while waiting for CrashDetectionHelper initialization", e);
        }
    }    
}
