package com.amazon.dcp.kcpsdk.common;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Incremental JSON parser on top of json-simple.
 */
public class JsonParser {

    /**
     * Parse a whole string as JSON.
     *
     * @param text The string that is to be parsed.
     * @return The root JSONObject of the parsed JSON document, or null if there has been an error
     */
    public static JSONObject parse(String text) {
        JSONObject result = null;
        JsonParser parser;

        try {
            byte[] textInBytes = text.getBytes("UTF-8");
            parser = new JsonParser();
            parser.parseChunk(textInBytes, textInBytes.length);
            result = parser.parseEndOfDocument();
        } catch (UnsupportedEncodingException ex) {
            Log.error("parse: Parse was unsuccesful because of an UnsupportedEncodingException: " + ex.getMessage());
        }

        return result;
    }

    /**
     * Construct a JsonParser object with no buffered data.
     */
    public JsonParser() {
        // intentionally empty
    }

    /**
     * Buffer a chunk of data; the buffered data is parsed when parseEndOfDocument() is called.
     *
     * @param data The chunk of data to be parsed
     * @param length The length of the data to be parsed
     * @return always true
     */
    public boolean parseChunk(byte[] data, long length) {
        // Chunks are only buffered and nothing is parsed until parseEndOfDocument. length must not
        // exceed data.length.
        mBytesToParse.write(data, 0, (int) length);
        return true;
    }

    /**
     * Parse all buffered data as a JSON document.
     * @return The root JSONObject of the parsed JSON document, or null if there has been an error
     */
    public JSONObject parseEndOfDocument() {
        try {
            // Parses everything buffered so far as UTF-8. The buffer is not reset, so calling
            // again reparses the same bytes plus any later chunks.
            ByteArrayInputStream bis = new ByteArrayInputStream(mBytesToParse.toByteArray());
            InputStreamReader isReader;

            isReader = new InputStreamReader(bis, "UTF-8");
            Object obj = (new JSONParser()).parse(isReader);
            // A valid document whose root is not an object, such as an array, fails this cast and
            // yields null.
            JSONObject jsonObject = (JSONObject) obj;
            return jsonObject;
        } catch (Exception e) {
            Log.error("Parsing failed becase of error: " + e.getMessage());
        } catch (Error e) {
            Log.error("Parsing failed becase of error: " + e.getMessage());
        }

        return null;
    }

    private final ByteArrayOutputStream mBytesToParse = new ByteArrayOutputStream();
}
