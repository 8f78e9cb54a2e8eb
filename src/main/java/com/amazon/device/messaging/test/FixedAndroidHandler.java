package com.amazon.device.messaging.test;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * A java.util.logging handler that writes each record to the Android log, under the name of its
 * logger, at the priority that matches its level.
 */
public class FixedAndroidHandler extends Handler {
    private final SimpleFormatter mFormatter = new SimpleFormatter();

    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        String message = mFormatter.formatMessage(record);
        if (record.getThrown() != null) {
            message = message + "\n" + Log.getStackTraceString(record.getThrown());
        }
        Log.println(getPriority(record.getLevel()), record.getLoggerName() == null ? "ADMEnqueuer" : record.getLoggerName(),
                message);
    }

    private static int getPriority(Level level) {
        int value = level.intValue();
        if (value >= Level.SEVERE.intValue()) {
            return Log.ERROR;
        } else if (value >= Level.WARNING.intValue()) {
            return Log.WARN;
        } else if (value >= Level.INFO.intValue()) {
            return Log.INFO;
        } else if (value >= Level.CONFIG.intValue()) {
            return Log.DEBUG;
        }
        return Log.VERBOSE;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
