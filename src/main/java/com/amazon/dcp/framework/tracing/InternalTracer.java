/*
 * Traces events for one named feature through a TracerWrapper whose on or off state follows the
 * settings cache. The constructor applies the current settings and registers a listener, so every
 * cache update re-applies them. Enabling creates the real tracer through the factory only the
 * first time, under a lock, and later enables reuse it.
 */
package com.amazon.dcp.framework.tracing;

import com.amazon.dcp.framework.legacy.tracer.BaseTracer;
import com.amazon.dcp.framework.legacy.tracer.TraceInformation;
import com.amazon.dcp.framework.legacy.tracer.TracerWrapper;
import com.amazon.dcp.settings.SettingsCache;

public class InternalTracer extends BaseTracer {
    private final Object mLock = new Object[0];
    /**
     * Guarded by mLock; turns false once the factory has created the tracer.
     */
    private boolean mNeedToInitializeTracer = true;
    private final String mFeatureName;
    private final TracerFactory mFactory;

    private final TracerWrapper mTracerWrapper;

    protected InternalTracer(TracerFactory factory, String featureName,
            TraceInformation[] traces) {
        mFactory = factory;
        mFeatureName = featureName;
        mTracerWrapper = new TracerWrapper(traces);

        updateSettings();

        SettingsCache.getInstance().addListener(new SettingsCache.IListener() {
            @Override
            public void onCacheUpdated() {
                updateSettings();
            }
        });
    }

    private void updateSettings() {
        SettingsCache cache = SettingsCache.getInstance();

        // The feature's own flag wins and the shared flag only supplies its default: for a feature
        // named sync, sync_tracing_enabled is read first, then all_tracing_enabled, then false.
        boolean enable = cache.getBooleanValue(String.format("%s_tracing_enabled", mFeatureName),
                cache.getBooleanValue(String.format("%s_tracing_enabled", "all"), false));
        if (enable) {
            synchronized (mLock) {
                if (mNeedToInitializeTracer) {
                    mTracerWrapper.setTracer(mFactory.create(mFeatureName));
                    mNeedToInitializeTracer = false;
                }

                mTracerWrapper.enable();
            }
        } else {
            mTracerWrapper.disable();
        }
    }

    @Override
    public void trace(Enum type, int timeExtra, int idExtra) {
        mTracerWrapper.trace(type, timeExtra, idExtra);
    }

    @Override
    public void trace(Enum type, int timeExtra, int idExtra, String stringExtra) {
        mTracerWrapper.trace(type, timeExtra, idExtra, stringExtra);
    }
}
