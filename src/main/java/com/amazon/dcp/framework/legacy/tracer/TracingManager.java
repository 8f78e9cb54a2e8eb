package com.amazon.dcp.framework.legacy.tracer;

/**
 * Interface for managing an {@link ITracer}.
 * 
 * @deprecated This API is being phased out.
 */
@Deprecated
public interface TracingManager {
    /**
     * Must be called before enableTracing. The shown implementation rejects a second tracer.
     */
    void setTracer(ITracer tracer);

    void enableTracing();

    void disableTracing();
}
