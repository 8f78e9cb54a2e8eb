package com.amazon.device.messaging.push;

import com.DraroRa.TPH.GotoMessage;
import com.DraroRa.TPH.HelloMessage;
import com.DraroRa.TPH.PhoneHomeMessage;
import com.DraroRa.TPH.PhoneHomeMessageType;
import com.DraroRa.TPH.PhoneHomeResponseMessage;
import com.DraroRa.TPH.ServerMessage;
import com.DraroRa.TPH.StillHereMessage;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.metrics.legacy.MetricsTimer;
import com.amazon.dcp.settings.SettingInteger;
import com.amazon.dcp.settings.SettingLong;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * TPH session.
 * 
 * <p>
 * This class has NO synchronization and does NOT check/enforce single threaded usage.
 */
class TPHSession {
    private static final SettingInteger DEFAULT_SESSION_TIMEOUT_SEC        = new SettingInteger(
                                                                                   "tph_default_session_timeout_sec",
                                                                                   27);
    private static final SettingInteger DEFAULT_SESSION_SILENT_PERIOD_SEC  = new SettingInteger(
                                                                                   "tph_default_session_silent_period_sec",
                                                                                   27);

    /**
     * The maximum period to resolve hostname to its IP address. If resolution takes longer
     * the session fails with an exception.
     */
    private static final SettingLong       HOST_RESOLUTION_TIMEOUT_SEC     = new SettingLong(
                                                                                   "tph_host_resolution_timeout_sec",
                                                                                   TimeUnit.SECONDS.convert(
                                                                                           10,
                                                                                           TimeUnit.MINUTES));

    /** Class to hold all the parameters that {@link TPHSession} needs to run. */
    public static class SessionParameters {
        /**
         * Transport object.
         */
        public TPHTransport              mTransport;

        /**
         * Object used to send Still Here packets.
         */
        public TPHRepeatingPacketsController mRepeatingPacketsController;

        /**
         * Hostname/IP address to connect to.
         */
        public String                    mHelloServerAddress;

        /**
         * Port number to connect to.
         */
        public int                       mHelloServerPort;

    }

    // Dependencies
    @Inject
    private DeviceInfo                              mDeviceInfo;
    @Inject
    private PhoneHomeListener                       mPhoneHomeListener;
    @Inject
    private TPHDebugStateAndMetricsReporter mStateAndMetricsReporter;

    /**
     * Object to access generic operations.
     */
    private final TPHClient                                fClient;

    /**
     * Session parameters.
     */
    private final SessionParameters mParameters;

    /**
     * Cookie received from server in the last Goto message.
     */
    private String                  mCookie;

    public TPHSession(TPHClient client, SessionParameters parameters) {
        fClient = client;
        mParameters = parameters;
    }

    /**
     * Performs TPH session. The method only stops on interrupt request through
     * {@link Thread#interrupt()} or in case of failure. TPH exceptions are handled
     * internally.
     */
    public void run() throws InterruptedException {
        try {
            work();
        } catch (TPHException e) {
            mStateAndMetricsReporter.reportSessionException(fClient.getDeviceType(), e);
        } finally {
            // deregister, in case we were interrupted
            mParameters.mRepeatingPacketsController.deregisterStillHere(mParameters.mTransport);
        }

    }

    /**
     * Work to execute in session.
     * 
     * @throws TPHException state of the connection is unknown. Most likely the connection should
     *             be dropped.
     */
    void work() throws TPHException, InterruptedException {
        //write handshake packet

        mStateAndMetricsReporter.reportHandshakeStart(fClient.getDeviceType());

        final HelloMessage helloMessage = new HelloMessage(
                (short)DEFAULT_SESSION_TIMEOUT_SEC.getValue(),
                (short)DEFAULT_SESSION_SILENT_PERIOD_SEC.getValue());
        helloMessage.setDeviceType(fClient.getDeviceType());
        helloMessage.setDeviceSerialNumber(mDeviceInfo.getDeviceSerialNumber());

        mParameters.mTransport.connect(resolveAddress(mParameters.mHelloServerAddress), mParameters.mHelloServerPort);

        mParameters.mTransport.send(helloMessage);

        final ServerMessage handshakeMessage = mParameters.mTransport.read(
                DEFAULT_SESSION_SILENT_PERIOD_SEC.getValue(), TimeUnit.SECONDS);
        if (handshakeMessage == null || handshakeMessage.getType() != ServerMessage.Type.Goto) {
            throw new TPHException("waiting for handshake completion", "handshake_timeout",
                    "Handshake time out");
        }

        processGotoMessage((GotoMessage)handshakeMessage);

        mStateAndMetricsReporter.reportHandshakeCompletion(fClient.getDeviceType());
        //stay alive until interrupted
        while (!Thread.currentThread().isInterrupted()) {
            final ServerMessage message = mParameters.mTransport.read();
            switch (message.getType()) {
                case PhoneHome: {
                    final PhoneHomeMessage phoneHome = (PhoneHomeMessage)message;
                    if (fClient.getDeviceType().equals(phoneHome.getDeviceType())
                            && mDeviceInfo.getDeviceSerialNumber().equals(
                                    phoneHome.getDeviceSerialNumber())) {
                        final PhoneHomeResponseMessage ack = new PhoneHomeResponseMessage(
                                PhoneHomeMessageType.PhoneHomeMessageTypePhoneHomeAck);
                        populatePhoneHomeResponse(ack, phoneHome);
                        mParameters.mTransport.send(ack);
                        if (mPhoneHomeListener.onPhoneHomeFor(fClient, phoneHome.getTag())) {
                            mStateAndMetricsReporter.reportPhoneHome(fClient.getDeviceType());
                        } else {
                            mStateAndMetricsReporter.reportDuplicatedPhoneHome(fClient.getDeviceType());
                        }
                    } else {
                        mStateAndMetricsReporter.reportUnknownPhoneHome(fClient.getDeviceType(),
                                phoneHome.getDeviceType(), phoneHome.getDeviceSerialNumber());
                        final PhoneHomeResponseMessage nack = new PhoneHomeResponseMessage(
                                PhoneHomeMessageType.PhoneHomeMessageTypePhoneHomeNack);
                        populatePhoneHomeResponse(nack, phoneHome);
                        mParameters.mTransport.send(nack);
                    }
                    break;
                }
                case Goto: {
                    processGotoMessage((GotoMessage)message);
                    break;
                }
                default:
                    throw new TPHException("stay alive processing", "protocol_violation",
                            String.format("Unexpected message type received: %s", message.getType()
                                    .toString()));
            }

        }
    }

