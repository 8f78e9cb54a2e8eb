package com.amazon.device.messaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of a client that sent a message: receives the cloud's response or an error code.
 */
public interface IMessageResponseCallback extends IInterface {
    public static abstract class Stub extends Binder implements IMessageResponseCallback {
        private static final String DESCRIPTOR = "com.amazon.device.messaging.IMessageResponseCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMessageResponseCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IMessageResponseCallback) {
                return (IMessageResponseCallback) queryLocalInterface;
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
            case TRANSACTION_responseReceived: {
                parcel.enforceInterface(DESCRIPTOR);
                String messageId = parcel.readString();
                String topic = parcel.readString();
                byte[] value = parcel.createByteArray();
                String errorCode = parcel.readString();
                responseReceived(messageId, topic, value, errorCode);
                parcel2.writeNoException();
                return true;
            }
            default:
                return super.onTransact(i, parcel, parcel2, j);
            }
        }

        static final int TRANSACTION_responseReceived = IBinder.FIRST_CALL_TRANSACTION + 0;

        private static class Proxy implements IMessageResponseCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void responseReceived(String messageId, String topic, byte[] value, String errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(messageId);
                    data.writeString(topic);
                    data.writeByteArray(value);
                    data.writeString(errorCode);
                    mRemote.transact(Stub.TRANSACTION_responseReceived, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void responseReceived(String messageId, String topic, byte[] value, String errorCode) throws RemoteException;
}
