/*
 * Serves as the content provider that manages per-package registration records. Client apps reach
 * it through call(), which checks that the supplied package_name belongs to the calling uid and
 * that the package requests the RECEIVE permission matching its api_flavor. It then runs register,
 * unregister or get_registration against the injected ADMRegistrar under the provider's own
 * identity. The insert, query, update, delete and getType entry points instead expose the
 * registration_ids table directly, only to callers whose uid has a package granted
 * MODIFY_REGISTRATIONS. The nested OpenHelper owns the SQLite schema and rebuilds the table from
 * scratch on every version change.
 */
package com.amazon.device.messaging;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.StrictMode;

import com.google.inject.Inject;
import com.amazon.dcp.framework.Checks;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.DCPSingleton;
import com.amazon.dcp.framework.SQLTable;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Maintains the {@link ADMRegistration} related data, and handles registration
 * requests from client apps.
 */
public class ADMRegistrationProvider extends MessagingContentProvider {

    /**
     * Gate for the raw table API; validateCallerHasPermissionToAccessRawProviderApi accepts a
     * caller if any package sharing its uid holds this permission.
     */
    public static final String PERMISSION_MODIFY_REGISTRATIONS =
            "com.amazon.device.messaging.permission.MODIFY_REGISTRATIONS";

    public static final Uri CONTENT_URI = ADMRegistrationConstants.CONTENT_URI;
    /**
     * Match code 0 is the whole-table URI and 1 is a single row whose last path segment is a
     * numeric row id; getType and addRowSelectionIfRowIdInUri both switch on these codes.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.amazon.device.messaging.registrations", null, 0);
            addURI("com.amazon.device.messaging.registrations", "#", 1);
        }
    };

    static final String DB_NAME = "com.amazon.device.messaging.client.db";

    // Database Versions
    static final int VERSION_4 = 4;
    static final int VERSION_5 = 5;
    static final int VERSION_6 = 6;

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops and
     * recreates the table, so stored registrations do not survive a version change.
     */
    static final int VERSION = VERSION_6;
    static final String TABLE_REGISTRATION_IDS = "registration_ids";
    static final String COLUMN_PACKAGE_NAME = "package_name";
    static final String COLUMN_APP_FAMILY = "app_family";
    static final String COLUMN_ALLOWED_SENDERS = "allowed_senders";
    static final String COLUMN_DIRECTED_ID = "directed_id";
    static final String COLUMN_FIRST_INSTALL_TIME = "first_install_time";
    static final String COLUMN_REGISTRATION_ID = "registration_id";
    static final String COLUMN_API_FLAVOR = "api_flavor";

    @Inject
    DCPLog mLog;

    @Inject
    OpenHelper mOpenHelper;

    @Inject
    PackageManager mPackageManager;

    @Inject
    ADMRegistrar mRegistrar;

    /**
     * register and unregister pass a caught ADMRegistrationException through this before
     * serializing it into the reply bundle under "exception".
     */
    private final ThrowableNormalizer mThrowableNormalizer = new ThrowableNormalizer()
            .addNormalizationExemption(ADMRegistrationException.class);

    @Override
    public boolean onCreate() {
        super.onCreate();
        mLog.pushTag(ADMRegistrationProvider.class.getSimpleName());
        return true;
    }

