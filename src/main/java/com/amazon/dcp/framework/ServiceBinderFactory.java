package com.amazon.dcp.framework;

import android.content.Context;
import android.content.Intent;

/**
 * Makes {@link ServiceBinder}s for the application. The framework component sets the context.
 */
public class ServiceBinderFactory {
    Context mContext;

    public ServiceBinderFactory() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    public ServiceBinder create(Intent intent, int flags) {
        return new ServiceBinder(mContext, intent, flags);
    }
}
