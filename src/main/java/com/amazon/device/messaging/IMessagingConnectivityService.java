package com.amazon.device.messaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of MessagingConnectivityService: the gateway's state and listeners of it.
 */
public interface IMessagingConnectivityService extends IInterface {
    public static abstract class Stub extends Binder implements IMessagingConnectivityService {
        private static final String DESCRIPTOR = "com.amazon.device.messaging.IMessagingConnectivityService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMessagingConnectivityService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IMessagingConnectivityService) {
                return (IMessagingConnectivityService) queryLocalInterface;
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
            case TRANSACTION_getConnectivity: {
                parcel.enforceInterface(DESCRIPTOR);
                boolean result = getConnectivity();
                parcel2.writeNoException();
                parcel2.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_registerConnectivityListener: {
                parcel.enforceInterface(DESCRIPTOR);
                IMessagingConnectivityListener listener = IMessagingConnectivityListener.Stub.asInterface(parcel.readStrongBinder());
                registerConnectivityListener(listener);
                parcel2.writeNoException();
                return true;
            }
            case TRANSACTION_deregisterConnectivityListener: {
                parcel.enforceInterface(DESCRIPTOR);
                deregisterConnectivityListener();
                parcel2.writeNoException();
                return true;
            }
            default:
                return super.onTransact(i, parcel, parcel2, j);
            }
        }

        static final int TRANSACTION_getConnectivity = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerConnectivityListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_deregisterConnectivityListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        private static class Proxy implements IMessagingConnectivityService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean getConnectivity() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectivity, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerConnectivityListener(IMessagingConnectivityListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerConnectivityListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deregisterConnectivityListener() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_deregisterConnectivityListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean getConnectivity() throws RemoteException;

    void registerConnectivityListener(IMessagingConnectivityListener listener) throws RemoteException;

    void deregisterConnectivityListener() throws RemoteException;
}
