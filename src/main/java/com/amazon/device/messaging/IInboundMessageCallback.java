package com.amazon.device.messaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of a client subscribed to a topic: receives each inbound message.
 */
public interface IInboundMessageCallback extends IInterface {
    public static abstract class Stub extends Binder implements IInboundMessageCallback {
        private static final String DESCRIPTOR = "com.amazon.device.messaging.IInboundMessageCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IInboundMessageCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IInboundMessageCallback) {
                return (IInboundMessageCallback) queryLocalInterface;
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
            case TRANSACTION_messageReceived: {
                parcel.enforceInterface(DESCRIPTOR);
                String messageId = parcel.readString();
                String topic = parcel.readString();
                byte[] payload = parcel.createByteArray();
                messageReceived(messageId, topic, payload);
                parcel2.writeNoException();
                return true;
            }
            default:
                return super.onTransact(i, parcel, parcel2, j);
            }
        }

        static final int TRANSACTION_messageReceived = IBinder.FIRST_CALL_TRANSACTION + 0;

        private static class Proxy implements IInboundMessageCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void messageReceived(String messageId, String topic, byte[] payload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(messageId);
                    data.writeString(topic);
                    data.writeByteArray(payload);
                    mRemote.transact(Stub.TRANSACTION_messageReceived, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void messageReceived(String messageId, String topic, byte[] payload) throws RemoteException;
}
