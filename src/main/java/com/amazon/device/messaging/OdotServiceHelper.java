package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.net.ConnectivityManager;

import com.amazon.dcp.kcpsdk.common.ExponentialBackoffHelper;
import com.amazon.dcp.kcpsdk.common.ParseError;
import com.amazon.dcp.kcpsdk.common.WebRequest;
import com.amazon.dcp.kcpsdk.authentication.DefaultAmazonWebserviceCallListener;
import com.amazon.dcp.kcpsdk.authentication.IAmazonWebserviceCallListener;
import com.amazon.dcp.kcpsdk.messaging.Message;
import com.amazon.dcp.kcpsdk.messaging.MessageResponse;
import com.amazon.dcp.kcpsdk.messaging.PostMessagesRequest;
import com.amazon.dcp.kcpsdk.messaging.PostMessagesResponse;
import com.amazon.dcp.kcpsdk.messaging.PostMessagesResponseParser;
import com.google.inject.Inject;
import com.amazon.dcp.framework.AlarmManagerWrapper;
import com.amazon.dcp.framework.ConnectivityManagerWrapper;
import com.amazon.dcp.framework.ConnectivityUtils;
import com.amazon.dcp.framework.DBHelpers;
import com.amazon.dcp.framework.DBUpgradeTrain;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DataMigrationException;
import com.amazon.dcp.framework.DataMigrator;
import com.amazon.dcp.framework.PendingIntentFactory;
import com.amazon.dcp.framework.PendingIntentWrapper;
import com.amazon.dcp.framework.RefCountedSQLiteOpenHelper;
import com.amazon.dcp.framework.SQLTable;
import com.amazon.dcp.framework.SQLiteDatabaseWrapper;
import com.amazon.dcp.framework.SQLiteStatementWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.framework.TimeUtils;
import com.amazon.dcp.framework.UnitTestUtils;
import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.dcp.framework.auth.DcpAuthMethod;
import com.amazon.dcp.framework.auth.DcpAuthType;
import com.amazon.dcp.framework.iuc.InstrumentedWebserviceCall;
import com.amazon.dcp.messaging.OdotDBFullException;
import com.amazon.dcp.messaging.OdotInternalErrorException;
import com.amazon.dcp.messaging.OdotNoCredentialsException;
import com.amazon.dcp.messaging.OdotQueueMessageException;
import com.amazon.dcp.messaging.OdotTransport;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.identity.auth.device.api.ADPCorpusSigningAuthenticationMethod;
import com.amazon.identity.auth.device.api.AuthenticationMethodFactory;
import com.amazon.identity.auth.device.api.AuthenticationType;
import com.amazon.roboguice.inject.ContextScopedProvider;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * The ODOT service helper class that reads and writes to the outbox.
 */
public class OdotServiceHelper {
    /** Written by the generated Dagger injector. */
    MinervaMetricsReporter mMinervaMetricsReporter;
    RemoteConfigHelper mRemoteConfigHelper;

    /**
     * Maps text values to row ids in the small lookup tables ("algorithms", "tokens"). The same
     * value always resolves to the same _id, so outbox rows store an integer rather than repeating
     * the string.
     */
    public static class DomainTableHelper {

        @Inject
        DCPLog mLog;

        /**
         * Get the algorithm ID.
         * @param algorithm The algorithm for the message.
         * @return the algorithm ID.
         */
        public long getAlgorithmId(
                final SQLiteDatabaseWrapper db,
                final String algorithm) {
            final long algorithmId = getIdFromDomainTable(db, "algorithms", "algorithm", algorithm);
            return algorithmId;
        }

        /**
         * Get the token ID.
         * @param token The token for the message.
         * @return the tokenm ID.
         */
        public long getTokenId(
                final SQLiteDatabaseWrapper db,
                final String token) {
            final long tokenId = getIdFromDomainTable(db, "tokens", "token", token);
            return tokenId;
        }

