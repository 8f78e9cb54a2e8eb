package com.amazon.dcp.framework;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String utilities.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /**
     * @return the first group of the first match of regex in s, or null when there is none.
     */
    public static String findMatch(String regex, String s) {
        if (s == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(s);
        return matcher.find() && matcher.groupCount() > 0 ? matcher.group(1) : null;
    }
}
