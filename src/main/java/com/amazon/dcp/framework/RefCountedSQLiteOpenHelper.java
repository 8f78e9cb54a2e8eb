package com.amazon.dcp.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database for several users at once: the database stays open until the last wrapper that
 * {@link #getWritableDatabase()} handed out is closed. A database without a name lives in memory and
 * is never closed, since closing would lose it.
 */
public abstract class RefCountedSQLiteOpenHelper implements SQLiteOpenHelperWrapper {
    private final SQLiteOpenHelper mHelper;
    private final boolean mInMemory;
    private int mUsers;

    public RefCountedSQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
        mInMemory = name == null;
        mHelper = new SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                RefCountedSQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                RefCountedSQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabaseWrapper db);

    public void onUpgrade(SQLiteDatabaseWrapper db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized SQLiteDatabaseWrapper getWritableDatabase() {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        mUsers++;
        return new SQLiteDatabaseWrapper(database, new Runnable() {
            private boolean mClosed;

            @Override
            public void run() {
                synchronized (RefCountedSQLiteOpenHelper.this) {
                    if (mClosed) {
                        return;
                    }
                    mClosed = true;
                    if (--mUsers == 0 && !mInMemory) {
                        mHelper.close();
                    }
                }
            }
        });
    }

    private static SQLiteDatabaseWrapper wrap(SQLiteDatabase db) {
        return new SQLiteDatabaseWrapper(db, new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
