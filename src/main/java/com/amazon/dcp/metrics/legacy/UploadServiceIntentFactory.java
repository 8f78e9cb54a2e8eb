/*
 * Finds the component registered for "com.amazon.dcp.metrics.UploadMetricsMessageHandler" through
 * DCPIntentFactory's service finder and wraps it so callers can build upload intents addressed to
 * it. findUploadService must succeed before any intent is built. Both builders set the sender
 * package as the upload tag and add an anonymous flag.
 */
package com.amazon.dcp.metrics.legacy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.amazon.dcp.framework.legacy.DCPIntentFactory;

/**
 * @see DCPIntentFactory
 */
class UploadServiceIntentFactory extends DCPIntentFactory {

    UploadServiceIntentFactory(ComponentName serviceComponent) {
        super(serviceComponent);
    }

    public static UploadServiceIntentFactory findUploadService(final Context context) {
        final ComponentName component = DCPIntentFactory.findDCPComponent(context,
                "com.amazon.dcp.metrics.UploadMetricsMessageHandler", DCPIntentFactory.SERVICE_FINDER);

        // Null means no handler was found, so callers must check the result before building
        // intents.
        return component != null ? new UploadServiceIntentFactory(component) : null;
    }

    public Intent buildUploadMetricsIntent(final String senderPackage, final UploadServiceHelper.UploadIdentity uploadIdentity) {
        final Intent uploadIntent = buildIntent("com.amazon.dcp.metrics.UPLOAD_METRICS");

        uploadIntent.putExtra("com.amazon.dcp.metrics.UPLOAD_TAG", senderPackage);
        // The flag is true only for the Anonymous identity; any other value, including null, gives
        // false.
        uploadIntent.putExtra("com.amazon.dcp.metrics.UPLOAD_ANONYMOUS", uploadIdentity == UploadServiceHelper.UploadIdentity.Anonymous);

        return uploadIntent;
    }

    public Intent buildUploadLogsIntent(final String senderPackage, final UploadServiceHelper.UploadIdentity uploadIdentity) {
        final Intent uploadIntent = buildIntent("com.amazon.dcp.metrics.UPLOAD_LOGS");

        uploadIntent.putExtra("com.amazon.dcp.metrics.UPLOAD_TAG", senderPackage);
        uploadIntent.putExtra("com.amazon.dcp.metrics.UPLOAD_ANONYMOUS", uploadIdentity == UploadServiceHelper.UploadIdentity.Anonymous);

        return uploadIntent;
    }
}
