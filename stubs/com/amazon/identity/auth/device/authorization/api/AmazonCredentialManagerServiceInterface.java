/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 * The credential manager service's binder interface; only a service in the same process is
 * reached through it.
 */
package com.amazon.identity.auth.device.authorization.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AmazonCredentialManagerServiceInterface extends IInterface {
    Bundle getPackageName(String appId) throws RemoteException;

    Bundle getPackageNames(String appId) throws RemoteException;

    Bundle getPackageNameByVariant(String appVariantId) throws RemoteException;

    Bundle getAppId(String packageName) throws RemoteException;

    Bundle getAppVariantId(String packageName) throws RemoteException;

    Bundle authorize(String appId, String[] scopes) throws RemoteException;

    Bundle deauthorize(String appId, String[] scopes) throws RemoteException;

    Bundle getUserId() throws RemoteException;

    Bundle getAppsWithScope(String scope) throws RemoteException;

    Bundle getScopesForApp(String appId) throws RemoteException;

    Bundle getScopesForDevice() throws RemoteException;

    Bundle hasScope(String appId, String scope) throws RemoteException;

    Bundle getPermissionsForApp(String appId) throws RemoteException;

    Bundle getAppsWithPermission(String permission) throws RemoteException;

    Bundle hasPermission(String appId, String permission) throws RemoteException;

    abstract class Stub extends Binder implements AmazonCredentialManagerServiceInterface {
        static final String DESCRIPTOR = AmazonCredentialManagerServiceInterface.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AmazonCredentialManagerServiceInterface asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AmazonCredentialManagerServiceInterface
                    ? (AmazonCredentialManagerServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
