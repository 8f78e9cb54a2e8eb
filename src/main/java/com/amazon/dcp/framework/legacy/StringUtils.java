package com.amazon.dcp.framework.legacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utility class for handling strings.
 */
public final class StringUtils {
    /**
     * Splits on line feed only, so a carriage return before it stays at the end of the line.
     */
    private static final Pattern NEW_LINE = Pattern.compile("\n");

    private StringUtils() {
    }

    public static String emptyWhenNull(String input) {
        return defaultWhenNull(input, "");
    }

    public static boolean isNullOrEmpty(String s) {
        return (s == null || s.isEmpty());
    }

    /**
     * The list is fixed-size, so adding or removing throws. Trailing empty lines are dropped:
     * "a\nb\n\n" gives ["a", "b"], and "" gives [""].
     */
    public static List<String> splitLines(String input) {
        return Arrays.asList(NEW_LINE.split(input));
    }

    public static String join(String delimiter, Object[] objects) {
        if (objects == null) {
            return null;
        }
        ArrayList<String> strings = new ArrayList<String>();
        for (Object o : objects) {
            strings.add(String.valueOf(o));
        }
        return join(delimiter, strings);
    }

    public static String join(String delimiter, String[] strings) {
        if (strings == null) {
            return null;
        }
        return join(delimiter, Arrays.asList(strings));
    }

    /**
     * Puts the delimiter between elements only. For example, [a, b, c] with "," gives "a,b,c". An
     * empty collection gives "", and a null element is written as "null".
     */
    public static String join(String delimiter, Collection<?> objects) {
        if (objects == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        boolean needDelimiter = false;
        for (Object thing : objects) {
            if (needDelimiter) {
                builder.append(delimiter);
            }
            else {
                needDelimiter = true;
            }

            builder.append(thing);
        }

        return builder.toString();
    }

    /*
     * Compare two strings and return a boolean if they are "reference" or "content" equals.
     * For example,
     *   either string1 or string2 is null, this method returns true when both are null;
     *   otherwise returns true only "strings are referencing to the same object" or "s1 equals s2"
     */
    public static boolean equals(String s1, String s2) {
        return (s1 == null ? s2 == null : s1.equals(s2));
    }

    /*
     * Compare a string with an array of strings and return true if any of them is "reference" or "content" equals.
     */
    public static boolean equalsAny(String s, String... ss) {

        for (String s1 : ss) {
            if ((s != null && s.equals(s1)) || (s == null && s1 == null)) {
                return true;
            }
        }
        return false;
    }

    public static String defaultWhenNull(String input, String defaultWhenNull) {
        return input == null ? defaultWhenNull : input;
    }
}
