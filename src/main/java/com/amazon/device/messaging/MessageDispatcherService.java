/*
 * Keeps a table of incoming account messages and delivers them. MessageDispatcherProvider stores
 * rows as UnDispatched and skips dedupable messages whose id, topic and account already appear in
 * a row that is neither Dropped nor RespondedIgnoredInDedupe. It also empties the table when no
 * insert has happened for the configured interval (5 minutes by default), and starts the service
 * wakefully after inserts. Impl then, on a background handler thread under a partial wake lock,
 * reads every UnDispatched or Incomplete row, dispatches each through a dispatcher from the
 * injected factory, and writes back Dispatched or, on a transient failure, Incomplete so a later
 * pass retries it. MessageDispatcherDBContracts holds the URI, column names and message conversion
 * shared by the enqueuer, the provider and the service.
 */
package com.amazon.device.messaging;

import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import static com.amazon.device.messaging.MessageDispatcherService.MessageDispatcherDBContracts.*;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.net.Uri;
import android.net.Uri.Builder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Base64;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.GuiceServiceHelper;
import com.amazon.dcp.framework.InMemorySQLiteOpenHelper;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.SQLiteContentProviderImpl;
import com.amazon.dcp.framework.SQLiteDatabaseWrapper;
import com.amazon.dcp.framework.ServiceWrapper;
import com.amazon.dcp.framework.StartedService;
import com.amazon.dcp.framework.legacy.StringUtils;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.messaging.Message;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.device.messaging.AccountMessage.Transport;
import com.amazon.roboguice.util.RoboContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageDispatcherService extends ServiceWrapper implements RoboContext {
  public static final String ACTION_START_SERVICE = "com.amazon.dcp.messaging.action.StartDispatchService";

  /**
   * The ifnull on the account column, paired with StringUtils.emptyWhenNull on the argument, lets
   * a missing account match: for a message with no account the argument is "" and ifnull(NULL,'')
   * is also "", while a plain "= ?" never matches NULL.
   */
  private static final String ID_TOPIC_ACCOUNT_WHERE_STATEMENT =
      String.format("%s = ? and %s = ? and ifnull(%s,'') = ?",
          MESSAGE_ID, MESSAGE_TOPIC, MESSAGE_ACCOUNT_ID);
  private static final String STATUS_WHERE_STATEMENT =
      String.format("%s = ?", MESSAGE_STATUS);
  /**
   * Used by shouldDedupe so that rows that are Dropped or RespondedIgnoredInDedupe do not block a
   * fresh copy of the same message.
   */
  private static final String NOT_EITHER_STATUS_WHERE_STATEMENT =
      String.format("(%s <> ? and %s <> ? ) ",
          MESSAGE_STATUS, MESSAGE_STATUS);

  private final GuiceServiceHelper mInjectionHelper;

  /**
   * setOuter must run before the framework calls Impl.onCreate, which reads
   * mOuter.mInjectionHelper; the helper is built here so it exists by then.
   */
  public MessageDispatcherService() {
    super(new Impl());
    getImpl().setOuter(this);
    mInjectionHelper = MessagingGuiceHelper.createServiceHelper(this);
  }

  @Override
  public Impl getImpl() {
    return (Impl) super.getImpl();
  }

  @Override
  public Map<Key<?>, Object> getScopedObjectMap() {
    return mInjectionHelper.getScopedObjectMap();
  }

  /**
   * Note that the caller must call {@link #completeWakefulIntent(Intent)}
   * before holding of the wake lock can be released.
   */
  public static void startServiceWakefully(final Context context) {
    // startWakefulService holds a wake lock tied to this intent until completeWakefulIntent is
    // called with the same intent; Impl does that in protectedOnStartCommand after taking its own
    // wake lock.
    final Intent intent =
        new Intent(ACTION_START_SERVICE, null, context, MessageDispatcherService.class);
    WakefulBroadcastReceiver.startWakefulService(context, intent);
  }

  private static boolean completeWakefulIntent(final Intent intent) {
    return WakefulBroadcastReceiver.completeWakefulIntent(intent);
  }

  public static final class MessageDispatcherDBContracts {
    public static final String AUTHORITY = "com.amazon.dcp.messaging.dispatcher.internal.v2";
    public static final String MESSAGE_TABLE = "DispatchMessage";

    public static final Uri TABLE_NAME_URI = new Builder()
        .scheme(ContentResolver.SCHEME_CONTENT)
        .authority(AUTHORITY)
        .path(MESSAGE_TABLE)
        .build();

    public static final String CONTENT_MIME_SUBTYPE = "vnd.amazon.dcp.messaging.message";

    public static final String ID = "_id";
    public static final String MESSAGE_VALID = "isValid";
    public static final String MESSAGE_ID = "MessageId";
    public static final String MESSAGE_TOPIC = "MessageTopic";
    public static final String MESSAGE_PAYLOAD = "MessagePayload";
    public static final String MESSAGE_STATUS = "MessageStatus";
    public static final String MESSAGE_ACCOUNT_ID = "MessageAccountId";
    public static final String MESSAGE_DEDUPABLE = "MessageDedupable";
    public static final String MESSAGE_TRANSPORT = "MessageTransport";

    private MessageDispatcherDBContracts() {
    }

    /**
     * The result keeps the list's order and size, with element i converted from list element i; an
     * empty list gives an empty array.
     */
    public static ContentValues[] convertMessagesToContentValues(
        final List<AccountMessage> accountMessages) {
      final ContentValues[] retval = new ContentValues[accountMessages.size()];
      int i = 0;
      for (AccountMessage accountMessage : accountMessages) {
        retval[i] = convertMessageToContentValues(accountMessage);
        ++i;
      }
      return retval;
    }

    /**
     * Fresh rows always start as UnDispatched. The payload is stored as Base64 text because the
     * column is TEXT, and Base64.DEFAULT inserts line breaks. Validity is stored as 1 or 0.
     */
    public static ContentValues convertMessageToContentValues(
        final AccountMessage accountMessage) {
      final Message message = accountMessage.getMessage();
      final String accountId = accountMessage.getAccountId();
      final ContentValues retval = new ContentValues();
      retval.put(MESSAGE_VALID, accountMessage.isValid() ? 1 : 0);
      retval.put(MESSAGE_ID, message.getId());
      retval.put(MESSAGE_TOPIC, message.getTopic());
      retval.put(MESSAGE_PAYLOAD, Base64.encodeToString(message.getPayload(),
          Base64.DEFAULT));
      retval.put(MESSAGE_STATUS, MessageDeliveryStatus.UnDispatched.toString());
      retval.put(MESSAGE_ACCOUNT_ID, accountId);
      retval.put(MESSAGE_DEDUPABLE, accountMessage.isDedupable());
      retval.put(MESSAGE_TRANSPORT, accountMessage.getTransport().toString());
      return retval;
    }

    /**
     * Statuses are stored by their toString names, so renaming a constant changes the stored text
     * and every WHERE argument compared against it.
     */
    enum MessageDeliveryStatus {
      UnDispatched,
      Dispatched,
      Responded,
      Incomplete,
      RespondedIgnoredInDedupe,
      Dropped
    }
  }

  public static class MessageDispatcherProvider extends MessagingContentProvider {
      /** Written by the generated Dagger injector. */
      MinervaMetricsReporter mMinervaMetricsReporter;
      RemoteConfigHelper mRemoteConfigHelper;

    @Inject
    DCPLog mLog;
    @Inject
    SystemWrapper mSystem;
    @Inject
    private MessagingMetrics mMetrics;
    @Inject
    private SettingsCache mSettings;
    private SQLiteContentProviderImpl mImpl;
    private long mLastInsertionTime;

    @Override
    public boolean onCreate() {
      super.onCreate();
      // The schema is created in the helper's onCreate; the database is version 1 and is opened
      // with no name.
      final InMemorySQLiteOpenHelper openHelper =
          new InMemorySQLiteOpenHelper(getContext(), null, 1) {

            @Override
            public void onCreate(final SQLiteDatabaseWrapper db) {
              String execSQL = "CREATE TABLE DispatchMessage(" +
                  " _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                  MESSAGE_VALID + " INTEGER," +
                  MESSAGE_ID + " TEXT NOT NULL," +
                  MESSAGE_TOPIC + " TEXT NOT NULL," +
                  MESSAGE_PAYLOAD + " TEXT NOT NULL," +
                  MESSAGE_STATUS + " TEXT NOT NULL," +
                  MESSAGE_ACCOUNT_ID + " TEXT," +
                  MESSAGE_DEDUPABLE + " INTEGER," +
                  MESSAGE_TRANSPORT + " STRING NOT NULL" +
                  ");";
              db.execSQL(execSQL);
            }
          };
      mImpl = new SQLiteContentProviderImpl();
      mImpl.setOpenHelper(openHelper);
      mImpl.setContentResolver(getContext().getContentResolver());
      mImpl.addURI(TABLE_NAME_URI, MESSAGE_TABLE, ID, "vnd.amazon.dcp.messaging.message");

      // Starts the clock at provider creation; with mLastInsertionTime left at 0, the first insert
      // would see an elapsed time far above the clear interval and would empty the table.
      recordInsertionTime();
      return true;
    }

    @Override
    public CrossProcessCursor query(final Uri uri,
        final String[] projection, final String selection, final String[] selectionArgs,
        final String sortOrder) {
      return (CrossProcessCursor) mImpl.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] rows) {
      // Clearing runs before dedupe, so after a long idle period old rows no longer suppress
      // incoming copies.
      clearDbIfNeeded();
      final List<ContentValues> dedupedRowsList = new ArrayList<ContentValues>(rows.length);
      final Map<Transport, AtomicInteger> dedupeCounters = new HashMap<Transport, AtomicInteger>();
      // Ensure there is a counter to prevent NPE.
      dedupeCounters.put(Transport.Todo, new AtomicInteger(0));
      dedupeCounters.put(Transport.S2DM, new AtomicInteger(0));
      dedupeCounters.put(Transport.TComm, new AtomicInteger(0));
      int removedRowCount = 0;
      for (final ContentValues row : rows) {
        // Each row is checked only against rows already stored, because the batch is inserted
        // after the loop; two copies of one dedupable message in the same batch are both kept.
        if (!shouldDedupe(row)) {
          markMessageAsUndispatched(row);
          dedupedRowsList.add(row);
        } else {
          ++removedRowCount;
          mLog.i("Deduped message, id: %s", row.getAsString(MESSAGE_ID));
          final String transportString = row.getAsString(MESSAGE_TRANSPORT);
          // Parses back the transport name that convertMessageToContentValues stored, so dedupes
          // can be counted per transport.
          final Transport transport = Transport.valueOf(Transport.class, transportString);
          dedupeCounters.get(transport).incrementAndGet();
        }
      }
      final ContentValues[] dedupedRows = new ContentValues[dedupedRowsList.size()];
      dedupedRowsList.toArray(dedupedRows);
      // The return value counts inserted rows only: a batch of 5 with 2 dedupes reports 3 when the
      // three inserts succeed.
      final int retval = mImpl.bulkInsert(uri, dedupedRows);
      recordInsertionTime();
      mLog.i(
          "Deduped %d messages; enqueued %d new messages for dispatch", removedRowCount, retval);

      // Metrics are sent only for transports with at least one dedupe.
      for (final Entry<Transport, AtomicInteger> dedupeCounter : dedupeCounters.entrySet()) {
        final Transport transport = dedupeCounter.getKey();
        final int numMessagesDeduped = dedupeCounter.getValue().intValue();
        if (numMessagesDeduped > 0) {
          mMetrics.reportMessagesDeduped(transport, numMessagesDeduped);
        }
      }

      // Dispatch starts even when every row was deduped and nothing was inserted.
      triggerDispatch();
      return retval;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
      Uri retval = null;
      clearDbIfNeeded();
      // Overwrites any status the caller set with UnDispatched before the dedupe check and insert.
      markMessageAsUndispatched(contentValues);
      // A deduped row returns null, and neither updates the insertion time nor starts dispatch.
      if (shouldDedupe(contentValues)) {
        mLog.i("Deduped message, id: %s", contentValues.getAsString(MESSAGE_ID));
      } else {
        retval = mImpl.insert(uri, contentValues);
        recordInsertionTime();
        triggerDispatch();
      }
      return retval;
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String selection,
        final String[] selectionArgs) {
      return mImpl.update(uri, contentValues, selection, selectionArgs);
    }

    @Override
    public String getType(final Uri uri) {
      return mImpl.getType(uri);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
      return mImpl.delete(uri, selection, selectionArgs);
    }

    /**
     * Determine whether or not I should dedupe this message by checking the database for rows
     * with the same id/topic/accountId that were neither dropped nor ignored in dedupe.
     *
     * @param row the message row to check
     * @return true if should be dedupe
     */
    private boolean shouldDedupe(final ContentValues row) {
      boolean retval = false;
      // Rows not marked dedupable skip the lookup and are always inserted.
      if (row.getAsBoolean(MESSAGE_DEDUPABLE)) {
        final String accountId = StringUtils.emptyWhenNull(row.getAsString(MESSAGE_ACCOUNT_ID));
        // Reads the local table through this provider's own query rather than through a resolver.
        // For example, a stored row with the same id and topic, a null account and status
        // Dispatched gives a count of 1, so the new row is deduped; if that stored row were
        // Dropped, the count would be 0 and the new row would be inserted.
        final Cursor result = query(
            MessageDispatcherDBContracts.TABLE_NAME_URI,
            new String[] {
                ID
            },
            ID_TOPIC_ACCOUNT_WHERE_STATEMENT + " AND " + NOT_EITHER_STATUS_WHERE_STATEMENT,
            new String[] {
                row.getAsString(MESSAGE_ID),
                row.getAsString(MESSAGE_TOPIC),
                accountId,
                MessageDeliveryStatus.RespondedIgnoredInDedupe.toString(),
                MessageDeliveryStatus.Dropped.toString()
            },
            null);
        try {
          // A null cursor is logged and treated as no duplicate, so the message is inserted.
          if (result != null) {
            retval = result.getCount() > 0;
          } else {
            mLog.e("Could not dedupe incoming messages because %s could not be queried",
                MessageDispatcherDBContracts.MESSAGE_TABLE);
          }
        } finally {
          if (result != null) {
            result.close();
          }
        }
      }
      return retval;
    }

    private void markMessageAsUndispatched(final ContentValues value) {
      value.put(MESSAGE_STATUS, MessageDeliveryStatus.UnDispatched.toString());
    }

    private void triggerDispatch() {
      // Every call starts the service again, and each start posts one dispatch pass.
      MessageDispatcherService.startServiceWakefully(getContext());
    }

    private void recordInsertionTime() {
      mLastInsertionTime = getCurrentEpochTime();
    }

    private long getCurrentEpochTime() {
      return mSystem.newDate().getTime();
    }

    private boolean shouldClearDb() {
      final long currentTime = getCurrentEpochTime();
      final long timeElapsedInMs = currentTime - mLastInsertionTime;
      // With the 300000 ms default, a last insert at 1,000,000 and a current time of 1,400,000
      // give 400,000 elapsed, which clears the table; an elapsed time of exactly 300000 does not.
      // The limit is read from settings on every call.
      return (timeElapsedInMs > mSettings.getLongValue("dispatcher_db_clear_time",
          CLEAR_DB_TIME_MS_DEFAULT));
    }

    private int clearDbIfNeeded() {
      int nRowsDeleted = 0;
      if (shouldClearDb()) {
        final long clearDbTimeMs = mSettings.getLongValue("dispatcher_db_clear_time",
            CLEAR_DB_TIME_MS_DEFAULT);
        mLog.i("Clearing Dispatcher DB because it has been %d minute since the last insertion at %s",
            TimeUnit.MINUTES.convert(clearDbTimeMs, TimeUnit.MILLISECONDS),
            new Date(mLastInsertionTime).toString());
        // Selection "1" matches every row, so Dispatched and still-pending rows are deleted alike.
        nRowsDeleted = mImpl.delete(MessageDispatcherDBContracts.TABLE_NAME_URI, "1", null);
        mLog.i("Database cleared. Removed %d rows", nRowsDeleted);
      }
      return nRowsDeleted;
    }
  }

  /**
   * Runs the dispatch passes; the outer service hands its lifecycle calls to this object.
   */
  public static final class Impl extends StartedService {
    @Inject
    PowerManagerWrapper mPowerManager;
    @Inject
    DCPLog mLog;
    @Inject
    MessageDispatcher.Factory mDispatcherFactory;
    @Inject
    private MessageExtractor.Factory mMessageExtractorFactory;

    private PowerManagerWrapper.WakeLockWrapper mWakeLock;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private MessageDispatcherService mOuter;

    public Impl() {
      super(MessageDispatcherService.class);
      mHandlerThread = new HandlerThread("MessageDispatcherServiceThread");
    }

    public void setOuter(final MessageDispatcherService outer) {
      mOuter = outer;
    }

    @Override
    public void onCreate() {
      super.onCreate();
      mOuter.mInjectionHelper.onCreate();
      // Injection must come before any use of mPowerManager, mLog or the factories below.
      MessagingGuiceHelper.injectMembers(mOuter, this);
      mLog.pushTag("ADM");
      mLog.pushTag("Dispatch");

      mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());

      // The thread must be started before getLooper so the Handler binds to its looper; all passes
      // then run on this one thread, one after another.
      mHandlerThread.start();
      mHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
      // Quitting the looper ends the handler thread, and passes still queued on it are discarded.
      mHandler.getLooper().quit();
      mOuter.mInjectionHelper.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
      return null;
    }

    @Override
    protected int protectedOnStartCommand(final Intent intent, final int flags, final int startId) {
      // This lock is taken before completeWakefulIntent releases the receiver's lock, so the
      // device stays awake between the two; each acquire is matched by the release in the
      // runnable's finally.
      mWakeLock.acquire();
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          try {
            dispatchAllMessages(queryForUnDispatchedAndRetryMessages());
          } finally {
            mWakeLock.release();
            // stopSelf(startId) stops the service only if no later start has arrived, so a pass
            // posted by a newer start still runs.
            stopSelf(startId);
          }
        }
      });
      // Called as soon as the work is posted rather than when it ends; the service's own wake lock
      // covers the pass.
      MessageDispatcherService.completeWakefulIntent(intent);
      // START_NOT_STICKY means a killed process does not restart the service; pending rows wait
      // until a later insert starts it again.
      return Service.START_NOT_STICKY;
    }

    private List<AccountMessage> queryForUnDispatchedAndRetryMessages() {
      final List<AccountMessage> retval = new ArrayList<AccountMessage>();
      Cursor result = null;
      try {
        // Selects rows not yet sent (UnDispatched) or due for retry (Incomplete); Dispatched rows
        // stay in the table, where dedupe still sees them, until it is cleared.
        result = getContentResolver().query(MessageDispatcherDBContracts.TABLE_NAME_URI,
            new String[] {
                MESSAGE_VALID, MESSAGE_ID, MESSAGE_TOPIC, MESSAGE_PAYLOAD, MESSAGE_ACCOUNT_ID,
                MESSAGE_TRANSPORT
            },
            STATUS_WHERE_STATEMENT + " OR " + STATUS_WHERE_STATEMENT,
            new String[] {
                MessageDeliveryStatus.UnDispatched.toString(),
                MessageDeliveryStatus.Incomplete.toString()
            }, null, null);

        if (result != null) {
          // The extractor turns each cursor row into an AccountMessage; the cursor is closed in
          // finally once the list is built.
          final MessageExtractor extractor = mMessageExtractorFactory.create(result);
          while (extractor.moveToNext()) {
            retval.add(extractor.get());
          }
        }
      } finally {
        if (result != null) {
          result.close();
        }
      }
      return retval;
    }

    /**
     * Dispatches and does appropriate things for the {@code Message}s in the input.
     */
    private void dispatchAllMessages(final List<AccountMessage> accountMessages) {
      mLog.i("Dispatching %d messages.", accountMessages.size());

      for (int i = 0; i < accountMessages.size(); ++i) {
        final AccountMessage accountMessage = accountMessages.get(i);
        // Builds a tag such as "2 of 5" for the second of five messages; it is pushed and popped
        // around each dispatch so log lines show the message's position.
        final String tag = String.format("%d of %d", i + 1, accountMessages.size());
        mLog.pushTag(tag);
        final NonThrowingDispatcher dispatcher =
            mDispatcherFactory.create(accountMessage);
        try {
          dispatchOneMessage(dispatcher, accountMessage);
        } finally {
          // postDispatchAction runs in finally, whether dispatchOneMessage returns or throws.
          dispatcher.postDispatchAction();
          mLog.popTag(tag);
        }
      }
    }

    private void dispatchOneMessage(final NonThrowingDispatcher dispatcher,
        final AccountMessage accountMessage) {
      try {
        dispatcher.dispatch();
        // The status moves to Dispatched only when dispatch returns normally.
        markMessageStatus(accountMessage, MessageDeliveryStatus.Dispatched);
      } catch (final TransientMessageDeliveryException e) {
        mLog.w(e, "Incomplete delivery of message for account=%s", accountMessage.getAccountId());
        // Incomplete rows are selected again by the next pass, so a transient failure is retried
        // on a later service start.
        markMessageStatus(accountMessage, MessageDeliveryStatus.Incomplete);
      }
    }

    /**
     * Marks the status of the input {@code Message}.
     */
    private void markMessageStatus(
        final AccountMessage accountMessage,
        final MessageDeliveryStatus messageDeliveryStatus) {
      final Message message = accountMessage.getMessage();
      final String accountId = accountMessage.getAccountId();
      // Matching by id, topic and account gives every stored row for that message the new status,
      // and all columns are rewritten from the message, not only the status.
      getContentResolver().update(MessageDispatcherDBContracts.TABLE_NAME_URI,
          getMessageContentValueForStatus(accountMessage, messageDeliveryStatus),
          ID_TOPIC_ACCOUNT_WHERE_STATEMENT,
          new String[] {
              message.getId(), message.getTopic(), StringUtils.emptyWhenNull(accountId)
          });
    }

    private ContentValues getMessageContentValueForStatus(
        final AccountMessage accountMessage,
        final MessageDeliveryStatus messageDeliveryStatus) {
      final ContentValues retval =
          MessageDispatcherDBContracts.convertMessageToContentValues(accountMessage);
      // Replaces the UnDispatched status that convertMessageToContentValues always sets.
      retval.put(MESSAGE_STATUS, messageDeliveryStatus.toString());
      return retval;
    }
  }

  /**
   * 5 minutes, or 300000 ms, passed as the default to every read of dispatcher_db_clear_time.
   */
  private static final long CLEAR_DB_TIME_MS_DEFAULT = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
}