    @Override
    public Bundle call(final String method, final String arg, final Bundle extras) {
        // The package name is checked against the calling uid before its permissions are read, so
        // the permission check that follows applies to a package the caller actually owns.
        final String packageName = getPackageNameFromBundle(extras);
        validatePackageNameOfCaller(packageName);

        final ApiFlavor flavor = getApiFlavorFromBundle(extras);
        validateCallerIsAMessagingClient(packageName, flavor);

        // Clearing the calling identity makes the registrar's work run as this provider rather
        // than the client; the finally block restores it even when a method throws, including the
        // IllegalArgumentException for an unknown method name.
        final long identity = Binder.clearCallingIdentity();
        try {
            if ("register".equals(method)) {
                return register(packageName, extras, flavor);
            } else if ("unregister".equals(method)) {
                return unregister(packageName);
            } else if ("get_registration".equals(method)) {
                return getRegistration(packageName, flavor);
            } else {
                throw new IllegalArgumentException(String.format("Unknown Method: %s", method));
            }

        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    private String getPackageNameFromBundle(final Bundle bundle) {
        final String packageName = bundle.getString("package_name");

        Checks.checkNotNull(packageName, IllegalArgumentException.class, "Missing Required Field: %s",
                "package_name");

        return packageName;
    }

    private ApiFlavor getApiFlavorFromBundle(final Bundle bundle) {
        // The api_flavor extra must hold the name of an ApiFlavor constant, such as ADM or GCM.
        final String flavorKey = bundle.getString("api_flavor");
        final ApiFlavor apiFlavor = ApiFlavor.valueOf(flavorKey);

        Checks.checkNotNull(apiFlavor, IllegalArgumentException.class, "Missing Required Field: %s",
                "api_flavor");

        return apiFlavor;
    }

    /**
     * Validate that the packageName provided by the caller belongs to the caller.
     */
    private void validatePackageNameOfCaller(final String packageName) {
        final int callerUid = Binder.getCallingUid();
        // getPackagesForUid returns every package sharing the uid, so with a shared user id any of
        // those package names passes.
        final List<String> packagesForUid = Arrays.asList(mPackageManager.getPackagesForUid(callerUid));

        Checks.checkTrue(packagesForUid.contains(packageName), SecurityException.class,
                "Provided package name '%s' does not match caller", packageName);
    }

    /**
     * Validate that the caller has the receive permission, matched with the with the provide api
     * flavor.
     */
    private void validateCallerIsAMessagingClient(final String packageName, final ApiFlavor flavor) {
        // A flavor other than ADM or GCM is rejected with a SecurityException rather than an
        // argument error.
        if (flavor == ApiFlavor.ADM) {
            validateCallerHasPermission(packageName, "com.amazon.device.messaging.permission.RECEIVE");
        } else if (flavor == ApiFlavor.GCM) {
            validateCallerHasPermission(packageName, "com.google.android.c2dm.permission.RECEIVE");
        } else {
            throw new SecurityException("Invalid request for flavor: " + flavor);
        }
    }

    /**
     * Validate the caller has a uses-permission lable for the specified permission.
     */
    private void validateCallerHasPermission(final String packageName, final String permission) {
        try {
            final PackageInfo callerPackageInfo = mPackageManager.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);

            // This looks at the permissions the package requests in its manifest, not whether they
            // are granted; a package with no uses-permission tags has a null array and fails the
            // check.
            Checks.checkTrue(callerPackageInfo.requestedPermissions != null
                    && Arrays.asList(callerPackageInfo.requestedPermissions).contains(permission),
                    SecurityException.class, "Must have a uses-permission tag for permission %s.", permission);
        } catch (final PackageManager.NameNotFoundException e) {
            // Note: This shouldn't happen, since we verified with PackageManager that the package
            // name belongs to the caller.
            throw new RuntimeException(e);
        }
    }

    private Bundle register(final String packageName, final Bundle extras, final ApiFlavor flavor) {
        final Bundle result = new Bundle();
        try {
            final List<String> senders = extras
                    .getStringArrayList("senders");

            // Registration is device-scoped and tagged as app-initiated; the senders list comes
            // from the "senders" extra and is null when the client omits it.
            final String registrationId = mRegistrar.register(packageName, senders, ADMRegistrar.Scope.Device, flavor,
                    ADMCallMetadata.Reason.AppInitiated);
            // On success the reply carries only "response" and on failure only "exception", so the
            // two outcomes differ by which key is set.
            result.putString("response", registrationId);
        } catch (final ADMRegistrationException e) {
            mLog.e(e, "Reporting failure to app %s", packageName);
            result.putSerializable("exception",
                    mThrowableNormalizer.normalize(e));
        }
        return result;
    }

    private Bundle unregister(final String packageName) {
        final Bundle result = new Bundle();
        try {
            // Same reply shape as register, except that success leaves the bundle empty.
            mRegistrar.unregister(packageName, ADMCallMetadata.Reason.AppInitiated);
        } catch (final ADMRegistrationException e) {
            mLog.e(e, "Reporting failure to app %s", packageName);
            result.putSerializable("exception",
                    mThrowableNormalizer.normalize(e));
        }
        return result;
    }


    private Bundle getRegistration(final String packageName, final ApiFlavor flavor) {
        // Loading the registration reads from disk on the calling thread, so disk reads are
        // allowed by the StrictMode thread policy for the duration of the lookup.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            return getRegistrationImpl(packageName, flavor);
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    private Bundle getRegistrationImpl(final String packageName, ApiFlavor flavor) {
        final Bundle result = new Bundle();
        final ADMRegistration registration = mRegistrar.findExistingRegistration(packageName);

        // When the registrar does not report the stored registration as up to date for this
        // flavor, "response" is still written, with a null value, so the key is present in both
        // cases.
        if (mRegistrar.isRegistrationUpToDate(registration, flavor)) {
            result.putString("response", registration.getRegistrationId());
        } else {
            result.putString("response", null);
        }

        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        validateCallerHasPermissionToAccessRawProviderApi();
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The row id returned by SQLiteDatabase.insert is appended to CONTENT_URI; insert returns
        // -1 when the row cannot be written, which yields a URI ending in -1 rather than an
        // exception.
        return ContentUris.withAppendedId(CONTENT_URI, db.insert(TABLE_REGISTRATION_IDS, null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        validateCallerHasPermissionToAccessRawProviderApi();
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // A row URI narrows the caller's selection to that row; groupBy and having are always null
        // on this path.
        return db.query(TABLE_REGISTRATION_IDS, projection, addRowSelectionIfRowIdInUri(uri, selection),
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        validateCallerHasPermissionToAccessRawProviderApi();
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        return db.update(TABLE_REGISTRATION_IDS, values, addRowSelectionIfRowIdInUri(uri, selection),
                selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        validateCallerHasPermissionToAccessRawProviderApi();
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        return db.delete(TABLE_REGISTRATION_IDS, addRowSelectionIfRowIdInUri(uri, selection),
                selectionArgs);
    }


    @Override
    public String getType(Uri uri) {
        validateCallerHasPermissionToAccessRawProviderApi();
        final String type;
        // Both codes yield the same subtype, with the dir or item base type chosen by whether the
        // URI names a single row.
        switch (URI_MATCHER.match(uri)) {
        case 0:
            type = String.format("%s/%s", ContentResolver.CURSOR_DIR_BASE_TYPE,
                    "com.amazon.device.messaging.registrations");
            break;
        case 1:
            type = String.format("%s/%s", ContentResolver.CURSOR_ITEM_BASE_TYPE,
                    "com.amazon.device.messaging.registrations");
            break;
        default:
            throw new IllegalArgumentException("Unknown Uri: " + uri.toString());
        }
        return type;
    }

    private void validateCallerHasPermissionToAccessRawProviderApi() {
        for (final String packageName : mPackageManager.getPackagesForUid(Binder.getCallingUid())) {
            final int result = mPackageManager.checkPermission(PERMISSION_MODIFY_REGISTRATIONS,
                    packageName);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        throw new SecurityException(String.format("Access to Provider Protected By Permission: %s",
                PERMISSION_MODIFY_REGISTRATIONS));
    }

    /**
     * Appends a condition on the ROWID field to the selection when the uri has a row
     * identifier.
     */
    private String addRowSelectionIfRowIdInUri(final Uri uri, final String selection) {
        // defaultString turns a null selection into "", so the result is never null. Example: for
        // .../registrations/5 with selection "package_name = ?" it returns "package_name = ? AND
        // ROWID = 5"; with no selection it returns " ROWID = 5".
        String newSelection = StringUtils.defaultString(selection);
        if (URI_MATCHER.match(uri) == 1) {
            if (newSelection.length() > 0) {
                newSelection += " AND";
            }
            newSelection += " ROWID = " + Integer.parseInt(uri.getLastPathSegment());
        }
        return newSelection;
    }

    /**
     * DB Helper Class for the ADM Registration.
     */
    @DCPSingleton
    public static class OpenHelper extends SQLiteOpenHelper {

        @Inject
        DCPLog mLog;

        @Inject
        public OpenHelper(final Context context) {
            super(context, DB_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This isn't a typo. During creation we should still go ahead and setup all the
            // migrations to the newest version.
            onUpgrade(db, 0, VERSION_6);
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // oldVersion is not consulted: every upgrade, from any starting version and also from
            // onCreate's 0, drops registration_ids and creates the current schema, so all rows are
            // lost.
            mLog.i("Upgrading DB version from %d => %d.", oldVersion, newVersion);

            // For version 6
            mLog.i("Dropping old ADM registration table.");
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REGISTRATION_IDS);
            createTable(db);
        }

        @Override
        public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            mLog.i("Downgrading DB version from %d => %d.", oldVersion, newVersion);
            // A downgrade is handled the same way, by rebuilding the table at the current schema.
            onUpgrade(db, 0, newVersion);
        }

        private void createTable(SQLiteDatabase db) {
            mLog.i("Creating ADM registration table.");
            // package_name is declared unique with the REPLACE policy, so in SQLite a second row
            // for the same package replaces the first; first_install_time, api_flavor and
            // registration_id must be non-null.
            db.execSQL(new SQLTable(TABLE_REGISTRATION_IDS)
                    .addColumn(COLUMN_PACKAGE_NAME, "TEXT NOT NULL")
                    .addColumn(COLUMN_APP_FAMILY, "TEXT")
                    .addColumn(COLUMN_ALLOWED_SENDERS, "TEXT")
                    .addColumn(COLUMN_DIRECTED_ID, "TEXT")
                    .addColumn(COLUMN_FIRST_INSTALL_TIME, "INTEGER NOT NULL")
                    .addColumn(COLUMN_API_FLAVOR, "TEXT NOT NULL")
                    .addColumn(COLUMN_REGISTRATION_ID, "TEXT NOT NULL")
                    .addUniquenessConstraint("REPLACE", COLUMN_PACKAGE_NAME)
                    .toString());
        }
    }
}
