/*
 * Performs one WebRPC request built from call metadata, a URL, an account id and a body, and
 * reports the outcome as an ExecutionResult rather than through a callback. execute() records
 * tracer events and tags the log for the current thread. doExecute then builds the connection
 * through an injected ConnectionBuilder, adds the metadata headers and writes the body. It fills
 * the result with the status code, the headers and either the response body or the error text.
 * submit() runs the same work on a given executor, and instances need member injection, which
 * Factory.create performs.
 */
package com.amazon.dcp.framework.webrpc;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.StreamHelpers;
import com.amazon.dcp.framework.legacy.tracer.BaseTracer;
import org.apache.commons.io.IOUtils;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * This class represent a single WebRPC call execution. It makes the call and returns the result of it.
 */
public class CallExecutor {
    /**
     * The factory, log and tracer are set only by member injection.
     */
    @Inject
    ConnectionBuilder.Factory mFactory;

    @Inject
    DCPLog mLog;

    @Inject
    private Tracer mTracer;

    private final CallMetadata mCallMetadata;
    private final URL mUrl;
    private final String mAccountId;
    private final byte[] mBody;

    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;

        @Inject
        public Factory() {
        }

        public CallExecutor create(final CallMetadata callMetadata,
                                   final URL url,
                                   final String accountId,
                                   final byte[] body) {
            // The constructor does no checks; injection must follow before execute runs, or the
            // injected fields stay null.
            CallExecutor instanceHolder = new CallExecutor(callMetadata, url, accountId, body);
            mInjector.injectMembers(instanceHolder);
            return instanceHolder;
        }
    }

    CallExecutor(final CallMetadata callMetadata, final URL url, final String accountId, final byte[] body) {
        mCallMetadata = callMetadata;
        mUrl = url;
        mAccountId = accountId;
        mBody = body;
    }

    /**
     * Submits the job to the executor service.
     *
     * @param executorService executor service to use to make webrpc call.
     * @return future holding the execution result.
     */
    public Future<ExecutionResult<byte[]>> submit(final ExecutorService executorService) {
        // An IOException from execute is captured in the Future and raised from get as an
        // ExecutionException.
        return executorService.submit(new Callable<ExecutionResult<byte[]>>() {
            @Override
            public ExecutionResult<byte[]> call() throws Exception {
                return execute();
            }
        });
    }

    /**
     * Executes the WebRPC call and returns its result. Executes on webRPC thread.
     *
     * @return result instance with execution result.
     */
    public ExecutionResult<byte[]> execute() throws IOException {
        // For tracing webrpc executor thread, we should present it as one single trace
        // from send to webrpc thread until webrpc thread done its execution
        mTracer.trace(Tracer.Traces.REQUEST_TO_THREAD, 0, mTracer.currentThreadIdToExtra(), mCallMetadata.getName());

        // The hand-off trace above carries 0 and the thread id; this trace wraps the real work and
        // lets its IOException pass through to the caller.
        return mTracer.trace(Tracer.Traces.RAW_EXECUTION, mTracer.currentThreadIdToExtra(),
                new BaseTracer.ThrowingCallable<ExecutionResult<byte[]>, IOException>() {
                    @Override
                    public ExecutionResult<byte[]> call() throws IOException {
                        // The tag is popped in finally, so a failed call does not leave it set on
                        // the thread.
                        mLog.pushThreadLocalTag("CallExecutor");
                        try {
                            return doExecute();
                        } finally {
                            mLog.popThreadLocalTag("CallExecutor");
                        }
                    }
                }
        );
    }

    private ExecutionResult<byte[]> doExecute() throws IOException {
        ConnectionBuilder connectionBuilder = mFactory.create(mCallMetadata, mUrl, mAccountId, mBody);
        // If build throws, the try below is never entered and there is no connection to
        // disconnect.
        HttpURLConnection urlConnection = connectionBuilder.build();

        try {
            Map<String, String> headers = mCallMetadata.getHeaders();
            // Null or empty header maps are skipped; addRequestProperty keeps earlier values for
            // the same key instead of replacing them.
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // The body must be written before connect and getResponseCode, since it is sent as
            // part of the request.
            writeRequest(urlConnection);
            urlConnection.connect();
            ExecutionResult<byte[]> result = new ExecutionResult<byte[]>();
            result.setResponseCode(urlConnection.getResponseCode());
            result.setHeaders(urlConnection.getHeaderFields());
            // The metadata decides which codes count as success; a body is read only when the code
            // passes and the metadata asks for it, otherwise no response is set.
            if (mCallMetadata.isSuccessfulResponseCode(urlConnection.getResponseCode())) {
                // Assumption: if response code is not expected, we do not read response.
                result.setSucceeded(true);
                if (mCallMetadata.needToReadResponseBody()) {
                    byte[] response = readResponse(urlConnection);
                    result.setResponse(response);
                }
            } else {
                result.setSucceeded(false);
                // A failed call stores the error stream's text instead, or null when none could be
                // read.
                result.setErrorMessage(readErrorMessage(urlConnection));
            }

            return result;
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * A null or empty body sends nothing, which matches ConnectionBuilder enabling output only for
     * a non-empty body.
     */
    final void writeRequest(final HttpURLConnection urlConnection) throws IOException {
        // Do not write payload to the server if there is nothing to send
        if (mBody == null || mBody.length == 0) {
            return;
        }

        OutputStream outputStream = urlConnection.getOutputStream();
        try {
            outputStream.write(mBody);
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

    private byte[] readResponse(final HttpURLConnection urlConnection) throws IOException {
        InputStream inputStream = urlConnection.getInputStream();
        try {
            return StreamHelpers.readInputStream(inputStream);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Decodes the error body with the platform's default charset; a missing stream or a read
     * failure yields null, and the failure is only logged.
     */
    private String readErrorMessage(HttpURLConnection urlConnection) {
        final InputStream errorStream = urlConnection.getErrorStream();
        if (errorStream != null) {
            try {
                return new String(StreamHelpers.readInputStream(errorStream));
            } catch (IOException e) {
                mLog.e("Failed to read error message from the server");
            } finally {
                IOUtils.closeQuietly(errorStream);
            }
        }

        return null;
    }
}
