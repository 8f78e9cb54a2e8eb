package com.amazon.dcp.kcpsdk.common;

/**
 * Static class for capturing log lines from specific log sources and printing them.
 */
public final class Log {
    /**
     * Current log level to filter log lines by
     */
    private static SdkLogLevel sLogLevel = SdkLogLevel.SdkLogLevelOff;
    
    /**
     * Current log output type to send log lines to
     */
    private static ILogOutput sLogOutput = new DefaultLogOutput();
    
    private Log() {
        
    }
    
    /**
     * Set the log output to the specified destination where log messages and
     * warnings are logged.
     * @param logOutput instance of ILogOutput that contains the type of output stream to send log lines to
     */
    public static void setLogOutput(final ILogOutput logOutput) {
        if (logOutput != null) {
            sLogOutput = logOutput;
        } else {
            sLogOutput = new DefaultLogOutput();
        }
    }
    
    /**
     * Set the level at which logging is enabled. All log entries with lesser severity are disabled.
     * By default logging is off.
     * @param level The new level for enabled log messages.
     */
    public static void setLogLevel(final SdkLogLevel level) {
        sLogLevel = level;
    }
    
    /**
     * Get the currently set log level.
     * @see  SdkLogLevel
     * @return Currently set log level.
     */
    public static SdkLogLevel getLogLevel() {
        return sLogLevel;
    }
    
    /**
     * Log a debug message and flush it to destination
     * Debug messages are the most verbose logging in the SDK and reveal all of our internal processing to the
     * Log subsystem.
     * @param msg Message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void debug(final String msg,  final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelDebug, LogType.NormalLogType, msg, args);
    }
    
    /**
     * Log an info level message and flush it to destination
     * @param msg Message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void info(final String msg,  final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelInfo, LogType.NormalLogType, msg, args);
    }
    
    /**
     * Log an warn level message and flush it to destination
     * @param msg Message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void warn(final String msg,  final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelWarn, LogType.NormalLogType, msg, args);
    }
    
    /**
     * Log an error level message and flush it to destination
     * @param msg Message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void error(final String msg, final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelError, LogType.NormalLogType, msg, args);
    }
    
    /**
     * Lets you specify a log type so you can send it to a different location or have it be processed differently
     * Log a debug message and flush it to destination
     * Debug messages are the most verbose logging in the SDK and reveal all of our internal processing to the
     * Log subsystem.
     * @param logType log type associated with this message
     * @param msg message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void debug(final LogType logType, final String msg, final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelDebug, logType, msg, args);
    }
    
    /**
     * Log an info level message and flush it to destination
     * Info messages generally contain status information that can be used to verify the status of the SDK.
     * @param logType log type associated with this message
     * @param msg message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void info(final LogType logType, final String msg, final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelInfo, logType, msg, args);
    }
    
    /**
     * Log a warn level message and flush it to destination
     * Warnings are raised for unexpected states or values non-deterministic states that can be corrected from.
     * @param logType log type associated with this message
     * @param msg message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void warn(final LogType logType, final String msg, final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelWarn, logType, msg, args);
    }
    
    /**
     * Log an error level message and flush it to destination
     * Error messages are for lower level explicit failures that can aid in diagnosing issues that occur either
     * from SDK's internal state (i.e. not receiving required data) or from external dependencies (Timeouts from
     * Network services, etc)
     * @param logType log type associated with this message
     * @param msg message to be logged, used as format string when args are given
     * @param args (optional) string format parameters
     */
    public static void error(final LogType logType, final String msg, final Object ...args) {
        printLogMessage(SdkLogLevel.SdkLogLevelError, logType, msg, args);
    }
    
    static private void printLogMessage(final SdkLogLevel messageLogLevel, final LogType logType, final String msg, final Object ...args) {
        if (sLogLevel.shouldShowLogWithLevel(messageLogLevel)) {
            String toPrint = msg;
            if (args.length > 0) {
                toPrint = String.format(msg, args);
            }
            
            sLogOutput.printOutput(toPrint, messageLogLevel, logType);
        }
    }
}
