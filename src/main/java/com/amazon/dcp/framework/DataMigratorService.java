/*
 * Serves a bound interface through which callers get a read-only descriptor for a provider's
 * shared-preferences file or database file, and can later ask for that file to be deleted. Each
 * call enters through the Transport binder stub, which clears the caller's identity and forwards
 * to a synchronized method on the service. A migrate call checks the provider name, records it in
 * a set for that kind of file, and opens the file. A delete call removes the file only if an
 * earlier migrate call in this service instance recorded that name. Each open attempt and each
 * delete attempt is counted through the injected metrics collector, under a per-file metric and an
 * aggregate one.
 */
package com.amazon.dcp.framework;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.google.inject.Inject;
import com.amazon.dcp.metrics.legacy.MetricIdentifier;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implements an IDataMigrator interface to allow providers to expose
 * their shared preferences and databases for migration. The service
 * reports metrics for each file it accesses to show data migration
 * rates of success and failure.
 */
@SuppressWarnings("squid:S2160")
public class DataMigratorService extends FrameworkService {
    private static final String TAG = DataMigratorService.class.getName();

    // metrics
    private static final MetricIdentifier FILE_MIGRATED = new MetricIdentifier("DCP", "DataMigrator", "FileMigrated");
    private static final MetricIdentifier FILE_DELETED = new MetricIdentifier("DCP", "DataMigrator", "FileDeleted");

    /**
     * Field-injected, so it must be set before any migrate or delete call, since both report
     * metrics unconditionally.
     */
    @Inject
    private MetricsCollector mMetricsCollector;

    /**
     * One stub instance is shared by every client that binds.
     */
    private final Transport mTransport = new Transport();
    /**
     * Names handed out by migrate calls and not yet deleted; only names in these sets can be
     * deleted. They are held in memory, so they are lost when the service is recreated.
     */
    private final Set<String> mMigratedDatabases = new HashSet<String>();
    private final Set<String> mMigratedSharedPrefs = new HashSet<String>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mTransport;
    }

    private final class Transport extends
            IDataMigrator.Stub {
        @Override
        public ParcelFileDescriptor migrateSharedPrefs(String providerName)
                throws RemoteException {
            // Clearing the identity makes the file work run as this process rather than as the
            // remote caller. Restoring it in the finally block resets the thread's identity even
            // when the call throws.
            long identity = Binder.clearCallingIdentity();
            try {
                return DataMigratorService.this.migrateSharedPrefs(providerName);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }

        @Override
        public void deleteMigratedSharedPrefs(String providerName)
                throws RemoteException {
            long identity = Binder.clearCallingIdentity();
            try {
                DataMigratorService.this.deleteMigratedSharedPrefs(providerName);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }

        @Override
        public ParcelFileDescriptor migrateDatabase(String providerName)
                throws RemoteException {
            long identity = Binder.clearCallingIdentity();
            try {
                return DataMigratorService.this.migrateDatabase(providerName);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }

        @Override
        public void deleteMigratedDatabase(String providerName)
                throws RemoteException {
            long identity = Binder.clearCallingIdentity();
            try {
                DataMigratorService.this.deleteMigratedDatabase(providerName);
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }

    /**
     * Returns null for a rejected name or a missing file. Because the method is synchronized, the
     * set update and the open cannot interleave with a concurrent delete.
     */
    private synchronized ParcelFileDescriptor migrateSharedPrefs(String providerName) {
        if (!isValidProviderName(providerName)) {
            Log.e(TAG, String.format("Invalid provider name: %s", providerName));
            return null;
        }
        File file = FileHelpers.getSharedPrefsFile(this, providerName);
        // The name is recorded before the open, so it is kept even when the file turns out to be
        // missing. A later delete will then attempt the removal and report deleted=0.
        mMigratedSharedPrefs.add(providerName);
        return migrateFile(file);
    }

    private synchronized void deleteMigratedSharedPrefs(String providerName) {
        // remove() both checks and consumes the entry, so a second delete for the same name does
        // nothing until the name is migrated again.
        if (mMigratedSharedPrefs.remove(providerName)) {
            File file = FileHelpers.getSharedPrefsFile(this, providerName);
            deleteFile(file);
        }
    }

    private synchronized ParcelFileDescriptor migrateDatabase(String providerName) {
        if (!isValidProviderName(providerName)) {
            Log.e(TAG, String.format("Invalid provider name: %s", providerName));
            return null;
        }
        // Context.getDatabasePath resolves the name inside the app's database directory. That is
        // why isValidProviderName must reject separators and dot names first.
        File file = getDatabasePath(providerName);
        mMigratedDatabases.add(providerName);
        return migrateFile(file);
    }

    private synchronized void deleteMigratedDatabase(String providerName) {
        if (mMigratedDatabases.remove(providerName)) {
            File file = getDatabasePath(providerName);
            deleteFile(file);
        }
    }

    /**
     * Opening is the only check that the file exists. FileNotFoundException turns into a null
     * return plus a found=0 metric rather than an error for the caller.
     */
    private ParcelFileDescriptor migrateFile(File file) {
        ParcelFileDescriptor pfd = null;
        Log.i(TAG, String.format("Migrating file: %s", file.getAbsolutePath()));
        try {
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            reportMigratedFile(file, true);
        } catch (FileNotFoundException e) {
            Log.e(TAG, String.format("File not found: %s", file.getAbsolutePath()));
            reportMigratedFile(file, false);
        }
        // The caller owns the returned descriptor. Null means the file could not be opened.
        return pfd;
    }

    /**
     * Reports the same counter map twice: once under a per-file metric, so "prefs.xml" gives
     * FileMigrated.prefs.xml, and once under the aggregate FILE_MIGRATED.
     */
    private void reportMigratedFile(File file, boolean found) {
        MetricIdentifier metricId = new MetricIdentifier("DCP", "DataMigrator", createMetricName("FileMigrated", file));
        Map<String, Integer> extraCounters = new HashMap<String, Integer>();
        extraCounters.put("found", found ? 1 : 0);
        mMetricsCollector.incrementMetricCounter(metricId, extraCounters);
        mMetricsCollector.incrementMetricCounter(FILE_MIGRATED, extraCounters);
    }

    private void deleteFile(File file) {
        // delete() reports failure only through its return value. That value drives both the error
        // log and the deleted counter of 1 or 0.
        boolean deleted = file.delete();
        if (!deleted) {
            Log.e(TAG, String.format("Could not delete file: %s", file.getAbsolutePath()));
        }

        MetricIdentifier metricId = new MetricIdentifier("DCP", "DataMigrator", createMetricName("FileDeleted", file));
        Map<String, Integer> extraCounters = new HashMap<String, Integer>();
        extraCounters.put("deleted", deleted ? 1 : 0);
        mMetricsCollector.incrementMetricCounter(metricId, extraCounters);
        mMetricsCollector.incrementMetricCounter(FILE_DELETED, extraCounters);
    }

    /**
     * Limits the name to one plain path component. Names such as "", "a/b", "." or ".." are
     * rejected, so the resolved file cannot lie outside its directory.
     */
    private static boolean isValidProviderName(String providerName) {
        return providerName != null
                && providerName.length() > 0
                && providerName.indexOf(File.separatorChar) < 0
                && providerName.indexOf('/') < 0
                && !".".equals(providerName)
                && !"..".equals(providerName);
    }

    /**
     * Uses only the file's last path component, so "FileDeleted" with /x/y/foo.db gives
     * "FileDeleted.foo.db".
     */
    private String createMetricName(String base, File file) {
        return String.format("%s.%s", base, file.getName());
    }
}
