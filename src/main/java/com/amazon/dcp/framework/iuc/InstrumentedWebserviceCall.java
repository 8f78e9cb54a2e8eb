/*
 * Runs one HTTP request described by a WebRequest over an instrumented connection and streams the
 * outcome into a callback. call() builds the connection through the injected builder factory, then
 * copies the request's headers onto it and writes any body. Compression and authentication are
 * added only when the request asks for them; retries, the connectivity wait, metrics and standard
 * headers are always added. Status and headers, each body chunk and progress go to the callback
 * before completion is signalled, and any IOException along the way is logged and reported as a
 * network error instead. Instances must come from Factory or the package constructor, so the
 * injected fields are set before call().
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.kcpsdk.common.WebRequest;
import com.amazon.dcp.kcpsdk.common.WebResponseHeaders;
import com.amazon.dcp.kcpsdk.common.WebResponseParser;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebServiceCallback;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebserviceCall;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebserviceCallListener;
import com.amazon.dcp.kcpsdk.authentication.StandardAmazonWebServiceCallback;
import com.amazon.dcp.kcpsdk.authentication.WebResponseParserAdapter;
import com.google.inject.Inject;
import com.amazon.dcp.framework.Checks;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.auth.DcpAuthMethod;
import com.amazon.dcp.framework.util.ConfigHelper;
import com.amazon.dcp.settings.SettingInteger;
import com.amazon.dcp.settings.SettingLong;
import org.apache.commons.io.IOUtils;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a set of IUC operations around a WebRequest.
 *
 */
public final class InstrumentedWebserviceCall implements IAmazonWebserviceCall {
    /**
     * Retry count handed to the connection builder on each call, read from the setting named below
     * with 3 as its default.
     */
    private static final SettingInteger MAX_RETRIES_NUMBER = new SettingInteger(
            "MAX_URL_CONNECTION_RETRIES",
            3
    );
    /**
     * Seconds to wait for connectivity before the request goes out; the default converts 2 minutes
     * into 120.
     */
    private static final SettingLong CONNECTIVITY_TIMEOUT_SEC = new SettingLong(
            "WAIT_FOR_CONNECTIVITY_TIMEOUT",
            TimeUnit.SECONDS.convert(2, TimeUnit.MINUTES)
    );
    /**
     * Connect and read timeout in seconds; call() converts it to milliseconds, so the default 30
     * becomes 30000.
     */
    private static final SettingLong CONNECTION_TIMEOUT_SEC = new SettingLong(
            "CONNECTION_TIMEOUT",
            30
    );

    /**
     * These three fields are filled by member injection in Factory.create or assigned by the
     * package constructor; the private constructor alone leaves them null.
     */
    @Inject
    private InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory;

    @Inject
    private DCPLog mLog;

    @Inject
    private MetricNameGenerator mMetricNameGenerator;

    private final WebRequest mWebRequest;
    private final IAmazonWebServiceCallback mWebServiceCallback;
    private final DcpAuthMethod mDcpAuthMethod;

    /**
     * Rejects a null request, callback, auth method or auth type with IllegalArgumentException, so
     * call() can use all of them without checks.
     */
    private InstrumentedWebserviceCall(final WebRequest webRequest,
                                       final IAmazonWebServiceCallback webServiceCallback,
                                       final DcpAuthMethod authMethod) {
        Checks.checkNotNull(webRequest, IllegalArgumentException.class, "webRequest may not be null");
        Checks.checkNotNull(webServiceCallback, IllegalArgumentException.class, "callback may not be null");
        Checks.checkNotNull(authMethod, IllegalArgumentException.class, "auth method may not be null");
        Checks.checkNotNull(authMethod.getDcpAuthType(), IllegalArgumentException.class, "auth type may not be null");

        mWebRequest = webRequest;
        mWebServiceCallback = webServiceCallback;
        mDcpAuthMethod = authMethod;
    }

