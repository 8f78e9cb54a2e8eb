package com.amazon.dcp.kcpsdk.common;

/**
 * Lets an ILogOutput route or suppress entries that carry personal information.
 */
public enum  LogType
{
    /** This is typically for normal debugging and internal state related logs */
    NormalLogType,
    /** This is typically for logs that may include personal identifiable information.
     *  This type should only be used for sensitive information. To print normal logs, just use Log.{debug|info|warn|error} */
    PIILogType;
}
