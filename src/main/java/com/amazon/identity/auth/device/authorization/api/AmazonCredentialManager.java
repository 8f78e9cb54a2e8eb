/*
 * Runs calls against a separately installed credential manager service, with one call per public
 * method, each on a background task that binds, calls, and unbinds. Each public method builds a
 * BindAndDoTask whose doTask calls one method of the bound interface; doInBackground first runs
 * synBindService, which reuses a live binding or binds and waits for it, and onPostExecute
 * releases the binding through unbind. Tasks share one ServiceConnection, the
 * credentialManagerService reference and a bindCount, so concurrent tasks reuse one binding. The
 * service is only bound when its package's signature matches this app's package.
 */
package com.amazon.identity.auth.device.authorization.api;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.AuthError.ERROR_TYPE;
import com.amazon.identity.auth.device.authorization.AmazonServiceListener;
import com.amazon.identity.auth.device.authorization.ThirdPartyServiceHelper;
import com.amazon.identity.auth.map.device.utils.MAPLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AmazonCredentialManager {
    private static final String LOG_TAG = AmazonCredentialManager.class.getName();

    /**
     * Used to find and bind the service, to compare package signatures and to add the caller's
     * package name to log lines.
     */
    private final Context context;

    /**
     * One connection object is shared by every task; synBindService replaces its listener each
     * time it starts a fresh bind.
     */
    private CredentialManagerServiceConnection serviceConnection = new CredentialManagerServiceConnection();

    /**
     * Set only by the bind listener's success callback; null means there is no live binding, and
     * synBindService then binds again. unbind (at a count of zero) and releaseFailedBind set it
     * back to null.
     */
    private AmazonCredentialManagerServiceInterface credentialManagerService = null;

    /**
     * Number of tasks currently using the bound service; guarded by bindLock.
     */
    private int bindCount = 0;
    /**
     * Guards bindCount together with the non-null check on credentialManagerService in both
     * synBindService and unbind.
     */
    private final Object bindLock = new Object();

    /**
     * The context is held for the object's whole life and is used for every bind and package
     * lookup.
     */
    public AmazonCredentialManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null!");
        }
        this.context = context;
    };


    /**
     * The service's bundle is passed on as returned; unlike getPackageNames, a null result is not
     * replaced with an error bundle here.
     */
    public void getPackageName(final String appId, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getPackageName" + " : appId=" + appId);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getPackageName AsyncTask");
                return credentialManagerService.getPackageName(appId);
            }

        }.execute();
    }

    /**
     * A null result from the service is read as the API being unsupported and turned into an
     * ERROR_INVALID_API bundle, so the task still returns a bundle.
     */
    public void getPackageNames(final String appId, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getPackageNames" + " : appId=" + appId);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getPackageNames AsyncTask");

                Bundle result = credentialManagerService.getPackageNames(appId);

                if (result == null) {
                    Log.d(LOG_TAG, context.getPackageName() + " - Credential Manager Service does not support getPackageNames");
                    result = AuthError.getErrorBundle(
                            new AuthError("Credential Manager Service does not support this API",
                                    ERROR_TYPE.ERROR_INVALID_API));
                }

                return result;
            }

        }.execute();
    }

    /**
     * Same null-to-ERROR_INVALID_API handling as getPackageNames, keyed by a variant id instead of
     * an app id.
     */
    public void getPackageNameByVariant(final String appVariantId, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getPackageNameByVariant" + " : appVariantId=" + appVariantId);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getPackageNameByVariant AsyncTask");

                Bundle result = credentialManagerService.getPackageNameByVariant(appVariantId);

                if (result == null) {
                    Log.d(LOG_TAG, context.getPackageName() + " - Credential Manager Service does not support getPackageNameByVariant");
                    result = AuthError.getErrorBundle(
                            new AuthError("Credential Manager Service does not support this API",
                                    ERROR_TYPE.ERROR_INVALID_API));
                }

                return result;
            }

        }.execute();
    }

    public void getAppId(final String packageName, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getAppId" + " : packageName=" + packageName);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getAppId AsyncTask");
                return credentialManagerService.getAppId(packageName);
            }

        }.execute();
    }

    /**
     * Same null-to-ERROR_INVALID_API handling as getPackageNames, looking up by package name.
     */
    public void getAppVariantId(final String packageName, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getAppVariantId" + " : packageName=" + packageName);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getAppVariantId AsyncTask");

                Bundle result = credentialManagerService.getAppVariantId(packageName);

                if (result == null) {
                    Log.d(LOG_TAG, context.getPackageName() + " - Credential Manager Service does not support getAppVariantId");
                    result = AuthError.getErrorBundle(
                            new AuthError("Credential Manager Service does not support this API",
                                    ERROR_TYPE.ERROR_INVALID_API));
                }

                return result;
            }

        }.execute();
    }

    /**
     * The scopes array goes to the service unchanged; Arrays.toString only formats it for the log
     * and prints "null" for a null array.
     */
    public void authorize(final String appId, final String[] scopes, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling authorize : appId=" + appId
                + ", scopes=" + Arrays.toString(scopes));
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside authorize AsyncTask");
                return credentialManagerService.authorize(appId, scopes);
            }

        }.execute();
    }

    /**
     * Mirrors authorize with the same appId and scopes arguments, calling the service's
     * deauthorize instead.
     */
    public void deauthorize(final String appId, final String[] scopes, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling deauthorize : appId=" + appId
                + ", scopes=" + Arrays.toString(scopes));
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside deauthorize AsyncTask");
                return credentialManagerService.deauthorize(appId, scopes);
            }

        }.execute();
    }

    public void getUserId(final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getUserId");
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getUserId AsyncTask");
                return credentialManagerService.getUserId();
            }

        }.execute();
    }

    public void getAppsWithScope(final String scope, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getAppsWithScope : scope=" + scope);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getAppsWithScope AsyncTask");
                return credentialManagerService.getAppsWithScope(scope);
            }

        }.execute();
    }

    public void getScopesForApp(final String appId, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getScopesForApp" + " appId=" + appId);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getScopesForApp AsyncTask");

                return credentialManagerService.getScopesForApp(appId);
            }
        }.execute();
    }

    public void getScopesForDevice(final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getPermissionsForDevice");
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getScopesForDevice AsyncTask");
                return credentialManagerService.getScopesForDevice();
            }

        }.execute();
    }

    /**
     * Passes both arguments straight through; the answer comes back in the service's bundle
     * untouched.
     */
    public void hasScope(final String appId, final String scope, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling hasScope" + " : appId="
                + appId + ", scope=" + scope);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside hasScope AsyncTask");

                return credentialManagerService.hasScope(appId, scope);
            }
        }.execute();
    }

    public void getPermissionsForApp(final String appId, final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getPermissionsForApp" + " : appId="
                + appId);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getPermissionsForApp AsyncTask");
                return credentialManagerService.getPermissionsForApp(appId);
            }

        }.execute();
    }

    public void getAppsWithPermission(final String permission,
            final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling getAppsWithPermission"
                + " : permission=" + permission);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside getAppsWithPermission AsyncTask");
                return credentialManagerService.getAppsWithPermission(permission);
            }

        }.execute();
    }

    public void hasPermission(final String appId, final String permission,
            final CredentialManagerListener listener) {
        Log.d(LOG_TAG, context.getPackageName() + " calling hasPermission : appId=" + appId
                + ", permission=" + permission);
        new BindAndDoTask(context, listener) {

            @Override
            protected Bundle doTask() throws RemoteException {
                Log.d(LOG_TAG, "inside hasPermission AsyncTask");
                return credentialManagerService.hasPermission(appId, permission);
            }

        }.execute();
    }

    /**
     * Template for every public call: subclasses supply only doTask, while binding, error
     * conversion and release are handled here so each call balances one synBindService with at
     * most one unbind.
     */
    private abstract class BindAndDoTask extends AbstractCredentialManagerAsyncTask<Void> {

        /** Set once synBindService has counted this task as a user of the binding. */
        private boolean bound = false;

        public BindAndDoTask(final Context context, final CredentialManagerListener listener) {
            super(context, listener);
        }

        /**
         * Runs off the main thread because synBindService blocks for up to five seconds and
         * refuses to run on the main looper. Failures become error bundles instead of exceptions,
         * so the return value is never null unless doTask itself returns null.
         */
        @Override
        protected Bundle doInBackground(final Void... params) {
            Bundle result = null;
            try {
                synBindService();
                // Set only after synBindService returns normally, so a failed bind, which never
                // incremented bindCount, does not trigger a decrement in onPostExecute.
                bound = true;
                result = doTask();
            } catch (AuthError ae) {
                Log.e(LOG_TAG, "" + ae.getMessage(), ae);
                result = AuthError.getErrorBundle(ae);
            } catch (RemoteException e) {
                result = AuthError.getErrorBundle(new AuthError("Credential manager service died unexpectedly, please try again!", ERROR_TYPE.ERROR_THREAD));
            }

            return result;
        }

        @Override
        protected void onPostExecute(Bundle result) {
            // The binding is released before the result is passed on. Example: two overlapping
            // tasks raise bindCount to 2, the first to finish drops it to 1, and only the second
            // actually unbinds.
            if (bound) {
                unbind();
            }
            super.onPostExecute(result);
        }

        /**
         * Called only after synBindService has returned without throwing, so implementations use
         * credentialManagerService directly.
         */
        protected abstract Bundle doTask() throws RemoteException;
    }

    /**
     * Returns false without binding when no signature-matched service exists; otherwise it returns
     * bindService's own result. BIND_AUTO_CREATE starts the service if needed.
     */
    private boolean bindAmazonCredentialManagerService(ServiceConnection serConn) {
        Log.d(LOG_TAG, "Attempting to bind to the CredentialManagerService");
        Intent serviceIntent = getServiceIntent();
        if (serviceIntent == null) {
            return false;
        }
        Log.d(LOG_TAG, "Binding to " + serviceIntent.getComponent().getPackageName() + " from " + this.context.getPackageName());
        return context.bindService(serviceIntent, serConn, Context.BIND_AUTO_CREATE
                | Context.BIND_NOT_FOREGROUND);

    }

    /**
     * The method-level lock lets only one task at a time run the check-bind-wait sequence on this
     * instance, so two tasks cannot both start a fresh bind.
     */
    private synchronized void synBindService() throws AuthError {
        Log.d(LOG_TAG, "inside synBindService");

        // Waiting on the latch from the main looper would block the UI thread, so this is rejected
        // as a bad API parameter.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new AuthError("Cannot call this method from UI thread!", ERROR_TYPE.ERROR_BAD_API_PARAM);
        }

        synchronized (bindLock) {
            // An existing binding is reused and this task is only counted as another user.
            if (credentialManagerService != null) {
                bindCount++;
                return;
            }
        }

        if (credentialManagerService == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            // The callback runs on another thread; the stack carries any bind error back to this
            // waiting thread.
            final Stack<AuthError> authErrorList = new Stack<AuthError>();
            serviceConnection.setServiceListener(new AmazonServiceListener() {
                @Override
                public void onBindSuccess(IInterface service) {
                    credentialManagerService = (AmazonCredentialManagerServiceInterface) service;
                    latch.countDown();
                }

                @Override
                public void onBindError(AuthError authError) {
                    authErrorList.push(authError);
                    latch.countDown();
                }
            });

            MAPLog.d(LOG_TAG, "Attempting to bind to service");
            // If bindService reports failure there is nothing to release, so this throws without
            // calling releaseFailedBind.
            if (!bindAmazonCredentialManagerService(serviceConnection)) {
                throw new AuthError("Failed to connect to credential manager service!", ERROR_TYPE.ERROR_THREAD);
            }

            try {
                // Waits at most five seconds for either callback; on a timeout or an interrupt the
                // bind is undone and the same ERROR_IO error is thrown.
                if (!latch.await(5, TimeUnit.SECONDS)) {
                    releaseFailedBind();
                    throw new AuthError(
                            "Binding to credential manager service has timed out!", ERROR_TYPE.ERROR_IO);
                }
            } catch (InterruptedException e) {
                Log.e(LOG_TAG, "" + e.getMessage(), e);
                releaseFailedBind();
                throw new AuthError(
                        "Binding to credential manager service has timed out!", ERROR_TYPE.ERROR_IO);
            }

            // The error callback also counts the latch down, so a returned await alone does not
            // mean success; a pushed error is rethrown after the bind is undone.
            if (!authErrorList.isEmpty()) {
                releaseFailedBind();
                throw authErrorList.pop();
            }
            Log.d(LOG_TAG, "Bound to service successfully");
            // The count is raised only once the bind succeeds, matching the bound flag set in
            // doInBackground.
            synchronized (bindLock) {
                bindCount++;
            }
        }
    }

    /**
     * Undoes a bind that never became usable and clears the service reference so the next task
     * starts a fresh bind.
     */
    private void releaseFailedBind() {
        ThirdPartyServiceHelper.safeUnbind(this.context, serviceConnection, this.getServiceIntent());
        credentialManagerService = null;
    }

    /**
     * Builds an explicit intent for the first candidate whose package is signed like the caller's
     * package. Unsigned or mismatched candidates are only logged.
     */
    private Intent getServiceIntent() {
        Intent serviceIntent = new Intent();

        List<ResolveInfo> services = this.queryIntentServices();
        for (ResolveInfo ri : services) {
            Log.d(LOG_TAG, "candidate: " + ri.serviceInfo.packageName);

            int match = context.getPackageManager().checkSignatures(ri.serviceInfo.packageName, context.getPackageName());

            // Each match overwrites the class name, so when several candidates match, the last one
            // in the list is used.
            if (match == PackageManager.SIGNATURE_MATCH) {
                MAPLog.i(LOG_TAG, "Signature match succeeded");
                serviceIntent.setClassName(ri.serviceInfo.packageName,
                        "com.amazon.identity.auth.device.authorization.AmazonCredentialManagerService");
            } else {
                MAPLog.e(LOG_TAG, "Signature match failed code=" + match);
            }
        }

        // With no matching candidate the intent has no component, and null tells the caller that
        // nothing can be bound.
        if (serviceIntent.getComponent() == null) {
            serviceIntent = null;
        }

        return serviceIntent;
    }

    /**
     * Combines candidates found by action name with those found by explicit component name; the
     * same service can appear twice, which only repeats the same setClassName.
     */
    private List<ResolveInfo> queryIntentServices() {
        List<ResolveInfo> resolves = new ArrayList<ResolveInfo>();

        Intent i = new Intent("com.amazon.identity.auth.device.authorization.AmazonCredentialManagerServiceInterface");
        int flags = PackageManager.GET_SERVICES;

        resolves.addAll(context.getPackageManager()
                .queryIntentServices(i, flags));

        /* Also search by explicit component name */
        i = new Intent().setClassName("com.amazon.identity.auth.device.authorization",
                "com.amazon.identity.auth.device.authorization.AmazonCredentialManagerService");
        resolves.addAll(context.getPackageManager()
                .queryIntentServices(i, flags));

        return resolves;
    }

    /**
     * Releases this task's use of the binding and disconnects only when the last user finishes.
     */
    private void unbind() {
        synchronized (bindLock) {
            // The null check stops the count from changing when the reference is already cleared;
            // the short-circuit means bindCount is decremented only when a service is bound.
            if (this.credentialManagerService != null && --bindCount == 0) {
                ThirdPartyServiceHelper.safeUnbind(this.context,
                        serviceConnection, this.getServiceIntent());
                credentialManagerService = null;
            }
        }
    }
}
