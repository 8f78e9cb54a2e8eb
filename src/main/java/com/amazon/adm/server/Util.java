/*
 * Static argument checks that throw IllegalArgumentException naming the bad field, and field
 * lookups in a parsed JSON object map, where a missing required field raises
 * ResponseParseException.
 */
package com.amazon.adm.server;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

final class Util {
    private Util() {
    }

    static <T> T verifyNotNull(T reference, String field) {
        if (reference == null) {
            throw new IllegalArgumentException(String.format("%s can't be null", field));
        }
        return reference;
    }

    static <T extends Collection<?>> T verifyNotNullOrEmpty(T collection, String field) {
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException(String.format("%s can't be null or empty", field));
        }
        return collection;
    }

    static <T> T getRequiredJsonValue(final Map<String, Object> object, final String fieldName) throws IOException {
        final T value = getJsonValue(object, fieldName);
        // A key that maps to null is treated the same as a missing key.
        if (value == null) {
            throw new ResponseParseException(
                    String.format("Missing required JSON field `%s` in response body.", fieldName));
        }
        return value;
    }

    /**
     * The unchecked cast is not checked here; a wrong value type fails with ClassCastException
     * where the caller assigns the result.
     */
    static <T> T getJsonValue(final Map<String, Object> object, final String fieldName) throws IOException {
        //noinspection unchecked
        return (T) object.get(fieldName);
    }
}