    InstrumentedWebserviceCall(final WebRequest webRequest,
                               final WebResponseParser responseParser,
                               final IAmazonWebserviceCallListener callback,
                               final DcpAuthMethod authMethod,
                               final ConfigHelper configHelper,
                               final InstrumentedURLConnection.Builder.Factory connectionBuilderFactory,
                               final MetricNameGenerator metricNameGenerator,
                               final DCPLog log) {
        // The request's authentication flag goes to the callback as well, matching the flag that
        // decides in call() whether the auth method is applied.
        this(webRequest, new StandardAmazonWebServiceCallback(new WebResponseParserAdapter(responseParser), callback,
                webRequest.getAuthenticationRequired()), authMethod);
        mConnectionBuilderFactory = connectionBuilderFactory;
        mMetricNameGenerator = metricNameGenerator;
        mLog = log;
    }

    @Override
    public void call() {
        HttpURLConnection urlConnection = null;
        try {
            {
                // The stream is declared inside the inner try so that the inner finally closes it
                // before completion or a network error is reported.
                InputStream inputStream = null;
                try {
                    // A malformed URL raises IllegalStateException, which the catch below does not
                    // handle, so neither callback method fires and the exception reaches the
                    // caller.
                    URL url = getRequestURL();
                    InstrumentedURLConnection.Builder connectionBuilder = mConnectionBuilderFactory.create(url);

                    if (mWebRequest.getCompressionRequired()) {
                        connectionBuilder.withCompression();
                    }

                    if (mWebRequest.getAuthenticationRequired()) {
                        connectionBuilder.withAuthMethod(mDcpAuthMethod);
                    }

                    connectionBuilder.withRetryLogic(MAX_RETRIES_NUMBER.getValue());
                    connectionBuilder.withConnectivityEnforced(CONNECTIVITY_TIMEOUT_SEC.getValue(), TimeUnit.SECONDS);
                    connectionBuilder.withMetrics(mMetricNameGenerator.generateMetricNameFromNonRestUrl(
                            mWebRequest.getVerbAsString(),
                            url
                    ));
                    connectionBuilder.withIdentifier();
                    connectionBuilder.withStandardAmazonHeaders();
                    // The default of 30 seconds gives 30000 ms; the int cast holds for any setting
                    // up to roughly 24 days.
                    final int connectionTimeout =
                            (int) TimeUnit.MILLISECONDS.convert(CONNECTION_TIMEOUT_SEC.getValue(), TimeUnit.SECONDS);

                    // Headers, timeouts and method must be set on the built connection before any
                    // stream or response is requested, because HttpURLConnection refuses such
                    // changes once connected.
                    urlConnection = (HttpURLConnection) connectionBuilder.build();
                    // Headers are copied by index; a repeated name keeps only its last value,
                    // since setRequestProperty replaces rather than appends.
                    for (int i = 0; i < mWebRequest.getNumHeaders(); ++i) {
                        urlConnection.setRequestProperty(mWebRequest.getHeaderName(i), mWebRequest.getHeaderValue(i));
                    }
                    urlConnection.setConnectTimeout(connectionTimeout);
                    urlConnection.setReadTimeout(connectionTimeout);
                    urlConnection.setRequestMethod(mWebRequest.getVerbAsString());
                    urlConnection.setDoInput(true);

                    // Output is enabled only for a non-empty body, and exactly getBodyLength bytes
                    // of the body array are written.
                    if (mWebRequest.getBodyLength() > 0) {
                        urlConnection.setDoOutput(true);
                        OutputStream outputStream = null;
                        try {
                            outputStream = urlConnection.getOutputStream();
                            if (null == outputStream) {
                                throw new IOException("Can't retrieve output stream");
                            }
                            outputStream.write(mWebRequest.getBodyBytes(), 0, (int) mWebRequest.getBodyLength());
                        } finally {
                            // Closes the stream even when the write fails; closeQuietly also
                            // accepts the null left when getOutputStream itself threw.
                            IOUtils.closeQuietly(outputStream);
                        }
                    }
                    // Read the headers
                    readResponseHeaders(urlConnection);

                    // Read the body if it exists
                    inputStream = getResponseStream(urlConnection);
                    // getContentLength is -1 when the server sends no length, and that value is
                    // passed through unchanged as the progress total.
                    readInput(urlConnection.getContentLength(), inputStream);
                } finally {
                    // Make sure the inputStream is closed.
                    IOUtils.closeQuietly(inputStream);
                }
            }

            // Reached only after headers and the whole body were delivered, so a call reports
            // either completion or a network error, not both.
            mWebServiceCallback.onRequestComplete();
        } catch (final IOException e) {
            mLog.e(e, "IOException making request");
            mWebServiceCallback.onNetworkError();
        } finally {
            if (urlConnection != null) {
                // Runs after success and after an IOException; if building failed, urlConnection
                // is still null and nothing is disconnected.
                urlConnection.disconnect();
            }
        }
    }

