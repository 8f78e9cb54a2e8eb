/*
 * Keeps one TPHServiceImpl listener running while a network is connected and the use_tph setting
 * is on, and rebuilds it when connectivity, screen state or that setting changes. The receivers
 * and the settings listener turn events into startService calls. Each onStartCommand hands the
 * work to a StateChangeAsyncProcessor, whose Runnable either waits for the network to settle and
 * replaces the listener, or only stops it. The connectivity receivers take a shared static
 * reference-counted wake lock and tag their intent with INSTANCE_ID, and onStartCommand releases
 * that lock in a finally block.
 */
package com.amazon.device.messaging.push;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;

import com.google.inject.Inject;
import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.NetworkInfoWrapper;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.UnitTestUtils;
import com.amazon.dcp.settings.SettingBoolean;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.MessagingBroadcastReceiver;
import com.amazon.device.messaging.MessagingService;

import java.util.concurrent.TimeUnit;

public class TPHService extends MessagingService {
	/**
	 * Read in onCreate, on every settings-cache update and again inside each reconfiguration run.
	 */
	static final SettingBoolean USE_TPH_SETTING = new SettingBoolean("use_tph", /*default value*/ true);
    /**
     * The screen must stay off longer than this (default 60000 ms) before turning it back on
     * restarts sessions.
     */
    private static final SettingLong SCREEN_OFF_TIME_BEFORE_SESSIONS_RESET = new SettingLong("tph_screen_off_time_to_restart_ms",  
                 TimeUnit.MILLISECONDS.convert(1 /* minutes */, TimeUnit.MINUTES)  /* default value - 1 minute */);
    /**
     * How long the reconfiguration worker sleeps before restarting the listener; the default of 5
     * becomes a 5000 ms sleep.
     */
    static final SettingLong TPH_NETWORK_STABILIZATION_TIME =
             new SettingLong("tph_network_stabilization_time_sec", /* default value */ 5);
    
    
    /**
     * Taken once when the class loads. Receivers put it in their intents, and an intent carrying a
     * different ID releases nothing here.
     */
    private static final long INSTANCE_ID = System.nanoTime();
    /**
     * Shared by both connectivity receivers and this service. It is created lazily by a receiver
     * and is reference counted, so each acquire there is matched by one release in
     * releaseWakeLockIfRequired.
     */
    private static PowerManagerWrapper.WakeLockWrapper sWakeLock = null;
    
    @Inject
    private SystemWrapper mSystemWrapper;
    
    @Inject
    private ConnectivityManagerWrapper mConnectivityManager;

    @Inject
    private PowerManagerWrapper mPowerManagerWrapper;
    
	@Inject
	private WifiChipRepeatingPacketsSender mWifiChipRepeatingPacketsSender;
	
    /** Emits service technical details for debug & telemetry */
    @Inject
    TPHDebugStateAndMetricsReporter mStateAndMetricsReporter;
    
    /**
     * Limits the worker, foreground and screen-receiver setup to the first start command.
     */
    private boolean mFirstRun = true;
    private final ScreenStateReceiver mScreenStateReceiver = new ScreenStateReceiver();
    
    private final SettingsChangeListener mChangeListener = new SettingsChangeListener();
    /**
     * Last seen value of USE_TPH_SETTING, so the settings listener reacts only to a real change.
     */
    private boolean mUseTph = false;
	
	/**
	 * The running listener, or null; it is replaced only by the reconfiguration worker and cleared
	 * by stopRunningService.
	 */
	TPHServiceImpl mImpl;
	
	@Inject
	TPHServiceImpl.Factory mServiceImplFactory;
	
	@Inject
	DCPLog mLog;
	
	/**
	 * Stays null until the first start command, which is why onDestroy checks it.
	 */
	private StateChangeAsyncProcessor mReconfigurationProcessor;
	
	/**
	 * Checking for network connection availability by verifying:
	 * <ul>
	 * <li>Network information is present</li>
	 * <li>Connection is available</li>
	 * <li>Connection is established</li>
	 * </ul>
	 * 
	 * @return true if all conditions listed above are satisfied.
	 */
	public boolean isNetworkAvailable() {
		NetworkInfoWrapper activeNetInfo = mConnectivityManager.getActiveNetworkInfo();
		return activeNetInfo != null
				&& activeNetInfo.isAvailable() 
				&& activeNetInfo.isConnected();
	}
	
