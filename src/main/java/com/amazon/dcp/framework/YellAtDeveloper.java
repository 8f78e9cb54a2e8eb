package com.amazon.dcp.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * When the developer is using DCP incorrectly I yell at them. This is used to make that simple. Yelling will also
 * provide a link to additional documentation if you pass in TEXT and a resource id. The resource id will be passed to
 * the intent as an extra with a key of EXTRA_INTERNAL_DOCUMENTATION_STRING_RESOURCE so that the documentation can be
 * displayed using the resource. The message passed into yell will be passed to the intent as an extra
 * with a key of EXTRA_INTERNAL_DOCUMENTATION_STRING_SPECIFIC_MESSAGE.
 *
 */
public final class YellAtDeveloper {
    private static final AtomicInteger NOTIFY_ID = new AtomicInteger(0);

    public static final String EXTRA_INTERNAL_DOCUMENTATION_STRING_RESOURCE =
        "com.amazon.dcp.internal.documentation.string.resource.id";
    public static final String EXTRA_INTERNAL_DOCUMENTATION_STRING_SPECIFIC_MESSAGE =
        "com.amazon.dcp.internal.documentation.string.resource.message";
    public static final String INTERNAL_DOCUMENTATION_ACTION = "com.amazon.dcp.internal.documentation";
    private static final String TAG_TO_LOG = "UsingDcpError";

    public static final int NO_DOCUMENTATION_ID = -1;

    private YellAtDeveloper() {
    }

    /**
     * A utility method for giving the developer usage advice about DcpClient. It centralizes the behavior. The
     * message is written to the log and, on debug builds outside unit tests, shown as a toast and posted in the
     * notifications area. This message should be helpful. It is recommended that it begin with a
     * memnonic and then provide a quick fix action and point the reader to the documentation.
     *
     * @param context
     *            The Context
     *
     * @param message
     *            The usage advice message.
     */
    public static void yell(final Context context, final String message) {
        YellAtDeveloper.yell(context, NO_DOCUMENTATION_ID, message);
    }

    public static void yell(final Context context, final int documentationToDisplayId, final String message) {
        Log.e(TAG_TO_LOG, message);

        final DeviceInfoHolder deviceInfoHolder = DeviceInfoHolder.getInstance(context);

        if (deviceInfoHolder.getBuildType().isDebugBuild() && !UnitTestUtils.isRunningInUnitTest()) {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                };
            });

            final Notification notification =
                new Notification(
                    Resources.getSystem().getIdentifier("emo_im_yelling", "drawable", "android"),
                        "DCP Client Usage Error", System.currentTimeMillis());

                final String detailedMessage;
                final PendingIntent contentIntent;

                if (documentationToDisplayId != NO_DOCUMENTATION_ID) {
                    detailedMessage = "Click here to learn more about how to fix this.";

                    Intent documentationToDisplayIntent = new Intent(INTERNAL_DOCUMENTATION_ACTION);
                    documentationToDisplayIntent.putExtra(EXTRA_INTERNAL_DOCUMENTATION_STRING_RESOURCE,
                            documentationToDisplayId);
                    documentationToDisplayIntent.putExtra(EXTRA_INTERNAL_DOCUMENTATION_STRING_SPECIFIC_MESSAGE,
                            message);
                    contentIntent = PendingIntent.getActivity(context, 0, documentationToDisplayIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT);

                } else {
                    detailedMessage = message;
                    contentIntent = PendingIntent.getBroadcast(context, 0, new Intent(), 0);
                }

                notification.setLatestEventInfo(context, "DCP Client Usage Error", detailedMessage,
                        contentIntent);

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(TAG_TO_LOG, NOTIFY_ID.incrementAndGet(), notification);
        }
    }
}
