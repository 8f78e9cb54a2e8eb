package com.amazon.device.messaging;

import android.net.Uri;

import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.dcp.kcpsdk.common.XMLParserHelpers;
import com.amazon.dcp.kcpsdk.todo.TodoItem;
import com.amazon.dcp.kcpsdk.todo.TodoItemStatus;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.auth.DcpAuthMethod;
import com.amazon.dcp.framework.auth.DcpAuthType;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.framework.iuc.MetricNameGenerator;
import com.amazon.dcp.messaging.Response;
import com.amazon.dcp.settings.SettingsCache;
import org.apache.commons.io.IOUtils;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import android.content.Context;
import com.amazon.device.messaging.util.RemoteConfigHelper;

/**
 * Executes HTTPS request to the TODO service to notify it that DCP processing of a message is complete
 */
public final class TodoV1ItemRemoveResponseHandler extends TodoItemRemoveResponseHandler {
    
    @Inject private DCPLog mLog;
    @Inject private SettingsCache mSettings;
    @Inject private Provider<XMLParser> mParserProvider;
    @Inject private InstrumentedURLConnection.Builder.Factory mConnectionBuilderFactory;
    @Inject private MetricNameGenerator mMetricNameGenerator;

    private final TodoItem.ResponseParams mResponseParams;
    
    /**
     * The form the generated Dagger code calls. The other members come from the Guice injector
     * of the given context, as for the instances the nested Factory makes.
     */
    TodoV1ItemRemoveResponseHandler(final Response response, final TodoItem.ResponseParams responseParams,
            final Context context, final InstrumentedURLConnection.Builder.Factory connectionBuilderFactory,
            final MetricNameGenerator metricNameGenerator, final XMLParser parser, final DCPLog log,
            final RemoteConfigHelper remoteConfigHelper) {
        this(response, responseParams);
        MessagingGuiceHelper.injectMembers(context, this);
    }

    /**
     * Construct response handler
     * 
     * @param response The response to send
     * @param responseParams The response params to send
     */
    private TodoV1ItemRemoveResponseHandler(final Response response, final TodoItem.ResponseParams responseParams) {
        mResponse = response;
        mResponseParams = responseParams;
    }
    
    @Override
    public void sendRemoveResponse() throws ExecutionException {
        // The info log below runs only when the base call returns without throwing.
        super.sendRemoveResponse();
        mLog.i("Todo item is removed. Item id = %s", mResponse.getId());
    }
    
    @Override
    protected String getAccountId() {
        return mResponseParams.mAccountId;
    }
    
    @Override
    protected void markMessageAsComplete(String id, String topic) {
        // Records the message as RespondedIgnoredInDedupe rather than as a normal delivery.
        updateMessageStatus(
            id,
            topic,
            MessageDispatcherService.MessageDispatcherDBContracts.MessageDeliveryStatus.RespondedIgnoredInDedupe);
    }
    
    @Override
    protected void sendRemoveResponseImpl() throws ExecutionException {
        URL url = generateURL(mResponse, mResponseParams);
        // Requests are signed with ADP authentication for the account held by the base class.
        DcpAuthMethod authMethod = new DcpAuthMethod(mAccountId, DcpAuthType.ADPAuthenticator);
        executeRequestAndAnalyzeResponse(authMethod, url);
    }

