/*
 * Log output that discards every message, whatever its level or type.
 */
package com.amazon.dcp.kcpsdk.common;

public class DefaultLogOutput extends ILogOutput {
    @Override
    public void printOutput(String formattedMessage, SdkLogLevel sdkLogLevel, LogType logType) {
        //Doing nothing
    }
}
