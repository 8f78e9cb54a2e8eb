/*
 * Converts between strings or byte arrays and GZIP-compressed bytes held entirely in memory,
 * encoding and decoding text as UTF-8. Compression writes the input through a GZIP stream into a
 * byte buffer, and decompression reads the inflated text one character at a time. Both close their
 * stream in a finally block through helpers that log close failures rather than propagate them.
 */
package com.amazon.dcp.kcpsdk.common;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GZIPCompressionHelper {
    private GZIPCompressionHelper() {}

    public static byte[] compress(String body) throws IOException {
        return GZIPCompressionHelper.compress(body.getBytes("UTF-8"));
    }

    public static byte[] compress(byte[] body) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);

        try {
            gzipStream.write(body);
        } finally {
            // Closing finishes the GZIP stream and writes its trailer, so the buffer must not be
            // read before this.
            closeNoThrowing(gzipStream);
        }

        return outputStream.toByteArray();
    }

    private static void closeNoThrowing(OutputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            Log.error("%s failed to close %s stream: %s", GZIPCompressionHelper.class.getSimpleName(),
                    stream.getClass().getSimpleName(), e.getMessage());
        }
    }

    public static String decompress(byte[] bytes) throws IOException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        // The GZIP header is read here, so input that is not GZIP data fails with an IOException
        // before any text is read.
        GZIPInputStream gzipStream = new GZIPInputStream(inputStream);

        StringBuilder stringBuilder = new StringBuilder();
        int character;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipStream, "UTF-8"));

        try {
            character = bufferedReader.read();
            while (character != -1) {
                stringBuilder.append((char) character);
                character = bufferedReader.read();
            }
        } finally {
            // Closing the reader also closes the GZIP and byte streams beneath it.
            closeNoThrowing(bufferedReader);
        }

        return stringBuilder.toString();
    }

    private static void closeNoThrowing(Reader reader) {
        try {
            reader.close();
        } catch (IOException e) {
            Log.error("%s failed to close %s reader: %s", GZIPCompressionHelper.class.getSimpleName(),
                    reader.getClass().getSimpleName(), e.getMessage());
        }
    }
}
