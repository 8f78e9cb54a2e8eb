package com.amazon.dcp.kcpsdk.messaging;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A utility class for sph-relevant math and logic.
 */
public final class SPHHelpers {

    /**
     * Always 1000.
     */
    private static final long MILLISECOND_PER_SECOND = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);

    private SPHHelpers() {
    }

    /**
     * Convert the number of seconds passed since epoch into a JAVA Date 
     * e.g. 1376945916 is some time in Aug 2013
     * @param secondsFromEpoch The number of seconds passed since epoch.
     * @return A Date representing that moment in time.
     */
    public static Date secondsFromEpochToDate(final int secondsFromEpoch) {
        Calendar calendar = Calendar.getInstance();
        // The int is widened to long before multiplying, so it cannot overflow. E.g. 1376945916 s
        // gives 1376945916000 ms; negative seconds give times before the epoch.
        calendar.setTimeInMillis(secondsFromEpoch * MILLISECOND_PER_SECOND);
        return calendar.getTime();
    }

    /**
     * Convert a JAVA Date to the number of seconds passed since the epoch, rounded down.
     * 
     * @param date The JAVA representation of a point in time, accurate to the millisecond
     * @return The number of seconds passed since the epoch.
     */
    public static int dateToSecondsFromEpoch(final Date date) {
        if (date == null) {
            // Null maps to 0, the epoch itself.
            return 0;
        }
        // Integer division truncates toward zero, e.g. 1999 ms gives 1 and -1500 ms gives -1.
        // Second counts beyond the int range wrap on the cast.
        return (int) (date.getTime() / MILLISECOND_PER_SECOND);
    }
}
