package com.amazon.identity.auth.map.device.utils;

import android.content.Context;
import android.os.RemoteException;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface;
import com.amazon.identity.auth.device.authorization.ThirdPartyServiceHelper;

/**
 * If any code needs to use LWA service, there is a risk of lost service connection.
 * So extract the actual work to perform to an abstract class, and let this class to handle the service retry
 *
 * @param <Result> the type produced by the work
 */
public abstract class LWAServiceWrapper<Result> {
    private static final String LOG_TAG = LWAServiceWrapper.class.getName();

    public final Result exectue(final Context context, final ThirdPartyServiceHelper thirdPartyServiceHelper) throws AuthError {
        Result result = null;
        for (int i = 0; i < 2; i++) {
            try {
                final AmazonAuthorizationServiceInterface mService = thirdPartyServiceHelper.getRemoteAndroidService(context, false);
                if (mService != null) {
                    try {
                        result = doWork(context, mService);
                    } catch (final AuthError e) {
                        ThirdPartyServiceHelper.unbind(context);
                        throw e;
                    }
                    ThirdPartyServiceHelper.unbind(context);
                    return result;
                }
            } catch (final RemoteException e) {
                MAPLog.e(LOG_TAG, "RemoteException: ", e);
                ThirdPartyServiceHelper.unbind(context);
            }
        }

        MAPLog.e(LOG_TAG, "Retrying connecting to a different service");

        final AmazonAuthorizationServiceInterface mService = thirdPartyServiceHelper.getRemoteAndroidService(context, true);
        if (mService != null) {
            try {
                result = doWork(context, mService);
            } catch (final RemoteException e) {
                MAPLog.e(LOG_TAG, "RemoteException on 2nd service: ", e);

                ThirdPartyServiceHelper.clearCachedService(context);
            } finally {
                ThirdPartyServiceHelper.unbind(context);
            }
        }

        return result;
    }

    /**
     * Performs the actual work against the bound service.
     *
     * @param context the context used to reach the service
     * @param service the bound authorization service
     * @return the result of the work
     * @throws AuthError
     * @throws RemoteException if the service connection fails
     */
    protected abstract Result doWork(final Context context, final AmazonAuthorizationServiceInterface service) throws AuthError,
            RemoteException;
}
