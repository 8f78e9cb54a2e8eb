package com.amazon.device.messaging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper class around sqlite to store the mapping of Android package name to the ADM
 * registration Id.
 * 
  */
public class ADMRegistrationDB {
    private final Context mContext;
    private SQLiteOpenHelper mOpenHelper;
    private final Object[] mLock = new Object[0];

    /**
     * Create an instance of ADMRegistrationDB using a custom databaseName instead of the default
     * database name.
     *
     * @param context
     *            application context
     * @param databaseName
     *            the name of the database to use
     */
    public ADMRegistrationDB(final Context context, final String databaseName) {
        mContext = context;
        mOpenHelper = new SQLiteOpenHelper(mContext.getApplicationContext(), databaseName, null, 3) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createRegistrationDB(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.i("ADMRegistrationDB", "Dropping legacy ADM registration table.");
                db.execSQL("DROP TABLE " + "registration_ids");
                createRegistrationDB(db);
            }

            private void createRegistrationDB(SQLiteDatabase db) {
                Log.i("ADMRegistrationDB", "Creating ADM registration table.");
                String sql = "CREATE TABLE " + "registration_ids" + String.format("(%s TEXT NOT NULL", "package_name")
                        + String.format(", %s TEXT NOT NULL", "registration_id")
                        + String.format(", %s TEXT", "refresh_after")
                        + String.format(", %s INTEGER NOT NULL", "user_id")
                        + String.format(", %s TEXT", "app_id")
                        + String.format(", %s TEXT", "account_id")
                        + String.format(", UNIQUE(%s, %s, %s) ON CONFLICT REPLACE", "package_name", "user_id", "account_id")
                        + ")";
                db.execSQL(sql);
            }
        };
    }

    /**
     * Create an instance of ADMRegistrationDB using the default database name.
     *
     * @param context
     *            application context
     */
    public ADMRegistrationDB(final Context context) {
        this(context, "com.amazon.device.messaging.app.db");
    }

    /**
     * Get the current registration Id for the provided package and user.
     * @param packageName the packageName to find a registration for.
     * @param userId the current userID.
     * @return the registration id or null.
     */
    public String getRegistrationId(final String packageName, final int userId, final String accountId) {
        synchronized (mLock) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            try {
                Cursor cursor = db.query(
                        "registration_ids",
                        new String[] { "registration_id" },
                        accountId == null
                                ? String.format("%s = ? AND %s = ? AND %s IS NULL", "package_name", "user_id", "account_id")
                                : String.format("%s = ? AND %s = ? AND %s = ?", "package_name", "user_id", "account_id"),
                        accountId == null
                                ? new String[] { packageName, Integer.toString(userId) }
                                : new String[] { packageName, Integer.toString(userId), accountId },
                        null, // groupby
                        null, // having
                        null, // orderby
                        "1"); // limit
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex("registration_id");
                        return cursor.getString(columnIndex);
                    } else {
                        return null;
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                db.close();
            }
        }
    }

    /**
     * Gets the packageName for a registrationId.
     *
     * @param registrationId
     *            registrationId to search for.
     * @return packageName or null.
     */
    public String getPackageNameForRegistrationId(final String registrationId) {
        synchronized (mLock) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            try {
                Cursor cursor = db.query(
                        "registration_ids",
                        new String[] { "package_name" },
                        "registration_id" + " = ?",
                        new String[] { registrationId },
                        null, // groupby
                        null, // having
                        null, // orderby
                        "1"); // limit
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex("package_name");
                        return cursor.getString(columnIndex);
                    } else {
                        return null;
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                db.close();
            }
        }
    }

    /**
     * Not for general use.
     *
     * @return a list of all rows in the registration table
     */
    List<RegistrationIdsTableRow> getAllRows() {
        synchronized (mLock) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            List<RegistrationIdsTableRow> retval = new ArrayList<RegistrationIdsTableRow>();
            try {
                String[] columns = { "package_name", "registration_id", "refresh_after", "user_id", "app_id", "account_id", };
                Cursor cursor = db.query("registration_ids", columns, null,
                        null, null, null, null, null);
                try {
                    int packageNameFieldIndex = cursor.getColumnIndex("package_name");
                    int registrationIdFieldIndex = cursor.getColumnIndex("registration_id");
                    int refreshAfterFieldIndex = cursor.getColumnIndex("refresh_after");
                    int useridFieldFieldIndex = cursor.getColumnIndex("user_id");
                    int appIdFieldIndex = cursor.getColumnIndex("app_id");
                    int accountIdFieldIndex = cursor.getColumnIndex("account_id");

                    while (cursor.moveToNext()) {
                        RegistrationIdsTableRow row = new RegistrationIdsTableRow();
                        row.packageName = cursor.getString(packageNameFieldIndex);
                        row.refreshAfterDate = cursor.getString(refreshAfterFieldIndex);
                        row.registrationId = cursor.getString(registrationIdFieldIndex);
                        row.appId = cursor.getString(appIdFieldIndex);
                        row.accountId = cursor.getString(accountIdFieldIndex);
                        if (cursor.isNull(useridFieldFieldIndex)) {
                            row.userId = null;
                        } else {
                            row.userId = cursor.getInt(useridFieldFieldIndex);
                        }
                        retval.add(row);
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                db.close();
            }
            return retval;
        }
    }

    /**
     * Set (or replace) the registrationId for a packageName and userId.
     *
     * @param packageName the package name to use
     * @param registrationId the registrationId to use
     * @param refreshAfterDate the refreshAfter date to use
     * @param userId the userID to use
     */
    public void setRegistrationId(final String packageName, final String registrationId, final String refreshAfterDate, final int userId, String appId, String accountId) {
        synchronized (mLock) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            try {
                ContentValues cv = new ContentValues();
                cv.put("package_name", packageName);
                cv.put("registration_id", registrationId);
                cv.put("refresh_after", refreshAfterDate);
                cv.put("user_id", userId);
                cv.put("app_id", appId);
                cv.put("account_id", accountId);
                db.insert("registration_ids", null, cv);
            } finally {
                db.close();
            }
        }
    }

    /**
     * Remove registration id's for all user's for a package.
     * @param packageName the package name to unregister.
     */
    public void unregisterPackage(final String packageName) {
        synchronized (mLock) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            try {
                db.delete("registration_ids", "package_name" + " = ?", new String[] { packageName });
            } finally {
                db.close();
            }
        }
    }

    /**
     * Remove ADM registration id's for 1 user.
     *
     * @param packageName the package name to unregister.
     * @param userId the userId to unregister.
     */
    public void unregisterPackage(final String packageName, final int userId) {
        synchronized (mLock) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            try {
                db.delete("registration_ids", String.format("%s = ? AND %s = ?", "package_name", "user_id"), new String[] { packageName, Integer.toString(userId) });
            } finally {
                db.close();
            }
        }
    }

    /**
     * Remove registration id for a single row.
     *
     * @param registrationId the registrationId to unregister.
     */
    public void unregisterRegistration(final String registrationId) {
        synchronized (mLock) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            try {
                db.delete("registration_ids", "registration_id" + " = ?", new String[] { registrationId });
            } finally {
                db.close();
            }
        }
    }

    /**
     * A row of the registration table.
     *
     */
    static class RegistrationIdsTableRow {
        public String packageName;
        public String registrationId;
        public String refreshAfterDate;
        public Integer userId;
        public String appId;
        public String accountId;
    }
}
