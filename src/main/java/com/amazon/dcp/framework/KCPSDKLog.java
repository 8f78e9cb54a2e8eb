package com.amazon.dcp.framework;

import android.util.Log;

import com.amazon.dcp.kcpsdk.common.ILogOutput;
import com.amazon.dcp.kcpsdk.common.LogType;
import com.amazon.dcp.kcpsdk.common.SdkLogLevel;

/**
 * Writes the SDK's log lines to the Android log. Lines that carry personal data are left out while
 * PII is filtered, which it is unless told otherwise.
 */
final class KCPSDKLog extends ILogOutput {
    private static final String TAG = "KCPSDK";

    private volatile boolean mShouldFilterPII = true;

    public void setShouldFilterPII(boolean shouldFilterPII) {
        mShouldFilterPII = shouldFilterPII;
    }

    @Override
    public void printOutput(String formattedMessage, SdkLogLevel sdkLogLevel, LogType logType) {
        if (mShouldFilterPII && logType == LogType.PIILogType) {
            return;
        }
        switch (sdkLogLevel) {
            case SdkLogLevelDebug:
                Log.d(TAG, formattedMessage);
                break;
            case SdkLogLevelInfo:
                Log.i(TAG, formattedMessage);
                break;
            case SdkLogLevelWarn:
                Log.w(TAG, formattedMessage);
                break;
            case SdkLogLevelError:
                Log.e(TAG, formattedMessage);
                break;
            default:
                break;
        }
    }
}
