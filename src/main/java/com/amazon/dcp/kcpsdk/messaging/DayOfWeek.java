package com.amazon.dcp.kcpsdk.messaging;

/**
 * Represents a Day in a Week
 */
public enum DayOfWeek {
    /**
     * Numbers 1 (Sun) to 7 (Sat) follow the same order as java.util.Calendar's SUNDAY..SATURDAY
     * constants.
     */
    Sun("sun", 1),
    Mon("mon", 2),
    Tue("tue", 3),
    Wed("wed", 4),
    Thu("thu", 5),
    Fri("fri", 6),
    Sat("sat", 7),

    /**
     * All days of the week
     */
    All("all", null);


    /**
     * Null only for All, so callers must check before unboxing getDayOfWeek().
     */
    private final Integer mDayOfWeek;
    private final String mValue;

    /**
     * Private ctor.
     *
     * @param value the encoded value of the day (how it is represented in the JSON).
     * @param dayOfWeek the int representation of the DayOfWeek, i.e Saturday is 7
     */
    private DayOfWeek(final String value, final Integer dayOfWeek) {
        mValue = value;
        mDayOfWeek = dayOfWeek;
    }

    /**
     * Get the encoded value of the day (how it is represented in the JSON).
     *
     * @return the encoded value of the day (how it is represented in the JSON).
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Get the int representation of the DayOfWeek, i.e Saturday is 7
     *
     * @return the int representation of the DayOfWeek, i.e Saturday is 7
     */
    public Integer getDayOfWeek() {
        return mDayOfWeek;
    }

    /**
     * Get a DayOfWeek from an encoded value
     *
     * @param value the encoded value
     * @return a DayOfWeek
     *          returns null when no match could be found from value
     */
    public static DayOfWeek getDayOfWeek(final String value) {
        for (DayOfWeek day : DayOfWeek.values()) {
            // Case is ignored, so "MON" and "mon" both give Mon; a null value matches no day and
            // the method returns null.
            if (day.getValue().equalsIgnoreCase(value)) {
                return day;
            }
        }

        return null;
    }
}
