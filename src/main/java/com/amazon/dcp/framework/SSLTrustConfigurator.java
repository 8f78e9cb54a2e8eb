package com.amazon.dcp.framework;

import android.app.Application;

import com.amazon.dcp.settings.SettingBoolean;
import com.amazon.dcp.settings.SettingsCache;

/**
 * Configurator to configure the trust in hosts.  Specifically we read the config key
 * "internal.test.trust.ssl.hosts". We'll of course listen for config changes
 * and handle those too.
 */
final class SSLTrustConfigurator implements FrameworkInit.Configurator
{
    private static final SettingBoolean TRUST_ALL_SSL_HOSTS =
            new SettingBoolean("internal.test.trust.ssl.hosts", false);

    @Override
    public void configure(final Application applicationContext) {
        final SettingsCache.IListener listener = new SettingsCache.IListener() {
            @Override
            public void onCacheUpdated() {
                // we can kitchen-sink it because even if we are resetting the same trust setting,
                // it's perfectly harmless to do so.

                (new SSLConfiguration()).toggleTrustSSLHosts(TRUST_ALL_SSL_HOSTS.getValue());
            }
        };
        final SettingsCache cache = SettingsCache.getInstance();
        cache.addListener(listener);
    }
}
