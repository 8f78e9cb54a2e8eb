package com.amazon.dcp.framework;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Database utilities.
 */
public final class DBHelpers {
    private DBHelpers() {
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * @return the first row's value of the column expression, or null when there is no row.
     */
    public static String querySingleResult(SQLiteDatabaseWrapper db, String table, String column, String where,
            String[] whereArgs) {
        String sql = String.format("SELECT %s FROM %s", column, table) + (where == null ? "" : " WHERE " + where);
        Cursor cursor = db.rawQuery(sql, whereArgs);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Brings a table to a new schema: runs the statements that alter it, then rebuilds it from the
     * schema, keeping the values of every column that the schema still has.
     */
    public static void upgradeTable(SQLiteDatabaseWrapper db, SQLTable schema, String... alterStatements) {
        String name = schema.getName();
        String rebuilt = name + "_upgrade";
        db.beginTransaction();
        try {
            for (String statement : alterStatements) {
                db.execSQL(statement);
            }
            List<String> existing = new ArrayList<String>();
            Cursor cursor = db.rawQuery(String.format("PRAGMA table_info(%s)", name), null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(getString(cursor, "name"));
                }
            } finally {
                cursor.close();
            }
            List<String> kept = schema.getColumnNames();
            kept.retainAll(existing);
            String columns = String.join(", ", kept);
            db.execSQL(schema.toString(rebuilt));
            db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM %s;", rebuilt, columns, columns, name));
            db.execSQL(String.format("DROP TABLE %s;", name));
            db.execSQL(String.format("ALTER TABLE %s RENAME TO %s;", rebuilt, name));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
