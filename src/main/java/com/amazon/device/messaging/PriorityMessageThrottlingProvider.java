/*
 * Stores records of priority messages and serves them through a ContentProvider. Standard query,
 * insert, update, delete and getType requests go straight to a SQLiteContentProviderImpl bound to
 * the table URI. call handles two named operations on PriorityMessageThrottlingDbHelper: counting
 * the rows for a topic, and removing rows older than one day. onCreate must run first, since mImpl
 * and mOpenHelper are set only there.
 */
package com.amazon.device.messaging;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.dcp.framework.SQLiteContentProviderImpl;
import com.amazon.dcp.framework.SQLiteDatabaseWrapper;
import com.amazon.dcp.framework.daggermodules.ApplicationModule;
import com.amazon.dcp.framework.util.DirectBootHelper;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;

/**
 * This class acts as a content provider that would store the information about delivered priority messages.
 * A memory based SQLite database is used to store the information about messages.
 */
public class PriorityMessageThrottlingProvider extends ContentProvider {
    /**
     * Method names accepted by call; any other name makes call return null without doing anything.
     */
    public static final String METHOD_COUNT = "countOfPriorityMessagesForTopic";
    /**
     * Bundle key for the count; PriorityMessagingHelper reads the literal "count", so the two must
     * stay equal.
     */
    public static final String EXTRA_COUNT = "count";
    public static final String METHOD_DELETE = "deleteOldMessages";

    private SQLiteContentProviderImpl mImpl;
    private PriorityMessageThrottlingDbHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        ApplicationModule.setApplicationContext(getContext());
        DaggerAndroidComponent.getDispatcherServiceComponent().inject(this);
        // The helper is given the storage context from DirectBootHelper rather than the provider's
        // own context, with no cursor factory and schema version 1.
        Context contextForSQLOpenHelper = DirectBootHelper.getStorageContext(getContext());
        mOpenHelper = new PriorityMessageThrottlingDbHelper(contextForSQLOpenHelper, null, 1);
        mImpl = new SQLiteContentProviderImpl();
        mImpl.setContentResolver(getContext().getContentResolver());
        mImpl.setOpenHelper(mOpenHelper);
        // Routes TABLE_URI to the MessagePriorityThrottling table, with _ID as the row key and
        // ROW_MIME_SUBTYPE for getType; the five overrides below depend on this mapping.
        mImpl.addURI(PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.TABLE_URI,
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.MESSAGE_TABLE,
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.COLUMN_ID,
                PriorityMessageThrottlingDbHelper.PriorityMessageThrottlingContract.ROW_MIME_SUBTYPE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mImpl.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return mImpl.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return mImpl.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mImpl.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mImpl.update(uri, values, selection, selectionArgs);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The arg is matched against the MessageTopic column. For example, with three rows whose
        // topic is "t", call(METHOD_COUNT, "t", null) returns a Bundle with count 3.
        if(METHOD_COUNT.equals(method)) {
            int count = countOfPriorityMessagesForPackageName(arg);
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, count);
            return bundle;
        }else if(METHOD_DELETE.equals(method)) {
            // Removes rows whose timestamp is at or before one day ago and, like an unknown
            // method, returns null.
            deleteOldMessages();
        }
        return null;
    }

    private void deleteOldMessages() {
        // Both private helpers fetch the writable database on every call instead of keeping a
        // reference.
        SQLiteDatabaseWrapper db = mOpenHelper.getWritableDatabase();
        mOpenHelper.deleteOldMessages(db);
    }

    private int countOfPriorityMessagesForPackageName(String packageName) {
        SQLiteDatabaseWrapper db = mOpenHelper.getWritableDatabase();
        return mOpenHelper.countOfPriorityMessagesForPackageName(packageName, db);
    }
}
