package com.amazon.device.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.amazon.dcp.framework.DataMigratorService;
import com.amazon.dcp.framework.IDataMigrator;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The data migrator that the app's stores ask for their old files, bound as Android binds it. */
public class DataMigrationTest extends ClientAppTestBase {
    private static final Intent BIND = new Intent("com.amazon.dcp.framework.action.BIND_DATA_MIGRATOR");

    private boolean migratorWasAskedFor(String file) {
        return ShadowLog.getLogsForTag(DataMigratorService.class.getName()).stream()
                .anyMatch(log -> log.msg.startsWith("Migrating file: ") && log.msg.endsWith("/" + file));
    }

    @Test
    public void theQueuesFirstRunAsksTheBoundMigratorForItsDatabase() throws Exception {
        mServices.start(OdotService.class, new Intent("com.amazon.dcp.messaging.action.SCHEDULE_FLUSH"));
        assertTrue(runServicesUntil(() -> migratorWasAskedFor("MessagingStore.db")));
    }

    @Test
    public void theMigratorHandsBackAFileAndDeletesOnlyTheFilesItHandedBack() throws Exception {
        File old = mApplication.getDatabasePath("legacy.db");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "old rows".getBytes(StandardCharsets.UTF_8));
        File other = new File(old.getParentFile(), "other.db");
        Files.write(other.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        IDataMigrator migrator = IDataMigrator.Stub.asInterface(mServices.bind(new Intent(BIND)));

        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(migrator.migrateDatabase("legacy.db"))) {
            assertArrayEquals("old rows".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
        migrator.deleteMigratedDatabase("legacy.db");
        migrator.deleteMigratedDatabase("other.db");
        assertFalse(old.exists());
        assertTrue(other.exists());

        assertNull(migrator.migrateDatabase("../legacy.db"));
        assertNull(migrator.migrateSharedPrefs(".."));
    }
}
