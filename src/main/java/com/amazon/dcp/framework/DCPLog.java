/*
 * Tag-aware logging front end over the platform's android.util.Log. Each level method (v, d, i, w,
 * e, wtf) forwards to log, which drops the entry when its priority is under the level Config
 * holds, or when it is flagged PII on a release build, and otherwise hands it to Printer. Config
 * keeps a shared stack of tags and a per-thread stack; every push or pop rebuilds the bracketed
 * subtag string and rereads the level for the main tag. Printer locks the Config while it
 * assembles subtag, message and traces, then writes through Log.println outside that lock.
 */
package com.amazon.dcp.framework;

import com.google.inject.Inject;
import com.amazon.dcp.framework.legacy.StringUtils;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.roboguice.inject.ContextSingleton;

import java.security.Security;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;

public class DCPLog {
    /**
     * Maps level names used in settings to the platform priority constants; computeMembers looks
     * names up here, so a configured level must spell one of these six names.
     */
    private enum LogLevel {
        VERBOSE(android.util.Log.VERBOSE),
        DEBUG(android.util.Log.DEBUG),
        INFO(android.util.Log.INFO),
        WARN(android.util.Log.WARN),
        ERROR(android.util.Log.ERROR),
        ASSERT(android.util.Log.ASSERT);

        private LogLevel(int level) {
            mLevel = level;
        }

        public int getLevel() {
            return mLevel;
        }

        private final int mLevel;
    }

    /**
     * Bit flags for the flags argument, combined with OR; for example 3 asks for both a call-site
     * stack trace and PII handling, and log and Printer test each bit with a mask.
     */
    public static final int PRINT_STACK_TRACE = 1;
    public static final int PII = 2;
    public static final int DISABLE_TRUNCATION = 4;

    @Inject
    private Config mConfig;

    @Inject
    private DeviceInfo mDeviceInfo;

    @Inject
    private Printer mPrinter;

    /**
     * Used by injection, which fills the three fields; all of them must be set before any logging
     * call, since log dereferences them directly.
     */
    public DCPLog() {
    }

    /**
     * Wires the collaborators directly, without injection.
     */
    public DCPLog(Config config, Printer printer, DeviceInfo deviceInfo) {
        mConfig = config;
        mPrinter = printer;
        mDeviceInfo = deviceInfo;
    }

    /**
     * Each level has three overloads: plain, with a Throwable whose trace is appended, and with
     * flags; none of them passes both a Throwable and flags.
     */
    public int v(String message, Object... msgArgs) {
        return log(android.util.Log.VERBOSE, 0, null, message, msgArgs);
    }

    public int v(Throwable t, String message, Object... msgArgs) {
        return log(LogLevel.VERBOSE.getLevel(), 0, t, message, msgArgs);
    }

    public int v(int flags, String message, Object... msgArgs) {
        return log(LogLevel.VERBOSE.getLevel(), flags, null, message, msgArgs);
    }

    public int d(String message, Object... msgArgs) {
        return log(LogLevel.DEBUG.getLevel(), 0, null, message, msgArgs);
    }

    public int d(Throwable t, String message, Object... msgArgs) {
        return log(LogLevel.DEBUG.getLevel(), 0, t, message, msgArgs);
    }

    public int d(int flags, String message, Object... msgArgs) {
        return log(LogLevel.DEBUG.getLevel(), flags, null, message, msgArgs);
    }

    public int i(String message, Object... msgArgs) {
        return log(LogLevel.INFO.getLevel(), 0, null, message, msgArgs);
    }

    public int i(Throwable t, String message, Object... msgArgs) {
        return log(LogLevel.INFO.getLevel(), 0, t, message, msgArgs);
    }

    public int i(int flags, String message, Object... msgArgs) {
        return log(LogLevel.INFO.getLevel(), flags, null, message, msgArgs);
    }

    public int w(String message, Object... msgArgs) {
        return log(LogLevel.WARN.getLevel(), 0, null, message, msgArgs);
    }

    public int w(Throwable t, String message, Object... msgArgs) {
        return log(LogLevel.WARN.getLevel(), 0, t, message, msgArgs);
    }

    public int w(int flags, String message, Object... msgArgs) {
        return log(LogLevel.WARN.getLevel(), flags, null, message, msgArgs);
    }

    public int e(String message, Object... msgArgs) {
        return log(LogLevel.ERROR.getLevel(), 0, null, message, msgArgs);
    }

    public int e(Throwable t, String message, Object... msgArgs) {
        return log(LogLevel.ERROR.getLevel(), 0, t, message, msgArgs);
    }

