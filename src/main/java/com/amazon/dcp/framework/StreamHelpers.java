package com.amazon.dcp.framework;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream utilities.
 */
public final class StreamHelpers {
    private static final String TAG = StreamHelpers.class.getName();

    private StreamHelpers() {
    }

    /**
     * Closes the stream, if there is one, logging a failure to close.
     */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.w(TAG, "Could not close stream", e);
        }
    }

    /**
     * @return all the bytes left in the stream.
     */
    public static byte[] readInputStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
