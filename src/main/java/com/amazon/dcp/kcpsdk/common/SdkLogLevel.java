package com.amazon.dcp.kcpsdk.common;

public enum SdkLogLevel {
    /** Debug logs will get printed out */
    SdkLogLevelDebug(0),
    /** Only info and higher priority level logs will get printed out */
    SdkLogLevelInfo(1),
    /** Only warn logs and higher priority level  will get printed out */
    SdkLogLevelWarn(2),
    /** Only error logs and higher priority level logs will get printed out */
    SdkLogLevelError(3),
    /** No logs will be printed out */
    SdkLogLevelOff(4);

    private int mLogLevel;

    SdkLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    int getLogLevel() {
        return mLogLevel;
    }

    /** @return true if the log level being passed in is greater or equal to the current level */
    public boolean shouldShowLogWithLevel(SdkLogLevel sdkLogLevel) {
        // The receiver is the threshold. With threshold Warn (2), Error (3) is shown and Info (1)
        // is not.
        return getLogLevel() <= sdkLogLevel.getLogLevel();
    }
}
