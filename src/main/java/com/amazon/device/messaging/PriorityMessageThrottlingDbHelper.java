package com.amazon.device.messaging;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.amazon.dcp.framework.InMemorySQLiteOpenHelper;
import com.amazon.dcp.framework.SQLiteDatabaseWrapper;

/**
 * This class stores the priority messages received by the device,
 * and provides the metadata for the messages.
 * These may be used to perform throttling upon high priority messages.
 */
public class PriorityMessageThrottlingDbHelper extends InMemorySQLiteOpenHelper
{
    /**
     * Names shared by the helper, the provider and PriorityMessagingHelper. Renaming a column here
     * changes the schema and every query that uses it.
     */
    public static class PriorityMessageThrottlingContract
    {

        public static final String AUTHORITY = "com.amazon.device.messaging.priority.throttling";
        public static final String MESSAGE_TABLE = "MessagePriorityThrottling";

        public static final String COLUMN_ID = BaseColumns._ID;
        public static final String MESSAGE_TOPIC = "MessageTopic";
        public static final String MESSAGE_ID = "MessageId";
        public static final String MESSAGE_TIMESTAMP = "MessageTimestamp";

        /**
         * The MIME subtype of a row in the MessagePriorityThrottling table.
         */
        public static final String ROW_MIME_SUBTYPE =
                "vnd.amazon.device.messaging.MessagePriorityThrottlingProvider.row";

        /**
         * The URI to access the MessagePriorityThrottling table.
         */
        public static final Uri TABLE_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .path(MESSAGE_TABLE)
                .build();
    }

    public PriorityMessageThrottlingDbHelper(Context context, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabaseWrapper db) {

        /**
         * Table holding the IDs of the messages.
         * - ID column stores the row ID of the message.
         * - Topic column stores the fully qualified topic name for this message.
         * - MessageId column stores the message Id.
         * - Timestamp column stores the timestamp of the message arrival.
         *      This is used for making sure that messages aren't thrown out before the limit duration is over.
         */
        final String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS " +
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.MESSAGE_TABLE +
                " (" +
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.MESSAGE_TOPIC + " TEXT NOT NULL, " +
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.MESSAGE_ID + " TEXT NOT NULL, " +
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.MESSAGE_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ");";
        // Inserts leave out MessageTimestamp, so SQLite stamps each row with CURRENT_TIMESTAMP.
        // That value is UTC text in 'YYYY-MM-DD HH:MM:SS' form, the same form as datetime('now')
        // in deleteOldMessages, so the text comparison there orders correctly.
        db.execSQL(CREATE_MESSAGE_TABLE);
    }

    /**
     * This method deletes messages older than the 24 hours window.
     */
    public void deleteOldMessages(SQLiteDatabaseWrapper db)
    {
        // Removes rows that are 24 hours old or older. For example, a row stamped 10:00:00 is
        // removed by any call at or after 10:00:00 the next day. Rows are deleted only when this
        // method is called.
        db.execSQL("DELETE FROM "+
                PriorityMessageThrottlingContract.MESSAGE_TABLE +
                " WHERE "+PriorityMessageThrottlingContract.MESSAGE_TIMESTAMP +
                "<=datetime('now', '-1 day');");
    }

    /**
     * Counts rows whose MessageTopic exactly equals name, so callers pass a topic here. Returns 0
     * when no row matches.
     */
    public int countOfPriorityMessagesForPackageName(String name, SQLiteDatabaseWrapper db) {

        String countSQClQuery = "SELECT COUNT("
                + PriorityMessageThrottlingContract.MESSAGE_TOPIC +
                ") FROM " +
                PriorityMessageThrottlingContract.MESSAGE_TABLE +
                " WHERE " +
                PriorityMessageThrottlingContract.MESSAGE_TOPIC +
                "=?;";
        // String.valueOf turns a null name into the text "null", so the bound argument itself is
        // never null.
        Cursor cursor = db.rawQuery(countSQClQuery, new String[] {String.valueOf(name)});
        // A COUNT query always returns exactly one row, so moveToFirst succeeds even when nothing
        // matches.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();

        return count;
    }
}
