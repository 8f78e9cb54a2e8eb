package com.amazon.dcp.framework;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps an open {@link SQLiteDatabase}. Closing the wrapper hands the database back to the helper
 * that opened it, which closes it once no user holds it.
 */
public class SQLiteDatabaseWrapper {
    private final SQLiteDatabase mDatabase;
    private final Runnable mOnClose;

    SQLiteDatabaseWrapper(SQLiteDatabase database, Runnable onClose) {
        mDatabase = database;
        mOnClose = onClose;
    }

    public void beginTransaction() {
        mDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDatabase.endTransaction();
    }

    public void close() {
        mOnClose.run();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return mDatabase.insertOrThrow(table, nullColumnHack, values);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return mDatabase.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDatabase.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDatabase.delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql) {
        mDatabase.execSQL(sql);
    }

    public SQLiteStatementWrapper compileStatement(String sql) {
        return new SQLiteStatementWrapper(mDatabase.compileStatement(sql));
    }
}
