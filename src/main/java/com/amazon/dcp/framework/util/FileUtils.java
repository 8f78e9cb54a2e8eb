/*
 * Reads an asset file as text and parses it as a JSON object.
 */
package com.amazon.dcp.framework.util;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileUtils {

    private FileUtils() {
    }

    public static JSONObject readJsonFile(AssetManager assets, String filename, String encoding)
            throws IOException, JSONException {
        final String fileString = readTextFile(assets, filename, encoding);
        // An empty file gives an empty string, which JSONObject rejects with a JSONException.
        return new JSONObject(fileString);
    }

    public static String readTextFile(AssetManager assets, String filename, String encoding) throws IOException {
        Scanner scanner = null;
        try {
            InputStream fileStream = assets.open(filename);
            // The \A delimiter matches only at the start of input, so next returns the whole
            // stream as one token; an empty file yields an empty string.
            scanner = new Scanner(fileStream, encoding).useDelimiter("\\A");
            final String output = scanner.hasNext() ? scanner.next() : "";
            return output;
        } finally {
            if (scanner != null) {
                // Closing the scanner also closes the asset stream it wraps.
                scanner.close();
            }
        }
    }
}
