package com.amazon.dcp.kcpsdk.messaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * SPH Item describes a set of schedule alarms. It may contain one or more days in the monty, one or more
 * days in the week and one or more times in the day.
 * <p/>
 * Note that if an SPH Item contains multiple days in the month, it will fire alarms for each day. If it
 * contains both days in the month, or days in the week, or both, it will fire alarms for everything.
 * </p>
 */
public class SPHItem {
    private static final long MINUTE_PER_HOUR = TimeUnit.MINUTES.convert(1, TimeUnit.HOURS);
    private static final long SECS_PER_MINUTE = TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES);

    /**
     * Broken-down GMT time with 0-based month and Calendar.DAY_OF_WEEK numbering. Fields may go
     * out of range (day 0, day 35, month 12), and toTime relies on the lenient Calendar to roll
     * them over.
     */
    private static class Tm {
        public int second;
        public int minute;
        public int hour;
        public int day;
        public int year;
        public int month;
        public int dayOfWeek;
    }

    /**
     * The list of days of the month for this schedule item. May be empty if there are days of the week defined.
     */
    private final List<Integer> mDays;

    /**
     * The list of days of the week for this scheduler item. May be empty if there are days of the month defined.
     */
    private final List<DayOfWeek> mWeekDays;

    /**
     * The list of times of day included in this schedule item, expressed as a count of seconds in the day.
     */
    private final List<Long> mTimes;

    /**
     * Construct an empty SPH schedule item.
     */
    public SPHItem() {
        super();
        mDays = new ArrayList<Integer>();
        mWeekDays = new ArrayList<DayOfWeek>();
        mTimes = new ArrayList<Long>();
    }

    /**
     * Add a day of the month to the SPH item.
     *
     * @param value the day of the month to add
     */
    public void addDayOfMonth(int value) {
        mDays.add(value);
    }

    /**
     * Add a day of the week the SPH schedule item.
     *
     * @param value the day of the week to add
     */
    public void addDayOfWeek(DayOfWeek value) {
        mWeekDays.add(value);
    }

    /**
     * Add a time of day expressed in number of seconds past midnight
     *
     * @param value the number of seconds past midnight
     */
    public void addTime(long value) {
        mTimes.add(value);
    }

    /**
     * @return true if the schedule item is defined.
     */
    public boolean isValidSchedule() {
        //  If there are no time items, the schedule is always ignored.
        if (0 == mTimes.size()) {
            return false;
        }

        //  if the schedule defines days in either the month or the week, it's valid.
        //  Otherwise, it is invalid since we have no schedule.
        return !(mDays.size() == 0 && mWeekDays.size() == 0);
    }

    /**
     * @return the number of days of the month defined in this schedule Item.
     */
    public long getNumDaysOfMonth() {
        return mDays.size();
    }

    /**
     * @return the number of days of the week defined in this schedule Item.
     */
    public long getNumDaysOfWeek() {
        return mWeekDays.size();
    }

    /**
     * @return the number of times of day defined in this schedule Item. If no times are defined, then the schedule is ignored.
     */
    public long getNumTimes() {
        return mTimes.size();
    }

    /**
     * @param index the index of the day of the month to return
     * @return the day of the month contained in this schedule Item. If negative, value indicates an offset from the end of the month.
     */
    public int getDayOfMonth(long index) {
        return mDays.get((int) index);
    }

    /**
     * @param index the index of the weekday to return
     * @return the weekday contained in this schedule Item. Note that DayOfWeek.All indicates every day of the week.
     */
    public DayOfWeek getDayOfWeek(long index) {
        return mWeekDays.get((int) index);
    }

    /**
     * @param index the index of the time to return
     * @return the time of day contained in this schedule Item, expressed as the number of seconds past midnight.
     */
    public long getTime(long index) {
        return mTimes.get((int) index);
    }

    /**
     * Returns the time of the next scheduled alarm after the requested date.
     *
     * @param seconds the start time, given as the number of seconds since the epoch time.
     * @return the time of the next scheduled alarm
     */
    public int getNextScheduledTime(int seconds) {
        Date alarmDate = SPHHelpers.secondsFromEpochToDate(seconds);
        return SPHHelpers.dateToSecondsFromEpoch(getNextScheduledTime(alarmDate));
    }

    /**
     * Returns the time of the next scheduled alarm after the requested date.
     *
     * @param date the start date.
     * @return the time of the next scheduled alarm
     */
    public Date getNextScheduledTime(Date date) {
        // Earliest of all day/time pairs, with ties keeping the first one found. Stays null when
        // there are no days or no times.
        Date bestTime = null;

        for (int d : mDays) {
            for (long t : mTimes) {
                Date alarmTime = getNextItemTime(date, d, t);

                if (null != alarmTime) {
                    if (null == bestTime || alarmTime.before(bestTime)) {
                        bestTime = alarmTime;
                    }
                }
            }
        }

        for (DayOfWeek d : mWeekDays) {
            for (long t : mTimes) {
                Date alarmTime = getNextItemTime(date, d, t);

                if (null != alarmTime) {
                    if (null == bestTime || alarmTime.before(bestTime)) {
                        bestTime = alarmTime;
                    }
                }
            }
        }

        return bestTime;
    }

    /**
     * Get the next alarm time for the given parameters.
     *
     * @param start the day from which to look for the next alarm
     * @param day   the day of the month to search for
     * @param time  the time of day (in seconds past midnight) to search for
     * @return the next alarm time.
     */
    private Date getNextItemTime(Date start, int day, long time) {
        Tm startTime = setStartTime(start, time);

        // Negative days use day 0 of the next month, which Calendar reads as the last day of this
        // one. From Jan 15, day -1 gives Feb 0, i.e. Jan 31, and day -3 gives Feb -2, i.e. Jan 29.
        if (day < 0) {
            // If the start day is past day + 32, the latest date this offset reaches in any month,
            // the month after next is used. Day -3 from Jan 30 gives Mar -2, i.e. Feb 26 in a
            // non-leap year.
            if (day + 32 < startTime.day) {
                ++startTime.month;
            }
            ++startTime.month;
            startTime.day = day + 1;
        } else {
            // A day beyond the month length moves on to the next month that has it, e.g. 31 in
            // April becomes May 31.
            startTime.day = day;
            while (day <= 31 && day > daysInMonth(startTime)) {
                ++startTime.month;
            }
        }

        Date result = toTime(startTime);
        // The comparison is strictly before, so a time equal to start is kept. Otherwise retry
        // from the next month that has the same day value.
        if (result.before(start)) {
            ++startTime.month;
            while (day <= 31 && day > daysInMonth(startTime)) {
                ++startTime.month;
            }
            result = toTime(startTime);
        }

        return result;
    }

    /**
     * Get the next alarm time for the given parameters.
     *
     * @param start the day from which to look for the next alarm
     * @param day   the day of the week to search for
     * @param time  the time of day (in seconds past midnight) to search for
     * @return the next alarm time.
     */
    private Date getNextItemTime(Date start, DayOfWeek day, long time) {
        Tm startTime = setStartTime(start, time);

        if (DayOfWeek.All != day) {
            // Assumes getDayOfWeek() matches Calendar.DAY_OF_WEEK numbering. The shift can be
            // negative: weekday 5 to weekday 2 moves back 3 days, before start, so 7 is added
            // below for a net 4 days ahead.
            startTime.day += day.getDayOfWeek() - startTime.dayOfWeek;
        }
        Date result = toTime(startTime);

        if (result.before(start)) {
            // If the requested day was DayOfWeek.All, then we need to schedule to the next day,
            // otherwise to the same weekday of the next week.

            if (DayOfWeek.All == day) {
                startTime.day += 1;
            } else {
                startTime.day += 7;
            }

            result = toTime(startTime);
        }

        return result;
    }

    /**
     * Initialize a start time for starting a next alarm time search.
     *
     * @param start start date
     * @param time  time of day, expressed as the number of seconds past midnight
     * @return a start time initialized to the parameters.
     */
    private Tm setStartTime(Date start, long time) {
        Tm result = new Tm();

        // Dates are computed in GMT, not local time, and the time of day of start is replaced by
        // the requested one.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTime(start);
        result.year = cal.get(Calendar.YEAR);
        result.month = cal.get(Calendar.MONTH);
        result.day = cal.get(Calendar.DAY_OF_MONTH);
        result.dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        // Split the seconds past midnight into hour, minute and second.
        result.second = (int) (time % SECS_PER_MINUTE);
        // Example: 45296 seconds gives 12:34:56. hour is not taken modulo 24, so toTime would
        // carry a day or more into later days.
        result.minute = (int) ((time / SECS_PER_MINUTE) % MINUTE_PER_HOUR);
        result.hour = (int) (time / (SECS_PER_MINUTE * MINUTE_PER_HOUR));

        return result;
    }

    /**
     * Returns the number of days in the month given by the year and month fields, in GMT.
     */
    private int daysInMonth(Tm time) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.clear();
        cal.set(time.year, time.month, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Date toTime(Tm time) {
        // A new Calendar holds the current time, so every field down to milliseconds is set.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        cal.set(Calendar.YEAR, time.year);
        cal.set(Calendar.MONTH, time.month);
        cal.set(Calendar.DAY_OF_MONTH, time.day);
        cal.set(Calendar.HOUR_OF_DAY, time.hour);
        cal.set(Calendar.MINUTE, time.minute);
        cal.set(Calendar.SECOND, time.second);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

}
