package com.amazon.dcp.framework;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Time utilities.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * @return the date in seconds since the epoch, the unit in which the databases keep times.
     */
    public static long toEpochTime(Date date) {
        return TimeUnit.MILLISECONDS.toSeconds(date.getTime());
    }
}
