package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPSingleton;
import com.amazon.dcp.framework.legacy.tracer.TraceInformation;
import com.amazon.dcp.framework.tracing.InternalTracer;
import com.amazon.dcp.framework.tracing.TracerFactory;
import com.google.inject.Inject;

/**
 * The traces of the instrumented connections, switched on by the setting iuc_tracing_enabled.
 */
@DCPSingleton
public class Tracer extends InternalTracer {
    /**
     * What is traced.
     */
    public enum Traces implements TraceInformation {
        WAIT_FOR_CONNECTIVITY("wait_for_connectivity", "thread", "network");

        private final String mName;
        private final String mExtra1Name;
        private final String mExtra2Name;

        Traces(String name, String extra1Name, String extra2Name) {
            mName = name;
            mExtra1Name = extra1Name;
            mExtra2Name = extra2Name;
        }

        @Override
        public String getTraceName() {
            return mName;
        }

        @Override
        public String getExtra1Name() {
            return mExtra1Name;
        }

        @Override
        public String getExtra2Name() {
            return mExtra2Name;
        }
    }

    @Inject
    public Tracer(TracerFactory factory) {
        super(factory, "iuc", Traces.values());
    }
}
