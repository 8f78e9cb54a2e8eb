/*
 * Runs a fixed, ordered series of one-time upgrade steps and records progress as an integer SSO
 * version in a private SharedPreferences file. A lazily created singleton wraps the given context
 * and takes from it the platform, account manager and data storage services that the steps use.
 * migrateToVersion walks the task array in order. Each task compares the stored version with its
 * own target, runs its work only when its MigrationOptions match this app, and then stores the
 * target. transferSharedPrefsFile is a separate helper that copies a preferences file from a file
 * descriptor into this app's data directory.
 */
package com.amazon.identity.auth.device.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import com.amazon.identity.auth.accounts.AmazonAccountManager;
import com.amazon.identity.auth.accounts.SessionUserChangedToAccountForPackageChangedAdpater;
import com.amazon.identity.auth.attributes.CorPfmLogic;
import com.amazon.identity.auth.device.storage.DataStorage;
import com.amazon.identity.auth.device.storage.DataStorageFactory;
import com.amazon.identity.auth.device.storage.DatabaseCleaner;
import com.amazon.identity.auth.device.storage.DirtyDataSyncingService;
import com.amazon.identity.auth.device.storage.LambortishClock;
import com.amazon.identity.auth.device.utils.AndroidUsersHelper;
import com.amazon.identity.auth.device.utils.CentralApkUtils;
import com.amazon.identity.auth.device.utils.MAPLog;
import com.amazon.identity.auth.device.utils.StreamUtils;
import com.amazon.identity.auth.device.utils.ThreadUtils;
import com.amazon.identity.auth.device.utils.UnitTestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

public final class SSOMigration {
    static final String TAG;
    /**
     * Built once by getInstance; later calls get this instance back and their context is ignored.
     */
    private static SSOMigration sSSOMigrator;
    private final AmazonAccountManager mAmznAcctMan;
    /**
     * The array length caps the highest version migrateToVersion can reach: four tasks cover
     * versions 1 to 4.
     */
    private final MigrationTask[] mMigrationTasks;
    private final PlatformWrapper mPlatform;
    final Context mContext;
    private final DataStorage mStorage;

    static {
        final String tag = SSOMigration.class.getName();
        TAG = tag;
    }
    
    /**
     * One versioned step. The subclass supplies the work, and migrate decides from the stored
     * version and the options whether that work runs.
     */
    private abstract static class MigrationTask
    {
        private final MigrationOptions mMigrationOptions;
        
        private MigrationTask(final MigrationOptions mMigrationOptions) {
            this.mMigrationOptions = mMigrationOptions;
        }
        
        protected abstract void doMigration();
        
        /**
         * The lock is on this task object alone. Example: with stored version 2 and a target of 3,
         * the step may run and 3 is then stored; a second call with target 3 finds 3 < 3 false and
         * does nothing.
         */
        public synchronized void migrate(final Context context, final int migrateToSSOVersion) {
            final SharedPreferences store = SSOMigration.getStore(context);
            if (SSOMigration.getCurrentMAPVersion(store) < migrateToSSOVersion) {
                if (this.mMigrationOptions.doMigrate(context)) {
                    this.doMigration();
                }
                // The version is recorded even when this app is not the one that has to run the step
                SSOMigration.setCurrentMAPVersion(store, migrateToSSOVersion);
            }
        }
    }
    
    /**
     * Says which kind of app has to run a step's work.
     */
    private enum MigrationOptions
    {
        CanonicalCentralAppOnly, 
        DistributedApp, 
        AllMAPR5Apps;
        
        public boolean doMigrate(final Context context) {
            // AllMAPR5Apps is always true. CanonicalCentralAppOnly needs all three checks: a
            // central APK is present, this code runs inside it, and this is the canonical user
            // process. DistributedApp is true only when no central APK is installed.
            return this == MigrationOptions.AllMAPR5Apps || (MigrationOptions.CanonicalCentralAppOnly == this && CentralApkUtils.hasCentralAPK(context) && CentralApkUtils.isRunningInCentralAPK(context) && AndroidUsersHelper.isCanonicalUserProcess(context)) || (MigrationOptions.DistributedApp == this && !CentralApkUtils.hasCentralAPK(context));
        }
    }
    
