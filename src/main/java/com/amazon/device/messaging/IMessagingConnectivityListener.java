package com.amazon.device.messaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Listener of a client told when the messaging connection comes up or goes down.
 */
public interface IMessagingConnectivityListener extends IInterface {
    public static abstract class Stub extends Binder implements IMessagingConnectivityListener {
        private static final String DESCRIPTOR = "com.amazon.device.messaging.IMessagingConnectivityListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMessagingConnectivityListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IMessagingConnectivityListener) {
                return (IMessagingConnectivityListener) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int j) throws RemoteException {
            switch (i) {
            case INTERFACE_TRANSACTION:
                parcel2.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onMessagingConnected: {
                parcel.enforceInterface(DESCRIPTOR);
                onMessagingConnected();
                parcel2.writeNoException();
                return true;
            }
            case TRANSACTION_onMessagingDisconnected: {
                parcel.enforceInterface(DESCRIPTOR);
                onMessagingDisconnected();
                parcel2.writeNoException();
                return true;
            }
            default:
                return super.onTransact(i, parcel, parcel2, j);
            }
        }

        static final int TRANSACTION_onMessagingConnected = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onMessagingDisconnected = IBinder.FIRST_CALL_TRANSACTION + 1;

        private static class Proxy implements IMessagingConnectivityListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMessagingConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onMessagingConnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMessagingDisconnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onMessagingDisconnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onMessagingConnected() throws RemoteException;

    void onMessagingDisconnected() throws RemoteException;
}
