package com.amazon.device.messaging;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.amazon.dcp.kcpsdk.common.SoftwareVersion;
import com.amazon.dcp.kcpsdk.common.XMLElement;
import com.amazon.dcp.kcpsdk.todo.PullReason;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.DeviceInfoHolder;
import com.amazon.dcp.provider.PendingUpdatesContract;
import org.apache.commons.io.IOUtils;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TodoV1ItemsFetcher extends BaseTodoItemsFetcher {

    @Inject
    private TodoV1ItemResponseParser.Factory mResponseParserFactory;
    @Inject
    private Context mContext;

    /**
     * Resolved once in the constructor, so an unsupported reason fails at construction rather than
     * at send time.
     */
    private final String mPullReason;

    /**
     * The form the generated Dagger code calls. The other members come from the Guice injector
     * of the given context, as for the instances the nested Factory makes.
     */
    TodoV1ItemsFetcher(final Intent intent, final Context context, final TodoV1ItemResponseParserFactory responseParserFactory) {
        this(intent);
        MessagingGuiceHelper.injectMembers(context, this);
    }

    private TodoV1ItemsFetcher(Intent intent) {
        // The account id and pull URL must be passed to the base constructor before this class's
        // own fields are set.
        super(getAccountIdFromIntent(intent), getPullUrlFromIntent(intent));
        mPullReason = getPullReasonText(intent);
    }

    /**
     * Gets the pull URL that is passed in the intent
     * 
     * @param intent The intent containing the message metadata
     * 
     * @return The pull URL associated with the intent or a sensible default in case pull url was not
     *         provided or is invalid
     */
    private static String getPullUrlFromIntent(Intent intent) {
        String url = intent.getStringExtra("com.amazon.dcp.messaging.PULL_URL");
        if (url == null || url.isEmpty() || !url.matches("^https?://.*")) {
            url = "https://todo-ta-g7g.amazon.com/FionaTodoListProxy/getItems";
        }
        return url;
    }

    @Override
    protected String getRequestMethod() {
        return "POST";
    }

    @Override
    protected void populateConnectionHeaders(HttpURLConnection conn) throws TodoItemException {
        // Declares the body as XML.
        conn.setRequestProperty("Content-Type", "text/xml");
        conn.setRequestProperty("Expect", "");
    }

    @Override
    protected List<AccountMessage> readAndParseMessages(InputStream inputStream) throws TodoItemException,
            IOException {
        // A new parser per read, bound to the account the base class is fetching for.
        TodoV1ItemResponseParser responseParser =
                mResponseParserFactory.create(getAccountIdForFetching());

        // Buffers the whole body in memory; an empty body yields an empty message list.
        return responseParser.parseResponseBody(IOUtils.toByteArray(inputStream));
    }

    @Override
    protected void writeRequestBody(OutputStream stream) throws TodoItemException, IOException {
        XMLElement requestToServer = generateXmlRequest();

        // The request is serialized as UTF-8 bytes.
        stream.write(requestToServer.convertToString().getBytes("UTF-8"));
    }

    private XMLElement generateXmlRequest() {
        // The body has the form request > parameters, with the optional software_rev and patch_rev
        // first, then device_lto and reason.
        XMLElement parameters = new XMLElement("parameters");

        addSoftwareVersionRequestParameter(parameters);
        addPatchNumberRequestParameter(parameters);

        parameters.addNewChildElement("device_lto", getLocalTimeOffset());
        parameters.addNewChildElement("reason", mPullReason);
        XMLElement request = new XMLElement("request");
        request.addNewChild(parameters);

        return request;
    }

    private String getLocalTimeOffset() {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        // Offset from UTC in minutes at the current instant, including daylight time; UTC-5 gives
        // -18000000 ms, which becomes -300.
        long lto = TimeUnit.MINUTES.convert(tz.getOffset(now.getTime()), TimeUnit.MILLISECONDS);
        return String.valueOf(lto);
    }

    private void addPatchNumberRequestParameter(XMLElement parameters) {
        SoftwareVersion patchNumber = getPatchNumber();
        // No patch_rev is sent when no installed patch row is found.
        if (patchNumber != null) {
            parameters.addNewChildElement("patch_rev", patchNumber.getString());
        }
    }

    private void addSoftwareVersionRequestParameter(XMLElement parameters) {
        DeviceInfo deviceInfo = DeviceInfoHolder.getInstance(mContext);

        // The software version may be unknown; the parameter is then left out of the request.
        SoftwareVersion softwareVersion = deviceInfo.getSoftwareVersion();
        // Requires both a version object and its string, since either may be null.
        if (softwareVersion != null && softwareVersion.getString() != null) {
            parameters.addNewChildElement("software_rev", softwareVersion.getString());
        }
    }

    private String getPullReasonText(Intent intent) {
        PullReason pullReason = getPullReasonFromIntent(intent);
        final String retval;
        // Maps each supported pull reason to the text the service expects; ManualSync is sent as
        // "Customer". Any other reason throws, so construction fails.
        switch (pullReason) {
        case PullReasonNetworkStartup:
            retval = "NetworkStartup";
            break;
        case PullReasonPoll:
            retval = "Poll";
            break;
        case PullReasonManualSync:
            retval = "Customer";
            break;
        case PullReasonTPH:
            retval = "TPH";
            break;
        case PullReasonScheduled:
            retval = "Scheduled";
            break;
        case PullReasonRedirected:
            retval = "Redirected";
            break;
        default:
            throw new IllegalArgumentException(String.format("Received unsupported pull reason %s.",
                    pullReason.name()));
        }
        return retval;
    }

    private SoftwareVersion getPatchNumber() {
        SoftwareVersion result = null;
        ContentResolver contentResolver = mContext.getContentResolver();

        // UpdateType 0 and State 2 select the installed patch entries
        Cursor cursor =
                contentResolver.query(PendingUpdatesContract.Updates.CONTENT_URI, null,
                        "UpdateType= ? AND State = ?",
                        new String[] { String.valueOf(0),
                                String.valueOf(2) }, "ManifestID ASC");
        // The query may return null, in which case no patch number is reported.
        if (cursor != null) {
            try {
                // Only the first row is used, which is the lowest ManifestID because of the
                // ascending sort.
                if (cursor.moveToFirst()) {
                    int packageVersionCodeColumnIndex =
                            cursor.getColumnIndex("PackageVersionCode");
                    // The integer PackageVersionCode becomes the patch version string; for example
                    // 42 gives "42".
                    int packageVersionCodeValue = cursor.getInt(packageVersionCodeColumnIndex);
                    result = new SoftwareVersion(String.valueOf(packageVersionCodeValue));
                }
            } finally {
                // Closed in finally so the cursor is released even if a column read throws.
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Factory for creating instances of TodoV1ItemsFetcher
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

        public TodoV1ItemsFetcher create(final Intent intent) {
            TodoV1ItemsFetcher retval =
                    new TodoV1ItemsFetcher(intent);
            // mContext and the parser factory are injected only now, so the constructor must not
            // use them.
            mInjector.injectMembers(retval);
            return retval;
        }
    }

    @Override
    protected boolean needRequestBody() throws TodoItemException {
        // The POST always carries the XML body written by writeRequestBody.
        return true;
    }
}