    /**
     * Pairs a manifest component class with a check of whether that component is needed on the
     * current platform.
     */
    private abstract static class PlatformToComponentMappings
    {
        private final Class<?> mComponentClass;
        
        protected PlatformToComponentMappings(final Class<?> mComponentClass) {
            this.mComponentClass = mComponentClass;
        }
        
        public Class<?> getComponentClass() {
            return this.mComponentClass;
        }
        
        public abstract boolean isComponentValidOnThisPlatform(final PlatformWrapper p0);
    }

    /**
     * Matches the number of tasks; migrateToCurrent passes this same value as the literal 4.
     */
    public static final int CURRENT_SSO_VERSION = 4;
    
    /**
     * Each constant equals the position, counted from 1, of the task in mMigrationTasks that
     * reaches that version.
     */
    public static final int DCP_SSO_SPLIT_VERSION = 1;
    public static final int DISABLE_UNNEEDED_MANIFEST_COMPONENTS_VERSION = 4;
    public static final int INIT_DATA_STORAGE_VERSION = 3;
    public static final int SSO_INTL_VERSION = 2;
    /**
     * Each of these is disabled by the version 4 step when its check says it is not valid on this
     * platform.
     */
    private static final List<PlatformToComponentMappings> THIRD_PARTY_ONLY_COMPONENTS_DISABLE;
    /**
     * Each of these is enabled by the version 4 step when its check says it is valid on this
     * platform.
     */
    private static final List<PlatformToComponentMappings> THIRD_PARTY_ONLY_COMPONENTS_ENABLE;
    
    static {
        THIRD_PARTY_ONLY_COMPONENTS_DISABLE = Arrays.asList(new PlatformToComponentMappings[] { new PlatformToComponentMappings(DirtyDataSyncingService.class) {
                @Override
                public boolean isComponentValidOnThisPlatform(final PlatformWrapper platformWrapper) {
                    return DirtyDataSyncingService.isValidOnThisPlatform(platformWrapper);
                }
            }, new PlatformToComponentMappings(DatabaseCleaner.DatabaseCleaningService.class) {
                @Override
                public boolean isComponentValidOnThisPlatform(final PlatformWrapper platformWrapper) {
                    return DatabaseCleaner.DatabaseCleaningService.isValidOnThisPlatform(platformWrapper);
                }
            }, new PlatformToComponentMappings(SessionUserChangedToAccountForPackageChangedAdpater.class) {
                @Override
                public boolean isComponentValidOnThisPlatform(final PlatformWrapper platformWrapper) {
                    return SessionUserChangedToAccountForPackageChangedAdpater.isValidOnThisPlatform(platformWrapper);
                }
            } });
        THIRD_PARTY_ONLY_COMPONENTS_ENABLE = Arrays.asList(new PlatformToComponentMappings[] { new PlatformToComponentMappings(LambortishClock.ChangeTimestampsBroadcastReceiver.class) {
                @Override
                public boolean isComponentValidOnThisPlatform(final PlatformWrapper platformWrapper) {
                    return LambortishClock.ChangeTimestampsBroadcastReceiver.isValidOnThisPlatform(platformWrapper);
                }
            } });
    }

