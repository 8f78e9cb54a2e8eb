/*
 * Binder IPC plumbing for a remote service that reports whether log capture is running, starts and
 * stops it, and accepts a crash report given as a file descriptor plus a string. Stub.asInterface
 * hands back the local object when the binder lives in this process, and otherwise a Proxy. Each
 * Proxy method writes the interface token and its arguments, sends a numbered transaction, and
 * reads an exception header followed by any result. On the serving side, Stub.onTransact reads the
 * arguments in the same order, calls the subclass's method and writes the reply. Calls the remote
 * side does not handle go to a process-wide default set once through setDefaultImpl.
 */
package com.amazon.dcp.metrics.legacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IMetricsService extends IInterface {
    public static abstract class Stub extends Binder implements IMetricsService {
        /**
         * Token that starts every request; enforceInterface on the serving side rejects requests
         * whose token differs.
         */
        private static final String DESCRIPTOR = "com.amazon.dcp.metrics.legacy.IMetricsService";
        
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Null binder gives null. A binder from this process registered under DESCRIPTOR returns
         * the local object, so no parceling happens; any other binder is wrapped in a new Proxy.
         */
        public static IMetricsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IMetricsService) {
                return (IMetricsService)queryLocalInterface;
            } else {
                return new Proxy(iBinder);
            }
        }
        
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int j) throws RemoteException {
            switch (i) {
            default:
                // Unknown codes go to Binder's handling; a false result there makes the Proxy fall
                // back to the default implementation.
                return super.onTransact(i, parcel, parcel2, j);
            case INTERFACE_TRANSACTION:
                parcel2.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_isLogCaptureStarted:
                parcel.enforceInterface(DESCRIPTOR);
                boolean isLogCaptureStarted = isLogCaptureStarted();
                parcel2.writeNoException();
                // Booleans cross the binder as ints, 1 for true and 0 for false; the Proxy maps
                // any non-zero int back to true.
                parcel2.writeInt(isLogCaptureStarted ? 1 : 0);
                return true;
            case TRANSACTION_startLogCapture:
                parcel.enforceInterface(DESCRIPTOR);
                // Void calls reply with only the no-exception header, which the Proxy's
                // readException consumes.
                startLogCapture();
                parcel2.writeNoException();
                return true;
            case TRANSACTION_stopLogCapture:
                parcel.enforceInterface(DESCRIPTOR);
                stopLogCapture();
                parcel2.writeNoException();
                return true;
            case TRANSACTION_sendCrashReport:
                parcel.enforceInterface(DESCRIPTOR);
                ParcelFileDescriptor fileDescriptor;
                // A leading int says whether a descriptor follows. 0 means the caller passed null,
                // so no descriptor is read before the string.
                if (parcel.readInt() != 0) {
                    fileDescriptor = android.os.ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                } else {
                    fileDescriptor = null;
                }
                // The string is read after the optional descriptor, matching the order in which
                // the Proxy writes them.
                boolean sendCrashReport = sendCrashReport(fileDescriptor, parcel.readString());
                parcel2.writeNoException();
                parcel2.writeInt(sendCrashReport?1:0);
                return true;
            }
        }
        
        /**
         * Stub and Proxy must agree on these codes; for example, 4 selects sendCrashReport on both
         * sides.
         */
        static final int TRANSACTION_isLogCaptureStarted = 1;
        static final int TRANSACTION_startLogCapture = 2;
        static final int TRANSACTION_stopLogCapture = 3;
        static final int TRANSACTION_sendCrashReport = 4;

        /**
         * Installs the fallback at most once. A non-null impl when none is set returns true; null
         * returns false without change. Any call after a successful one throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(IMetricsService impl) {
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
        
        public static IMetricsService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        private static class Proxy implements IMetricsService {
            /**
             * Shared by every Proxy in the process and set through Stub.setDefaultImpl.
             */
            public static IMetricsService sDefaultImpl;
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
            public boolean isLogCaptureStarted() throws RemoteException {
                // Parcels are pooled and recycled in finally, so they are released even if
                // transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // 1 equals TRANSACTION_isLogCaptureStarted, so this request reaches that
                    // branch of onTransact.
                    if (!this.mRemote.transact(1, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isLogCaptureStarted();
                    }
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
            
            @Override
            public void startLogCapture() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // If the remote does not handle the code and a default exists, the call is
                    // forwarded to it and no reply is read.
                    if (!this.mRemote.transact(TRANSACTION_startLogCapture, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startLogCapture();
                        return;
                    }
                    // Rethrows an exception recorded in the reply; otherwise it consumes the
                    // no-exception header and the call ends.
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
            
            @Override
            public void stopLogCapture() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_stopLogCapture, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopLogCapture();
                        return;
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
            
            @Override
            public boolean sendCrashReport(ParcelFileDescriptor fileDescriptor, String strVal) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag is written before the descriptor so the Stub knows whether
                    // to unparcel one. For example, a null descriptor with string "x" sends the
                    // token, then 0, then "x".
                    if (fileDescriptor != null) {
                        parcel.writeInt(1);
                        fileDescriptor.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(strVal);
                    if (!this.mRemote.transact(TRANSACTION_sendCrashReport, parcel, parcel2, 0)
                            && Stub.getDefaultImpl() != null) {
                        // The fallback receives the original arguments rather than the parcel
                        // already written.
                        return Stub.getDefaultImpl().sendCrashReport(fileDescriptor, strVal);
                    }
                    parcel2.readException();
                    // Any non-zero int read here means true, matching the Stub's 1 or 0.
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
        
    }
    
    public abstract boolean isLogCaptureStarted() throws RemoteException;
    public abstract void startLogCapture() throws RemoteException;
    public abstract void stopLogCapture() throws RemoteException;
    public abstract boolean sendCrashReport(ParcelFileDescriptor fileDescriptor, String strVal) throws RemoteException;    

    /**
     * No-op implementation: log capture is reported as not started, start and stop do nothing,
     * crash reports return false, and there is no binder.
     */
    class Default implements IMetricsService {
        
        @Override
        public boolean isLogCaptureStarted() throws RemoteException {
            return false;
        }
        
        @Override
        public void startLogCapture() throws RemoteException {    
        }
        
        @Override
        public void stopLogCapture() throws RemoteException {
        }

        @Override
        public boolean sendCrashReport(ParcelFileDescriptor fileDescriptor, String strVal) throws RemoteException {
            return false;        
        }
        
        @Override
        public IBinder asBinder() {
            return null;
        }

    }
}
