package com.amazon.device.messaging;

import amazon.communication.CommunicationFactory;
import amazon.communication.CommunicationManager;
import amazon.communication.GatewayConnectivity;
import amazon.communication.RemoteCommunicationManager;
import amazon.communication.ServiceConnectivityListener;
import amazon.communication.TCommServiceDownException;
import amazon.communication.connection.ConnectionClosedDetails;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * The service component of the Messaging SDK. This service component will
 * allow applications to register listeners that will be notified about
 * connectivity changes.
 */
public class MessagingConnectivityService extends Service {
    
    /**
     * The CommunicationManager used to make calls into TComm.
     */
    CommunicationManager mCommunicationManager;
    
    /**
     * Whether or not the gateway connectivity monitor has been registered with
     * TComm. This is volatile because it is read and written from the TComm
     * service listener callbacks and from binder threads calling into this class.
     */
    private volatile boolean mGatewayConnectivityMonitorRegistered = false;
    
    /**
     * An object representing the connectivity to the MAP gateway.
     */
    private GatewayConnectivity mGatewayConnectivity;
    
    /**
     * The registered listeners, represented as a map between the calling
     * application's UID and the binder that is used to communicate with it
     * across process boundaries. Registration and deregistration synchronize
     * on the map itself.
     */
    private final Map<Integer, IMessagingConnectivityListener> mListeners = new HashMap<Integer, IMessagingConnectivityListener>();
    
    /**
     * A listener to callback on changes to the TComm service state. If the service becomes
     * unavailable, we clear the {@link #mGatewayConnectivity} object and will restart monitoring
     * the gateway connectivity next time a connectivity listener registers with our service.
     * If we are notified that we can now use the TComm service, and there are connectivity listeners
     * registered, we will try to re-establish monitoring immediately.
     */
    private ServiceConnectivityListener mServiceListener = new ServiceConnectivityListener() {
		
		// Dropping the gateway object makes the next readiness check or registration fetch a new
		// one from CommunicationFactory. Clearing the flag lets a later registration run again
		// instead of taking the already-registered shortcut.
		public void onServiceDisconnected() {
			Log.i("MessagingConnectivity", "Connection to TComm service lost!");
			mGatewayConnectivity = null;
			mGatewayConnectivityMonitorRegistered = false;
		}
		
		// Monitoring is re-established here only when listeners are waiting. Otherwise the first
		// registerConnectivityListener call sets it up.
		public void onServiceConnected() {
			Log.i("MessagingConnectivity", "Connected to TComm service");
			if(!mListeners.isEmpty()) {
				if(!registerGatewayConnectivityMonitor()) {
					Log.e("MessagingConnectivity", "Failed to register connectivity monitor!");
				}
			}
		}
	};
    
    /**
     * A monitor to callback when changes in connectivity to the gateway happen.
     * When we are notified, we will alert all of registered listeners in this service
     * of the state change immediately.
     */
    private final GatewayConnectivity.GatewayConnectivityMonitor mGatewayConnectivityMonitor = new GatewayConnectivity.GatewayConnectivityMonitor() {
        // Notifies every listener in turn. A RemoteException from one client, such as one whose
        // process has died, is logged and skipped, and the remaining listeners are still called.
        public void onGatewayConnectionEstablished() {
            synchronized(mListeners) {
                Log.d("MessagingConnectivity", "TComm connection is ready, notifying " + mListeners.size() + " listeners");
                for(int uid : mListeners.keySet()) {
                    try {
                        mListeners.get(uid).onMessagingConnected();
                    } catch(RemoteException e) {
                        Log.w("MessagingConnectivity", "Caught RemoteException when notifying UID " + uid + " of messaging connected");
                    }
                }
            }
        }
        public void onGatewayConnectionClosed(ConnectionClosedDetails details) {
            synchronized(mListeners) {
                Log.d("MessagingConnectivity", "TComm connection is disconnected, notifying " + mListeners.size() + " listeners");
                for(int uid : mListeners.keySet()) {
                    try {
                        mListeners.get(uid).onMessagingDisconnected();
                    } catch(RemoteException e) {
                        Log.w("MessagingConnectivity", "Caught RemoteException when notifying UID " + uid + " of messaging disconnected");
                    }
                }
            }
        };
    };
    
