package com.DraroRa.Messaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Container class used to store information about an SPH item, such as a time, day of month, or day of week
 */
public class SPHItem {
    private static final long MINUTE_PER_HOUR = TimeUnit.MINUTES.convert(1, TimeUnit.HOURS);
    private static final long SECS_PER_MINUTE = TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES);

    private final List<Integer> mDays;
    private final List<DayOfWeek> mWeekDays;
    private final List<Long> mTimes;

    /**
     * Creates an item with no days and no times
     */
    public SPHItem() {
        mDays = new ArrayList<Integer>();
        mWeekDays = new ArrayList<DayOfWeek>();
        mTimes = new ArrayList<Long>();
    }

    /**
     * Add the given day to the list of days where it is valid for this item to schedule a message. Each day is represented by the day of the month, from 1 to 31, and can be negative (e.g. -3 represents third last day of the month)
     *
     * @param day
     *            Integer representing the day of the month where it is valid to add an SPH item: from -31 to +31 (negative means backward from the end of the month)
     */
    public void addDayOfMonth(final int day) {
        mDays.add(day);
    }

    /**
     * Add the given day to the list of days where it is valid for this item to schedule a message. Each day is represented by the day of the week
     */
    public void addDayOfWeek(final DayOfWeek day) {
        mWeekDays.add(day);
    }

    /**
     * Add the given time to the list of times when it is valid to schedule a message
     *
     * @param time
     *            The total number of time in seconds: the hour, minute, and second converted into seconds and added together
     */
    public void addTime(final long time) {
        mTimes.add(time);
    }

    /**
     * @return boolean True if the schedule item has a valid schedule: it has to have at least one day of the month or of the week, and one time
     */
    public boolean isValidSchedule() {
        return ((0 != mDays.size() || 0 != mWeekDays.size()) && 0 != mTimes.size());
    }

    public long getNumDaysOfMonth() {
        return mDays.size();
    }

    public long getNumDaysOfWeek() {
        return mWeekDays.size();
    }

    public long getNumTimes() {
        return mTimes.size();
    }

    public int getDayOfMonth(final long index) {
        return mDays.get((int) index);
    }

    public DayOfWeek getDayOfWeek(final long index) {
        return mWeekDays.get((int) index);
    }

    public long getTime(final long index) {
        return mTimes.get((int) index);
    }

    /**
     * Returns the next scheduled time, in seconds from epoch, that this task is set to run
     *
     * @param startTime
     *            The time, in seconds from epoch, that the date should be updated from
     * @return The nearest time, as a number of seconds from epoch, that the item should be run
     */
    public int getNextScheduledTime(final int startTime) {
        final Date startTimeDate = SPHHelpers.secondsFromEpochToDate(startTime);

        return SPHHelpers.dateToSecondsFromEpoch(getNextScheduledTime(startTimeDate));
    }

    /**
     * Returns the nearest scheduled time, as a date, that this task is set to run
     *
     * @param startTime
     *            The time that the date should be updated from
     * @return The nearest time that the item should be run or null if the item has no days or no times
     */
    public Date getNextScheduledTime(final Date startTime) {
        Date dateStartTime = startTime;
        Date nextTimeValue = null;

        for (final int dayValue : mDays) {
            for (final long timeValue : mTimes) {
                final Tm start = this.setStartTime(dateStartTime, timeValue);

                if (dayValue < 0) {
                    if (dayValue + 32 < start.day) {
                        start.month++;
                    }
                    start.month++;
                    start.day = dayValue + 1;
                }
                else {
                    start.day = dayValue;
                    while (dayValue <= 31 && dayValue > this.daysInMonth(start)) {
                        start.month++;
                    }
                }

                Date solution = this.toTime(start);

                if (solution.before(startTime)) {
                    start.month++;
                    while (dayValue <= 31 && dayValue > this.daysInMonth(start)) {
                        start.month++;
                    }
                    solution = this.toTime(start);
                }

                if (null != solution && (null == nextTimeValue || solution.before(nextTimeValue))) {
                    nextTimeValue = solution;
                }

            }
        }

        for (final DayOfWeek dayOfTheWeek : mWeekDays) {
            for (final long timeValue : mTimes) {
                final Tm start = setStartTime(dateStartTime, timeValue);

                if (DayOfWeek.All != dayOfTheWeek) {
                    start.day += dayOfTheWeek.getDayOfWeek().intValue() - start.dayOfWeek;
                }
                Date solution = this.toTime(start);

                if (solution.before(startTime)) {
                    if (DayOfWeek.All == dayOfTheWeek) {
                        start.day++;
                    }
                    else {
                        start.day += 7;
                    }
                    solution = toTime(start);
                }

                if (null != solution && (null == nextTimeValue || solution.before(nextTimeValue))) {
                    nextTimeValue = solution;
                }
            }
        }

        return nextTimeValue;
    }

    /**
     * Holds the individual calendar fields of a date and time, so they can be adjusted before converting back to a Date.
     *
     **/
    private static class Tm {
        public int year;
        public int month;
        public int day;
        public int dayOfWeek;
        public int hour;
        public int minute;
        public int second;
    }

    /**
     * Takes the date as a time and returns a bunch of integers that represent the individual fields from the date and the provided time.
     *
     * @param startDate
     *            {@link Date} that is used to determine the different fields in the structure
     * @param time
     *            Time of day in seconds as a {@link Long}
     * @return {@link Tm} container object for the various integer fields for the date and time passed in.
     */
    private Tm setStartTime(final Date startDate, final long time) {
        final Tm t = new Tm();
        final Calendar calander = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calander.setTime(startDate);

        t.year = calander.get(Calendar.YEAR);
        t.month = calander.get(Calendar.MONTH);
        t.day = calander.get(Calendar.DAY_OF_MONTH);
        t.dayOfWeek = calander.get(Calendar.DAY_OF_WEEK);

        final int second = (int) (time % SECS_PER_MINUTE);
        final int minute = (int) ((time / SECS_PER_MINUTE) % MINUTE_PER_HOUR);
        final int hour = (int) (time / (SECS_PER_MINUTE * MINUTE_PER_HOUR));

        t.hour = hour;
        t.minute = minute;
        t.second = second;

        return t;
    }

    /**
     * Converts the given time fields into a Date, in GMT
     */
    private Date toTime(final Tm time) {
        final Calendar calander = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        calander.set(Calendar.YEAR, time.year);
        calander.set(Calendar.MONTH, time.month);
        calander.set(Calendar.DAY_OF_MONTH, time.day);
        calander.set(Calendar.HOUR_OF_DAY, time.hour);
        calander.set(Calendar.MINUTE, time.minute);
        calander.set(Calendar.SECOND, time.second);
        calander.set(Calendar.MILLISECOND, 0);

        return calander.getTime();
    }

    /**
     * Returns the number of days in the month given by the year and month fields, in GMT
     */
    private int daysInMonth(final Tm time) {
        final Calendar calander = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calander.clear();
        calander.set(time.year, time.month, 1);
        return calander.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