    private URL getRequestURL() {
        try {
            return new URL(mWebRequest.getUrl());
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Failed to parse the following as a URL: " + mWebRequest.getUrl(), e);
        }
    }

    /**
     * getResponseCode sends the request if it has not gone yet; -1 means no valid HTTP status
     * could be read, which is handled as a network failure.
     */
    private void readResponseHeaders(final HttpURLConnection urlConnection) throws IOException {
        final int responseCode = urlConnection.getResponseCode();
        mLog.i("Received response: %d", responseCode);
        if (-1 == responseCode) {
            throw new IOException("Invalid response code");
        }

        WebResponseHeaders responseHeaders = new WebResponseHeaders();
        responseHeaders.setStatusCode(responseCode);
        Map<String, List<String>> httpHeaders = urlConnection.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : httpHeaders.entrySet()) {
            // HttpURLConnection lists the status line under a null key; it is skipped because the
            // status code is already set above.
            if (entry.getKey() != null) {
                for (String value : entry.getValue()) {
                    responseHeaders.addHeader(entry.getKey(), value);
                }
            }
        }

        // Headers always reach the callback before any body chunk.
        mWebServiceCallback.onHeadersReceived(responseHeaders);
    }

    /**
     * For error statuses getInputStream throws, so the error body is read instead; getErrorStream
     * may return null, and readInput then delivers no body.
     */
    private InputStream getResponseStream(final HttpURLConnection urlConnection) {
        InputStream inputStream = null;
        try {
            inputStream =  urlConnection.getInputStream();
        } catch (IOException e) {
            inputStream = urlConnection.getErrorStream();
        }

        return inputStream;
    }

    /**
     * Streams the body in 16 KB reads, handing each chunk and its byte count to the callback and
     * then the running total with the content length to onProgress. A 40000-byte body, for
     * example, could arrive as 16384, 16384 and 7232 bytes with progress 16384, 32768 and 40000.
     * buf is reused between reads, so the callback must copy any bytes it keeps.
     */
    private void readInput(final int contentLength,
                           final InputStream inputStream) throws IOException {
        if (inputStream != null) {
            // Bytes received so far
            int readsSoFar = 0;

            byte[] buf = new byte[16384];
            int n = inputStream.read(buf);
            while (n >= 0) {
                // Parse what we have so far
                mWebServiceCallback.onBodyChunkReceived(buf, n);
                readsSoFar += n;
                mWebServiceCallback.onProgress(readsSoFar, contentLength);
                n = inputStream.read(buf);
            }
            inputStream.close();
        }
    }

    /**
     * Injectable factory for InstrumentedWebserviceCall.
     */
    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        /**
         * Creates a properly injected WebserviceCall.
         *
         * @param webRequest  the WebRequest
         * @param responseParser the WebResponseParser for computing the results
         * @param callback the listener for notification of succeed and failure
         * @param authMethod  the authentication method for this call
         * @return an instance of the injected IAmazonWebserviceCall
         */
        public InstrumentedWebserviceCall create(final WebRequest webRequest,
                                                 final WebResponseParser responseParser,
                                                 final IAmazonWebserviceCallListener callback,
                                                 final DcpAuthMethod authMethod) {
            final IAmazonWebServiceCallback wsCallback = new StandardAmazonWebServiceCallback(
                    new WebResponseParserAdapter(responseParser),
                    callback,
                    webRequest.getAuthenticationRequired()
            );
            final InstrumentedWebserviceCall webserviceCall = new InstrumentedWebserviceCall(
                    webRequest,
                    wsCallback,
                    authMethod
            );
            // Without this step the builder factory, log and metric name generator stay null and
            // call() fails.
            mInjector.injectMembers(webserviceCall);

            return webserviceCall;
        }
    }
}