    /**
     * The binder that clients will use to communicate with this service.
     */
    private IMessagingConnectivityService.Stub mBinder = new IMessagingConnectivityService.Stub() {
		
		// Reads the live state on each call and may create the gateway object on first use.
		public boolean getConnectivity() {
			return isTCommReady();
		}
		
		public void registerConnectivityListener(IMessagingConnectivityListener listener) {
			// A registration failure is not reported to the caller. The listener is still
			// recorded, and onServiceConnected retries registration while any listener exists.
			if(!mGatewayConnectivityMonitorRegistered) {
				registerGatewayConnectivityMonitor();
			}
			synchronized(mListeners) {
				// Keyed by calling UID, so each app holds at most one listener. A second
				// registration from the same UID keeps the first listener and drops the new one,
				// unless the first listener's binder has died.
				int uid = Binder.getCallingUid();
				if(mListeners.get(uid) == null || !mListeners.get(uid).asBinder().isBinderAlive()) {
					mListeners.put(uid, listener);
				} else {
					Log.w("MessagingConnectivity", "UID " + uid + " already has a registered listener, ignoring");
				}
			}
		}
		
		public void deregisterConnectivityListener() {
			synchronized(mListeners) {
				// Removal uses only the caller's UID, so an app can remove only its own listener.
				// The gateway monitor stays registered even when the map becomes empty.
				int uid = Binder.getCallingUid();
				if(mListeners.get(uid) != null) {
					mListeners.remove(uid);
				} else {
					Log.w("MessagingConnectivity", "UID " + uid + " does not have a registered listener, ignoring");
				}
			}
		}
	};

    public MessagingConnectivityService() {
    	// Injection must run before the cast because the component supplies mCommunicationManager.
    	// The injected manager must be a RemoteCommunicationManager, or the cast throws
    	// ClassCastException.
    	DaggerAndroidComponent.getMessagingConnectivityServiceComponent().inject(this);
    	((RemoteCommunicationManager) mCommunicationManager).registerServiceConnectivityListener(mServiceListener);
	}

	@Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
	
	@Override
	public void onDestroy() {
		// The monitor is removed only when the flag says it was registered. The service listener
		// is always removed, to match its registration in the constructor.
		if(mGatewayConnectivityMonitorRegistered) {
			mGatewayConnectivity.deregisterGatewayConnectivityMonitor(mGatewayConnectivityMonitor);
		}
		((RemoteCommunicationManager) mCommunicationManager).deregisterServiceConnectivityListener(mServiceListener);
		super.onDestroy();
	}
	
	/**
	 * Returns a boolean indicating if TComm is ready. Note that this only
	 * indicates that we are capable of communicating to the MAP gateway, not
	 * whether or not we could deliver a message with any reasonable latency.
	 */
    private boolean isTCommReady() {
    	// A TComm outage is reported as not ready instead of an exception reaching the binder
    	// caller.
    	boolean isReady = false;
    	try {
			if(mGatewayConnectivity == null) {
				mGatewayConnectivity = CommunicationFactory.getGatewayConnectivity(this);
			}
			// state 2 is treated as connected to the gateway
    		isReady = (mGatewayConnectivity.getGatewayConnectionState() == 2);
		} catch (TCommServiceDownException e) {
			Log.w("MessagingConnectivity", "Unable to reach TComm service to get connectivity");
		}
    	return isReady;
    }
    
    /**
     * Attempt to register the connectivity monitor with TComm. If it was already registered, no-op.
     * @return Whether or not the monitor was eventually registered.
     */
    private boolean registerGatewayConnectivityMonitor() {
    	// Checked without the lock. The volatile flag makes a registration finished on another
    	// thread visible here.
    	if(mGatewayConnectivityMonitorRegistered) {
    		// Already registered
    		return true;
    	}
    	
    	// Only allow one chance to register the monitor at a time
    	synchronized (mGatewayConnectivityMonitor) {
    		// re-check in case we needed to wait our turn
    		if(!mGatewayConnectivityMonitorRegistered) {
		    	try {
	    			if(mGatewayConnectivity == null) {
	    				mGatewayConnectivity = CommunicationFactory.getGatewayConnectivity(this);
	    			}
	    			mGatewayConnectivity.registerGatewayConnectivityMonitor(mGatewayConnectivityMonitor);
	    			// The flag is set only after registration returns, so an exception leaves it
	    			// false and a later call tries again.
	    			mGatewayConnectivityMonitorRegistered = true;
	    		} catch(TCommServiceDownException e) {
	    			Log.w("MessagingConnectivity", "Unable to reach TComm service to register connectivity monitor");
	    		}
    		}
    	}
    	
    	// Read after the lock is released, so it reflects either this attempt or one finished by
    	// another thread.
    	return mGatewayConnectivityMonitorRegistered;
    }
}
