/*
 * Executes JSON calls for one account and turns each failed call into an exception chosen from the
 * response status and headers. makeRequest delegates to a JsonCallExecutor from the executor
 * factory, logs a failed response's headers and body, and then calls generateException, which
 * throws on every path. Instances come either from Factory, which injects the executor factory and
 * log, or from the public constructor, which sets them directly.
 */
package com.amazon.dcp.framework.webrpc;

import android.util.Log;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.legacy.StringUtils;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * Sends JSON requests to the service and turns failed responses into exceptions.
 *
 * The requests are converted into JSON and sent over HTTP; the responses
 * are parsed into the respective response class.
 */
public class RPC {
    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;
        
        /**
         * mInjector must already be injected when create is called; the new RPC gets its executor
         * factory and log from it.
         */
        public RPC create(String accountId) {
            RPC result = new RPC(accountId);
            mInjector.injectMembers(result);
            return result;
        }
    }
    @Inject
    private JsonCallExecutor.Factory mCallExecutorFactory;
    @Inject
    private DCPLog mLog;

    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private final String mAccountId;

    /**
     * Leaves the injected fields unset; whoever uses this constructor must inject them, as Factory
     * does.
     */
    protected RPC(String accountId) {
        mAccountId = accountId;
    }

    public RPC(JsonCallExecutor.Factory callExecutorFactory, DCPLog log, String accountId) {
        this(accountId);
        mCallExecutorFactory = callExecutorFactory;
        mLog = log;
    }
    
    public <RequestType, ResponseType>
    ExecutionResult<ResponseType> makeRequest(
        final String uri, final RequestType request, final JsonCallMetadata<ResponseType> metadata, final String queryString) throws IOException {
        // A successful result is returned unchanged; a failed one never reaches the return, since
        // generateException always throws.
        final ExecutionResult<ResponseType> result = mCallExecutorFactory.create(metadata, uri, mAccountId, request, queryString).execute();
        if (!result.isSucceeded()) {
            mLog.e(Log.VERBOSE, "Response Headers:");
            for (final Map.Entry<String, List<String>> entry : result.getHeaders().entrySet()) {
                final String key = entry.getKey();
                final String values = StringUtils.join(",", entry.getValue());
                // Entries with a null key are logged as their values alone.
                if (key == null) {
                    mLog.e(Log.VERBOSE, values);
                } else {
                    mLog.e(Log.VERBOSE, "%s: %s", key, values);
                }
            }
            mLog.e(Log.VERBOSE, "Response Body: %s", result.getErrorMessage());
            generateException(result);
        }
        return result;
    }

    /**
     * Status 400 to 499 becomes IllegalArgumentException; otherwise a positive wait hint yields
     * ServiceThrottlingException with the larger of the two header waits, and anything else
     * becomes ServiceErrorException. Example: a 503 with Retry-After "30" and X-ADP-Call-After
     * "10" gives 30000 ms. The raw body is null when parsing failed, hence the placeholder text.
     */
    protected <ResponseType> void generateException(final ExecutionResult<ResponseType> response)
            throws IOException
    {
        final int responseCode = response.getResponseCode();
        final byte[] rawResponseBytes = response.getRawResponse();
        String rawResponse;
        if (rawResponseBytes == null)
            rawResponse = "<null response>";
        else
            rawResponse = new String(rawResponseBytes);
        String errorMessage =
            String.format("Request Failure: Response Code %d\n%s", responseCode, rawResponse);
        if (responseCode >= 400 && responseCode < 500)
            throw new IllegalArgumentException(errorMessage);
        else if (response.getHeaders() != null) {
            long timeFromRetryAfterMillis = headerToMillis(response.getHeaders().get("Retry-After"));
            long timeFromAdcpCallAfter = headerToMillis(response.getHeaders().get("X-ADP-Call-After"));
            long timeoutMillis = Math.max(timeFromAdcpCallAfter, timeFromRetryAfterMillis);
            if (timeoutMillis > 0)
                throw new ServiceThrottlingException(errorMessage, timeoutMillis);
        }
        throw new ServiceErrorException(errorMessage);
    }

    /**
     * Convert a given HTTP header value to the milliseconds we should wait. Note that we
     * call this function with the given headers:
     * <li> Retry-After - which can be a number of seconds or an HTTP date
     * <li> X-ADP-Call-After - which is a number of seconds
     *
     * @param headers the HTTP header values
     * @return the milliseconds to wait; zero means: there was no hint for waiting.
     */
    private long headerToMillis(List<String> headers) {
        long result = 0;
        // Only a single header value is considered; a missing, empty-list or multi-valued header
        // yields zero.
        if (headers != null && !headers.isEmpty() && headers.size() <= 1) {
            String header = headers.get(0);
            // An empty value or "never", in any case, counts as no hint.
            if (header != null && !header.isEmpty() && !"never".equalsIgnoreCase(header)) {
                // A digits-only value is seconds, so "120" becomes 120000 ms; anything else is
                // tried as an HTTP date.
                if (NUMBER.matcher(header).matches()) {
                    result = TimeUnit.MILLISECONDS.convert(Long.valueOf(header), TimeUnit.SECONDS);
                } else {
                    result = getTimeoutFromDate(header);
                }
            }
        }
        return result;
    }

    /**
     * Returns milliseconds from now until the parsed date, so a date 90 seconds ahead gives 90000.
     * Past dates are clamped to zero with a clock warning, and an unparsable date also gives zero,
     * which makes the caller fall back to the generic error.
     */
    private long getTimeoutFromDate(String value) {
        long result;
        try {
            long then = DateUtils.parseDate(value).getTime();
            long now = new Date().getTime();
            result = TimeUnit.MILLISECONDS.convert(then - now, TimeUnit.MILLISECONDS);
            if (result < 0)
                mLog.w("Looks like the device and server clocks are not synchronized.");
            if (result <= 0)
                result = 0;
        }
        catch (DateParseException x) {
            mLog.w(x, String.format("Cannot parse HTTP-date value '%s'.", value));
            result = 0;
        }
        return result;
    }

}
