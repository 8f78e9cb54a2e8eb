/*
 * Sends one blocking HTTP request described by a WebRequest and reports each stage to an
 * IAmazonWebServiceCallback. call() tags the request with this instance's random request id, gzips
 * the body when asked, and opens a plain or authenticated connection. connectionRequest then sets
 * the verb, TLS overrides, timeouts and headers, streams the body through writeBody, and reports
 * the status and headers. readInput pushes the response body to the callback in chunks. On success
 * the callback gets onHeadersReceived, then any body chunks and progress, then onRequestComplete;
 * an IOException or an unsupported verb ends in onNetworkError instead. The setters only take
 * effect when called before call().
 */
package com.amazon.dcp.framework;

import com.amazon.dcp.kcpsdk.common.GZIPCompressionHelper;
import com.amazon.dcp.kcpsdk.common.HttpVerb;
import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.WebRequest;
import com.amazon.dcp.kcpsdk.common.WebResponseHeaders;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebServiceCallback;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebserviceCall;
import com.amazon.identity.auth.device.api.AuthenticatedURLConnection;
import com.amazon.identity.auth.device.api.AuthenticationMethodFactory;
import com.amazon.identity.auth.device.api.AuthenticationType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class AmazonWebserviceCall implements IAmazonWebserviceCall {

    /**
     * Header that carries the per-instance UUID; call() writes it into the request before the
     * headers are copied onto the connection, so it is sent.
     */
    static final String AMZN_REQUEST_ID_HEADER = "X-Amzn-RequestId";

    static final boolean DEBUG_STREAMING_MODE = true;

    /**
     * Shared by every instance; each constructor increments it, so the third call created logs
     * with the prefix "AmazonWebserviceCall [3]: ".
     */
    static final AtomicInteger CALL_COUNTER = new AtomicInteger(0);

    final String mLogTag;

    IAmazonWebServiceCallback mWebServiceCallback = null;

    HostnameVerifier mHostnameVerifier = null;

    SSLSocketFactory mSocketFactory = null;

    WebRequest mWebRequest = null;

    AuthenticationMethodFactory mAuthFactory = null;

    /**
     * Sent after the request body in writeBody, chained through a SequenceInputStream.
     */
    InputStream mExtraBodyStream = null;

    /**
     * -1 means no extra stream length; writeBody adds only positive values to the fixed-length
     * body size.
     */
    int mExtraBodyStreamLength = -1;

    private String mAmazonRequestId = null;

    public AmazonWebserviceCall(final WebRequest webRequest, final IAmazonWebServiceCallback callback,
            final AuthenticationMethodFactory authMethodFactory) {
        int callNumber = CALL_COUNTER.addAndGet(1);
        mLogTag = String.format("AmazonWebserviceCall [%d]: ", callNumber);
        mWebRequest = webRequest;
        mAuthFactory = authMethodFactory;
        mWebServiceCallback = callback;
        // Generated once per instance, so getAmazonRequestId and the header sent by call() always
        // hold the same value.
        mAmazonRequestId = UUID.randomUUID().toString();
    }

    /**
     * The length is added to the fixed-length streaming size, so it has to equal the bytes the
     * stream will supply, or the upload will not match the declared length.
     */
    public void setExtraBodyStream(final InputStream extraBodyStream, final int length) {
        mExtraBodyStream = extraBodyStream;
        mExtraBodyStreamLength = length;
    }

    /**
     * Passing null clears the override; only a non-null value is logged.
     */
    public void setHostnameVerifier(final HostnameVerifier hostnameVerifier) {
        if (hostnameVerifier != null) {
            Log.info(mLogTag + "Set hostname verifier");
        }
        mHostnameVerifier = hostnameVerifier;
    }

    public void setSSLSocketFactory(final SSLSocketFactory socketFactory) {
        if (socketFactory != null) {
            Log.info(mLogTag + "Set SSL Socket factory");
        }
        mSocketFactory = socketFactory;
    }

    public String getAmazonRequestId() {
        return mAmazonRequestId;
    }

    /**
     * This is the actual place where the web service call is being made.
     */
    @Override
    public void call() {
        InputStream inputStream = null;
        HttpURLConnection conn = null;

        mWebRequest.setHeader(AMZN_REQUEST_ID_HEADER, getAmazonRequestId());

        // Compress the body with gzip when the request asks for it.
        if (mWebRequest.getCompressionRequired()) {
            byte[] compressedBody;
            try {
                // The body and its length are replaced together, so the fixed length that
                // writeBody declares matches the compressed bytes. If compression fails, the
                // original body stays and no Content-Encoding header is added.
                compressedBody = GZIPCompressionHelper.compress(mWebRequest.getBodyBytes());
                mWebRequest.setBody(compressedBody, compressedBody.length);
                // Setting content-encoding header to gzip.
                mWebRequest.setHeader("Content-Encoding", "gzip");
            } catch (IOException e) {
                Log.error(mLogTag,
                        "The Request body could not be compressed. "
                        + "Sending content uncompressed.");
            }
        }
        Log.debug(mLogTag + AMZN_REQUEST_ID_HEADER + ":"
                + mWebRequest.getHeaderByName(AMZN_REQUEST_ID_HEADER));

        try {
            Log.info(mLogTag + "Starting web request");
            Log.info(mLogTag + "URL: %s", mWebRequest.getUrl());

            URL url = new URL(mWebRequest.getUrl());
            // If authentication is required but no factory was supplied, an error is logged and
            // the request still goes out over an unauthenticated connection.
            if (mWebRequest.getAuthenticationRequired()) {
                if (mAuthFactory != null) {
                    conn = AuthenticatedURLConnection.openConnection(url,
                            mAuthFactory.newAuthenticationMethod(AuthenticationType.ADPAuthenticator));
                } else {
                    Log.error(mLogTag
                            + "The request requires authentication, but no "
                            + "authentication credentials were supplied.");
                    conn = (HttpURLConnection) url.openConnection();
                }
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            Log.info(mLogTag + "Opened WebRequest Connection.");

            // Throws UnsupportedOperationException for any verb other than GET, POST or PUT; the
            // second catch below turns that into onNetworkError.
            connectionRequest(conn);

            try {
                // getInputStream throws for error statuses, so the error body is read instead.
                // getErrorStream may return null, in which case readInput is skipped but
                // onRequestComplete still fires, because the status has already gone out through
                // onHeadersReceived.
                inputStream = conn.getInputStream();
            } catch (IOException e) {
                // Non-2xx responses are handled as errors by HttpURLConnection
                inputStream = conn.getErrorStream();
            }

            if (inputStream != null) {
                readInput(conn, inputStream);
            }
            Log.info(mLogTag + "Request complete");
            mWebServiceCallback.onRequestComplete();
        } catch (IOException e) {
            Log.error(mLogTag + "IOException making request " + e.getMessage());
            printStackTrace(e);
            postNetworkFailure();
        } catch (UnsupportedOperationException e) {
            Log.error(mLogTag + "UnsupportedOperationException making request" + e.getMessage());
            postNetworkFailure();
        } finally {
            // Runs on both success and failure, so the stream is closed and the connection
            // released whichever callback was sent.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.error(mLogTag + "Error closing stream " + e.getMessage());
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void postNetworkFailure() {
        mWebServiceCallback.onNetworkError();
    }

    /**
     * Configures the connection, writes any body, and reads the status line and headers. Calling
     * getResponseCode is what sends the request, so every setting made here has to come before it.
     */
    private void connectionRequest(final HttpURLConnection conn) throws IOException {
        HttpVerb verb = mWebRequest.getVerb();
        if (verb == HttpVerb.HttpVerbGet) {
            conn.setRequestMethod("GET");
        } else if (verb == HttpVerb.HttpVerbPost) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
        } else if (verb == HttpVerb.HttpVerbPut) {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
        } else {
            throw new UnsupportedOperationException();
        }

        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            if (mHostnameVerifier != null) {
                httpsConn.setHostnameVerifier(mHostnameVerifier);
            }
            if (mSocketFactory != null) {
                httpsConn.setSSLSocketFactory(mSocketFactory);
            }
        }
        // Converts 30 seconds to 30000 ms, which is used for both the connect timeout and the read
        // timeout.
        final int TIME_OUT = (int) TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);
        conn.setConnectTimeout(TIME_OUT);
        conn.setReadTimeout(TIME_OUT);

        // Headers are copied by index. setRequestProperty replaces an earlier value with the same
        // name, so when names repeat the last one wins.
        int headersCount = mWebRequest.getNumHeaders();
        for (int headerLoop = 0; headerLoop < headersCount; ++headerLoop) {
            conn.setRequestProperty(mWebRequest.getHeaderName(headerLoop),
                    mWebRequest.getHeaderValue(headerLoop));
        }


        // The body has to be written before getResponseCode, because that call completes the
        // request.
        if (verb == HttpVerb.HttpVerbPost || verb == HttpVerb.HttpVerbPut) {
            writeBody(conn);
            Log.info(mLogTag + "Finished write body.");
        }

        Log.info(mLogTag + "Starting get response code");
        int responseCode = conn.getResponseCode();
        Log.info(mLogTag + "Received response: " + responseCode);
        // HttpURLConnection returns -1 when the response is not valid HTTP; throwing here sends
        // the call to onNetworkError.
        if (responseCode == -1) {
            String msg = "Invalid response code";
            throw new IOException(msg);
        }

        WebResponseHeaders responseHeaders = new WebResponseHeaders();
        responseHeaders.setStatusCode(responseCode);

        // In HttpURLConnection's header map, the status line is stored under a null key, so that
        // entry is skipped. Headers with several values are added once per value.
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if (header.getKey() == null) {
                continue;
            }
            for (String value : header.getValue()) {
                responseHeaders.addHeader(header.getKey(), value);
            }
        }

        mWebServiceCallback.onHeadersReceived(responseHeaders);
    }

    private void writeBody(final HttpURLConnection conn) throws IOException {
        // The long length is cast to int, then the extra stream length is added. For example, a
        // 1000-byte body plus a 500-byte extra stream gives a fixed length of 1500.
        long bodyLengthLong = mWebRequest.getBodyLength();
        int bodyLengthInt = (int) bodyLengthLong;

        if (mExtraBodyStreamLength > 0) {
            bodyLengthInt += mExtraBodyStreamLength;
        }

        // When the total is zero or less, no body is written and fixed-length mode is not set.
        if (bodyLengthInt > 0) {
            conn.setFixedLengthStreamingMode(bodyLengthInt);

            OutputStream os = conn.getOutputStream();
            if (os == null) {
                Log.error("Output stream is null!");
            } else {
                // Only logs the stream's class name when it differs from one specific
                // implementation; it does not change what is written.
                if (DEBUG_STREAMING_MODE) {
                    if (!os.getClass().getName()
                            .equals("org.apache.harmony.luni.internal.net.www.protocol.http.FixedLengthOutputStream")) {
                        Log.info("DEBUG_STREAMING_MODE: Output stream isn't using fixed-length implementation ("
                                + os.getClass().getName() + ")");
                    }
                }
                try {
                    // Send the request body followed by the extra body stream, if any.
                    ByteArrayInputStream bais = new ByteArrayInputStream(mWebRequest.getBodyBytes());
                    InputStream extraStream = (mExtraBodyStream != null) ? mExtraBodyStream
                            : new ByteArrayInputStream(new byte[0]);

                    InputStream bodyStream = new SequenceInputStream(bais, extraStream);
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    int bytesWritten = 0;
                    int bytesToUpload = bodyLengthInt;
                    bytesRead = bodyStream.read(buffer);
                    // Stops at the end of the combined stream or once bytesWritten reaches the
                    // declared total. Because SequenceInputStream reads do not cross from one
                    // stream into the next, the 1000 + 500 example takes one read of 1000 bytes
                    // and a second read of 500.
                    while ((bytesRead != -1) && (bytesWritten < bytesToUpload)) {
                        os.write(buffer, 0, bytesRead);
                        bytesWritten += bytesRead;
                        bytesRead = bodyStream.read(buffer);
                    }
                } finally {
                    // Flush and close errors are only logged, so they cannot hide an exception
                    // thrown while writing.
                    try {
                        os.flush();
                    } catch (IOException e) {
                        Log.error("Couldn't flush write body stream");
                    }
                    try {
                        os.close();
                    } catch (IOException e) {
                        Log.error("Couldn't close write body stream");
                    }
                }
            }
        }
    }

    private void readInput(final HttpURLConnection conn, final InputStream inputStream)
            throws IOException {
        // getContentLength returns -1 when the length is unknown; progress is then never reported,
        // but chunks still are.
        int contentLen = conn.getContentLength();
        byte[] readBuffer = new byte[16384];
        int bytesRead = 0;
        int readCount = inputStream.read(readBuffer);
        while (readCount >= 0) {
            // The same 16384-byte buffer is reused for every read. Only the first readCount bytes
            // are valid, and a callback must copy anything it keeps before returning.
            mWebServiceCallback.onBodyChunkReceived(readBuffer, readCount);
            bytesRead += readCount;
            if (contentLen >= 0) {
                mWebServiceCallback.onProgress(bytesRead, contentLen);
            }

            readCount = inputStream.read(readBuffer);
        }
        // Closed here after the loop; call()'s finally block closes the same stream again.
        inputStream.close();
    }

    /**
     * Logs each stack frame as its own error line under this call's tag.
     */
    private void printStackTrace(final Exception e) {
        StackTraceElement[] stack = e.getStackTrace();
        for (StackTraceElement stEle : stack) {
            Log.error(mLogTag + "Log Exception: " + stEle.toString());
        }
    }
}
