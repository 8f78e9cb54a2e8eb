package com.amazon.dcp.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Binder interface through which a provider hands its old shared preferences and databases to the
 * one that takes them over.
 */
public interface IDataMigrator extends IInterface {
    ParcelFileDescriptor migrateSharedPrefs(String providerName) throws RemoteException;

    void deleteMigratedSharedPrefs(String providerName) throws RemoteException;

    ParcelFileDescriptor migrateDatabase(String providerName) throws RemoteException;

    void deleteMigratedDatabase(String providerName) throws RemoteException;

    public static abstract class Stub extends Binder implements IDataMigrator {
        private static final String DESCRIPTOR = "com.amazon.dcp.framework.IDataMigrator";

        static final int TRANSACTION_migrateSharedPrefs = 1;
        static final int TRANSACTION_deleteMigratedSharedPrefs = 2;
        static final int TRANSACTION_migrateDatabase = 3;
        static final int TRANSACTION_deleteMigratedDatabase = 4;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDataMigrator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface instanceof IDataMigrator) {
                return (IDataMigrator) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_migrateSharedPrefs:
                data.enforceInterface(DESCRIPTOR);
                writeDescriptor(reply, migrateSharedPrefs(data.readString()));
                return true;
            case TRANSACTION_deleteMigratedSharedPrefs:
                data.enforceInterface(DESCRIPTOR);
                deleteMigratedSharedPrefs(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_migrateDatabase:
                data.enforceInterface(DESCRIPTOR);
                writeDescriptor(reply, migrateDatabase(data.readString()));
                return true;
            case TRANSACTION_deleteMigratedDatabase:
                data.enforceInterface(DESCRIPTOR);
                deleteMigratedDatabase(data.readString());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static void writeDescriptor(Parcel reply, ParcelFileDescriptor descriptor) {
            reply.writeNoException();
            if (descriptor == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                descriptor.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }

        private static class Proxy implements IDataMigrator {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public ParcelFileDescriptor migrateSharedPrefs(String providerName) throws RemoteException {
                return transactForDescriptor(TRANSACTION_migrateSharedPrefs, providerName);
            }

            @Override
            public void deleteMigratedSharedPrefs(String providerName) throws RemoteException {
                transact(TRANSACTION_deleteMigratedSharedPrefs, providerName);
            }

            @Override
            public ParcelFileDescriptor migrateDatabase(String providerName) throws RemoteException {
                return transactForDescriptor(TRANSACTION_migrateDatabase, providerName);
            }

            @Override
            public void deleteMigratedDatabase(String providerName) throws RemoteException {
                transact(TRANSACTION_deleteMigratedDatabase, providerName);
            }

            private void transact(int code, String providerName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(providerName);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private ParcelFileDescriptor transactForDescriptor(int code, String providerName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(providerName);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
