package com.amazon.dcp.framework.tracing;

import android.util.Log;

import com.amazon.dcp.framework.legacy.tracer.ITracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tracer a feature writes its traces to. There is no system trace facility here: traces
 * go to the Android log under the feature's name.
 */
public class TracerFactory {
    public ITracer create(final String featureName) {
        return new ITracer() {
            private final List<String> mNames = new ArrayList<String>();

            @Override
            public synchronized int registerTrace(String name, String value1, String value2) {
                mNames.add(String.format("%s(%s, %s)", name, value1, value2));
                return mNames.size() - 1;
            }

            @Override
            public void trace(int traceType, int traceMarker, int context1, String context2) {
                Log.v(featureName, String.format("%s marker=%d %d %s", name(traceType), traceMarker, context1, context2));
            }

            @Override
            public void trace(int traceType, int traceMarker, int context1) {
                Log.v(featureName, String.format("%s marker=%d %d", name(traceType), traceMarker, context1));
            }

            private synchronized String name(int traceType) {
                return mNames.get(traceType);
            }
        };
    }
}
