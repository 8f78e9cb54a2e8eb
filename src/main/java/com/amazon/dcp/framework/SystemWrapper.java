package com.amazon.dcp.framework;

import android.os.SystemClock;

import java.util.Date;

/**
 * The system clocks, behind an object that tests can replace.
 */
public class SystemWrapper {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long nanoTime() {
        return System.nanoTime();
    }

    public Date newDate() {
        return new Date();
    }
}
