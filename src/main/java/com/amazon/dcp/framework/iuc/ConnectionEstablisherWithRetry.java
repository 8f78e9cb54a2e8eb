package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.kcpsdk.common.ExponentialBackoffHelper;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import org.apache.commons.io.IOUtils;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * Connection establisher decorator that retries connection attempts if needed.
 * <p>
 * If the server returns 408/409/5xx status code in a connection response then the next connection
 * attempt will be performed after a period of time, which is calculated using exponential backoff
 * algorithm. When the {@code "X-ADP-Call-After"} header or the{@code "Retry-After"} header present
 * in response their values is used instead of the exponential backoff calculation result.
 * <p>
 * Retry loop ends when one of the following occurs: no retry attempts left; server returns status
 * code which differs from 408/409/5xx; a server error occurs (could not establish connection or
 * other IOException was thrown); the next connection attempt would not fit into the connection
 * timeout.
 * <p>
 * TODO Current implementation keeps all the response data of the last attempt and forwards it to
 * TODO the caller if the retry loop ends because of server error.
 */
public final class ConnectionEstablisherWithRetry extends ChainedConnectionEstablisher {
    private static final String TAG = ConnectionEstablisherWithRetry.class.getName();

    /** Logger instance used for logging all the errors */
    private final ConnectionLogger mLogger;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int MAX_RETRY_INTERVAL_MS =
            (int) TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);
    private static final long WAIT_PRECISSION_NS =
            TimeUnit.NANOSECONDS.convert(30, TimeUnit.MILLISECONDS);

    @Inject private DCPLog mLog;

    /** An instance of exponential backoff algorithm */
    private final ExponentialBackoffHelper mBackoffHelper =
            new ExponentialBackoffHelper(500, MAX_RETRY_INTERVAL_MS);

    /** Number of retry attempts left */
    private int mLeftRetries;

    /** Factory used to create new connection instances for each connection attempt */
    private ConnectionFactory mFactory;

    /** Connection instance used for the last connection attempt */
    private URLConnection mConnection;

    /** The time of the first connection attempt with {@link System#nanoTime()} */
    private long mStartingTimeNs;

    /** Connection timeout for each connection attempt in nanoseconds */
    private long mConnectionTimeoutNs;

    /** HTTP request body which was set to the connection by the user */
    private byte[] mBody = null;

    private ConnectionEstablisherWithRetry(int maxRetries, ConnectionLogger logger) {
        this.mLeftRetries = maxRetries;
        this.mLogger = logger;
    }

    ConnectionEstablisherWithRetry(int maxRetries, ConnectionLogger logger, DCPLog log) {
        this(maxRetries, logger);
        mLog = log;
    }

    @Override
    protected URLConnection doEstablish(ConnectionFactory factory) {
        this.mFactory = factory;

        // establisher creates connection but doesn't open it
        this.mConnection = super.doEstablish(this.mFactory);

        // we wrap newly created connection with the connection that defers it's establishment
        // until user attempt to send some payload through established connection
        URLConnection result = new ConnectionWithBufferedOutput(this.mConnection,
                new BodyReceiver() {
                    @Override
                    public URLConnection onBodyAvailable(byte[] body) {
                        return doEstablishConnectionWithBody(body);
                    }
                });
        return result;
    }

    private URLConnection doEstablishConnectionWithBody(byte[] body) {
        this.mBody = body;

        this.mStartingTimeNs = System.nanoTime();
        this.mConnectionTimeoutNs = TimeUnit.NANOSECONDS.convert(
                mConnection.getConnectTimeout(), TimeUnit.MILLISECONDS);

        URLConnection result;
        try {
            long retryTimeoutNs = establishConnectionWithTimeout(mConnectionTimeoutNs,
                    /*reuseConnection*/true);
            while (retryTimeoutNs != -1) {
                // elapsed time in nanoseconds including the last connection attempt duration
                long elapsedNs = System.nanoTime() - mStartingTimeNs;

                // check that the next connection attempt can be performed
                if (mLeftRetries == 0 || retryTimeoutNs + elapsedNs > mConnectionTimeoutNs) {
                    retryTimeoutNs = -1;
                    continue;
                }

                // delay until the next connection attempt
                if (retryTimeoutNs > 0) {
                    mLog.i("Connection attempt will be performed in %d sec",
                            TimeUnit.SECONDS.convert(retryTimeoutNs, TimeUnit.NANOSECONDS));

                    // sleep in a loop until the timeout expires
                    long timeoutStart = System.nanoTime();
                    try {
                        long waitUntil = timeoutStart + retryTimeoutNs;
                        long now = System.nanoTime();
                        while (waitUntil > now + WAIT_PRECISSION_NS) {
                            long remain = waitUntil - now;
                            long remainMs = TimeUnit.MILLISECONDS.convert(remain,
                                    TimeUnit.NANOSECONDS);
                            Thread.sleep(remainMs);
                            now = System.nanoTime();
                        }
                    } catch (InterruptedException ex) {
                        mLog.w("Connection thread was interrupted. "
                                + "No connection attempt will be performed.");

                        // restore the interrupted status
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                    }
                }

                // calculate new retry timeout
                retryTimeoutNs = mConnectionTimeoutNs - elapsedNs - retryTimeoutNs;

                // decrease number of remaining connection retries
                --mLeftRetries;

                // perform consequent connection attempts
                retryTimeoutNs = establishConnectionWithTimeout(retryTimeoutNs,
                        /*reuseConnection*/false);
            }
            result = mConnection;
        } catch (IOException e) {
            // TODO avoid resources leak during retry loop
            disconnectConnection();
            result = FailedConnection.create(mConnection, e, mLogger);
        }
        return result;
    }

    /**
     * Try to establish connection and examine the HTTP status code of the response.
     *
     * @param connectionTimeoutNs Connection timeout in nanoseconds.
     * @param reuseConnection True indicates that previous {@code mConnection} will be used,
     *                        otherwise a new instance of the connection will be created.
     *
     * @return If a retry attempt required then its timeout will be returned in nanoseconds.
     *         If no retry attempts required then {@code -1} will be returned.
     *
     * @throws IOException if writing the body or establishing the connection fails.
     */
    private long establishConnectionWithTimeout(long connectionTimeoutNs, boolean reuseConnection)
            throws IOException {
        if (!reuseConnection) {
            // destroy previous connection instance if present
            if (this.mConnection != null) {
                disconnectConnection();
            }

            // create new connection instance for the next retry attempt
            this.mConnection = super.doEstablish(new ConnectionFactory() {
                @Override
                public URL getTargetURL() {
                    return mFactory.getTargetURL();
                }

                @Override
                public URLConnection createConnection() {
                    return mFactory.createConnection();
                }

                @Override
                public void populateConnectionParameters(URLConnection connection) {
                    mFactory.populateConnectionParameters(connection);

                    // overwrite connection timeout
                    int connectionTimeoutMs = (int) TimeUnit.MILLISECONDS.convert(
                            connectionTimeoutNs, TimeUnit.NANOSECONDS);
                    connection.setConnectTimeout(connectionTimeoutMs);
                }
            });
        }

        // set connection body if specified
        if (mBody != null && mBody.length > 0) {
            OutputStream body = null;
            try {
                // sets 'doOutput' implicitly and doesn't open connection
                body = this.mConnection.getOutputStream();
                body.write(mBody);
            } finally {
                IOUtils.closeQuietly(body);
            }
        }

        long retryTimeoutNs = -1;
        if (this.mConnection instanceof HttpURLConnection) {
            // actually establishes connection
            int responseCode = ((HttpURLConnection) this.mConnection).getResponseCode();

            // check for a server temporary error
            boolean serverTemporaryError = false;
            if (responseCode == 408 || responseCode == 409 || responseCode >= 500) {
                serverTemporaryError = true;
            }

            // attempt to retry the connection after the server error
            if (serverTemporaryError) {
                // check for the 'Retry-After' header
                long retryAfterNs = headerToNanoseconds(
                        mConnection.getHeaderField("Retry-After"));

                // check for the 'X-ADP-Call-After' header
                retryTimeoutNs = Math.max(headerToNanoseconds(
                        mConnection.getHeaderField("X-ADP-Call-After")), retryAfterNs);

                if (retryTimeoutNs != -1) {
                    retryTimeoutNs = addRandomPositiveFudge(retryTimeoutNs, /*maxFudgePercent*/30);
                } else {
                    // use exponential backoff algorithm for the retry attempt timeout
                    retryTimeoutNs = TimeUnit.NANOSECONDS.convert(
                            mBackoffHelper.nextRetryInterval(), TimeUnit.MILLISECONDS);
                }
            }
        }

        return retryTimeoutNs;
    }

    /**
     * Disconnect current connection instance ({@code mConnection}).
     * <p>
     * Closes all opened connection streams and frees all resources allocated by
     * the connection.
     */
    private void disconnectConnection() {
        if (mConnection.getDoInput()) {
            try {
                InputStream input = mConnection.getInputStream();
                IOUtils.closeQuietly(input);
            } catch (IOException e) {
                // nothing to do here
            }
        }

        if (mConnection.getDoOutput()) {
            try {
                OutputStream output = mConnection.getOutputStream();
                IOUtils.closeQuietly(output);
            } catch (IOException e) {
                // nothing to do here
            }
        }

        if (mConnection instanceof HttpURLConnection) {
            HttpURLConnection httpConn = (HttpURLConnection) mConnection;
            IOUtils.closeQuietly(httpConn.getErrorStream());
            httpConn.disconnect();
        }
    }

    /**
     * Increase timeout value on a specified random value.
     *
     * @param value Input timeout value.
     * @param maxFudgePercent Maximum increment in percents calculated from the input value.
     * @return The input value increased by a random amount below {@code maxFudgePercent} percent
     *         of it, or the computed fudge range itself if that range is not positive.
     */
    public long addRandomPositiveFudge(long value, int maxFudgePercent) {
        final long maxFudgeValue = maxFudgePercent * value / 100L;
        if (maxFudgeValue > 0) {
            return value + (long) (RANDOM.nextDouble() * maxFudgeValue);
        }
        return maxFudgeValue;
    }

    /**
     * Converts contents of {@code headerValue} parameter to nanoseconds.
     * The header value can be either decimal delta-seconds or HTTP-Date;
     * the value "never" is treated as no value.
     *
     * @param headerValue The value of the 'Retry-After' header.
     * @return The value of the {@code headerValue} argument interpreted
     * as a timelength in the nanoseconds. Returns {@code -1} if {@code headerValue}
     * had invalid format.
     */
    private long headerToNanoseconds(String headerValue) {
        long result;
        if (headerValue == null || headerValue.isEmpty()) {
            result = -1;
        } else if (headerValue.equalsIgnoreCase("never")) {
            result = -1;
        } else if (headerValue.matches("\\d+")) {
            result = TimeUnit.NANOSECONDS.convert(Long.valueOf(headerValue), TimeUnit.SECONDS);
        } else {
            try {
                long deltaMs = (DateUtils.parseDate(headerValue)).getTime()
                        - new Date().getTime();
                result = TimeUnit.NANOSECONDS.convert(deltaMs, TimeUnit.MILLISECONDS);

                if (result < 0) {
                    mLog.w("Looks like the device and server clocks are not "
                            + "synchronized.");
                }
            } catch (DateParseException e) {
                String msg = String.format("Cannot parse HTTP-date value '%s'.",
                        headerValue);
                mLog.w(msg);
                result = -1;
            }
        }
        return (result < 0) ? -1 : result;
    }

    public final static class Factory {
        @Inject private ContextScopedRoboInjector mInjector;

        @Inject
        private Factory() {
        }

        public ConnectionEstablisherWithRetry create(int maxRetries, ConnectionLogger logger) {
            ConnectionEstablisherWithRetry retval = new ConnectionEstablisherWithRetry(maxRetries, logger);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
