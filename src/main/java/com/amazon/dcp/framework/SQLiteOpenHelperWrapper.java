package com.amazon.dcp.framework;

/**
 * Opens a database as a {@link SQLiteDatabaseWrapper}; each opened wrapper is closed by its user.
 */
public interface SQLiteOpenHelperWrapper {
    SQLiteDatabaseWrapper getWritableDatabase();
}