    private void executeRequestAndAnalyzeResponse(DcpAuthMethod authMethod, URL url)
            throws ExecutionException {
        // Stays null if prepareConnection throws, so the finally block disconnects only a
        // connection that was actually built.
        HttpURLConnection conn = null;
        try {
            conn = prepareConnection(authMethod, url);
            conn.connect();
            analyzeServerResponse(conn);
        } catch (final IOException e) {
            // Connection-level I/O errors are wrapped and passed to the caller.
            throw new ExecutionException(
                    String.format("IOException occurred while request execution: %s", e.toString()),
                    e);
        } catch (final ExecutionException e) {
            // Failures found in the status code or body are logged here and not rethrown, so the
            // caller returns normally in those cases.
            mLog.w("Todo Item Remove error ", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void analyzeServerResponse(HttpURLConnection connection) throws IOException, ExecutionException {
        // Can itself throw IOException, which reaches the wrapping catch in the caller.
        int responseCode = connection.getResponseCode();
    
        if (!isRequestSucceeded(responseCode)) {
            throw new ExecutionException(
                    String.format("URL connection failed with %d response code", responseCode), null);
        }
        // A 2xx code alone is not enough; the body must also report success.
        checkServiceResponse(connection);
    }

    private void checkServiceResponse(HttpURLConnection connection) throws ExecutionException {
        InputStream stream = null;
        try {
            stream = connection.getInputStream();
            if (stream == null) {
                throw new ExecutionException("Failed to parse server response body - body is absent",
                        null);
            }
            // The parser may return null for an empty or unparsable body, which is treated like a
            // missing body.
            Document responseBodyXml = readServerResponseAsXmlDocument(stream);
            if (responseBodyXml == null) {
                throw new ExecutionException("Failed to parse server response body - body is absent",
                        null);
            }
            Element rootElement = responseBodyXml.getDocumentElement();
            if (rootElement == null) {
                throw new ExecutionException(
                        "Failed to parse server response body - no root node, body = "
                                + responseBodyXml.getTextContent(), null);
            }
            // An error root fails the request no matter what it contains.
            if ("error".equals(rootElement.getTagName())) {
                throw new ExecutionException("Server failed to process deletion request, response body = "
                        + responseBodyXml.getTextContent(), null);
            }
            Element statusElement =
                    XMLParserHelpers.getFirstElementWithTag(rootElement, "status");
            if (statusElement == null) {
                throw new ExecutionException(
                        "Failed to parse server response body - no status element, body = "
                                + responseBodyXml.getTextContent(), null);
            }
            String status = statusElement.getTextContent();
            // The match is exact and case-sensitive, so "success" or an empty status fails.
            if (!"SUCCESS".equals(status)) {
                throw new ExecutionException(String.format(
                        "Server failed to process deletion request. Reported status is %s, response body = %s",
                        status, responseBodyXml.getTextContent()), null);
            }
        } catch (IOException e) {
            // Read failures become ExecutionException here, so the caller logs them instead of
            // propagating them.
            throw new ExecutionException("Failed to read server response", e);
        } finally {
            // Tolerates a stream that was never opened.
            IOUtils.closeQuietly(stream);
        }
    }

    private Document readServerResponseAsXmlDocument(InputStream stream)
            throws IOException {
        XMLParser xmlParser = mParserProvider.get();
        int bytesReadLast = 0;
        byte[] buffer = new byte[1024];
        // Reads until end of stream, feeding only the bytes actually read; a 2500-byte body goes
        // in as chunks of 1024, 1024 and 452, and zero-byte reads are skipped.
        while (bytesReadLast != -1) {
            bytesReadLast = stream.read(buffer);
            if(bytesReadLast > 0){
                xmlParser.parseChunk(buffer, bytesReadLast);
            }
        }
        // Must be called after the last chunk so the parser returns the finished document.
        Document result = xmlParser.parseEndOfDocument();
        return result;
    }

    private static boolean isRequestSucceeded(int responseCode) {
        // Integer division keeps only the hundreds digit: 204 gives 2 and passes, while 302 gives
        // 3 and fails.
        return (responseCode / 100) == 2;
    }

    private URL generateURL(final Response response, final TodoItem.ResponseParams responseParams)
            throws ExecutionException {

        // Converted first, so a no-action status throws IllegalArgumentException before any URL is
        // built.
        TodoItemStatus status = convertResponseToTodoItemStatus(response);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority("todo-ta-g7g.amazon.com");
        builder.path("FionaTodoListProxy/removeItems");
        builder.appendQueryParameter("type", responseParams.mType);
        builder.appendQueryParameter("action", responseParams.mAction);
        builder.appendQueryParameter("key", responseParams.mKey);
        builder.appendQueryParameter("complete_status", status.getStatus());
        builder.appendQueryParameter("sequence", String.valueOf(responseParams.mSequence));
        if (status == TodoItemStatus.TodoItemStatusFailed) {
            builder.appendQueryParameter("failure_code", "UNKNOWN FAILURE");
        }

        try {
            // Uri.Builder has already encoded the query values, so the string can be turned into a
            // URL directly.
            return new URL(builder.build().toString());
        } catch (final MalformedURLException e) {
            throw new ExecutionException("Failed to create URL", e);
        }
    }

    private HttpURLConnection prepareConnection(final DcpAuthMethod dcpAuthMethod, final URL url)
            throws IOException {
        // Retry count and connectivity wait come from settings, defaulting to 3 retries and 120
        // seconds; metrics are named for a GET on this URL.
        URLConnection urlConn =
                mConnectionBuilderFactory
                        .create(url)
                        .withRetryLogic(mSettings.getIntValue("MAX_URL_CONNECTION_RETRIES", 3))
                        .withConnectivityEnforced(
                                mSettings.getLongValue("WAIT_FOR_CONNECTIVITY_TIMEOUT", 120L),
                                TimeUnit.SECONDS).withAuthMethod(dcpAuthMethod).withIdentifier()
                        .withStandardAmazonHeaders()
                        .withMetrics(mMetricNameGenerator.generateMetricNameFromNonRestUrl("GET", url))
                        .build();
        // The https scheme set in generateURL means the built connection is an HTTP connection.
        HttpURLConnection connection = (HttpURLConnection) urlConn;
        connection.setRequestMethod("GET");
        // The setting is in seconds and converted to milliseconds; the default of 30 gives 30000.
        connection
                .setConnectTimeout((int) TimeUnit.MILLISECONDS.convert(mSettings.getLongValue(
                        "CONNECTION_TIMEOUT", 30L), TimeUnit.SECONDS));

        // Sends an empty Expect header.
        connection.setRequestProperty("Expect", "");
        connection.setDoInput(true);

        return connection;
    }
    
    /**
     * Converts Response to TodoItemStatus object
     * 
     * @param response Response to convert
     * @return the converted TodoItemStatus object
     */
    public TodoItemStatus convertResponseToTodoItemStatus(final Response response) {
        // Retry is checked first, so a retrying response is Failed even when its status code is 1.
        if (response.getRetry()) {
            return TodoItemStatus.TodoItemStatusFailed;

        }
        if (response.getStatusCode() == 1) {
            return TodoItemStatus.TodoItemStatusCompleted;

        }
        // status code 2: no action taken
        if (response.getStatusCode() == 2) {
            throw new IllegalArgumentException(
                    "Todo items with STATUS_CODE_NO_ACTION_TAKEN should not be deleted.");
        }
        // Any other status code, such as 0 or 3, becomes a failure that should not be retried.
        return TodoItemStatus.TodoItemStatusFailedNoRetry;
    }

    /**
     * Factory for TodoV1ItemRemoveResponseHandler
     */
    public static class Factory {
        @Inject
        private ContextScopedRoboInjector mInjector;
        
        /**
         * Default Constructor used by RoboGuice injector
         */
        @Inject
        protected Factory() {
        }
        
        /**
         * Creates an instance of TodoV1ItemRemoveResponseHandler
         * 
         * @param response the response object to send
         * @param responseParams The response params to send
         * @return the created instance
         */
        public TodoV1ItemRemoveResponseHandler create(final Response response, final TodoItem.ResponseParams responseParams) {
            // The handler is built without dependencies; mLog, mSettings and the other injected
            // fields stay null until the next line.
            TodoV1ItemRemoveResponseHandler retval = new TodoV1ItemRemoveResponseHandler(response, responseParams);
            mInjector.injectMembers(retval);
            return retval;
        }
    }
}
