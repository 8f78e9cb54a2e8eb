package com.amazon.device.messaging;

import com.amazon.device.messaging.util.RemoteConfigHelper;
import android.content.Intent;

import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.auth.DcpAuthMethod;
import com.amazon.dcp.framework.auth.DcpAuthType;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.settings.SettingsCache;
import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseTodoItemsFetcher implements TodoItemsFetcher {
    /** Written by the generated Dagger injector. */
    RemoteConfigHelper mRemoteConfigHelper;

    protected static final String TAG = "ADM";

    @Inject private SettingsCache mSettings;
    @Inject private MessagingMetrics mMetrics;
    @Inject MetricNameGenerator mMetricNameGenerator;
    @Inject InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory;
    @Inject DCPLog mLog;
    /**
     * Set once in the constructor; retrieve reads this field directly for authentication, so
     * overriding getAccountIdForFetching does not change the credentials used.
     */
    private final String mAccountId;
    private final String mPullUrl;

    protected BaseTodoItemsFetcher(String accountId, String pullUrl) {
        mAccountId = accountId;
        mPullUrl = pullUrl;
    }

    @Override
    public List<AccountMessage> fetch() throws TodoItemException {
        try {
            return recordFetchedTodoItemMetrics(retrieve());
        } catch (IOException e) {
            throw new TodoItemException("Failed to retrive TODO items because of IOException", e);
        }
    }

    @Override
    public String getPullUrl() {
        return mPullUrl;
    }

    protected String getAccountIdForFetching() {
        return mAccountId;
    }

    /**
     * The same string goes to setRequestMethod and into the metric name, so both always agree.
     */
    protected abstract String getRequestMethod();

    /**
     * Runs after the request method is set and before any body is written or the response is read,
     * so headers can still be added here.
     */
    protected abstract void populateConnectionHeaders(HttpURLConnection connection)
            throws TodoItemException;

    /**
     * When this returns true, doOutput is enabled and writeRequestBody runs before the response
     * code is read.
     */
    protected abstract boolean needRequestBody() throws TodoItemException;

    /**
     * Called only after a 2xx response. The caller closes the stream afterwards, so
     * implementations need not close it.
     */
    protected abstract List<AccountMessage> readAndParseMessages(InputStream is)
            throws TodoItemException, IOException;

    /**
     * Writes nothing by default and is reached only when needRequestBody returns true. The stream
     * is closed quietly once this returns or throws.
     */
    protected void writeRequestBody(OutputStream os) throws TodoItemException, IOException {
    }

    /**
     * Tolerates a null list. Each message is reported once with its payload byte length and topic,
     * and the same list is returned unchanged.
     */
    private List<AccountMessage> recordFetchedTodoItemMetrics(List<AccountMessage> items) {
        if (items != null) {
            for (AccountMessage item : items) {
                Message msg = item.getMessage();
                mMetrics.reportTodoItemDownloaded(msg.getPayload().length, msg.getTopic());
            }
        }

        return items;
    }

    private List<AccountMessage> retrieve() throws IOException, TodoItemException {
        URL url = new URL(getPullUrl());
        String httpMethod = getRequestMethod();
        HttpURLConnection connection = createAndConfigureConnection(httpMethod, url,
                new DcpAuthMethod(mAccountId, DcpAuthType.ADPAuthenticator));

        try {
            connection.setRequestMethod(httpMethod);

            populateConnectionHeaders(connection);

            if (needRequestBody()) {
                connection.setDoOutput(true);
                writeBody(connection);
            }

            // Checked before the input stream is read, so a non-2xx reply is reported with its
            // error body instead of failing inside the parser.
            checkServerResponse(connection);
            return readAndParseMessages(connection);
        } finally {
            // Runs on success and on every exception, including those thrown by the subclass
            // hooks.
            connection.disconnect();
        }
    }

    private List<AccountMessage> readAndParseMessages(HttpURLConnection connection)
            throws TodoItemException, IOException {
        InputStream inputStream = connection.getInputStream();

        try {
            // The check sits inside the try; closeQuietly ignores a null stream, so the finally
            // block is harmless in that case.
            if (inputStream == null) {
                throw new TodoItemException("Failed to process server response - input stream is absent");
            }

            return readAndParseMessages(inputStream);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    private void checkServerResponse(HttpURLConnection connection) throws TodoItemException,
            IOException {
        int responseCode = connection.getResponseCode();

        // Integer division keeps only the hundreds digit: 204 / 100 = 2 passes, while 304 gives 3
        // and 404 gives 4, and both throw.
        if (responseCode / 100 != 2) {
            String errorMessage = readServerErrorMessage(connection);
            String formattedError = String.format(
                    "Server failed to execute request. Response code: %d, Error message: %s",
                    responseCode, errorMessage);

            throw new TodoItemException(formattedError, null);
        }
    }

    private String readServerErrorMessage(HttpURLConnection connection) throws IOException {
        String result;
        InputStream errorStream = connection.getErrorStream();

        // When the server sends no error body, the message reads "not provided".
        if (errorStream == null) {
            result = "not provided";
        } else {
            try {
                StringBuilder builder = new StringBuilder();
                // Lines are joined with no separator, so an error body of "a" and "b" on two lines
                // becomes "ab".
                List<String> lines = IOUtils.readLines(errorStream);
                for (String line : lines) {
                    builder.append(line);
                }

                result = builder.toString();
            } finally {
                IOUtils.closeQuietly(errorStream);
            }
        }

        return result;
    }

    private void writeBody(HttpURLConnection connection) throws IOException, TodoItemException {
        OutputStream os = null;
        try {
            os = connection.getOutputStream();

            if (os == null) {
                throw new TodoItemException("Failed to open connection's output stream");
            }

            writeRequestBody(os);
        } finally {
            IOUtils.closeQuietly(os);
        }
    }

    private HttpURLConnection createAndConfigureConnection(String httpMethod, URL url,
            DcpAuthMethod dcpAuthMethod) throws IOException {
        // A null account id only logs a warning; the connection is still built with that auth
        // method.
        if (dcpAuthMethod.getAccountId() == null) {
            mLog.w("No active account found. Using anonymous credentials");
        }

        // With no settings present, this allows 3 retries and waits up to 120 seconds for
        // connectivity.
        URLConnection connection = mConnectionBuilderFactory.create(url)
                .withRetryLogic(mSettings.getIntValue("MAX_URL_CONNECTION_RETRIES", 3))
                .withConnectivityEnforced(
                        mSettings.getLongValue("WAIT_FOR_CONNECTIVITY_TIMEOUT", 120L),
                        TimeUnit.SECONDS)
                .withAuthMethod(dcpAuthMethod)
                .withIdentifier()
                .withStandardAmazonHeaders()
                .withMetrics(mMetricNameGenerator.generateMetricNameFromNonRestUrl(httpMethod, url))
                .build();

        // The default of 30 seconds becomes 30000 ms, and the same value is used for both the
        // connect and read timeouts.
        int timeout = (int) TimeUnit.MILLISECONDS.convert(
                mSettings.getLongValue("CONNECTION_TIMEOUT", 30L), TimeUnit.SECONDS);
        HttpURLConnection httpConnection = (HttpURLConnection) connection;

        httpConnection.setConnectTimeout(timeout);
        httpConnection.setReadTimeout(timeout);
        httpConnection.setDoInput(true);

        return httpConnection;
    }

    /**
     * Throws IllegalArgumentException when the extra is missing or is not a PullReason; the
     * message names the extra's class, or says "null".
     */
    static PullReason getPullReasonFromIntent(Intent intent) {
        Serializable intentExtra = intent.getSerializableExtra("com.amazon.dcp.messaging.PULL_REASON");
        if (!(intentExtra instanceof PullReason)) {
            throw new IllegalArgumentException(String.format(
                    "Pull reason has unsupported type or null - %s.",
                    intentExtra == null ? "null" : intentExtra.getClass().getName()));
        }

        return (PullReason) intentExtra;
    }

    /**
     * Returns null when the intent carries no account id extra.
     */
    protected static String getAccountIdFromIntent(Intent intent) {
        return intent.getStringExtra("com.amazon.dcp.messaging.ACCOUNT_ID");
    }
}
