/*
 * Defines a binder interface with one remote call that returns a component version string, plus
 * the Stub and Proxy that carry that call between processes. A service extends Stub and implements
 * getComponentVersion, and onTransact unpacks each incoming call and writes the reply. A client
 * turns an IBinder into this interface with asInterface. The client gets the local object directly
 * when the binder lives in its own process, and otherwise gets a Proxy that marshals the call into
 * Parcels. A process-wide fallback implementation can be set once, and the Proxy uses it when the
 * remote side does not handle the call.
 */
package com.amazon.dcp.framework.legacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDCPComponentInformationProvider extends IInterface {
    String getComponentVersion() throws RemoteException;

    public static abstract class Stub extends Binder implements IDCPComponentInformationProvider {
        /**
         * Proxy sends this code and onTransact matches on it, so both sides must compute the same
         * value.
         */
        static final int TRANSACTION_getComponentVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
        private static final String DESCRIPTOR =
                "com.amazon.dcp.framework.legacy.IDCPComponentInformationProvider";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDCPComponentInformationProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // This finds the object attached in the Stub constructor when the binder is local,
            // which skips parceling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if ((iin != null) && iin instanceof IDCPComponentInformationProvider) {
                return (IDCPComponentInformationProvider) iin;
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case (TRANSACTION_getComponentVersion): {
                    // This throws SecurityException if the caller's interface token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String version = this.getComponentVersion();
                    // The reply order must mirror Proxy, which calls readException before
                    // readString.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * This is set-once: any call after a default exists throws, and a null impl returns false
         * and leaves it unset.
         */
        static public boolean setDefaultImpl(IDCPComponentInformationProvider impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        static public IDCPComponentInformationProvider getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IDCPComponentInformationProvider {
            public static IDCPComponentInformationProvider sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getComponentVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getComponentVersion, data, reply, 0);

                    // transact returns false when the code was not handled. The fallback is used
                    // only then, and otherwise the reply is read as usual.
                    if (!status && getDefaultImpl() != null) {
                        return getDefaultImpl().getComponentVersion();
                    }

                    reply.readException();
                    result = reply.readString();

                } finally {
                    // Both parcels are recycled on every exit, including the early fallback return
                    // and exceptions.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }

    /**
     * A no-op implementation whose methods both return null.
     */
    class Default implements IDCPComponentInformationProvider {

        @Override
        public String getComponentVersion() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
