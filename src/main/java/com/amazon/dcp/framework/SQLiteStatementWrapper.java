package com.amazon.dcp.framework;

import android.database.sqlite.SQLiteStatement;

/**
 * Wraps a compiled {@link SQLiteStatement}.
 */
public class SQLiteStatementWrapper {
    private final SQLiteStatement mStatement;

    SQLiteStatementWrapper(SQLiteStatement statement) {
        mStatement = statement;
    }

    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void clearBindings() {
        mStatement.clearBindings();
    }

    public void execute() {
        mStatement.execute();
    }

    public long simpleQueryForLong() {
        return mStatement.simpleQueryForLong();
    }

    public void close() {
        mStatement.close();
    }
}