    /**
     * All three services are looked up by name on the wrapped context, so they must be reachable
     * there before the first getInstance call.
     */
    private SSOMigration(final Context context) {
        this.mContext = ServiceWrappingContext.create(context);
        this.mPlatform = (PlatformWrapper)this.mContext.getSystemService("sso_platform");
        this.mAmznAcctMan = (AmazonAccountManager)this.mContext.getSystemService("dcp_amazon_account_man");
        this.mStorage = ((DataStorageFactory)this.mContext.getSystemService("dcp_data_storage_factory")).getDataStorage();
        // Task at index i migrates to SSO version i + 1
        this.mMigrationTasks = new MigrationTask[] { new MigrationTask(MigrationOptions.CanonicalCentralAppOnly) {
                @Override
                protected void doMigration() {
                    MAPLog.i(SSOMigration.TAG, "Starting DCP to SSO data migration");
                    final Intent intent = new Intent("com.amazon.dcp.action.SSO_DATA_MIGRATION");
                    intent.setComponent(new ComponentName("com.amazon.dcp", "com.amazon.dcp.framework.SSODataMigratorService"));
                    (new SSODataMigrator(SSOMigration.this.mContext, intent, 1)).run();
                    MAPLog.i(SSOMigration.TAG, "Finished DCP to SSO data migration");
                }
            }, new MigrationTask(MigrationOptions.CanonicalCentralAppOnly) {
                @Override
                protected void doMigration() {
                    MAPLog.i(SSOMigration.TAG, "Starting to fetch COR/PFM for the current primary account on upgrade");
                    try {
                        // With no primary account there is nothing to fetch; the finally block
                        // still logs the finish, and the version is still recorded by migrate.
                        final String devicePrimaryAmazonAccount = SSOMigration.this.mAmznAcctMan.getDevicePrimaryAmazonAccount();
                        if (devicePrimaryAmazonAccount == null) {
                            return;
                        }
                        CorPfmLogic.getInstance(SSOMigration.this.mContext).fetchCorPfmIfNotSet(devicePrimaryAmazonAccount);
                    }
                    finally {
                        MAPLog.i(SSOMigration.TAG, "Finished fetching COR/PFM for the current primary account on upgrade");
                    }
                }
            }, new MigrationTask(MigrationOptions.DistributedApp) {
                @Override
                protected void doMigration() {
                    // Runs only where no central APK exists, so that each such app sets up its own
                    // storage.
                    SSOMigration.this.mStorage.initialize();
                }
            }, new MigrationTask(MigrationOptions.AllMAPR5Apps) {
                @Override
                protected void doMigration() {
                    MAPLog.i(SSOMigration.TAG, "Starting to enable unneeded manifest components");
                    for (final PlatformToComponentMappings platformToComponentMappings : SSOMigration.THIRD_PARTY_ONLY_COMPONENTS_ENABLE) {
                        if (platformToComponentMappings.isComponentValidOnThisPlatform(SSOMigration.this.mPlatform)) {
                            MAPLog.i(SSOMigration.TAG, "Enable Component Class %s since it is needed on this platform", platformToComponentMappings.getComponentClass().getSimpleName());
                            // Setting 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED; the
                            // disable loop below passes 2, COMPONENT_ENABLED_STATE_DISABLED.
                            SSOMigration.this.commonSettingCompomentInManifest(platformToComponentMappings.getComponentClass(), 1);
                        }
                    }
                    MAPLog.i(SSOMigration.TAG, "Finished to enable unneeded manifest components");
                    MAPLog.i(SSOMigration.TAG, "Starting to disable unneeded manifest components");
                    for (final PlatformToComponentMappings platformToComponentMappings2 : SSOMigration.THIRD_PARTY_ONLY_COMPONENTS_DISABLE) {
                        if (!platformToComponentMappings2.isComponentValidOnThisPlatform(SSOMigration.this.mPlatform)) {
                            MAPLog.i(SSOMigration.TAG, "Disabling Component Class %s since it is not needed on this platform", platformToComponentMappings2.getComponentClass().getSimpleName());
                            SSOMigration.this.commonSettingCompomentInManifest(platformToComponentMappings2.getComponentClass(), 2);
                        }
                    }
                    MAPLog.i(SSOMigration.TAG, "Finished to disable unneeded manifest components");
                }
            } };
    }
    
    /**
     * Returns 0 when no step has ever recorded a version.
     */
    public static int getMAPVersion(final Context context) {
        return getCurrentMAPVersion(getStore(context));
    }
    
