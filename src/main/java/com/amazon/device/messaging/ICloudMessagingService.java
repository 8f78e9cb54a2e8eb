package com.amazon.device.messaging;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of CloudMessagingService: topic subscriptions, upstream messages and responses.
 * Stub serves the calls in the service's process, and Proxy forwards them from other processes.
 */
public interface ICloudMessagingService extends IInterface {
    public static abstract class Stub extends Binder implements ICloudMessagingService {
        private static final String DESCRIPTOR = "com.amazon.device.messaging.ICloudMessagingService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICloudMessagingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof ICloudMessagingService) {
                return (ICloudMessagingService) queryLocalInterface;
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
            case TRANSACTION_subscribe: {
                parcel.enforceInterface(DESCRIPTOR);
                String topic = parcel.readString();
                IInboundMessageCallback callback = IInboundMessageCallback.Stub.asInterface(parcel.readStrongBinder());
                String result = subscribe(topic, callback);
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case TRANSACTION_unsubscribe: {
                parcel.enforceInterface(DESCRIPTOR);
                String topic = parcel.readString();
                String result = unsubscribe(topic);
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case TRANSACTION_subscribeAsync: {
                parcel.enforceInterface(DESCRIPTOR);
                String topic = parcel.readString();
                IInboundMessageAsyncCallback callback = IInboundMessageAsyncCallback.Stub.asInterface(parcel.readStrongBinder());
                String result = subscribeAsync(topic, callback);
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case TRANSACTION_unsubscribeAsync: {
                parcel.enforceInterface(DESCRIPTOR);
                String topic = parcel.readString();
                String result = unsubscribeAsync(topic);
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case TRANSACTION_sendMessage: {
                parcel.enforceInterface(DESCRIPTOR);
                String topic = parcel.readString();
                byte[] payload = parcel.createByteArray();
                long timeout = parcel.readLong();
                IMessageResponseCallback callback = IMessageResponseCallback.Stub.asInterface(parcel.readStrongBinder());
                String result = sendMessage(topic, payload, timeout, callback);
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case TRANSACTION_respond: {
                parcel.enforceInterface(DESCRIPTOR);
                String messageId = parcel.readString();
                byte[] payload = parcel.createByteArray();
                String error = parcel.readString();
                String result = respond(messageId, payload, error);
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case TRANSACTION_respondAsync: {
                parcel.enforceInterface(DESCRIPTOR);
                String messageId = parcel.readString();
                String errorMessage = parcel.readString();
                respondAsync(messageId, errorMessage);
                parcel2.writeNoException();
                return true;
            }
            case TRANSACTION_handleAsyncMessage: {
                parcel.enforceInterface(DESCRIPTOR);
                String messageId = parcel.readString();
                String topic = parcel.readString();
                byte[] payload = parcel.createByteArray();
                String accountId = parcel.readString();
                handleAsyncMessage(messageId, topic, payload, accountId);
                parcel2.writeNoException();
                return true;
            }
            default:
                return super.onTransact(i, parcel, parcel2, j);
            }
        }

        static final int TRANSACTION_subscribe = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unsubscribe = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_subscribeAsync = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unsubscribeAsync = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_respond = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_respondAsync = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_handleAsyncMessage = IBinder.FIRST_CALL_TRANSACTION + 7;

        private static class Proxy implements ICloudMessagingService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String subscribe(String topic, IInboundMessageCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(topic);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_subscribe, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String unsubscribe(String topic) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(topic);
                    mRemote.transact(Stub.TRANSACTION_unsubscribe, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String subscribeAsync(String topic, IInboundMessageAsyncCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(topic);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_subscribeAsync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String unsubscribeAsync(String topic) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(topic);
                    mRemote.transact(Stub.TRANSACTION_unsubscribeAsync, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String sendMessage(String topic, byte[] payload, long timeout, IMessageResponseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(topic);
                    data.writeByteArray(payload);
                    data.writeLong(timeout);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_sendMessage, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String respond(String messageId, byte[] payload, String error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(messageId);
                    data.writeByteArray(payload);
                    data.writeString(error);
                    mRemote.transact(Stub.TRANSACTION_respond, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void respondAsync(String messageId, String errorMessage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(messageId);
                    data.writeString(errorMessage);
                    mRemote.transact(Stub.TRANSACTION_respondAsync, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handleAsyncMessage(String messageId, String topic, byte[] payload, String accountId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(messageId);
                    data.writeString(topic);
                    data.writeByteArray(payload);
                    data.writeString(accountId);
                    mRemote.transact(Stub.TRANSACTION_handleAsyncMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String subscribe(String topic, IInboundMessageCallback callback) throws RemoteException;

    String unsubscribe(String topic) throws RemoteException;

    String subscribeAsync(String topic, IInboundMessageAsyncCallback callback) throws RemoteException;

    String unsubscribeAsync(String topic) throws RemoteException;

    String sendMessage(String topic, byte[] payload, long timeout, IMessageResponseCallback callback) throws RemoteException;

    String respond(String messageId, byte[] payload, String error) throws RemoteException;

    void respondAsync(String messageId, String errorMessage) throws RemoteException;

    void handleAsyncMessage(String messageId, String topic, byte[] payload, String accountId) throws RemoteException;
}
