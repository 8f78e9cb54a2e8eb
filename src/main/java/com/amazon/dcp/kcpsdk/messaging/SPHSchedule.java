package com.amazon.dcp.kcpsdk.messaging;

import com.amazon.dcp.kcpsdk.common.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SPH Schedule holds a set of SPH Items and provides methods for retrieving the next scheduled
 * alarm time from a given starting point.
 */
public class SPHSchedule {
    /**
     * List of SPH items in the schedule. These are in the same order
     * as defined in the schedule document.
     */
    private final List<SPHItem> mItems;

    /**
     * Flag indicating whether this schedule should be repeated (true) or is a one-shot (false).
     */
    private boolean mIsRegular;

    /**
     * Major SPH version number contained in this schedule.
     */
    private int mMajorSPHVersionNum;

    /**
     * Minor SPH version number contained in this schedule.
     */
    private int mMinorSPHVersionNum;

    /**
     * Create an empty SPH schedule.
     */
    public SPHSchedule() {
        super();
        mItems = new ArrayList<SPHItem>();
        mIsRegular = true;
        // Defaults to a regular schedule at version 1.0, the only major version accepted.
        mMajorSPHVersionNum = 1;
        mMinorSPHVersionNum = 0;
    }

    /**
     * @param majorSPHVersionNum Major version number of the schedule
     * @return true if the major version number within schedule is supported
     */
    public boolean setMajorSPHVersionNum(int majorSPHVersionNum) {
        // Only major version 1 is accepted, and on rejection the stored number is unchanged.
        if (1 != majorSPHVersionNum) {
            return false;
        }

        mMajorSPHVersionNum = majorSPHVersionNum;
        return true;
    }

    /**
     * @param minorSPHVersionNum Minor version number of the schedule
     * @return true if the minor version number within schedule is supported
     */
    public boolean setMinorSPHVersionNum(int minorSPHVersionNum) {
        // Any minor version above 0 is rejected, while 0 and below are stored.
        if (minorSPHVersionNum > 0) {
            return false;
        }

        mMinorSPHVersionNum = minorSPHVersionNum;
        return true;
    }

    /**
     * Set whether this is a regular schedule or a one-shot.
     *
     * @param isRegular true if the schedule is to repeat, false if it is a one-shot. Default is true.
     */
    public void setIsRegular(boolean isRegular) {
        mIsRegular = isRegular;
    }

    /**
     * Adds the supplied SPH item to the schedule. SPH Items are scheduled in the same order in
     * which they are added.
     *
     * @param item the item to add to the schedule.
     */
    public void addSPHItem(SPHItem item) {
        // Insertion order fixes getSPHItem indices, but the next alarm time does not depend on it.
        mItems.add(item);
    }

    /**
     * @return the major SPH verion
     */
    public int getMajorSPHVersionNum() {
        return mMajorSPHVersionNum;
    }

    /**
     * @return the minor SPH verion
     */
    public int getMinorSPHVersionNum() {
        return mMinorSPHVersionNum;
    }

    /**
     * @return true if this is a regular schedule
     */
    public boolean isRegular() {
        return mIsRegular;
    }

    /**
     * @return The number of SPH items contained in the schedule
     */
    public long getNumSPHItems() {
        return mItems.size();
    }

    /**
     * Returns the scheduler item associated with the index.
     *
     * @param idx the index of the schedule item to return
     * @return the SPH item at idx, or null if the index is out of range.
     */
    public SPHItem getSPHItem(long idx) {
        if (idx >= getNumSPHItems()) {
            Log.error("SPHSchedule: getSPHItem: index out of range.");
            return null;
        }

        return mItems.get((int) idx);
    }

    /**
     * Returns the time of the next scheduled alarm in the schedule. Note that this is
     * the earliest alarm time in the entire schedule, not just the first SPH item.
     * Comparing the result with the earliest alarm time of each SPH item will allow the client
     * to identify which SPH item contains the time.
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
     * @param start the start date.
     * @return the time of the next scheduled alarm
     */
    public Date getNextScheduledTime(Date start) {
        Date bestTime = null;

        // The earliest time over all items, with ties keeping the earlier item. Stays null when
        // the schedule is empty or no item yields a time. mIsRegular plays no part.
        for (SPHItem item : mItems) {
            Date alarmTime = item.getNextScheduledTime(start);

            if (null != alarmTime) {
                if (null == bestTime || alarmTime.before(bestTime)) {
                    bestTime = alarmTime;
                }
            }
        }

        return bestTime;
    }

    /**
     * Returns the time of the next scheduled alarm. Note that this is
     * the earliest alarm time in the entire schedule, not just the first SPH item.
     * Comparing the result with the earliest alarm time of each SPH item will allow the client
     * to identify which SPH item contains the time.
     *
     * @return the time of the next scheduled alarm
     */
    public int getNextScheduledTime() {
        return SPHHelpers.dateToSecondsFromEpoch(getNextScheduledTimeAsDate());
    }

    /**
     * Returns the time of the next scheduled alarm after the current time.
     *
     * @return the time of the next scheduled alarm
     */
    public Date getNextScheduledTimeAsDate() {
        // Searches from now. Since items compare with a strict before, an alarm at this exact
        // moment is returned rather than the next one.
        return getNextScheduledTime(new Date());
    }

}
