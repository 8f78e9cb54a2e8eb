/*
 * Binder IPC plumbing for an object that reports a metric's level code, domain, component and name
 * across processes. A caller passes an IBinder to Stub.asInterface. That returns the same-process
 * object directly, or wraps the binder in a Proxy. Each Proxy getter writes the interface token,
 * sends a numbered transaction, then reads an exception header followed by the value. On the
 * serving side a Stub subclass supplies the four getters, and onTransact dispatches each incoming
 * code to one of them, writing the reply in the order the Proxy reads it. A process-wide fallback,
 * set once through setDefaultImpl, answers Proxy calls the remote side does not handle.
 */
package com.amazon.dcp.metrics.legacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMetricIdentifier extends IInterface {
    public static abstract class Stub extends Binder implements IMetricIdentifier {
        /**
         * Token written first in every request and checked by enforceInterface; client and server
         * must use the identical string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.amazon.dcp.metrics.legacy.IMetricIdentifier";
        
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Returns null for a null binder. If the binder lives in this process and was registered
         * under DESCRIPTOR by the Stub constructor, the local object is returned and calls skip
         * parceling; otherwise a Proxy marshals each call.
         */
        public static IMetricIdentifier asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IMetricIdentifier) {
                return (IMetricIdentifier) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }
        
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int j) throws RemoteException {
            // Codes not handled here go to Binder's own onTransact, which returns false for codes
            // it does not recognize; that false is what makes the Proxy turn to the default
            // implementation.
            switch (i) {
            default:
                return super.onTransact(i, parcel, parcel2, j);
            case INTERFACE_TRANSACTION:
                parcel2.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_getLevelCode:
                // Reads and checks the token the Proxy wrote first; a mismatch throws before the
                // getter runs.
                parcel.enforceInterface(DESCRIPTOR);
                int iVal = getLevelCode();
                // The no-exception header must come before the value, because the Proxy calls
                // readException before readInt or readString.
                parcel2.writeNoException();
                parcel2.writeInt(iVal);
                return true;
            case TRANSACTION_getDomain:
                parcel.enforceInterface(DESCRIPTOR);
                String strVal = getDomain();
                parcel2.writeNoException();
                parcel2.writeString(strVal);
                return true;
            case TRANSACTION_getComponent:
                parcel.enforceInterface(DESCRIPTOR);
                String strVal2 = getComponent();
                parcel2.writeNoException();
                parcel2.writeString(strVal2);
                return true;
            case TRANSACTION_getName:
                parcel.enforceInterface(DESCRIPTOR);
                String strVal3 = getName();
                parcel2.writeNoException();
                parcel2.writeString(strVal3);
                return true;
            }
        }
        
        /**
         * Stub and Proxy must agree on these codes; for example, code 2 selects getDomain on both
         * sides.
         */
        static final int TRANSACTION_getLevelCode = 1;
        static final int TRANSACTION_getDomain = 2;
        static final int TRANSACTION_getComponent = 3;
        static final int TRANSACTION_getName = 4;
        
        /**
         * Installs the fallback at most once. A non-null impl when none is set returns true; null
         * returns false and changes nothing. Any call after a successful one throws
         * IllegalStateException, even with a null argument.
         */
        public static boolean setDefaultImpl(IMetricIdentifier impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }
        
        public static IMetricIdentifier getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        private static class Proxy implements IMetricIdentifier {
            /**
             * Shared by every Proxy instance in the process and written by Stub.setDefaultImpl.
             */
            public static IMetricIdentifier sDefaultImpl;
            private IBinder mRemote;
            
            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }
            
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            
            @Override
            public int getLevelCode() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // released even when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side did not handle the code. In that
                    // case, if a default implementation is installed, its answer is returned
                    // instead of reading the reply.
                    if (!this.mRemote.transact(TRANSACTION_getLevelCode, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLevelCode();
                    }
                    parcel2.readException();
                    // Reads the int the Stub wrote after its no-exception header.
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
            
            @Override
            public String getDomain() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // Same request and fallback pattern as getLevelCode, with code 2 and a string
                    // reply.
                    if (!this.mRemote.transact(TRANSACTION_getDomain, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDomain();
                    }
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
            
            @Override
            public String getComponent() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_getComponent, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getComponent();
                    }
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
            
            @Override
            public String getName() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_getName, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getName();
                    }
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
            
        }
        
    }
    
    public abstract String getComponent() throws RemoteException;
    public abstract String getDomain() throws RemoteException;
    public abstract int getLevelCode() throws RemoteException;
    public abstract String getName() throws RemoteException;
    
    /**
     * Implementation with no binder: each string getter returns null and getLevelCode returns 0;
     * it can be passed to setDefaultImpl.
     */
    class Default implements IMetricIdentifier {
        
        @Override
        public IBinder asBinder() {
            return null;
        }
        
        @Override
        public String getComponent() throws RemoteException {
            return null;
        }
        
        @Override
        public String getDomain() throws RemoteException {
            return null;
        }
        
        @Override
        public int getLevelCode() throws RemoteException {
            return 0;
        }
        
        @Override
        public String getName() throws RemoteException {
            return null;
        }
        
    }
}
