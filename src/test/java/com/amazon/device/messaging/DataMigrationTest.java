package com.amazon.device.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.amazon.dcp.framework.DataMigratorService;
import com.amazon.dcp.framework.IDataMigrator;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The framework app's data migrator, bound by its component name. */
public class DataMigrationTest extends ClientAppTestBase {
    @Test
    public void theMigratorHandsBackAFileAndDeletesOnlyTheFilesItHandedBack() throws Exception {
        File old = mApplication.getDatabasePath("legacy.db");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "old rows".getBytes(StandardCharsets.UTF_8));
        File other = new File(old.getParentFile(), "other.db");
        Files.write(other.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        IDataMigrator migrator = IDataMigrator.Stub.asInterface(mServices.bind(
                new Intent().setComponent(new ComponentName(mApplication, DataMigratorService.class))));

        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(migrator.migrateDatabase("legacy.db"))) {
            assertArrayEquals("old rows".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
        migrator.deleteMigratedDatabase("legacy.db");
        migrator.deleteMigratedDatabase("other.db");
        assertFalse(old.exists());
        assertTrue(other.exists());

        assertNull(migrator.migrateDatabase(".."));
        assertNull(migrator.migrateDatabase("../legacy.db"));
        assertNull(migrator.migrateSharedPrefs(".."));
        assertNull(migrator.migrateSharedPrefs("../prefs"));
    }
}
