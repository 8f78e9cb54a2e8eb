package com.amazon.dcp.framework;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context that a service's helpers work in.
 */
public class ServiceUtilityContext extends ContextWrapper {
    public ServiceUtilityContext(Context base) {
        super(base);
    }
}
