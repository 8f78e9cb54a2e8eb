package com.amazon.dcp.framework;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File utilities.
 */
public final class FileHelpers {
    private FileHelpers() {
    }

    /**
     * @return the file in which the shared preferences of that name are kept.
     */
    public static File getSharedPrefsFile(Context context, String name) {
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), name + ".xml");
    }

    /**
     * @return the whole file as UTF-8 text.
     */
    public static String readAll(File file) throws IOException {
        FileInputStream stream = new FileInputStream(file);
        try {
            return new String(StreamHelpers.readInputStream(stream), StandardCharsets.UTF_8);
        } finally {
            StreamHelpers.closeStream(stream);
        }
    }
}
