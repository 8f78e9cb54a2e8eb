package com.amazon.dcp.framework;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the debug state that components report through {@link ComponentDebugState}: one table per
 * component (the last segment of the URI), one row per key in its "id" column, with a column for
 * each value name that was ever written. The state lives in memory.
 */
public class ComponentDebugStateProvider extends ContentProvider {
    public static final String AUTHORITY = "com.amazon.dcp.framework.ComponentState";

    public static final Uri AUTHORITY_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY)
            .build();

    private static final String COLUMN_ID = "id";

    private SQLiteDatabase mDatabase;

    @Override
    public boolean onCreate() {
        mDatabase = SQLiteDatabase.create(null);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String table = uri.getLastPathSegment();
        Cursor cursor;
        if (tableExists(table)) {
            cursor = mDatabase.query(quote(table), projection, selection, selectionArgs, null, null, sortOrder);
        } else {
            cursor = new UnwrittenTableCursor(projection != null ? projection : new String[] { BaseColumns._ID, COLUMN_ID });
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + uri.getAuthority() + "." + uri.getLastPathSegment();
    }

    /**
     * Adds the row with the values' id, or updates it when there is one.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = uri.getLastPathSegment();
        ensureColumns(table, values);
        String id = values.getAsString(COLUMN_ID);
        if (mDatabase.update(quote(table), values, COLUMN_ID + " = ?", new String[] { id }) == 0) {
            mDatabase.insertOrThrow(quote(table), null, values);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = uri.getLastPathSegment();
        if (!tableExists(table)) {
            return 0;
        }
        int deleted = mDatabase.delete(quote(table), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return deleted;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = uri.getLastPathSegment();
        ensureColumns(table, values);
        int updated = mDatabase.update(quote(table), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return updated;
    }

    private boolean tableExists(String table) {
        Cursor cursor = mDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] { table });
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void ensureColumns(String table, ContentValues values) {
        if (!tableExists(table)) {
            mDatabase.execSQL(String.format("CREATE TABLE %s (%s TEXT PRIMARY KEY)", quote(table), COLUMN_ID));
        }
        List<String> existing = new ArrayList<String>();
        // The table's columns as they are now: a statement's result columns stay those of when it
        // was first prepared, which the connection caches from before any ALTER TABLE.
        Cursor cursor = mDatabase.rawQuery(String.format("PRAGMA table_info(%s)", quote(table)), null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        for (String column : values.keySet()) {
            if (!existing.contains(column)) {
                mDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s", quote(table), quote(column)));
            }
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /**
     * The answer for a table that nobody wrote yet: no rows, and each column that a reader looks for,
     * as the table gets a column for each value name written to it.
     */
    private static final class UnwrittenTableCursor extends MatrixCursor {
        private final List<String> mColumns;

        UnwrittenTableCursor(String[] columns) {
            super(columns);
            mColumns = new ArrayList<String>(Arrays.asList(columns));
        }

        @Override
        public String[] getColumnNames() {
            return mColumns.toArray(new String[mColumns.size()]);
        }

        @Override
        public int getColumnIndex(String column) {
            if (!mColumns.contains(column)) {
                mColumns.add(column);
            }
            return mColumns.indexOf(column);
        }
    }
}