        /**
         * Get the ID from the domain table.
         *
         * NOTE: This is implemented as two steps:
         * 1. Attempt to insert the value (which will either do an insert if the value
         *    doesn't exist or do nothing if it does).
         * 2. Attempt to select the record with the specified value in the table.
         *
         * @param db the database handle to use.
         * @param table The table to search in.
         * @param keyColumn The column which contains the key to be used for the search.
         * @param keyValue The key value
         * @return the ID, or -1 if it couldn't be determined.
         */
        public long getIdFromDomainTable(
                final SQLiteDatabaseWrapper db, final String table,
                final String keyColumn, final String keyValue) {
            long l = -1;

            // A null key cannot be inserted into a NOT NULL column or matched with "=", so it
            // returns -1 at once. Callers treat -1 as "no id".
            if (keyValue == null) {
                mLog.e("id couldn't be determined for table %s (keyValue was null)", table);
            } else {
                final ContentValues values = new ContentValues();
                values.put(keyColumn, keyValue);
                // CONFLICT_IGNORE turns a duplicate into a no-op, so this call is safe to repeat.
                // The select below finds the row whether it was just inserted or already there.
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);

                // Table and column names are joined into the SQL text, so they must be fixed
                // identifiers. Only the key value is bound as a parameter.
                final SQLiteStatementWrapper stmt = db.compileStatement("SELECT _id FROM " + table
                        + " WHERE " + keyColumn + " = ?");
                try {
                    stmt.bindString(1, keyValue);
                    try {
                        // simpleQueryForLong throws SQLiteDoneException when no row matches. That
                        // leaves l at -1.
                        l = stmt.simpleQueryForLong();
                    } catch (final SQLiteDoneException e) {
                        mLog.e(e,
                                "id couldn't be determined for table %s [%s] %s",
                                table,
                                keyValue,
                                e.getMessage());
                    /* no results returned */
                    }
                } finally {
                    stmt.close();
                }
            }
            return l;
        }
    }

    /**
     * This listener will get notified when messages are sent to the webservice.
     */
    public static class PostMessagesListener extends DefaultAmazonWebserviceCallListener {
        /** Written by the generated Dagger injector. */
        MinervaMetricsReporter mMinervaMetricsReporter;

        /**
         * PostMessagesListener factory.
         */
        public static class Factory {

            @Inject
            public Factory() {
            }

            /**
             * Create a PostMessagesListener
             *
             * @param db
             * @param messageIds
             * @return Newly created PostMessagesListener.
             */
            public PostMessagesListener create(SQLiteDatabaseWrapper db, Set<String> messageIds) {
                PostMessagesListener retval = new PostMessagesListener(db, messageIds);
                mInjector.injectMembers(retval);
                return retval;
            }

            @Inject
            protected ContextScopedRoboInjector mInjector;
        }

        @Inject
        DCPLog mLog;

        @Inject
        private MessagingMetrics mMetrics;

        @Inject
        SystemWrapper mSystem;

        @Inject
        DomainTableHelper mDomainTableHelper;

        /**
         * Each listener owns its own calculator, so its cached backoff intervals last only for one
         * flush request.
         */
        private final CommonBackoffCalculator mBackoffCalculator = new CommonBackoffCalculator();

        /**
         * Database handle.
         */
        private SQLiteDatabaseWrapper mDb;

        /**
         * Messages that were sent.
         */
        private Set <String> mMessageIds;

        /**
         * Statement used to update the database.
         */
        private SQLiteStatementWrapper mStmt;

        /**
         * Constructor for the listener.
         * @param db is the database handle to use to update the message.
         * @param messageIds are the messages that are being flushed.
         */
        protected PostMessagesListener(SQLiteDatabaseWrapper db, Set <String> messageIds) {
            mDb = db;
            mMessageIds = messageIds;
        }

        /**
         * A response for the post messages was received.
         * @param objResponse The response for the post messages (see
         * PostMessagesResponse for details).
         */
        @Override
        public void onResponseComplete(final Object objResponse) {
            // With no response object, no message can be matched to a result. Every id in the
            // batch is released for retry with the default delay.
            if (objResponse == null) {
                mLog.e("PostMessagesListener: onResponseComplete received null");
                mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.NullResponse);
                updateRemainingMessages(); // treat all as failed with retry
            } else {
                final PostMessagesResponse pmr = (PostMessagesResponse) objResponse;
                final long httpCode = pmr.getStatusCode();

                // Only a 2xx status carries per-message results. Any other status is handled as
                // one failure for the whole batch.
                if (httpCode >= HttpURLConnection.HTTP_OK && httpCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                    for (int i = 0; i < pmr.getNumMessageResponses(); i++) {
                        final MessageResponse response = pmr.getMessageResponse(i);
                        mLog.i("PostMessagesListener: onResponseComplete[%d]: id = %s, retry = %b, retrydelay = %d, statuscode = %d, description = %s",
                               i,
                               response.getId(),
                               response.getShouldRetry(),
                               response.getRetryDelay(),
                               response.getStatusCode(),
                               response.getDescription());
                        updateDatabase(response.getId(), response.getStatusCode(), response.getDescription(),
                                        response.getShouldRetry(), response.getRetryDelay());
                        // Removing each answered id leaves only the unanswered ones for
                        // updateRemainingMessages. A response for an id outside the set still
                        // updates that row through updateDatabase.
                        if (!mMessageIds.remove(response.getId())) {
                            mLog.w("PostMessagesListener: Received response for message %s" +
                                   " which was not part of this request!", response.getId());
                        }
                    }

                    // Any remaining messages in the set are ones for which we don't have a response.
                    // Treat them all as failed, with retry
                    if (updateRemainingMessages() > 0) {
                        mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.NumMessagesMismatch);
                    }
                    // Counts the responses received, not the messages sent. Messages with no
                    // response are reported separately as NumMessagesMismatch.
                    mMetrics.flushMessagesSuccess((int) pmr.getNumMessageResponses());
                } else {
                    // If the retry-after was returned by the server, we will adopt it.
                    // If "never" was returned, the messages are not retried.
                    long retryAfterSeconds = DEFAULT_FAILED_DELAY_SECONDS;
                    boolean shouldRetry = true;
                    // A missing or empty Retry-After keeps the defaults: retry after
                    // DEFAULT_FAILED_DELAY_SECONDS (600 s).
                    final String retryAfter = pmr.getRetryAfter();
                    if (retryAfter != null && !retryAfter.isEmpty()) {
                        final String retryAfterLowercase = retryAfter.toLowerCase();
                        // The match ignores case, so "Never" and "NEVER" also stop all retries for
                        // the batch.
                        if ("never".equals(retryAfterLowercase)) {
                            handleFlushMessagesHttpErrorFailure(false, retryAfterSeconds);
                            return;
                        } else {
                            try {
                                // Only a plain integer number of seconds is accepted. Any other
                                // text, such as an HTTP date, keeps the 600 s default.
                                retryAfterSeconds = Long.parseLong(retryAfter);
                            } catch (final NumberFormatException e) {
                                // Use default value
                                mLog.e("retry-after in response is %s", retryAfter);
                            }
                            shouldRetry = true;
                        }
                    }
                    handleFlushMessagesHttpErrorFailure(shouldRetry, retryAfterSeconds);
                }
            }
        }

        /**
         * Handle flush messages failure related to HTTP error code
         *
         * @param shouldRetry whether the messages should be retried
         * @param retryAfterSeconds The retry delay in seconds
         */
        private void handleFlushMessagesHttpErrorFailure(final boolean shouldRetry, long retryAfterSeconds) {
            // If there was an HTTP error (other than authentication), update all of the retries
            mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.NullResponse);
            updateRemainingMessages(shouldRetry, retryAfterSeconds);
        }

        /**
         * Authentication failure when sending messages.
         */
        @Override
        public void onAuthenticationFailed() {
            mLog.e("PostMessagesListener: onAuthenticationFailed");
            mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.AuthenticationFailure);
            updateRemainingMessages(); // treat all as failed with retry
        }

        /**
         * Connection failure when sending messages.
         */
        @Override
        public void onNetworkFailure() {
            mLog.e("PostMessagesListener: onNetworkFailure");
            mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.NetworkFailure);
            updateRemainingMessages(); // treat all as failed with retry
        }

        /**
         * Parse error in response.
         */
        @Override
        public void onParseError(final ParseError arg0) {
            mLog.e("PostMessagesListener: onParseError (%s)", arg0.toString());
            mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.ParseError);
            updateRemainingMessages(); // treat all as failed with retry
        }

        /**
         * Any remaining messages that we haven't been told about
         * a response for will be considered an error, but will be released for possible future retry.
         */
        public int updateRemainingMessages() {
            // default to retry with the default retry-after value
            return updateRemainingMessages(true/*shouldRetry*/, DEFAULT_FAILED_DELAY_SECONDS/*retryAfter*/);
        }

        /**
         * Any remaining messages that we haven't been told about will be
         * considered an error and updated with the given retry parameters
         *
         * @param shouldRetry
         * @param retryAfter
         */
        int updateRemainingMessages(boolean shouldRetry, long retryAfter) {
            // At this point mMessageIds holds only ids with no matching response. The set is not
            // cleared, so a second call would update the same rows again.
            for (final String msgId : mMessageIds) {
                mLog.i("PostMessagesListener: Didn't receive response" +
                               " for message id %s, treating as failed with retry", msgId);
                // Status 100 marks "no response from server" on these rows.
                updateDatabase(msgId, 100/* status */, "No response returned from server", shouldRetry, retryAfter);
            }
            // Closing the statement ends this listener's use of it. A later updateDatabase call
            // compiles a new one with a fresh timestamp.
            if (mStmt != null) {
                mStmt.close();
                mStmt = null;
            }
            // Returns how many messages had no response. A value above zero means the server
            // answered fewer messages than were sent.
            return mMessageIds.size();
        }

        /**
         * Update the specified message in the database:
         *   * update the status
         *   * update the status description
         *   * update the # of retries
         *   * release for retry with exp backoff delay
         *
         * @param idStr The message to update, as a hex string.
         * @param statusCode The new statusCode for the message.
         * @param description The new description for the status.
         * @param shouldRetry indicates if the message should be released for retry.
         * @param retryAfter is the minimum recommended amount of time (in seconds) that should elapse
                            before retrying.
         */
        private void updateDatabase(String idStr, final long statusCode,
                final String description, final boolean shouldRetry, final long retryAfter) {

            if (mStmt == null) {
                // The current epoch time is written into the SQL text when the statement is
                // compiled. Every update through this cached statement uses that same "now" until
                // updateRemainingMessages closes it.
                mStmt = mDb.compileStatement(
                        "UPDATE outbox SET status = ?, description = ?, expiration = expiration + ?, retryAfter = " +
                        TimeUtils.toEpochTime(mSystem.newDate()) + " + ?, retries = retries + ? WHERE _id = CAST(? AS INTEGER)");
            }

            try {
                // Ids travel to and from the server as hex. For example, row 26 is sent as "1a",
                // and "1a" parses back to 26 here.
                final long id = Long.valueOf(idStr, 16);
                // getIdFromDomainTable returns -1 when no outbox row has this _id, for example
                // after cleanDatabase or keepOnlyMessageHasTheIdForTopic deleted it. A mismatch
                // means there is nothing left to update.
                if (id != mDomainTableHelper.getIdFromDomainTable(mDb, "outbox", "_id", String.valueOf(id))) {
                    mLog.e("PostMessagesListener: onResponseComplete: Message id %d not found.", id);
                    mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.IdNotFound);
                } else {
                    // clearBindings resets every parameter to NULL, so values bound for an earlier
                    // message cannot carry over to this one.
                    mStmt.clearBindings();
                    mStmt.bindLong(6, id); // where ...
                    mStmt.bindLong(1, statusCode);
                    mStmt.bindString(2, description); // set ...
                    if (shouldRetry) {
                        // Adding 0 leaves the expiration unchanged for a retried message.
                        mStmt.bindLong(3, 0);   // set ...
                        // retryAfter becomes compile-time "now" plus this delay. For example, a
                        // 300000 ms backoff gives 300 s, plus the 600 s default gives 900 s.
                        mStmt.bindLong(4, calculateExponentialRetryDelay(String.valueOf(id), retryAfter));
                        // Incrementing retries only after the delay was computed means the first
                        // failure uses backoff index 0.
                        mStmt.bindLong(5, 1);   // set ...
                    } else {
                        // Parameters 3 and 4 stay NULL here. In SQLite, "expiration + NULL" and
                        // "now + NULL" are both NULL, so the row gets a NULL expiration and
                        // retryAfter, and the next cleanDatabase deletes it because its expiration
                        // is NULL.
                        mStmt.bindLong(5, 0);   // set ...
                    }
                    mStmt.execute(); // execute the update
                }
            } catch (final SQLException e) {
                mLog.e("PostMessagesListener: onResponseComplete: Couldn't update fields in database for message id %s", idStr);
                mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.IdNotFound);
            } catch (final NumberFormatException e) {
                mLog.e("PostMessagesListener: onResponseComplete: Couldn't convert message id %s", idStr);
                mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.IdNotFound);
            }
        }

        /**
         * Given a base delay, calculate the next delay to retry by adding an exponential backoff.
         *
         * @param id
         *            The message id to retry
         * @param delay
         *            The base delay
         * @return New delay
         */
        long calculateExponentialRetryDelay(final String id, long delay) {
            // Get # of retries for this message so far
            final int numRetries = getNumRetries(mDb, id);
            // Get exponential backoff interval, converting from milliseconds to seconds
            final int interval = (int) TimeUnit.SECONDS.convert(mBackoffCalculator.getBackoff(numRetries),
                                                                TimeUnit.MILLISECONDS);
            // Add the base delay with exponential backoff
            return interval + delay;
        }

        /**
         * Given a message, retrieve the number of retries it has attempted so far
         *
         * @param db
         *            The database to use
         * @param id
         *            The message id
         * @return number of retries
         */
        private int getNumRetries(final SQLiteDatabaseWrapper db, final String id) {
            // A missing row or failed query counts as zero retries, which gives the shortest
            // backoff.
            int numRetries = 0;
            final String retries = DBHelpers.querySingleResult(db, "outbox",
                                                               "retries", // column
                                                               "_id = CAST(? AS INTEGER)", // WHERE part
                                                               new String[] { id });
            if (retries == null) {
                mLog.e("Failed to retrieve the number of retries from message: %s", id);
            } else {
                numRetries = Integer.parseInt(retries);
            }
            return numRetries;
        };
    }

    /**
     * Shared preferences keys
     */
    final static String FLUSH_TIME_KEY = "flush_time";
    /**
     * Name of the private preferences file that holds the last scheduled flush time across
     * restarts.
     */
    final static String SHARED_PREFS_KEY = "com.amazon.device.messaging.odot";
    /**
     * This is the "default" minimum backoff, used in the lack of another minimum backoff value
     */
    final static int DEFAULT_MIN_BACKOFF_MS = (int)TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
    /**
     * This is the "default" maximum backoff, used in the lack of another maximum backoff value
     */
    final static int DEFAULT_MAX_BACKOFF_MS = (int)TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
    /**
     * Maximum number of retries in the lack of any maximum retry value
     */
    final static int DEFAULT_NUM_RETRIES = 10;

    /**
     * Jitter used for the exponential backoff.
     */
    static final int DEFAULT_JITTER = 30;

    /**
     * Default threshold specifying the maximum number of queued messages per app.
     */
    static final long DEFAULT_MAX_MESSAGES_PER_APP = 1000;

    /**
     * Default maximum number of messages that can be stored in a single postMessageRequest
     */
    static final int DEFAULT_MAX_MESSAGE_BATCHING_NUMBER = 30;

    /**
     * Name of the SQL DB
     */
    final static String DATABASE_FILENAME = "MessagingStore.db";
    /**
     * The database version.
     */
    static final int DATABASE_VERSION_1 = 1;

    /**
     * The database version.
     */
    static final int DATABASE_VERSION_2 = 2;

    /**
     * The database version with the expiration and app columns.
     */
    static final int DATABASE_VERSION_3 = 3;

    /**
     * Version 4 has an additional column "# of retries".
     */
    static final int DATABASE_VERSION_4 = 4;

    /**
     * Latest database version.
     */
    static final int DATABASE_VERSION_5 = 5;

    /**
     * Current database version.
     */
    static final int DATABASE_VERSION = DATABASE_VERSION_5;

    /**
     * This is the default amount of time to delay a message after send failure
     * This will be compounded with exponential backoff
     */
    private static final long DEFAULT_FAILED_DELAY_SECONDS = TimeUnit.SECONDS.convert(10, TimeUnit.MINUTES);


    /**
     * Used by the messages fetcher to separate between the two parts of the app/topic key
     */
    private static final Pattern APP_TOPIC_SPLITTER = Pattern.compile(":");

    /**
     * This class will manage the afforementioned backoffs
     */
    private static final class CommonBackoffCalculator {
        private final ExponentialBackoffHelper mHelper;
        private final List<Integer> mBackoffs;

        public CommonBackoffCalculator() {
            mHelper = new ExponentialBackoffHelper(
                DEFAULT_MIN_BACKOFF_MS,
                DEFAULT_MAX_BACKOFF_MS,
                DEFAULT_JITTER);
            // Grows only on demand inside getBackoff. Index n holds the (n+1)th interval produced
            // by mHelper.
            mBackoffs = new ArrayList<Integer>();
        }

        /**
         *
         * @param retryNumber
         *   This is the number of retries so far for the message
         * @return The backoff in milliseconds for the given retry number
         */
        public int getBackoff(final int retryNumber) {
            // Intervals are produced in order and cached, so a given retry number always maps to
            // the same backoff within this calculator. For example, getBackoff(3) on an empty list
            // first fills indexes 0 through 3.
            while (mBackoffs.size() < retryNumber + 1) {
                mBackoffs.add(mHelper.nextRetryInterval());
            }
            return mBackoffs.get(retryNumber);
        }
    }

    /**
     * DBHelper to manage the database creation and upgrades.
     */
    class DBHelper extends RefCountedSQLiteOpenHelper {

        /**
         * DB Helper constructor.
         * @param dbName The database name.
         */
        public DBHelper(final String dbName) {
            // Uses the injected mContext, so a DBHelper must be built only after field injection
            // has finished. getDBHelper creates it lazily for this reason.
            super(mContext, dbName, null, DATABASE_VERSION_5);
        }

        /**
         * Creates a new DB. Do upgrade to the latest version.
         * @param db
         */
        @Override
        public void onCreate(final SQLiteDatabaseWrapper db) {
            mLog.i("Creating Odot DB version %d", DATABASE_VERSION_5);
            // Starting from version 0 replays every step registered below, so a new database
            // reaches the same schema as an upgraded one.
            upgradeDatabase(db, 0, DATABASE_VERSION_5);
        }

        /**
         * Upgrades an existing DB to the new version.
         * @param db
         * @param oldVersion
         * @param newVersion
         */
        @Override
        public void onUpgrade(final SQLiteDatabaseWrapper db, final int oldVersion,
                final int newVersion) {
            mLog.i("Upgrading Odot DB version from %d => %d.", oldVersion, newVersion);
            upgradeDatabase(db, oldVersion, newVersion);
        }

        /**
         * Upgrades the Odot outbox database.
         *
         * @param db
         * @param oldVersion
         * @param newVersion
         */
        private void upgradeDatabase(final SQLiteDatabaseWrapper db, final int oldVersion, final int newVersion) {

            final DBUpgradeTrain upgradeTrain = new DBUpgradeTrain();

            // Version 1 upgrade
            upgradeTrain.addUpgrade(DATABASE_VERSION_1, new Runnable() {
                @Override
                public void run() {
                    createTables(db, DATABASE_VERSION_1);
                }
            });

            // Version 2 upgrade
            upgradeTrain.addUpgrade(DATABASE_VERSION_2, new Runnable() {
                @Override
                public void run() {
                    upgradeDbToV2(db);
                }
            });

            // Version 3 upgrade
            upgradeTrain.addUpgrade(DATABASE_VERSION_3, new Runnable() {
                @Override
                public void run() {
                    upgradeDbToV3(db);
                }
            });

            // Version 4 upgrade
            upgradeTrain.addUpgrade(DATABASE_VERSION_4, new Runnable() {
                @Override
                public void run() {
                    upgradeDbToV4(db);
                }
            });

            // Version 5 upgrade
            upgradeTrain.addUpgrade(DATABASE_VERSION_5, new Runnable() {
                @Override
                public void run() {
                    upgradeDbToV5(db);
                }
            });

            // Each step is registered under the version it produces. Only the steps after
            // oldVersion, up to newVersion, are expected to run.
            upgradeTrain.upgrade(oldVersion, newVersion);
        }

        /**
         * @param db
         * @param newVersion
         */
        private void createTables(final SQLiteDatabaseWrapper db, final int newVersion) {
            db.execSQL(getAlgorithmTable().toString());
            db.execSQL(getTokenTable().toString());
            db.execSQL(getOutboxTableByVersion(newVersion).toString());
        }

        /**
         * @param db
         */
        private void upgradeDbToV2(final SQLiteDatabaseWrapper db) {
            // Version 2 upgrade => new dispatchBy column
            DBHelpers.upgradeTable(db, getOutboxTableByVersion(DATABASE_VERSION_2), String.format("ALTER TABLE %s ADD COLUMN %s DATETIME NULL;", "outbox", "dispatchBy"));
            mLog.i("Upgraded Db to version 2");
        }

        /**
         * @param db
         */
        private void upgradeDbToV3(final SQLiteDatabaseWrapper db) {
            // Version 3 upgrade => new expiration and app column
            DBHelpers.upgradeTable(db, getOutboxTableByVersion(DATABASE_VERSION_3),
                String.format("ALTER TABLE %s ADD COLUMN %s DATETIME NULL;", "outbox", "expiration"),
                String.format("ALTER TABLE %s ADD COLUMN %s TEXT NOT NULL DEFAULT 'unknown';", "outbox", "app"));
            mLog.i("Upgraded Db to version 3");
        }

        /**
         * @param db
         */
        private void upgradeDbToV4(final SQLiteDatabaseWrapper db) {
            // Version 4 upgrade => new column for retries
            DBHelpers.upgradeTable(db, getOutboxTableByVersion(DATABASE_VERSION_4),
                    String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT (0)", "outbox", "retries"));
            mLog.i("Upgraded Db to version 4");
        }


        /**
         * @param db
         */
        private void upgradeDbToV5(final SQLiteDatabaseWrapper db) {
            // Version 5 Upgrade => new column for transport
            DBHelpers.upgradeTable(db, getOutboxTableByVersion(DATABASE_VERSION_5),
                String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT (0)", "outbox", "transport"));
            mLog.i("Upgraded Db to version 5");
        }
    }

    @Inject
    ConnectivityManagerWrapper mConnectivityManager;

    @Inject
    Context mContext;

    private DBHelper mDBHelper;

    /**
     * The alarm manager to use throughout this class.
     */
    @Inject
    AlarmManagerWrapper mAlarmManager;

    @Inject
    DCPLog mLog;

    @Inject
    DcpAccountManager mDcpAccountManager;

    @Inject
    OdotMessageSigner mMessageSigner;

    @Inject
    DomainTableHelper mDomainTableHelper;

    @Inject
    private ContextScopedProvider<DataMigrator> mMigratorProvider;

    @Inject
    private SettingsCache mSettings;

    @Inject
    private MessagingMetrics mMetrics;

    @Inject
    InstrumentedWebserviceCall.Factory mWebserviceCallFactory ;

    @Inject
    PendingIntentFactory mPendingIntentFactory;

    @Inject
    PostMessagesListener.Factory mPostMessagesListenerFactory;

    // memory region of this instance that persists across app restarts and device reboots
    private SharedPreferences mSharedPreferences;

    /**
     * System helper wrapper that contains commonly used system APIs
     */
    @Inject
    SystemWrapper mSystem;

    private final String mDBName;

    /**
     * Injected constructor using the default database file.
     */
    @Inject
    protected OdotServiceHelper() {
        this(DATABASE_FILENAME);
    }

    /**
     * @param dbName is the name of the database to use.
     */
    protected OdotServiceHelper(String dbName) {
        mDBName = dbName;
    }

    /**
     * @return algorithms table
     */
    static SQLTable getAlgorithmTable() {
        return new SQLTable("algorithms")
                .addColumn("_id", "INTEGER PRIMARY KEY")
                .addColumn("algorithm", "TEXT NOT NULL")
                .addConstraint("UNIQUE (algorithm) ON CONFLICT IGNORE");
    }

    /**
     * @return token table
     */
    static SQLTable getTokenTable() {
        return new SQLTable("tokens")
                .addColumn("_id", "INTEGER PRIMARY KEY")
                .addColumn("token", "TEXT NOT NULL")
                .addConstraint("UNIQUE (token) ON CONFLICT IGNORE");
    }

    /**
     * Get Outbox Table Schema for given database version
     * @param newVersion
     *            The latest version of database
     */
    private SQLTable getOutboxTableByVersion(final int newVersion) {
        switch (newVersion) {
            case DATABASE_VERSION_1:
                return getOutboxTableV1();

            case DATABASE_VERSION_2:
                return getOutboxTableV2();

            case DATABASE_VERSION_3:
                return getOutboxTableV3();

            case DATABASE_VERSION_4:
                return getOutboxTableV4();

            case DATABASE_VERSION_5:
                return getOutboxTableV5();

            default:
                throw new IllegalStateException("Unable to create database version" + newVersion);
        }
    }

    /**
     * Version 1 of the table schema
     */
    private SQLTable getOutboxTableV1() {
        return new SQLTable("outbox")
                .addColumn("_id", "INTEGER PRIMARY KEY AUTOINCREMENT")
                .addColumn("topic", "TEXT NOT NULL")
                .addColumn("payload", "BLOB NOT NULL")
                .addColumn("crc", "INTEGER NULL")
                .addColumn("signature", "TEXT NULL")
                .addForeignKey("algorithmId", "INTEGER NULL", "algorithms", "_id")
                .addForeignKey("tokenId", "INTEGER NOT NULL", "tokens", "_id")
                .addColumn("retriesLeft", "INTEGER NULL DEFAULT (10)")
                .addColumn("retryAfter", "DATETIME NULL")
                .addColumn("status", "INTEGER NULL")
                .addColumn("description", "TEXT NULL");
    }

    /**
     * Adds nullable dispatchBy column
     * @return Version2 of the outbox table schema
     */
    private SQLTable getOutboxTableV2() {
        return getOutboxTableV1()
                .addColumn("dispatchBy", "DATETIME NULL");
    }

    /**
     * Version 3 of the table schema. Adds the expiration and app columns.
     *
     * @return Version3 of the outbox table schema
     */
    private SQLTable getOutboxTableV3() {
        return getOutboxTableV2()
                .addColumn("expiration", "DATETIME NULL")
                .addColumn("app", "TEXT NOT NULL DEFAULT 'unknown'");
    }

    /**
     * Version 4 of the table schema. Adds a retries and drops the retriesLeft column
     *
     * @return Version 4 of the outbox table schema
     */
    private SQLTable getOutboxTableV4() {
        return getOutboxTableV3()
                .removeColumn("retriesLeft")
                .addColumn("retries", "INTEGER NOT NULL DEFAULT (0)");
    }

    /**
     * Version 5 of the table schema. Adds a transport column, to determine which transport this row
     * may use.
     *
     * @return Version 5 of the outbox table schema
     */
    private SQLTable getOutboxTableV5() {
        return getOutboxTableV4()
                .addColumn("transport", "INTEGER NOT NULL DEFAULT (0)");
    }

    /**
     * Defaults to keeping earlier messages with the same topic and to the LAN transport.
     */
    String queueMessage(String app, String account, String topic, byte[] payload, long expiration) throws OdotQueueMessageException {
        return queueMessage(app, account, topic, payload, expiration, false/*replaceExisting*/);
    }

    String queueMessage(String app, String account, String topic, byte[] payload, long expiration, boolean replaceExisting)
        throws OdotQueueMessageException {
        return queueMessage(app, account, topic, payload, expiration, replaceExisting, OdotTransport.LAN);
    }
    /**
     * Queue the message
     *
     * @param app is the app that is calling this method.
     * @param account is the account associated with these messages.
     * @param topic The topic for the message.
     * @param payload The payload for the message.
     * @param expiration is the time that this message expires in the outbox expressed as milliseconds
     *                   since the epoch.
     * @param replaceExisting indicates that only one message for this topic can be in the list of
     *                        messages to be sent.
     * @param transport is the network to prefer when transferring this message
     * @return the id of the queued message
     */
    public String queueMessage(String app, String account, String topic, byte[] payload, long expiration, boolean replaceExisting,
                               OdotTransport transport) throws OdotQueueMessageException {
        // Every getWritableDatabase in this class is paired with close in a finally, because the
        // helper counts open references.
        final SQLiteDatabaseWrapper db = getDBHelper().getWritableDatabase();
        try {
            return queueMessageImpl(db, app, account, topic, payload, expiration, replaceExisting, transport);
        } finally {
            db.close();
        }
    }

    /**
     * Queue a message
     *
     * Steps are: insert the message, create the signed message, update algorithm, token IDs, crc
     * and signature, and schedule flush
     *
     * @param db is the database to use
     * @param app is the app that is calling this method.
     * @param accountId is the account associated with these messages.
     * @param topic The topic for the message.
     * @param payload The payload for the message.
     * @param expiration is the time that this message expires in the outbox expressed as milliseconds
     *                   since the epoch.
     * @param replaceExisting indicates that only one message for this topic can be in the list of
     *                        messages to be sent.
     * @param transport is the network to prefer when transferring this message
     * @return the id of the queued message
     */
    String queueMessageImpl(final SQLiteDatabaseWrapper db,
                                    final String app,
                                    final String accountId,
                                    final String topic,
                                    final byte[] payload,
                                    final long expiration,
                                    final boolean replaceExisting,
                                    final OdotTransport transport)
        throws OdotQueueMessageException {

        mLog.i("Queue Message (app = %s, account=%s, topic = %s, payload = %d bytes, expiration = %s, replaceExisting = %b, transport = %s",
               app, accountId, topic, payload.length, new Date(expiration).toString(), replaceExisting, transport);

        // do a fast check of the count for message database before
        // making the message
        if (isMessagingDBFull(db, app)) {
            mLog.e("Queue Message: database is full, cannot insert message");
            mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.DBIsFull, app);
            throw new OdotDBFullException();
        }

        // The row is inserted first so that its id can be used when signing the message;
        // the signature fields are then updated within the same transaction.
        db.beginTransaction();
        final String resultID;
        try {
            final ContentValues values = new ContentValues();
            values.put("topic", topic);
            values.put("payload", payload);
            // The caller passes milliseconds, but the column stores whole seconds, truncated. For
            // example, 90500 ms is stored as 90.
            values.put("expiration", TimeUnit.SECONDS.convert(expiration, TimeUnit.MILLISECONDS));
            values.put("app", app);
            values.put("transport", transport.value());
            // placeholder token id, updated once the message is signed
            values.put("tokenId", -1);

            long rowId;
            try {
                rowId = db.insertOrThrow("outbox", null, values);
            } catch (final SQLException e) {
                mLog.e("Queue Message: Failed to insert message into database.");
                mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.DBInsertFailure, app);
                throw new OdotInternalErrorException("DB Outbox table insert Error", e);
            }

            final Message msg = createSignedMessage(rowId, topic, payload, accountId);
            if (null == msg) {
                mLog.e("Queue Message: Failed to create a signed message");
                mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.DBInsertFailure, app);
                throw new OdotInternalErrorException("Create Signed Message failure");
            }

            // Either gets or creates the algorithmId.
            final long algorithmId = mDomainTableHelper.getAlgorithmId(db, msg.getAlgorithm());
            if (algorithmId == -1L) {
                mLog.e("Queue Message: algorithmId couldn't be determined, cannot update message");
                mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.NoAlgorithmId, app);
                throw new OdotInternalErrorException("No Odot Algorithm");
            }

            // Gets or creates the tokenId.
            final long tokenId = mDomainTableHelper.getTokenId(db, msg.getToken());
            if (tokenId == -1L) {
                mLog.e("Queue Message: tokenId couldn't be determined, cannot insert message");
                mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.NoTokenId, app);
                throw new OdotNoCredentialsException("There are currently not device credentials. Cannot sign Odot Message");
            }

            final ContentValues values1 = new ContentValues();
            values1.put("crc", msg.getCRC());
            values1.put("signature", msg.getSignature());
            values1.put("algorithmId", algorithmId);
            // Update with the actual token ID
            values1.put("tokenId", tokenId);

            final int numUpdated = db.update("outbox", values1, "_id = CAST(? AS INTEGER)",
                    new String[] { String.valueOf(rowId) });
            if (numUpdated != 1) {
                mLog.e("Queue Message: Couldn't update fields in database for message id %d", rowId);
                mMetrics.queueMessageFailure(MessagingMetrics.QueueMessageFailureReason.DBUpdateFailure, app);
                throw new OdotInternalErrorException("Db Update Failure");
            }

            // The returned id is the decimal row id. The id sent to the server is the same number
            // in hex.
            resultID = Long.toString(rowId);
            if (replaceExisting) {
                // Runs inside the same transaction, so old messages for the topic are removed only
                // if the new one was fully stored and signed.
                keepOnlyMessageHasTheIdForTopic(db, app, topic, resultID);
            }

            db.setTransactionSuccessful();
        } finally {
            // Every throw above skips setTransactionSuccessful, so endTransaction rolls back the
            // inserted row. No row is left with the placeholder tokenId of -1.
            db.endTransaction();
        }

        // Given just queued one message, schedule an alarm to flush
        // if one hasn't already been scheduled.
        this.scheduleFlush(db);

        return resultID;
    }

    /**
     * Returns the account to associate with messages
     * @return the account to be associated with the message.
     */
    String getAccount() {
        return mDcpAccountManager.getAccount();
    }

    /**
     * Create the signed message
     *
     * @param id is the unique identifier for this message
     * @param topic is the topic to send the message to
     * @param payload is the payload for the message
     * @param directedId is the account to use for message signing
     * @throws OdotQueueMessageException if unable to create a new message
     * @return the signed message or NULL if it can't be created
     */
    Message createSignedMessage(final long id, final String topic, final byte[] payload,
                                        final String directedId) throws OdotQueueMessageException {
        final ADPCorpusSigningAuthenticationMethod authMethod = getAdpCorpusSigningAuthenticationMethod(directedId);

        return mMessageSigner.createSignedMessage(id, topic, payload, authMethod);
    }

    /**
     * Create the ADPCorpusSigningAuthenticationMethod for this directed account, visible for testing
     *
     * @param directedId
     * @return the ADPCorpusSigningAuthenticationMethod for the account
     */
    protected ADPCorpusSigningAuthenticationMethod getAdpCorpusSigningAuthenticationMethod(String directedId) {
        // The factory returns a general authentication method. The cast assumes the
        // ADPAuthenticator type produces this subclass.
        return (ADPCorpusSigningAuthenticationMethod) new AuthenticationMethodFactory(mContext, directedId)
                .newAuthenticationMethod(AuthenticationType.ADPAuthenticator);
    }

    /**
     * This method does a fast query of the number of messages with the given app
     * and returns true if the number of messages is equal to or greater than the threshold
     *
     * @param db is the database that we will write to.
     * @param app is the app
     */
    private boolean isMessagingDBFull(final SQLiteDatabaseWrapper db, String app) {
        // Starts as true so that a failed count query refuses new messages instead of letting the
        // outbox grow unchecked.
        boolean retval = true;
        final Cursor result = db.rawQuery("SELECT count(*) as numMessages FROM outbox WHERE app=?",
                                          new String[] { app });
        try {
            if ((result == null) || (result.moveToFirst() == false)) {
                // we weren't able to query anything from the table, so we don't know if the database
                // is full, so return true
                mLog.e("isMessagingDBFull: Couldn't query outbox contents");
            } else {
                final long numMessages = DBHelpers.getLong(result, "numMessages");
                // The limit applies per app. With the default of 1000, the 1000th stored message
                // for an app blocks the 1001st.
                retval = numMessages >= mSettings.getLongValue("com.amazon.dcp.odot.max_messages_per_app", DEFAULT_MAX_MESSAGES_PER_APP);
            }
        } finally {
            if (result != null) {
                result.close();
            }
        }
        return retval;
    }

    /**
     * This method operates on the provided SQLiteDatabase handle object.
     * @param db is the database that we will write the message to.
     * @param app is the app
     * @param topic is the topic to be associated with this message. If any other messages with
     *        this topic exist in the queue (with the specified app name) then they are removed.
     * @param idOfMsgToKeep is the ID of the message to keep if any duplicates are detected.
     */
    private void keepOnlyMessageHasTheIdForTopic(final SQLiteDatabaseWrapper db,
            final String app, final String topic, final String idOfMsgToKeep) {

        // Without an app, topic and id to keep, the delete could not be limited to real
        // duplicates, so nothing is removed.
        if (app == null || app.isEmpty() ||
            topic == null || topic.isEmpty() ||
            idOfMsgToKeep == null || idOfMsgToKeep.isEmpty()) {
            // do nothing because we can't find duplicates when them are missing
            return;
        }
        db.beginTransaction();
        try {
            // _id is compared with the decimal string returned by queueMessageImpl.
            db.delete("outbox",
                      "app = ? AND topic = ? AND _id != ?",
                      new String[] { app, topic, idOfMsgToKeep });
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Flush messages
     */
    public void flushMessages() {
        // With no connection, the pending alarm is cancelled rather than left to wake the service
        // for a flush that cannot succeed.
        if (!ConnectivityUtils.isConnected(mConnectivityManager)) {
            mLog.i("Flush messages: No connectivity, cancelling alarm");
            cancelAlarm();
        } else {
            final SQLiteDatabaseWrapper db = getDBHelper().getWritableDatabase();
            try {
                flushMessagesAlreadyConnected(db);
            } finally {
                db.close();
            }
        }
    }

    /**
     * Flush Messages
     *
     * @param db is the database to use
     */
    protected void flushMessagesAlreadyConnected(final SQLiteDatabaseWrapper db) {
        // Read once per flush, so a settings change takes effect on the next flush.
        final long batchSize = mSettings.getIntValue("max.message.batching.number", DEFAULT_MAX_MESSAGE_BATCHING_NUMBER);
        try {
            int totalFlushed = 0;
            final MessagesFetcherAndStatisticsReporter fetcher = new MessagesFetcherAndStatisticsReporter(
                db, batchSize, getActiveTransport(), mSystem, mMetrics);

            Set<Message> messages;
            int numFlushed;
            // A full batch means more eligible rows may follow. A batch smaller than batchSize
            // means the outbox has no more. Rejected messages still count toward the batch size.
            do {
                messages = fetcher.getNextBatch();
                numFlushed = flushBatchingMessages(db, messages);
                totalFlushed += numFlushed;
            } while (messages.size() >= batchSize);

            // Reports a zero-message success so that a flush with nothing to send is still
            // recorded.
            if (totalFlushed == 0) {
                mLog.w("Flush Messages: Nothing to flush, skipping");
                mMetrics.flushMessagesSuccess(0);
            }
        } catch (OdotInternalErrorException e) {
            mLog.e("Error during messages flush: %s", e.getMessage());
            mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.DBQueryFailure);
        } finally {
            // Always schedule to make sure we cover the scenario in which no messages
            // were successfully flushed.
            this.scheduleFlush(db);
        }
    }

    /**
     * Check which transport we should use when contacting the message gateway,
     *  if we do
     *
     * @return int (0 == LAN, 1 == Cell)
     */
    private int getActiveTransport() {
        // 0 when Wi-Fi or Ethernet is connected, otherwise 1. The queries keep only rows with
        // "transport >= " this value, so on 1 rows with a transport value of 0 wait for a LAN
        // connection.
        return (
                ConnectivityUtils.isConnectedToAny(mConnectivityManager, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET) ?
                        0 : 1
        );
    }

    /**
     * Given a set of messages, format and send them, then process the retries
     *
     * @param db is the database to fetch messages from
     * @param messages are the messages to send
     * @return the number of messages flushed
     */
    int flushBatchingMessages(final SQLiteDatabaseWrapper db, final Set<Message> messages) {
        // Only messages accepted by the request go into messageIds. Rejected ones are never
        // updated by the listener and stay in the outbox unchanged.
        final Set <String> messageIds = new HashSet<String>();
        final PostMessagesRequest req = new PostMessagesRequest();
        int numFlushed = 0;

        for (final Message msg : messages) {
            if (req.addMessage(msg)) {
                messageIds.add(msg.getId());
            } else {
               mLog.e("Flush Messages: Message %s id = %s couldn't be added to postMessagesRequest, skipping it",
                       msg.getTopic(),
                       msg.getId());
               mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.AddMessageFailure);
            }
        }

        // Counts the messages accepted into the request, not the number fetched.
        numFlushed = messageIds.size();

        if (0 == numFlushed) {
            return 0;
        }

        mLog.i("Flush Messages: Flushing a batch of %d messages.", numFlushed);

        // Create a listener for the post messages that were added to the
        // request.
        final PostMessagesListener listener = mPostMessagesListenerFactory.create(db, messageIds);

        if (req.isValid()) {
            final WebRequest webRequest  = req.getWebRequest();
            if (null == webRequest) {
                mLog.e("Flush Messages: PostMessagesRequest indicated valid, but returned null WebRequest object");
                mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.NullWebRequest);
                // Releases every message in the batch for retry with the default delay, since
                // nothing was sent.
                listener.updateRemainingMessages();
                return 0;
            }

            doWebserviceCall(webRequest, listener);
        } else {
            mLog.e("Flush Messages: PostMessagesRequest was invalid");
            mMetrics.flushMessagesFailure(MessagingMetrics.FlushMessagesFailureReason.InvalidRequestObject);
            listener.updateRemainingMessages();
            return 0;
        }
        return numFlushed;
    }


    /**
     * Make the webservice call.
     *
     * @param listener is the listener to use for the notification.
     */
    void doWebserviceCall(final WebRequest webRequest, final IAmazonWebserviceCallListener listener) {
        final InstrumentedWebserviceCall call = mWebserviceCallFactory.create(
            webRequest,
            new PostMessagesResponseParser(),
            listener,
            new DcpAuthMethod(getAccount(), DcpAuthType.ADPAuthenticator));

        // make the backend webrequest
        call.call();
    }

    /**
     * Schedule the next flush of messages.
     *
     * This should be called in response to the queue emptying or sending more messages.
     */
    public void scheduleFlush() {
        final SQLiteDatabaseWrapper db = getDBHelper().getWritableDatabase();
        try {
            scheduleFlush(db);
        } finally {
            db.close();
        }
    }

    /**
     * Schedule the next flush of messages.
     *
     * This should be called in response to the queue emptying or sending more messages.
     *
     * @param db is the database to use
     */
    protected void scheduleFlush(SQLiteDatabaseWrapper db) {
        if (!ConnectivityUtils.isConnected(mConnectivityManager)) {
            mLog.i("Schedule Flush: No connectivity, cancelling alarm");
            cancelAlarm();
        } else {
            scheduleFlushAlreadyConnected(db);
        }
    }

    /**
     * Schedule the next flush of messages, assuming we are already connected.
     *
     * @param db is the database to use
     */
    protected void scheduleFlushAlreadyConnected(SQLiteDatabaseWrapper db) {
        // clean the table of data not worth sending
        cleanDatabase(db);
        // Choose a transport method to favor
        int activeTransport = getActiveTransport();

        // Ensure we have something to send
        long numQueued = getNumQueuedMessagesForTransport(db, activeTransport);
        // Counts messages that can be sent right away. This decides whether the next flush may be
        // put off until the earliest retry time.
        long numQueuedWithoutRetryTime = getNumQueuedMessagesWithoutRetryTimeForTransport(db, activeTransport);

        // With nothing eligible for the current transport, no alarm is kept.
        if (numQueued == 0L) {
            mLog.i("Schedule Flush: Nothing to flush, cancelling alarm");
            cancelAlarm();
            return;
        }

        // Determine how long from now we should check again (in seconds)
        long secondsUntilFlush = getFlushDelay();

        // Determine if we should look into prematurely delivering a message
        // (based off of when a retry event will occur)
        // But only do this if we have a chance a message will fail if we attempt
        // to flush prematurely
        Long timeUntilRetry = tryToGetMinTimeUntilRetry(db, activeTransport);
        // If every queued message is waiting for a retry time, the alarm goes to the earliest
        // retry, even past the normal delay. Otherwise the earlier of the two wins. For example,
        // with a 3 s delay and a 120 s earliest retry, the alarm is at 120 s if all messages wait,
        // and at 3 s otherwise.
        if (timeUntilRetry != null
            && (numQueuedWithoutRetryTime == 0 //< Avoid unnecessary comparison if possible
                || timeUntilRetry < secondsUntilFlush)) {
            secondsUntilFlush = timeUntilRetry;
        }

        mLog.i("Queue size: %d (%d without retry time). Next flush in %d seconds.",
               numQueued, numQueuedWithoutRetryTime, secondsUntilFlush);

        // set alarm at interval time (in millis, hence the conversion)
        long wakeTime = mSystem.elapsedRealtime()
            + TimeUnit.MILLISECONDS.convert(secondsUntilFlush, TimeUnit.SECONDS);
        setAlarmIfNeeded(wakeTime);
    }

    /**
     * given a database instance, erase data that is obsolete or invalid
     *
     * @param db is the database to use
     */
    protected void cleanDatabase(SQLiteDatabaseWrapper db) {
        db.beginTransaction();
        try {
            // Deletes rows past their expiration and rows whose expiration is NULL. This includes
            // rows that a no-retry response set to NULL in updateDatabase.
            db.execSQL("DELETE FROM outbox" +
                       " WHERE expiration IS NULL" +
                       " OR expiration <= " +
                       TimeUtils.toEpochTime(mSystem.newDate()));
            // Remove any algorithm ids no longer in use
            db.execSQL("DELETE FROM algorithms" +
                       " WHERE _id NOT IN" +
                       " (SELECT DISTINCT algorithmId" +
                       " FROM outbox)");

            // Remove any token ids no longer in use
            db.execSQL("DELETE FROM tokens" +
                       " WHERE _id NOT IN" +
                       " (SELECT DISTINCT tokenId" +
                       " FROM outbox)");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes all rows from the outbox table.
     */
    void deleteAllRows() {
        final SQLiteDatabaseWrapper db = getDBHelper().getWritableDatabase();
        try {
            // Leaves the algorithms and tokens rows in place. cleanDatabase later removes the ones
            // no longer referenced.
            db.execSQL("DELETE FROM outbox");
        } finally {
            db.close();
        }
    }

    /**
     * @return Number of messages in the outbox, regardless of transport and retry preference,
     * NOT including expired messages
     *
     * This only works in unit tests
     */
    int getNumQueuedMessages() {
        // Throws outside unit tests, because this opens its own database handle only for test
        // checks.
        if (!UnitTestUtils.isRunningInUnitTest()) {
            throw new IllegalStateException("This method can only be called from a unit test");
        }
        final SQLiteDatabaseWrapper db = getDBHelper().getWritableDatabase();
        try {
            return getNumQueuedMessagesForTransport(db, 0/*<Count all messages*/);
        } finally {
            db.close();
        }
    }

    /**
     * @return Number of messages in the outbox eligible for transport, NOT including expired messages
     *
     * @param db is the database to use
     * @param transport must be greater than or equal to the transport used
     */
    int getNumQueuedMessagesForTransport(SQLiteDatabaseWrapper db, int transport) {
        // The transport is joined into the SQL as a number. The same "expiration >" and "transport
        // >=" filter is used by the other queue counts, so they all agree.
        int count;

        final String resultStr =
            DBHelpers.querySingleResult(db,                             //
                                        "outbox",                       //
                                        "count(*)",                     //
                                        "expiration > " +
                                            TimeUtils.toEpochTime(mSystem.newDate()) + " AND " +
                                        "transport >= " + transport,    //
                                        null                            //
            );

        if (null == resultStr) {
            mLog.e("Schedule Flush: Couldn't query number of queued messages");
            count = 0;
        } else {
            count = Integer.parseInt(resultStr);
        }
        return count;
    }

    /**
     * @return Number of messages in the outbox without a retry time, NOT including expired messages
     *
     * This only works in unit tests
     */
    int getNumQueuedMessagesWithoutRetryTime() {
        if (!UnitTestUtils.isRunningInUnitTest()) {
            throw new IllegalStateException("This method can only be called from a unit test");
        }
        final SQLiteDatabaseWrapper db = getDBHelper().getWritableDatabase();
        try {
            return getNumQueuedMessagesWithoutRetryTimeForTransport(db, 0/*<Count all messages*/);
        } finally {
            db.close();
        }
    }

    /**
     * @return Number of messages in the outbox without a retry time eligible for transport,
     *         NOT including expired messages
     *
     * @param db is the database to use
     * @param transport is the transport to compare
     */
    int getNumQueuedMessagesWithoutRetryTimeForTransport(SQLiteDatabaseWrapper db, int transport) {
        int count;

        // count(retryAfter) skips NULLs, so the difference is the number of rows with no retry
        // time. For example, 5 rows of which 2 have retryAfter gives 3.
        final String resultStr =
            DBHelpers.querySingleResult(db,                             //
                                        "outbox",                       //
                                        "count(*) - count(retryAfter)",
                                        "expiration > " +
                                            TimeUtils.toEpochTime(mSystem.newDate()) + " AND " +
                                        "transport >= " + transport,    //
                                        null                            //
            );

        if (null == resultStr) {
            mLog.e("Schedule Flush: Couldn't query number of messages without retry time");
            count = 0;
        } else {
            count = Integer.parseInt(resultStr);
        }
        return count;
    }

    /**
     * @return the min retry time to next scheduled retry time, NULL if no message with retry time
     *         was found, NOT including expired messages
     *
     * @param db is the database to use
     * @param transport is the transport to compare
     */
    Long tryToGetMinTimeUntilRetry(SQLiteDatabaseWrapper db, int transport) {
        // MIN ignores NULL retry times. With none set, the difference is NULL.
        final String minStr =
            DBHelpers.querySingleResult(db,                             //
                                        "outbox",                       //
                                        "MIN(retryAfter)" +
                                            " - " +
                                            TimeUtils.toEpochTime(mSystem.newDate()),
                                        "expiration > " +
                                            TimeUtils.toEpochTime(mSystem.newDate()) + " AND " +
                                        "transport >= " + transport,    //
                                        null                            //
            );

        // The value can be negative when the earliest retry time has already passed.
        // setAlarmIfNeeded then moves the alarm to now.
        return (minStr != null) ? Long.valueOf(minStr) : null;
    }

    /**
     * Cancel alarm to flush messages if it exists
     */
    void cancelAlarm() {
        // Built with the same action, request code and flags as in setAlarm, so the PendingIntent
        // matches and the cancel reaches the alarm that was set.
        if (null == mFlushIntent) {
            mFlushIntent = mPendingIntentFactory.getService(
                mContext,
                0,
                new Intent("com.amazon.dcp.messaging.action.FLUSH_MESSAGES"),
                0);
        }
        mAlarmManager.cancel(mFlushIntent);
    }

    /**
     * Set alarm to fire after the flush delay period if one hasn't already been set within that
     * window.
     *
     * Alarms get scheduled for elasped real-time
     *
     * @param pTriggerAtTime is the time in which the alarm should fire,
     *                      in milliseconds since boot
     */
    void setAlarmIfNeeded(final long pTriggerAtTime) {
        long triggerAtTime = pTriggerAtTime;

        // Don't schedule alarms in the past
        if (triggerAtTime < mSystem.elapsedRealtime()) {
            // An alarm time in the past is moved to now, so it fires right away rather than being
            // skipped.
            triggerAtTime = mSystem.elapsedRealtime();
        }

        // Get the window of time scheduled for flush aplarms
        final long alarmInterval =
            TimeUnit.MILLISECONDS.convert(getFlushDelay(), TimeUnit.SECONDS);

        // If the new alarm falls within the window after the last scheduled alarm,
        // keep the existing alarm; otherwise set the new alarm
        final long startOfCurrentWindow = getLastScheduledFlushTime() + alarmInterval;
        // A new alarm is suppressed only if it falls in [last, last + interval). For example, with
        // a 3000 ms interval and last = 10000: 11000 is suppressed, while 9000 and 13000 set a new
        // alarm. After a reboot the elapsed clock restarts below the stored time, which always
        // lands outside the window, so a new alarm is set.
        if (triggerAtTime < startOfCurrentWindow
            && startOfCurrentWindow - triggerAtTime <= alarmInterval) {
            // Allow existing alarm to remain.
            mLog.i("Suppressed setting new alarm at %d because an alarm was already scheduled at %d.",
                    triggerAtTime, getLastScheduledFlushTime());
        } else {
            // Schedule the new alarm
            setAlarm(triggerAtTime);
            // Stores the time of the alarm just set, not the time it was requested, so later calls
            // compare against the alarm that will actually fire.
            setLastScheduledFlushTime(triggerAtTime);
        }
        return;
    }

    void setAlarm(final long triggerAtTime) {
        if (null == mFlushIntent) {
            mFlushIntent = mPendingIntentFactory.getService(
                mContext,
                0,
                new Intent("com.amazon.dcp.messaging.action.FLUSH_MESSAGES"),
                0);
        }
        mLog.i("Setting alarm to flush ODOT messages.");
        // 3 is the elapsed real-time alarm type
        mAlarmManager.set(
            3,
            triggerAtTime,
            mFlushIntent);
    }

    private long getLastScheduledFlushTime() {
        initSharedPrefs();
        // With nothing stored, the window is [0, interval), so any later trigger time sets an
        // alarm.
        return mSharedPreferences.getLong(FLUSH_TIME_KEY, 0L);
    }

    private void initSharedPrefs() {
        if (null == mSharedPreferences) {
            // Mode 0 is MODE_PRIVATE.
            mSharedPreferences = mContext.getSharedPreferences(SHARED_PREFS_KEY, 0);
        }
    }

    private void setLastScheduledFlushTime(final long newTime){
        initSharedPrefs();
        // apply writes to disk asynchronously. The in-memory value is visible to the next read at
        // once.
        mSharedPreferences.edit().putLong(FLUSH_TIME_KEY, newTime).apply();
    }

    private PendingIntentWrapper mFlushIntent;

    /**
     * This should get disposed.
     * @return the database helper.
     */
    synchronized DBHelper getDBHelper() {
        // Synchronized so that concurrent callers share one ref-counted helper instead of each
        // opening their own.
        if (mDBHelper == null) {
            mDBHelper = new DBHelper(mDBName);
        }

        return mDBHelper;
    }

    /**
     * Migrates data if required for this database
     *
     * @throws DataMigrationException
     */
    public void migrateDatabase() throws DataMigrationException {
        DataMigrator migrator = mMigratorProvider.get(mContext);
        try {
            migrator.migrateDatabase(mDBName);
        } finally {
            // migrationComplete runs even when the migration throws.
            migrator.migrationComplete();
        }
    }

    /**
     * @return the number of seconds to wait before attempting to flush the ODOT queue
     */
    private long getFlushDelay() {
        // Defaults to 3 seconds. The same value sets both the normal flush delay and the alarm
        // suppression window.
        return mSettings.getLongValue("flush_delay_sec", 3);
    }

    /**
     * Message fetcher from the outbox which keeps track of our position
     * between each call to {@link #getNextBatch()}
     */
    private static class MessagesFetcherAndStatisticsReporter {
        /**
         * Database the messages are read from.
         */
        private final SQLiteDatabaseWrapper mDB;

        /**
         * Maximum size of the message batch returned from {@link #getNextBatch()}
         */
        private final long mBatchSize;

        final SystemWrapper mSystem;
        private final MessagingMetrics mMetrics;

        /**
         * Holds 0 or 1 as returned by getActiveTransport, fixed for the life of this fetcher.
         */
        private int mTransport;

        /**
         * Next message id to query from the DB
         */
        private long mNextID;

        public MessagesFetcherAndStatisticsReporter(final SQLiteDatabaseWrapper db,
                                                    final long batchSize,
                                                    final int transport,
                                                    final SystemWrapper system,
                                                    final MessagingMetrics metrics) {
            mDB = db;
            mBatchSize = batchSize;
            mSystem = system;
            mMetrics = metrics;
            mTransport = transport;
            mNextID = 0;
        }

        /**
         * Get the next batch of messages up to at most {@link #mBatchSize}
         * @return Set of the next batch of messages
         */
        public Set<Message> getNextBatch() throws OdotInternalErrorException {
            // mNextID only moves forward, so a row already returned in this flush is not fetched
            // again, even if its retry time has not yet been written.
            final Cursor cursor = getCursorForMessagesToFlush(mDB, mNextID, mBatchSize);
            if (cursor == null) {
                // This likely indicates a database in a bad state.
                throw new OdotInternalErrorException("Flush Messages: Couldn't query outbox contents");
            }
            final int idIndex = cursor.getColumnIndex("_id");
            final int appIndex = cursor.getColumnIndex("app");
            try {
                long maxID = 0;
                final Set<Message> messages = new HashSet<Message>();
                // Count the # of bytes per app/topic pair for later reporting.
                // The keys of this map are in the form "app:topic",
                // the int[] value holds the size and count accumulated so far.
                final Map<String, int[]> appTopicToSize = new HashMap<String, int[]>();

                while (cursor.moveToNext()) {
                    // Rows come back in ascending _id order, so the last row holds the largest id.
                    // With no rows, maxID stays 0 and the next batch starts at 1.
                    if (cursor.isLast()) {
                        maxID = cursor.getLong(idIndex);
                    }
                    final Message msg = createMessageFromCursor(cursor);
                    messages.add(msg);

                    final String app = cursor.getString(appIndex);
                    updateAppTopicToSize(appTopicToSize, app, msg.getTopic(), msg.getPayload().length);
                }

                recordOdotBandwidthUsage(appTopicToSize);

                // Return messages beginning with the next message after we are done
                mNextID = maxID + 1;

                return messages;
            } finally {
                cursor.close();
            }
        }

        /**
         * Creates a message object from a message in the cursor
         *
         * @param cursor
         *            Cursor currently being used (assumes returned by {@code getCursorForMessagesToFlush}
         * @return created message
         */
        private Message createMessageFromCursor(Cursor cursor) {
            final Message msg = new Message();
            final String topic = cursor.getString(cursor.getColumnIndex("topic"));
            // All parsing of the message in ODOT is in hex-encoding
            msg.setId(Long.toHexString(cursor.getLong(cursor.getColumnIndex("_id"))));
            msg.setTopic(topic);
            final byte[] payload = cursor.getBlob(cursor.getColumnIndex("payload"));
            msg.setPayload(payload);
            msg.setCRC(cursor.getInt(cursor.getColumnIndex("crc")));
            msg.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
            msg.setToken(cursor.getString(cursor.getColumnIndex("token")));
            msg.setAlgorithm(cursor.getString(cursor.getColumnIndex("algorithm")));
            return msg;
        }

        /**
         * Create a cursor used for getting the messages to flush.
         *
         * @param db is the database to use.
         * @param startWith is the minimum _id of the messages to send in this batch
         * @param limit is the maximum number of messages to send in this batch
         * @return the cursor over the messages to flush.
         */
        private Cursor getCursorForMessagesToFlush(final SQLiteDatabaseWrapper db,
                final long startWith, final long limit) {
            // The inner joins skip rows whose tokenId or algorithmId has no matching lookup row.
            // Rows still waiting for a retry time, and expired rows, are also left out.
            final String query =
                    "SELECT o._id, o.topic, o.payload, o.crc, o.signature,"
                    + " t.token, a.algorithm, o.status, o.app" +
                    " FROM tokens AS t"
                    + " INNER JOIN outbox AS o ON (o.tokenId = t._id)"
                    + " INNER JOIN algorithms AS a ON (o.algorithmId = a._id)"
                    + " WHERE o._id >= " + String.valueOf(startWith)
                    + " AND o.expiration > " + TimeUtils.toEpochTime(mSystem.newDate())
                    + " AND o.transport >= " + mTransport
                    + " AND (o.retryAfter IS NULL OR"
                    + " o.retryAfter <= " + TimeUtils.toEpochTime(mSystem.newDate()) + ")"
                    + " ORDER BY o._id"
                    + " LIMIT " + String.valueOf(limit);
            return db.rawQuery(query, null);
        }

        /**
         * Add the new message size data to the existing size and the map
         *
         * @param appTopicToSize The size and count map to update
         * @param app The app that the message is from
         * @param topic The messages topic
         * @param newPayloadSize The added new message's size before signing
         */
        private void updateAppTopicToSize(Map<String, int[]> appTopicToSize,
                                          String app, String topic, int newPayloadSize) {
            final String key = app + ":" + topic;
            // Accumulates bytes and count per key. For example, payloads of 100 and 250 bytes for
            // the same app and topic give {350, 2}.
            final int[] newSizeAndCount = new int[] { newPayloadSize, 1 };

            // If we already have this key (app/topic combination),
            // add the new data to our existing data
            if (appTopicToSize.containsKey(key)) {
                final int[] sizeAndCount = appTopicToSize.get(key);
                newSizeAndCount[0] += sizeAndCount[0];
                newSizeAndCount[1] += sizeAndCount[1];
            }
            appTopicToSize.put(key, newSizeAndCount);
        }

        /**
         * Report ODOT message size bandwidth used by the payloads in a batch per-app and per-topic
         * Called at the end of getting data in the {@link #getNextBatch()} method.
         *
         * @param appTopicToSize The size and count map used to report metrics
         */
        private void recordOdotBandwidthUsage(Map<String, int[]> appTopicToSize) {
            // Report bandwidth per-app and per-topic
            for (final Map.Entry<String, int[]> appTopic : appTopicToSize.entrySet()) {
                // Splits the "app:topic" key built in updateAppTopicToSize back into its two
                // parts.
                final String[] key = APP_TOPIC_SPLITTER.split(appTopic.getKey(), -1);

                final String app = key[0];
                final String topic = key[1];
                final int[] sizeAndCount = appTopic.getValue();
                mMetrics.reportOdotMessagesSize(sizeAndCount[0]/*Payload size*/, app, topic, 
                    sizeAndCount[1]/*#Messages*/);
            }

        }
    }
}
