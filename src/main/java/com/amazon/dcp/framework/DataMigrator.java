/*
 * Copies a database file from another process into this app's database directory the first time it
 * is needed. migrateDatabase returns at once when the local file exists; otherwise it binds to the
 * migrator service found through an intent action, asks it for the old database as a file
 * descriptor, streams it to the local path and then asks the service to delete its copy. The
 * binder is kept in a field and reused by later calls until migrationComplete unbinds it, so
 * callers make that call after their last migration.
 */
package com.amazon.dcp.framework;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.inject.Inject;
import com.amazon.dcp.settings.SettingInteger;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helper class to handle database migration.
 */
public class DataMigrator {

    /**
     * Bind timeout in seconds, read from settings with a default of 30.
     */
    private static final SettingInteger BIND_TIMEOUT_SEC = new SettingInteger("service_bind_timeout_sec", 30);

    @Inject
    private Context mContext;

    @Inject
    private DCPLog mLog;

    /**
     * Created on the first migration that needs it and reused afterwards.
     */
    private ServiceBinder mMigratorServiceBinder = null;

    /**
     * Migrates a database, copying it from other processes if necessary.
     *
     * @param databaseName Name of the database to migrate.
     * @throws DataMigrationException if the migration fails
     */
    public void migrateDatabase(String databaseName) throws DataMigrationException {
        migrateDatabase(databaseName, BIND_TIMEOUT_SEC.getValue());
    }

    /**
     * Migrate a database.
     *
     * @param databaseName Name of the database to migrate
     * @param bindTimeout Timeout in seconds for binder request
     * @throws DataMigrationException if the migration fails
     */
    public void migrateDatabase(String databaseName, long bindTimeout) throws DataMigrationException {
        // An existing file ends the call, so repeated calls for a migrated database do nothing.
        File databasePath = mContext.getDatabasePath(databaseName);
        if (databasePath.exists()) {
            return;
        }

        mLog.i("Starting migration.");

        // Ensure database directories exist.
        File databasesDir = databasePath.getParentFile();
        // Checks exists first because mkdirs returns false for a directory that is already there.
        if (!databasesDir.exists() &&
                !databasesDir.mkdirs()) {
            throw new DataMigrationException("Could not create databases directory.");
        }

        try {
            if (mMigratorServiceBinder == null) {
                mMigratorServiceBinder = new ServiceBinder(mContext,
                        new Intent("com.amazon.dcp.framework.action.BIND_DATA_MIGRATOR"), Context.BIND_AUTO_CREATE);
                mMigratorServiceBinder.bind(bindTimeout, TimeUnit.SECONDS);
            }
        } catch (TimeoutException e) {
            throw new DataMigrationException("Bind timed out.");
        } catch (InterruptedException e) {
            throw new DataMigrationException("Interrupted");
        }

        // asInterface yields null when no service object is available, which is reported as a bind
        // failure below.
        IDataMigrator migrator = IDataMigrator.Stub.asInterface((IBinder) mMigratorServiceBinder.getService());
        if (migrator != null) {
            ParcelFileDescriptor oldDatabase = getRemoteDatabase(migrator, databaseName);
            // A null descriptor means the service has no old database, which is not an error.
            if (oldDatabase != null) {
                // Closing this stream also closes the descriptor.
                InputStream dbInputStream = new ParcelFileDescriptor.AutoCloseInputStream(oldDatabase);

                FileOutputStream newDatabase = null;
                try {
                    newDatabase = new FileOutputStream(databasePath);
                    IOUtils.copy(dbInputStream, newDatabase);
                } catch (IOException e) {
                    IOUtils.closeQuietly(newDatabase);
                    // Deletes the partial copy so that the early existence check does not treat it
                    // as migrated on a retry.
                    databasePath.delete();
                    throw new DataMigrationException(String.format("Couldn't copy database: %s", e.getMessage()));
                } finally {
                    IOUtils.closeQuietly(newDatabase);
                    IOUtils.closeQuietly(dbInputStream);
                }

                try {
                    // Runs only after a complete copy, so the remote copy is removed only once a
                    // local one exists.
                    migrator.deleteMigratedDatabase(databaseName);
                } catch (RemoteException e) {
                    throw new DataMigrationException(String.format("Couldn't delete migrated files: %s",
                            e.getMessage()));
                }

                mLog.i("Migration complete.");
            } else {
                mLog.i("No old database to migrate.");
            }
        } else {
            throw new DataMigrationException("Failed to bind to service");
        }
    }

    /**
     * Wraps remote failures in DataMigrationException so callers handle a single exception type.
     */
    private ParcelFileDescriptor getRemoteDatabase(IDataMigrator migrator, String databaseName)
            throws DataMigrationException {
        try {
            return migrator.migrateDatabase(databaseName);
        } catch (RemoteException e) {
            throw new DataMigrationException(String.format("Couldn't open remote database: %s",
                    e.getMessage()));
        }
    }

    /**
     * Perform cleanup necessary when migration is complete. This unbinds
     * the Service Binder.
     */
    public void migrationComplete() {
        if (mMigratorServiceBinder != null) {
            mMigratorServiceBinder.unbind();
        }
    }
}
