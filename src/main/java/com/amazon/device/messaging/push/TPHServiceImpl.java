/*
 * Runs one round of sessions over a single transport. start prefers WiFi over WAN and builds a
 * communication interface and a repeating-packets controller for it. It then filters the resolved
 * clients, adds the DCP client, and submits one launcher per client to a fixed pool, blocking
 * until every launcher calls back. stop cancels pending launchers, shuts the pool down and waits
 * up to tph_sessions_stop_timeout_ms, then stops the controller. TPHService creates one instance
 * per reconfiguration through Factory and calls start, then later stop.
 */
package com.amazon.device.messaging.push;

import android.os.PowerManager;

import com.DraroRa.TPH.CommunicationInterface;
import com.google.inject.Inject;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityUtils;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.dcp.settings.SettingStringList;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs TPH sessions for the registered clients over a {@link CommunicationInterface}.
 */
final class TPHServiceImpl {
    /**
     * Connected network types on which start refuses to run; the list is empty by default, so no
     * type is blocked.
     */
    private static final SettingStringList TPH_DISALLOWED_NETWORK_TYPES = 
            new SettingStringList("tph_disallowed_network_types", new ArrayList<String>());
    /**
     * How long stop waits for the session threads to end; the default is 60000 ms.
     */
    private static final SettingLong TPH_SESSIONS_STOP_TIMEOUT = 
            new SettingLong("tph_sessions_stop_timeout_ms",
            /* 1 min default */ TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES) );

    
    /**
     * Held for the whole setup inside start.
     */
    private final Object mLock = new Object();
    @Inject
    private CommunicationInterfaceFactory mCommunicationInterfaceFactory;
    @Inject
    private TPHRepeatingPacketsControllerFactory mRepeatingPacketsControllerFactory;

    @Inject
    private DCPLog mLog;

    @Inject
    private TPHSessionLauncher.Factory mSessionLauncherFactory;
    
    @Inject
    private TPHClientsResolver mClientsResolver;
    
    /**
     * Accesses various connectivity data
     */
    @Inject
    private ConnectivityManagerWrapper mConnectivityManager;

    /**
     * Created in start and passed to every launcher of this round.
     */
    private CommunicationInterface mCommunicationInterface;

    @Inject
    private PowerManagerWrapper mPowerManagerWrapper;
    
    /** Emits service technical details for debug & telemetry */
    @Inject
    private TPHDebugStateAndMetricsReporter mStateAndMetricsReporter;


    private TPHRepeatingPacketsController mRepeatingPacketsController;
    @Inject
    private DeviceInfo mDeviceInfo;

    @Inject
    private SystemWrapper mSystemWrapper;
    
    /**
     * Stays null until startClients runs; stop uses null to tell that no sessions were submitted.
     */
    private ExecutorService mExecutor = null;
    /**
     * Futures of the submitted launchers, cancelled in stop.
     */
    private List<Future<?>> mLaunchers = new ArrayList<Future<?>>();
    
    /**
     * Private; instances come from Factory, which then injects the members.
     */
    @Inject
    private TPHServiceImpl() {
    }

    public void start() {
        // Checked before the wake lock is taken. When it matches, start returns with nothing
        // created, and a later stop finds no pool or controller to shut down.
        if (ConnectivityUtils.isConnectedToAny(mConnectivityManager, TPH_DISALLOWED_NETWORK_TYPES.getValue())) {
            mLog.w("TPH not started because device is connected to a disallowed network type");
        } else {
            // Keeps the CPU awake through the whole setup, including the blocking wait in
            // startClients; it is released in the finally block.
            final PowerManagerWrapper.WakeLockWrapper wakeLock = mPowerManagerWrapper.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TPHServiceImpl");
            wakeLock.acquire();
            try {
                synchronized (mLock) {
                    try {
                        String transportType;
                        // WiFi wins when both WiFi and WAN are connected.
                        if (ConnectivityUtils.isWifiConnected(mConnectivityManager)) {
                            transportType = "WiFi";
                        } else if (ConnectivityUtils.isWanConnected(mConnectivityManager)) {
                            transportType = "WAN";
                        } else {
                            // Caught below, so start logs the error and returns without sessions.
                            throw new TPHException("session initialization",
                                    "no_network_available",
                                    "Neither WAN nor WiFi connection available.");
                        }
                        mStateAndMetricsReporter.reportServiceImplStart(transportType);
                        mCommunicationInterface = mCommunicationInterfaceFactory.create(transportType);

                        mRepeatingPacketsController = mRepeatingPacketsControllerFactory.create(transportType);

                        final List<TPHClient> clients = mClientsResolver.findExternalClients();
                        final Iterator<TPHClient> clientIter = clients.iterator();
                        final Set<String> deviceTypes = new HashSet<String>();

                        // Example: clients A (type X), B (no type), C (this device's type) and D
                        // (type X) leave only A; B, C and D are removed.
                        while (clientIter.hasNext()) {
                            final TPHClient client = clientIter.next();

                            // Ignoring if client (or its device type) is invalid.
                            if (client.getDeviceType() == null) {
                                mLog.w("Client %s has no associated device type. Skipping.", client.getComponentName().toString());
                                clientIter.remove();
                            } else if (client.getDeviceType().equals(mDeviceInfo.getDeviceType())) {
                            	/* The DCP client is added separately below */
                                mLog.w("DCP's TPH client should be a BroadcastReceiver");
                                clientIter.remove();
                            } else if (!deviceTypes.add(client.getDeviceType())) {
                            	/* Only the first client of each device type is kept. */
                                mLog.w("Duplicated device type detected: %s. Client %s will be ignored", client.getDeviceType(), client.getComponentName().toString());
                                clientIter.remove();
                            }
                        }
                        /* add the DCP client as one of the session participants: */
                        final TPHClient dcpClient = mClientsResolver.findDCPClient();
                        if (dcpClient != null) {
                            clients.add(dcpClient);
                        } else {
                            mLog.e("There should be exactly one DCP client registered on device.");
                        }

                        // The list is empty only when no external client survived and no DCP
                        // client exists. startClients needs a non-empty list, because a fixed pool
                        // of size zero is rejected.
                        if (clients.isEmpty()) {
                            mLog.w("No TPH clients available. Sessions not started.");
                        } else {
                            startClients(clients);
                        }
                    } catch (TPHException tphe) {
                        mLog.e("Cannot start TPH sessions: %s", tphe.getMessage());
                    }
                }
            } finally {
                wakeLock.release();
            }
        }
    }

    /**
     * Called by TPHService after it has reported the stop. It may block up to the timeout and
     * throws IllegalStateException if the pool does not terminate in time.
     */
    public void stop() {
        /* We cancel all currently pending session starts */
        for (Future<?> session : mLaunchers) {
            session.cancel(true);
        }
        /* if sessions have been started, also shut them down: */
        if (mExecutor != null) {
            // shutdownNow interrupts the running session threads and drops any tasks not yet
            // started.
            mExecutor.shutdownNow();
            
            boolean interruptThread = false;
            
            long stopTime = TPH_SESSIONS_STOP_TIMEOUT.getValue();
                    
            // Example: with a 60000 ms timeout at elapsed 1000, the deadline is 61000. An
            // interrupt at 21000 leaves 40000 ms for the next wait.
            final long stopDeadline = stopTime + mSystemWrapper.elapsedRealtime();
            while (stopTime > 0) {
                try {
                    if (mExecutor.awaitTermination(stopTime, TimeUnit.MILLISECONDS)) {
                        if (interruptThread) {
                            // An interrupt caught while waiting is restored only after the pool
                            // has terminated.
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                } catch (InterruptedException intrpEx) {
                    /* keep waiting; the interrupt flag is restored once the executor has terminated */
                    interruptThread = true;
                }
                stopTime = stopDeadline - mSystemWrapper.elapsedRealtime();
            }
            // Reached only when the deadline passes without termination, or when the setting is
            // zero or negative so the loop never runs.
            if (stopTime <= 0) {
                throw new IllegalStateException("TPH sessions failed to stop in time. " +
                		"Service will be crashed to perform safe reinitialization.");
            }
            
        }
        // Stopped after the sessions have been shut down.
        if (mRepeatingPacketsController != null)
        {
          // Stopped only after the pool has terminated, so no session is still using the
          // controller.
          mRepeatingPacketsController.stop();  
        }
    }

    public void startClients(List<TPHClient> clients) {
        // One thread per client, so every launcher runs at the same time.
        mExecutor = Executors.newFixedThreadPool(clients.size());
        final CountDownLatch latch = new CountDownLatch(clients.size());
        for (final TPHClient client : clients) {
        	// The device-type tag is pushed and popped around a single log line, so it applies
        	// only to that line.
        	mLog.pushThreadLocalTag(client.getDeviceType());
            mLog.i("Session is starting for %s", client.getComponentName().toShortString());
        	mLog.popThreadLocalTag(client.getDeviceType());
            mLaunchers.add(mExecutor.submit(mSessionLauncherFactory.create(
                    client, 
                    mCommunicationInterface, 
                    mRepeatingPacketsController, new Runnable() {
                        @Override
                        public void run() {
                            latch.countDown();
                        }
                    })));
        }
        
        try {
            // Block until every session launcher has signalled through its callback.
            latch.await();
        } catch (InterruptedException e) {
            // An interrupted wait returns early while the sessions keep running; the flag is
            // restored for the caller.
            Thread.currentThread().interrupt();
        }
    }

    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;
        
        @Inject 
        public Factory() {}        
        
        /**
         * Each call builds a new instance and injects its members with the context-scoped
         * injector; the nested class can reach the private constructor.
         */
        public TPHServiceImpl create() {
          final TPHServiceImpl result = new TPHServiceImpl();
          mInjector.injectMembers(result);
        
          return result;
        }
    }
}
