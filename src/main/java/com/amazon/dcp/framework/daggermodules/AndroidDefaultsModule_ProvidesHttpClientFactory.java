/*
 * Supplies an HttpClient from the module alone, with no provider inputs, and each get() builds a
 * new DefaultHttpClient.
 */
package com.amazon.dcp.framework.daggermodules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.apache.http.client.HttpClient;

public final class AndroidDefaultsModule_ProvidesHttpClientFactory implements Factory<HttpClient> {
    private final AndroidDefaultsModule module;

    public AndroidDefaultsModule_ProvidesHttpClientFactory(AndroidDefaultsModule module) {
        this.module = module;
    }

    public HttpClient get() {
        // With the module as shown, this check never fires because the client is always
        // constructed; it keeps the same null rule as the other factories.
        return (HttpClient) Preconditions.checkNotNull(this.module.providesHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpClient> create(AndroidDefaultsModule module) {
        return new AndroidDefaultsModule_ProvidesHttpClientFactory(module);
    }
}
