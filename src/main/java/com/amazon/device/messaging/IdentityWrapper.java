package com.amazon.device.messaging;

import android.content.Context;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import android.os.Bundle;
import android.os.ConditionVariable;

import com.google.inject.Inject;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AmazonCredentialManager;
import com.amazon.identity.auth.device.authorization.api.CMConstants;
import com.amazon.identity.auth.device.authorization.api.CredentialManagerListener;

/**
 * A lightweight class for interacting with {@link AmazonCredentialManager}.
 */

public class IdentityWrapper {

    /**
     * One-shot listener: the ConditionVariable is opened once and never closed. Reusing an
     * instance would return the previous result at once, so every lookup creates a new one.
     */
    private static class CredentialsManagerListenerImpl implements CredentialManagerListener  {

        /**
         * Starts closed so that getResult blocks until either callback fires.
         */
        public final ConditionVariable mIsResultReady = new ConditionVariable(false);
        private Bundle mResultBundle = null;
        private AuthError mError = null;

        @Override
        public void onError(final AuthError caughtError) {
            mError = caughtError;
            mIsResultReady.open();
        }

        @Override
        public void onSuccess(final Bundle bundle) {
            mResultBundle = bundle;
            mIsResultReady.open();
        }

        /**
         * Blocks until the request completes, then returns the value stored under the given key
         * if present, null otherwise.
         */
        public String getResult(final String bundleKeyName) throws IdentityAuthException {
            // Waits with no timeout. If neither callback ever fires, the calling thread stays
            // blocked.
            mIsResultReady.block();
            // An error throws only when no bundle arrived. A bundle without the key yields null,
            // which callers turn into IdentityAuthException.
            if (mResultBundle == null && mError != null) {
                throw new IdentityAuthException("AuthError : " + mError.toString());
            }
            return (mResultBundle == null) ? null : mResultBundle.getString(bundleKeyName);
        }
    };

    /**
     * A dedicated <code>Exception</code> type for errors reported through
     * {@link AmazonCredentialManager}.
     */
    public static class IdentityAuthException extends Exception {

        public IdentityAuthException(final String exceptionMessage) {
            super(exceptionMessage);
        }
    }

    private final Context mContext;

    @Inject
    protected IdentityWrapper(final Context context){
        mContext = context;
    }

    protected IdentityWrapper(final Context context, final RemoteConfigHelper remoteConfigHelper) {
        this(context);
    }

    /**
     * Resolves an application variant id to it's matching package name using
     * {@link AmazonCredentialManager#getPackageNameByVariant(String, CredentialManagerListener)}.
     *
     * This operation synchronously blocks until the package name is fetched.
     *
     * @param applicationVariantId The application variant id to resolve.
     * @return The package name on success, otherwise throws IdentityAuthException.
     * @throws IdentityAuthException Upon identity error.
     */
    public String getPackageNameFromApplicationVariantId(final String applicationVariantId) throws IdentityAuthException {
        // Each lookup gets a fresh listener and a fresh AmazonCredentialManager.
        final CredentialsManagerListenerImpl credentialsManagerListenerImpl =
                getCredentialsManagerListenerImpl();

        getCredentialsManager().getPackageNameByVariant(
                applicationVariantId, credentialsManagerListenerImpl);
        final String packageName =
                credentialsManagerListenerImpl.getResult(CMConstants.BUNDLE_KEY.PACKAGE_NAME.val);

        // A null and an empty package name are both treated as "not found".
        if (packageName == null || packageName.isEmpty()) {
            throw new IdentityAuthException(
                    String.format("Unable to find package name for app variant id: %s", applicationVariantId));
        }
        return packageName;
    }

    /**
     * Resolves a package name to it's application variant id using
     * {@link AmazonCredentialManager#getAppVariantId(String, CredentialManagerListener)}
     *
     * This operation synchronously blocks until the app variant id is fetched.
     *
     * @param packageName The package name to resolve.
     * @return The application variant id on success, otherwise throws IdentityAuthException.
     * @throws IdentityAuthException Upon identity error.
     */
    public String getApplicationVariantIdFromPackageName(final String packageName) throws IdentityAuthException {
        final CredentialsManagerListenerImpl credentialsManagerListenerImpl =
                getCredentialsManagerListenerImpl();

        getCredentialsManager().getAppVariantId(packageName, credentialsManagerListenerImpl);
        final String applicationVariantId =
                credentialsManagerListenerImpl.getResult(CMConstants.BUNDLE_KEY.APP_VARIANT_ID.val);

        if (applicationVariantId == null || applicationVariantId.isEmpty()) {
            throw new IdentityAuthException(
                    String.format("Unable to find app variant id for package name: %s", packageName));
        }

        return applicationVariantId;
    }

    /**
     * Resolves a package name to it's application family id using
     * {@link AmazonCredentialManager#getAppId(String, CredentialManagerListener)}
     *
     * This operation synchronously blocks until the app family id is fetched.
     *
     * @param packageName The package name to resolve.
     * @return The app family id on success, otherwise throws IdentityAuthException.
     * @throws IdentityAuthException Upon identity error.
     */
    public String getApplicationFamilyIdFromPackageName(final String packageName) throws IdentityAuthException {
        final CredentialsManagerListenerImpl credentialsManagerListenerImpl =
                getCredentialsManagerListenerImpl();

        getCredentialsManager().getAppId(packageName, credentialsManagerListenerImpl);

        final String applicationFamilyId =
                credentialsManagerListenerImpl.getResult(CMConstants.BUNDLE_KEY.APP_ID.val);
        if (applicationFamilyId == null || applicationFamilyId.isEmpty()) {
            throw new IdentityAuthException(String.format("Unable to find app family id for package name: %s", packageName));
        }
        return applicationFamilyId;
    }

    /**
     * Nothing is cached; every lookup constructs a new manager.
     */
    private AmazonCredentialManager getCredentialsManager() {
        return new AmazonCredentialManager(mContext);
    }

    private CredentialsManagerListenerImpl getCredentialsManagerListenerImpl() {
        return new CredentialsManagerListenerImpl();
    }
}
