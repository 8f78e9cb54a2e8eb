/*
 * Stand-in for the maker's service model framework (outside code, not served by any registry): its
 * string helpers, with the one member that the converters call.
 */
package com.amazon.coral;

import java.util.Iterator;

public final class Strings {
    private Strings() {
    }

    /** The values' strings with the separator between each two. */
    public static String join(String separator, Iterable<?> values) {
        StringBuilder joined = new StringBuilder();
        for (Iterator<?> value = values.iterator(); value.hasNext();) {
            joined.append(value.next());
            if (value.hasNext()) {
                joined.append(separator);
            }
        }
        return joined.toString();
    }
}
