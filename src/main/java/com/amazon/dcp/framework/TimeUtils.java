package com.amazon.dcp.framework;

import java.util.Date;

/**
 * Time utilities.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * @return the date in milliseconds since the epoch.
     */
    public static long toEpochTime(Date date) {
        return date.getTime();
    }
}