    public int e(int flags, String message, Object... msgArgs) {
        return log(LogLevel.ERROR.getLevel(), flags, null, message, msgArgs);
    }

    public int wtf(String message, Object... msgArgs) {
        return log(LogLevel.ASSERT.getLevel(), 0, null, message, msgArgs);
    }

    public int wtf(Throwable t, String message, Object... msgArgs) {
        return log(LogLevel.ASSERT.getLevel(), 0, t, message, msgArgs);
    }

    public int wtf(int flags, String message, Object... msgArgs) {
        return log(LogLevel.ASSERT.getLevel(), flags, null, message, msgArgs);
    }

    /**
     * Returns 0 when the entry is dropped, otherwise the byte count that Printer reports.
     */
    protected int log(int priority, int flags, Throwable t, String message, Object... msgArgs) {
        // Priority constants rise from VERBOSE to ASSERT, so with the default INFO level a DEBUG
        // call returns here.
        if (!mConfig.shouldLog(priority)) {
            return 0;
        }

        // Entries flagged PII are never printed on release builds, whatever the level.
        if ((flags & PII) == PII &&
                mDeviceInfo.getBuildType().isReleaseBuild()) {
            return 0;
        }
        return mPrinter.print(priority, flags, t, message, msgArgs);
    }

    /**
     * The tag methods delegate to the Config, which is shared per context.
     */
    public void pushTag(String tag) {
        mConfig.pushTag(tag);
    }

    public void popTag(String tag) {
        mConfig.popTag(tag);
    }

    public void runWithTag(String tag, Runnable runnable) {
        mConfig.runWithTag(tag, runnable);
    }

    public void pushThreadLocalTag(String tag) {
        mConfig.pushThreadLocalTag(tag);
    }

    public void popThreadLocalTag(String tag) {
        mConfig.popThreadLocalTag(tag);
    }

    public void runWithThreadLocalTag(String tag, Runnable runnable) {
        mConfig.runWithThreadLocalTag(tag, runnable);
    }

    /**
     * Holds the logging context: the tag stacks, the derived subtag string and the current minimum
     * level. Methods that change tags lock on the Config itself, the same lock Printer.print holds
     * while reading them.
     */
    @ContextSingleton
    public static class Config {
        /**
         * Shared across threads; its first element is the main tag.
         */
        private final Stack<String> mTags = new Stack<String>();
        private final ThreadLocal<Stack<String>> mThreadLocalTags =
                new ThreadLocal<Stack<String>>() {
                    @Override protected Stack<String> initialValue() {
                        return new Stack<String>();
                    }
                };

        /**
         * Cached per thread because the thread-local tags make each thread's string different.
         */
        private ThreadLocal<String> mSubtagString = new ThreadLocal<String>() {
            @Override
            protected String initialValue() {
                return null;
            }
        };

        /**
         * Stays INFO until the first push or pop calls computeMembers.
         */
        private int mLogLevel = android.util.Log.INFO;

        public void pushTag(String tag) {
            synchronized (this) {
                pushTag(tag, mTags);
            }
        }

        public void popTag(String tag) {
            synchronized (this) {
                popTag(tag, mTags);
            }
        }

        /**
         * The finally block pops even when the runnable throws; if the runnable left its own tag
         * on top, that pop throws IllegalStateException.
         */
        public void runWithTag(String tag, Runnable runnable) {
            pushTag(tag);
            try {
                runnable.run();
            } finally {
                popTag(tag);
            }
        }

        /**
         * Changes only the calling thread's stack, yet still holds the Config lock because
         * computeMembers rewrites the shared level.
         */
        public void pushThreadLocalTag(String tag) {
            synchronized (this) {
                pushTag(tag, mThreadLocalTags.get());
            }
        }

        public void popThreadLocalTag(String tag) {
            synchronized (this) {
                popTag(tag, mThreadLocalTags.get());
            }
        }

        public void runWithThreadLocalTag(String tag, Runnable runnable) {
            pushThreadLocalTag(tag);
            try {
                runnable.run();
            } finally {
                popThreadLocalTag(tag);
            }
        }

        private void pushTag(String tag, Stack<String> stack) {
            stack.push(tag);
            computeMembers();
        }

        /**
         * Pops must mirror pushes: a tag other than the top one throws IllegalStateException, and
         * on an empty stack peek throws EmptyStackException.
         */
        private void popTag(String tag, Stack<String> stack) {
            if (!tag.equals(stack.peek())) {
                throw new IllegalStateException();
            }

            stack.pop();
            computeMembers();
        }

        public boolean shouldLog(int priority) {
            return priority >= mLogLevel;
        }

