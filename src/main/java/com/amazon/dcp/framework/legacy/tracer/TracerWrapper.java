/*
 * Holds one ITracer, registers the trace table with it when first enabled, and forwards enum-keyed
 * trace calls as the integer ids that registration returned. Calls must run in order: setTracer
 * once, then enable; trace calls before enabling or after disable do nothing.
 */
package com.amazon.dcp.framework.legacy.tracer;

public class TracerWrapper {

    private ITracer mTracer = null;
    /**
     * Maps each trace's index in mTraces, which is the enum ordinal, to its registered id; stays
     * null until the first enable.
     */
    private int[] mTraceToTraceId = null;
    private boolean mEnabled = false;

    private final TraceInformation[] mTraces;

    public TracerWrapper(TraceInformation[] traces) {
        mTraces = traces;
    }

    public void setTracer(ITracer tracer) {
        if (tracer == null) {
            throw new IllegalArgumentException("Tracer cannot be null");
        }

        if (mTracer != null) {
            throw new IllegalStateException("Tracer cannot be replaced");
        }

        mTracer = tracer;
    }

    /**
     * Enables the tracer wrapper. The wrapper must have a tracer
     * before tracing is enabled.
     */
    public void enable() {
        if (mTracer == null) {
            throw new IllegalStateException("Tracer should be set up first");
        }
        registerTraces(mTraces);
        mEnabled = true;
    }

    /**
     * Disables tracing.
     */
    public void disable() {
        mEnabled = false;
    }

    private void registerTraces(TraceInformation[] traceInfos) {
        // Registration happens only once, so disabling and enabling again reuses the ids already
        // returned.
        if (mTraceToTraceId == null) {
            mTraceToTraceId = new int[traceInfos.length];
            for (int i = 0; i < traceInfos.length; i++) {
                mTraceToTraceId[i] = mTracer.registerTrace(traceInfos[i].getTraceName(), traceInfos[i].getExtra1Name(),
                        traceInfos[i].getExtra2Name());
            }
        }
    }

    public void trace(Enum traceType,
                      int traceMarker,
                      int value1) {
        if (mEnabled) {
            // An enum whose ordinal is at or past the table length throws
            // ArrayIndexOutOfBoundsException here.
            mTracer.trace(mTraceToTraceId[traceType.ordinal()], traceMarker, value1);
        }
    }

    public void trace(Enum traceType,
                      int traceMarker,
                      int value1,
                      String value2) {
        if (mEnabled) {
            mTracer.trace(mTraceToTraceId[traceType.ordinal()], traceMarker, value1, value2);
        }
    }
}
