package com.amazon.dcp.framework.legacy.tracer;

/**
 * Interface for a tracer class to implement.
 * 
 * @deprecated This API is being phased out.
 */
@Deprecated
public interface ITracer {

    /**
     * The returned id is later passed as traceType to the trace methods.
     */
    int registerTrace(final String name,
                      final String value1,
                      final String value2);

    void trace(final int traceType, final int traceMarker, final int context1, final String context2);

    void trace(final int traceType, final int traceMarker, final int context1);
}