        /**
         * Returns the first tag pushed on the shared stack, not the latest one.
         */
        public String getMainTag() {
            return mTags.empty() ? "DCP" : mTags.get(0);
        }

        /**
         * Rebuilds before returning so the string reflects this thread's current stacks.
         */
        public String getSubtagString() {
            computeSubtagString();
            return mSubtagString.get();
        }

        /**
         * Called after every push and pop.
         */
        private void computeMembers() {
            computeSubtagString();

            // Example: with main tag A the key is log.A; a security property of that name wins
            // over the stored setting, whose default is INFO.
            String name = String.format("log.%s", getMainTag());
            String settingValue =
                    SettingsCache.getInstance().getValue(name, LogLevel.INFO.name());
            String propertyValue = Security.getProperty(name);
            if (propertyValue == null) {
                propertyValue = settingValue;
            }
            // The value must name a LogLevel constant, ignoring case and surrounding spaces, or
            // valueOf throws IllegalArgumentException.
            mLogLevel = Enum.valueOf(LogLevel.class,
                    propertyValue.trim().toUpperCase(Locale.US)).getLevel();
        }

        /**
         * Shared tags come first, then thread-local ones; a tag already seen is skipped, so shared
         * [A, B] and thread-local [B, C] give [A][B][C].
         */
        private void computeSubtagString() {
            Set<String> flattenedTags = new HashSet<String>();
            StringBuilder subtagString = new StringBuilder();
            addTags(mTags, subtagString, flattenedTags);
            addTags(mThreadLocalTags.get(), subtagString, flattenedTags);
            mSubtagString.set(subtagString.toString());
        }

        private void addTags(List<String> tags, StringBuilder subtagString,
                Set<String> flattenedTags) {
            for (final String tag : tags) {
                if (flattenedTags.add(tag)) {
                    subtagString.append('[').append(tag).append(']');
                }
            }
        }

    }

    /**
     * Formats entries and writes them to the platform log.
     */
    @ContextSingleton
    public static class Printer {
        @Inject
        private Config mConfig;

        public Printer() {
        }

        public Printer(Config config) {
            mConfig = config;
        }

        /**
         * Returns the byte count reported by the platform log.
         */
        public int print(int priority, int flags, Throwable t, String message, Object... msgArgs) {
            String mainTag;
            synchronized (mConfig) {
                String subtag = mConfig.getSubtagString();

                if ((flags & PII) == PII) {
                    subtag += "[PII: stripped in release builds]";
                }

                // The pieces around message are escaped because println runs the whole string
                // through String.format when arguments exist; message itself stays the format
                // string.
                message = String.format("%s%s%s%s",
                        escapeFormat(subtag, msgArgs),
                        message,
                        escapeFormat((flags & PRINT_STACK_TRACE) == PRINT_STACK_TRACE
                                ? getStackTrace() : "", msgArgs),
                        escapeFormat(t != null
                                ? "\n" + android.util.Log.getStackTraceString(t) : "", msgArgs));
                // Read inside the lock so that tag and subtag come from the same state.
                mainTag = mConfig.getMainTag();
            }
            // Release config lock
            return println(priority, flags, mainTag, message, msgArgs);
        }

        /**
         * Without arguments the message is written as is, so a literal % needs no escaping.
         */
        protected int println(int priority, int flags, String tag, String message,
                Object... msgArgs) {
            String formattedMessage;

            if (msgArgs.length == 0) {
                formattedMessage = message;
            } else {
                formattedMessage = String.format(message, msgArgs);
            }

            int bytes = 0;

            // Splitting writes each line as its own entry, keeping long messages under the
            // platform's per-entry length limit; the result is the sum of the bytes for every
            // line.
            if ((flags & DISABLE_TRUNCATION) == DISABLE_TRUNCATION) {
                for (final String line : StringUtils.splitLines(formattedMessage)) {
                    bytes += android.util.Log.println(priority, tag, line);
                }
            } else {
                bytes = android.util.Log.println(priority, tag, formattedMessage);
            }
            return bytes;
        }

        /**
         * Example with arguments: a subtag [50%] becomes [50%%], which String.format in println
         * turns back into [50%].
         */
        private static String escapeFormat(String text, Object[] msgArgs) {
            return msgArgs.length == 0 ? text : text.replace("%", "%%");
        }

        /**
         * Builds one line per frame, each preceded by a newline, so the result joins the message
         * directly.
         */
        private String getStackTrace() {
            StringBuilder string = new StringBuilder();
            StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();

            // Skip the logging frames at the top of the stack
            for (int i = 5; i < stackTraces.length; ++i) {
                string.append('\n').append(stackTraces[i].toString());
            }
            return string.toString();
        }
    }
}