    private static int getCurrentMAPVersion(final SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt("SSOVersion", 0);
    }
    
    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized SSOMigration getInstance(final Context context) {
        if (SSOMigration.sSSOMigrator == null) {
            SSOMigration.sSSOMigrator = new SSOMigration(context);
        }
        return SSOMigration.sSSOMigrator;
    }
    
    static SharedPreferences getStore(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("SSOInfo.config", 0);
    }
    
    static void setCurrentMAPVersion(final SharedPreferences sharedPreferences, final int version) {
        // commit writes synchronously, so a step's version is saved before the next step is
        // checked.
        sharedPreferences.edit().putInt("SSOVersion", version).commit();
    }
    
    public void migrateToCurrent() {
        this.migrateToVersion(4);
    }
    
    /**
     * Example: versionToMigrate 3 runs tasks 0 to 2 with targets 1 to 3. Values above 4 stop at
     * the array length, and values of 0 or less run nothing.
     */
    public void migrateToVersion(final int versionToMigrate) {
        if (UnitTestUtils.isRunningInUnitTest()) {
            MAPLog.e(SSOMigration.TAG, "Not migrating because we are running unit tests");
            return;
        }
        // Callers must run this on a background thread; on the main thread it throws before any
        // step runs.
        if (ThreadUtils.isRunningOnMainThread()) {
            throw new IllegalStateException("Cannot do migration on the main thread!");
        }
        for (int i = 1; i <= this.mMigrationTasks.length && versionToMigrate >= i; ++i) {
            // Steps whose version is already stored skip themselves, so calling this again only
            // runs the steps that remain.
            this.mMigrationTasks[i - 1].migrate(this.mContext, i);
        }
    }

    /**
     * Copies a shared preferences file handed over from DCP into this app's shared_prefs directory.
     * The descriptor is always closed.
     */
    void transferSharedPrefsFile(final ParcelFileDescriptor descriptor, final String sharedPrefsName) {
        FileInputStream stream = null;
        FileOutputStream output = null;
        try {
            if (descriptor == null) {
                MAPLog.i(SSOMigration.TAG, String.format("No Shared pref fiel %s was migrated from dcp", sharedPrefsName));
                return;
            }
            // The stream reads straight from the descriptor's underlying file descriptor, which
            // the finally block closes separately.
            stream = new FileInputStream(descriptor.getFileDescriptor());
            final String dataDir = this.mContext.getApplicationInfo().dataDir;
            // Example: a name of "foo" gives <dataDir>/shared_prefs/foo.xml.
            final File file = new File(dataDir, String.format("shared_prefs/%s.xml", sharedPrefsName));
            // mkdirs also returns false when the directory already exists, so this error can be
            // logged for an existing path; either way the code goes on to open the file.
            if (!file.getParentFile().mkdirs()) {
                MAPLog.e(SSOMigration.TAG, "Could not construct path for shared prefs file " + sharedPrefsName);
            }
            // Opening without append replaces any file already at this path.
            output = new FileOutputStream(file);
            IOUtils.copy(stream, output);
        }
        catch (FileNotFoundException e) {
            MAPLog.e(SSOMigration.TAG, String.format("Transfering data failed because file %s was not found", sharedPrefsName), e);
        }
        catch (IOException e) {
            MAPLog.e(SSOMigration.TAG, String.format("Transfering data failed because there was an IOException while transfering %s", sharedPrefsName), e);
        }
        finally {
            // These run on the early return for a null descriptor too, while both streams are
            // still null.
            StreamUtils.closeStream(stream);
            IOUtils.closeQuietly(output);
            StreamUtils.closeParcelFileDescriptor(descriptor);
        }
    }
    
    /**
     * Flag 1 is PackageManager.DONT_KILL_APP, so changing the component state does not stop the
     * running app.
     */
    private void commonSettingCompomentInManifest(final Class<?> clazz, final int setting) {
        this.mContext.getPackageManager().setComponentEnabledSetting(new ComponentName(this.mContext, clazz), setting, 1);
    }

}
