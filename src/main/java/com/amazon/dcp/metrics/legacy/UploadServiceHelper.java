package com.amazon.dcp.metrics.legacy;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public final class UploadServiceHelper {
    /**
     * Listener notified about the result of an upload.
     */
    public interface UploadResponseListener {
        /**
         * When the upload is successfully started, returns a userID.
         * @param userID an identifier, if available (specified by the
         *               anonymous flag in the upload)
         */
        void onUploadSuccess(String userID);

        /**
         * Whenever an error occurs in the submission of upload kickoff flow,
         * this callback will be invoked.
         */
        void onUploadError(String message);
    }

    /**
     * An enum that indicates whether the upload is anonymous or non-anonymous.
     */
    public enum UploadIdentity {
        Anonymous,
        NonAnonymous
    }

    public UploadServiceHelper(final Context context) {
        this(context, null);
    }

    public UploadServiceHelper(final Context context, final String pathTag) {
    }

    public void setUploadResponseListener(UploadResponseListener listener) {
    }

    public void uploadLogs(final UploadIdentity anonymous) {
    }

    public void uploadMetrics(final UploadIdentity anonymous) {
    }

    /**
     * Like {@link #uploadLogs(UploadIdentity)}, but also takes a tag with
     * contextual information for the upload.
     * @param pathTag a tag (e.g. a challenge code) for the upload
     * @param anonymous the identity of the upload
     */
    public void uploadLogs(final String pathTag,
                           final UploadIdentity anonymous) {
    }

    /**
     * Generates a unique upload tag based on the given tag suffix.
     */
    public static String generateUniqueUploadTag(final String tagSuffix) {
        // Produces the suffix, a dot, then the date, e.g. suffix "crash" gives
        // "crash.yy.MM.dd.HH.mm.ss" filled with the current time. Two calls in the same second
        // with the same suffix give equal tags. A null suffix prints as "null".
        Date now = new Date();
        return String.format("%s.%s", tagSuffix, standardUploadDateString(now));
    }

    /**
     * Creates a pre-formatted date string without milliseconds.
     * @param now the date to be represented
     * @return the formatted date, in the format yy.MM.dd.HH.mm.ss
     */
    public static String standardUploadDateString(final Date now) {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone, a two-digit year and no milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yy.MM.dd.HH.mm.ss");
        return formatter.format((Object) now);
    }

    public void uploadMetrics(final String pathTag,
                              final UploadIdentity anonymous) {
    }
}
