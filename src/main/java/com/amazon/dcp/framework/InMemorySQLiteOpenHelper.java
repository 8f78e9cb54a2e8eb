package com.amazon.dcp.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * Opens a database that lives in memory for as long as the helper does.
 */
public abstract class InMemorySQLiteOpenHelper extends RefCountedSQLiteOpenHelper {
    public InMemorySQLiteOpenHelper(Context context, CursorFactory factory, int version) {
        super(context, null, factory, version);
    }
}