    /**
     * Resolves host address.
     * 
     * @param address TPH server address, as DNS name or string representation of raw IP address.
     * @return resolved TPH server address.
     * @throws TPHException in case of errors.
     */
    private InetAddress resolveAddress(String address) throws TPHException, InterruptedException {
        final MetricsTimer timer = mStateAndMetricsReporter.getDNSLookupTimer(fClient.getDeviceType());
        timer.start();
        try {
            return resolveAddressWithTimeout(address);
        } catch (IOException e) {
            throw new TPHException("sending hello packet", e);
        } finally {
            timer.stop();
        }
    }

    /**
     * Resolves host address with timeout.
     * 
     * @param address TPH server address, as DNS name or string representation of raw IP address.
     * @return resolved TPH server address.
     * @throws UnknownHostException if address cannot be resolved or timeout is exceeded.
     * @throws InterruptedException if resolution is interrupted.
     */
    private InetAddress resolveAddressWithTimeout(final String address)
            throws UnknownHostException, InterruptedException {
        final Callable<InetAddress> resolver = new Callable<InetAddress>() {

            @Override
            public InetAddress call() throws Exception {
                return InetAddress.getByName(address);
            }
        };

        final ExecutorService threadPool = Executors.newSingleThreadExecutor();
        try {
            final Future<InetAddress> resolutionFuture = threadPool.submit(resolver);
            return resolutionFuture.get(HOST_RESOLUTION_TIMEOUT_SEC.getValue(), TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw new UnknownHostException(String.format("Failed to resolve hostname: %s",
                    e.getMessage()));
        } catch (TimeoutException e) {
            throw new UnknownHostException("Failed to resolve host, operation timed out");
        } finally {
            threadPool.shutdownNow();
        }
    }

    /**
     * Processes Goto message.
     * 
     * @param msg Goto message.
     */
    private void processGotoMessage(GotoMessage msg) throws TPHException, InterruptedException {
        mStateAndMetricsReporter.reportGoto(fClient.getDeviceType());
        mCookie = msg.getCookie();
        mParameters.mRepeatingPacketsController.deregisterStillHere(mParameters.mTransport);
        mParameters.mTransport.connect(getDestinationAddress(msg), msg.getPort());
        mParameters.mRepeatingPacketsController.registerStillHere(mParameters.mTransport,
                                                                       new StillHereMessage(
                                                                               msg.getCookie(),
                                                                               msg.getSessionTimeoutSec(),
                                                                               msg.getSilentPeriodSec()),
                                                                       msg.getSilentPeriodSec(),
                                                                       msg.getSessionTimeoutSec(),
                                                                       TimeUnit.SECONDS);
    }

    /**
     * Returns IP address to reconnect to from
     * {@link GotoMessage#getIpAddress()}.
     * 
     * @return InetAddress address to reconnect to.
     * @throws TPHException if address is somehow malformed.
     */
    private InetAddress getDestinationAddress(GotoMessage msg) throws TPHException {

        try {
            return InetAddress.getByAddress(msg.getIpAddress());
        } catch (IOException e) {
            throw new TPHException("goto message processing", e, mParameters.mTransport);
        }

    }

    private void populatePhoneHomeResponse(PhoneHomeResponseMessage ack, PhoneHomeMessage phoneHome) {
        ack.setCookie(mCookie);
        ack.setTag(phoneHome.getTag());
    }

    public static class Factory {

        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        public Factory() {
        }

        /**
         * Creates {@link TPHSession} object with all steps required to operate.
         * 
         * @param client see
         *            {@link TPHSession#TPHSession(TPHClient, com.amazon.device.messaging.push.TPHSession.SessionParameters)}
         *            .
         * @param parameters see
         *            {@link TPHSession#TPHSession(TPHClient, com.amazon.device.messaging.push.TPHSession.SessionParameters)}
         *            .
         * @return {@link TPHSession} instance ready to operate
         */
        public TPHSession create(TPHClient client, SessionParameters parameters) {
            final TPHSession result = new TPHSession(client, parameters);
            mInjector.injectMembers(result);
            return result;
        }

    }

}
