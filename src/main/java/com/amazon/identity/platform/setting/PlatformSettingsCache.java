/*
 * Chooses one settings cache for the whole process and exposes it through getInstance. When the
 * SettingsCache class is on the classpath, the calls go to that library; otherwise a no-op
 * implementation accepts the same calls and does nothing. Callers register update listeners, set a
 * context and may block until the first sync.
 */
package com.amazon.identity.platform.setting;

import android.content.Context;

import com.amazon.dcp.settings.SettingsCache;
import com.amazon.identity.platform.util.PlatformUtils;

/**
 * An abstraction layer of Amazon Settings
 */
public abstract class PlatformSettingsCache {
    public interface IListener {
        /**
         * The cache has been updated
         */
        public void onCacheUpdated();
    }

    /**
     * The class check runs once when this class is initialized, so the choice never changes and
     * getInstance returns that same object each time.
     */
    private static PlatformSettingsCache sInstance = PlatformUtils.isClassAvailable("com.amazon.dcp.settings.SettingsCache") ?
            new DCPSettingsCache() : new FakeSettingsCache();

    public static PlatformSettingsCache getInstance() {
        return sInstance;
    }

    public static final class FakeSettingsCache extends PlatformSettingsCache {

        private FakeSettingsCache() {

        }

        /**
         * Listeners added here are dropped, so onCacheUpdated is never called.
         */
        @Override
        public void addListener(final IListener listener) {
            //DO NOTHING
        }

        @Override
        public void setContext(final Context context) {
            //DO NOTHING
        }

        /**
         * Requesting the cache to wait for initial sync
         */
        @Override
        public void waitForInitialSync() {
            //DO NOTHING
        }
    }

    public static final class DCPSettingsCache extends PlatformSettingsCache {

        private final SettingsCache mSettingsCache;

        private DCPSettingsCache() {
            mSettingsCache = SettingsCache.getInstance();
        }

        @Override
        public void addListener(final IListener listener) {
            // Each call wraps the listener in a new forwarding adapter, so adding the same
            // listener twice makes it fire twice per update.
            mSettingsCache.addListener(new SettingsCache.IListener() {
                @Override
                public void onCacheUpdated() {
                    listener.onCacheUpdated();
                }
            });
        }

        @Override
        public void setContext(final Context context) {
            // Context and initial sync are handled by static SettingsCache methods, not by the
            // held instance.
            SettingsCache.setContext(context);
        }

        /**
         * Requesting the cache to wait for initial sync
         */
        @Override
        public void waitForInitialSync() {
            SettingsCache.waitForInitialSync();
        }
    }

    public abstract void addListener(final IListener listener);

    public abstract void setContext(final Context context);

    /**
     * Requesting the cache to wait for initial sync
     */
    public abstract void waitForInitialSync();
}
