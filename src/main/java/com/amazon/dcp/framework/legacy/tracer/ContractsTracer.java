/*
 * Implements the tracer and tracing-manager contracts by forwarding each call to one TracerWrapper
 * built from the given trace table. A tracer must be set before tracing is enabled, and trace
 * calls made while tracing is disabled are dropped by the wrapper.
 */
package com.amazon.dcp.framework.legacy.tracer;

public class ContractsTracer extends BaseTracer implements TracingManager {

    private final TracerWrapper mTracerWrapper;

    public ContractsTracer(
            TraceInformation[] traces) {
        // The order of the traces array must match the ordinals of the enum values later passed to
        // trace.
        mTracerWrapper = new TracerWrapper(traces);
    }

    @Override
    public void trace(Enum traceType,
                      int traceMarker,
                      int value1) {
        mTracerWrapper.trace(traceType, traceMarker, value1);
    }

    @Override
    public void trace(Enum traceType,
                      int traceMarker,
                      int value1,
                      String value2) {
        mTracerWrapper.trace(traceType, traceMarker, value1, value2);
    }


    @Override
    public void setTracer(ITracer tracer) {
        mTracerWrapper.setTracer(tracer);
    }

    /**
     * @see TracerWrapper#enable()
     */
    @Override
    public void enableTracing() {
        mTracerWrapper.enable();
    }

    /**
     * @see TracerWrapper#disable()
     */
    @Override
    public void disableTracing() {
        mTracerWrapper.disable();
    }
}