	/**
	 * Does nothing when no listener runs, so both worker branches and onDestroy call it
	 * unconditionally. mImpl.stop can block up to tph_sessions_stop_timeout_ms and can throw
	 * IllegalStateException.
	 */
	final void stopRunningService() {
		if (mImpl != null) {
			mStateAndMetricsReporter.reportServiceImplStopping();
			mImpl.stop();
			mImpl = null;	
			mLog.i("TPHService network-based TPH listener is stopped.");
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
	    return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		mLog.pushTag("ADM");
	    mLog.pushTag("Push");
	    
	    // Seeds the cached value before the listener is registered, so the first cache update
	    // compares against the current setting.
	    mUseTph = USE_TPH_SETTING.getValue();
	    SettingsCache.getInstance().addListener(mChangeListener);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// A null intent means the system restarted the sticky service; such an intent carries no
		// wake-lock extras.
		if (intent == null) {
		    mLog.i("restarted");
		}
	    // The setup below runs once per service instance, on the first command.
	    if (mFirstRun) {
	    	mWifiChipRepeatingPacketsSender.initialize();
	    	
	        if (! UnitTestUtils.isRunningInUnitTest()) {
	          // Uses the start id as the notification id; skipped under unit tests.
	          startForeground(startId, new Notification());
	        }

	    	mReconfigurationProcessor = 
	    			new StateChangeAsyncProcessor(new Runnable() {
						@Override
						public void run() {
							try {
								// Reconfigures only when a connection is up and the setting is on;
								// otherwise the else branch just tears the listener down.
								boolean reconfigureTph = isNetworkAvailable() && USE_TPH_SETTING.getValue();

								if (reconfigureTph) {
									long networkStabilizationTimeSec = TPH_NETWORK_STABILIZATION_TIME.getValue();
									mLog.i(String.format("TPHService reconfiguration is scheduled in %d sec",
											networkStabilizationTimeSec));
									mStateAndMetricsReporter.reportServiceState("Waiting for network stabilization");
									// With the default of 5 s this sleeps 5000 ms. An interrupt
									// during the sleep skips the restart and restores the flag.
									Thread.sleep(TimeUnit.MILLISECONDS.convert(networkStabilizationTimeSec, TimeUnit.SECONDS));
									// The old listener stops before the new one is created, so two
									// never run at once.
									stopRunningService();
									mImpl = mServiceImplFactory.create();
									mImpl.start();
									mStateAndMetricsReporter.reportServiceState(ComponentDebugState.ServiceState.Running.name());
									mLog.i("TPHService network-based TPH listener is running.");
								} else {
									// Reports only the missing-network case; when the setting is
									// off, the listener is simply stopped.
									if (!isNetworkAvailable()) {
										mStateAndMetricsReporter.reportServiceState("Waiting for network");
									}
									stopRunningService();
								}
							} catch (InterruptedException e) {
								// Restore the interrupt flag.
								Thread.currentThread().interrupt();
							}
						}

					}, 
					mPowerManagerWrapper.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TPHService reconfiguration"));
	        final IntentFilter screenIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
	        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);

	        // Registered once; it restarts sessions after a long screen-off period.
	        registerReceiver(mScreenStateReceiver, screenIntentFilter);
	    	mFirstRun = false;
	    }
	    
	    try {
	    	/* When running under unit tests, the service stops itself immediately. */
	        if (UnitTestUtils.isRunningInUnitTest()) {
	          stopSelf(startId);
	          return Service.START_NOT_STICKY;
	        }
	    	
	        // Every start command triggers a reconfiguration, whatever its action.
	        mReconfigurationProcessor.processUpdate();
	    } finally {
	    	// Runs even if processUpdate throws or the unit-test branch returns, so a receiver's
	    	// wake-lock count is always given back.
	    	releaseWakeLockIfRequired(intent);
	    }
			
		// Sticky, so after the service is killed the system restarts it with a null intent.
		return Service.START_STICKY;
	}

    /**
     * Releases sWakeLock only for intents flagged WAKE_LOCK_ACQUIRED whose INSTANCE_ID equals this
     * class's; a missing ID is read as -1.
     */
    private static void releaseWakeLockIfRequired(Intent intent) {
      if (intent != null && intent.getBooleanExtra("WAKE_LOCK_ACQUIRED", false)) {
        if (INSTANCE_ID == intent.getLongExtra("INSTANCE_ID", -1)) {
          sWakeLock.release();
        }
      }
    }
	
	@Override
	public void onDestroy() {
	    // Unregistered first, so a late setting change cannot send a new start command during
	    // destruction.
	    SettingsCache.getInstance().removeListener(mChangeListener);
	    // The reconfiguration worker must end first, so that it starts no listener after this stop.
	    if (mReconfigurationProcessor != null) {
	        mReconfigurationProcessor.shutdown();
	    }
	    stopRunningService();

	    if (mStateAndMetricsReporter != null) {
	      mStateAndMetricsReporter.reportServiceState(ComponentDebugState.ServiceState.NotRunning.name());
	      // Nulled after it reports NotRunning, so a later onDestroy call skips the report.
	      mStateAndMetricsReporter = null;
	    }
	    
	    super.onDestroy();
	}
	
	/**
	 * Sends a start command only when use_tph flips; the worker then reads the setting itself to
	 * decide whether to start or stop.
	 */
	private class SettingsChangeListener implements SettingsCache.IListener {

        @Override
        public void onCacheUpdated() {
          final boolean prevValue = mUseTph;
          mUseTph = USE_TPH_SETTING.getValue();
          if (prevValue != mUseTph) {
              final Context context = TPHService.this.getApplicationContext();
              final Intent startServiceIntent = new Intent(context, TPHService.class);
              mLog.i(new StringBuilder()
              		.append("TPHService - ")
              		.append("SettingsListener requesting service change to ")
              		.append(mUseTph ? "start" : "stop")
              		.append(" network")
              		.toString());
              // A plain start intent, handled by onStartCommand like any other, so it triggers a
              // reconfiguration.
              context.startService(startServiceIntent);
          }
        }
    }
	
	/**
	 * Restarts sessions when the screen turns on after it was off for long enough.
	 */
	public class ScreenStateReceiver extends BroadcastReceiver {
	    /**
	     * -1 means no screen-off has been seen since this receiver was created; in that case any
	     * screen-on restarts sessions.
	     */
	    private long mTurnOffTime = -1;
	    
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                mTurnOffTime = mSystemWrapper.elapsedRealtime();
            } else {
                // Example: off at 10000 ms and on at 75000 ms gives 65000 ms, which exceeds the
                // 60000 ms default, so sessions restart; on at 40000 ms gives 30000 ms and nothing
                // happens.
                long screenOffTime = mSystemWrapper.elapsedRealtime() - mTurnOffTime;
                if (mTurnOffTime == -1 
                        || screenOffTime > SCREEN_OFF_TIME_BEFORE_SESSIONS_RESET.getValue()) {
                    context.startService(new Intent("com.amazon.dcp.tph.action.TPH_SCREEN_ON"));
                } 
            }
        }
	}
	
	/**
	 * Sends the keep-alive action to TPHService on every broadcast it receives.
	 */
	public static class PersistenceReceiver extends BroadcastReceiver {
	    @Override
        public void onReceive(final Context context, final Intent intent) {
            context.startService(new Intent("com.amazon.dcp.tph.action.TPH_KEEP_ALIVE"));
	    }
	}

	/**
	 * Takes the shared wake lock before starting the service, so the device stays awake until
	 * onStartCommand releases it.
	 */
	public static class NetworkStateChangeListener extends MessagingBroadcastReceiver {
	    @Inject
	    private PowerManagerWrapper mPowerManagerWrapper;
	    
	    @Inject 
	    private TPHDebugStateAndMetricsReporter mStateAndMetricsReporter;

	    @Override
	    protected void handleReceive(final Context context, final Intent intent) {
	        final Intent connectivityChangeIntent = new Intent("com.amazon.dcp.tph.action.TPH_ON_CONNECTIVITY_CHANGE");
	        final Intent restartIntent = new Intent(connectivityChangeIntent);
	        restartIntent.putExtra("WAKE_LOCK_ACQUIRED", true);
	        restartIntent.putExtra("INSTANCE_ID", INSTANCE_ID);
	        // Created once and reference counted, so several quick events each hold their own
	        // count.
	        if (sWakeLock == null) {
	          sWakeLock = mPowerManagerWrapper.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TPHService.NetworkStateChangeListener");
	          sWakeLock.setReferenceCounted(true);
	        }
	        sWakeLock.acquire();
	        context.startService(restartIntent);
	        mStateAndMetricsReporter.reportConnectivityChangeEvent();
	    }
	}
	
	/**
	 * Only a COMPLETED supplicant state, meaning WiFi association has finished, starts the same
	 * wake-lock-and-start path as NetworkStateChangeListener.
	 */
	public static class SupplicantStateListener extends MessagingBroadcastReceiver {
	    @Inject
	    private PowerManagerWrapper mPowerManagerWrapper;
	    
	    @Inject 
	    private TPHDebugStateAndMetricsReporter mStateAndMetricsReporter;

	    @Override
	    protected void handleReceive(final Context context, final Intent intent) {
	        final SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
	        
	        if (SupplicantState.COMPLETED == state) {
	            final Intent connectivityChangeIntent = new Intent("com.amazon.dcp.tph.action.TPH_ON_CONNECTIVITY_CHANGE");
	            final Intent restartIntent = new Intent(connectivityChangeIntent);
	            restartIntent.putExtra("WAKE_LOCK_ACQUIRED", true);
	            restartIntent.putExtra("INSTANCE_ID", INSTANCE_ID);
	            if (sWakeLock == null) {
	              sWakeLock = mPowerManagerWrapper.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TPHService.NetworkStateChangeListener");
	              sWakeLock.setReferenceCounted(true);
	            }
	            sWakeLock.acquire();
	            context.startService(restartIntent);
	            mStateAndMetricsReporter.reportConnectivityChangeEvent();
	        }
	    }
	}
}
