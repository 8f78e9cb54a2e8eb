package com.amazon.dcp.kcpsdk.common;

/**
 * Base class for log output handling
 */
public abstract class ILogOutput {
    /**
     * This method is called whenever the Kcp sdk prints a log
     */
    public abstract void printOutput(String formattedMessage, SdkLogLevel sdkLogLevel, LogType logType);
}
