/*
 * Describes one trace: its name and the names of its two extra values.
 */
package com.amazon.dcp.framework.legacy.tracer;

public interface TraceInformation {
    String getTraceName();
    String getExtra1Name();
    String getExtra2Name();
}
