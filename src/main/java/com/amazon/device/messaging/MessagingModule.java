package com.amazon.device.messaging;

import amazon.communication.CommunicationFactory;
import amazon.communication.CommunicationManager;

import android.app.Application;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.client.metrics.NullMetricsFactory;
import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Names;
import com.amazon.dcp.framework.ComponentDebugState;
import com.amazon.dcp.settings.SettingsCache;
import com.amazon.roboguice.inject.ContextSingleton;

public class MessagingModule extends AbstractModule
{
    @Override
    protected void configure()
    {
        bind(CommunicationManager.class).toProvider(new Provider<CommunicationManager>()
        {
            @Inject private Provider<Application> mApplication;

            @Override
            public CommunicationManager get()
            {
                // The Application is obtained through a Provider when get runs, not while the
                // module is being configured.
                return CommunicationFactory.getCommunicationManager(mApplication.get());
            }
        });

        bind(MetricsFactory.class).toProvider(new Provider<MetricsFactory>()
        {
            @Inject private Provider<Application> mApplication;

            @Override
            public MetricsFactory get()
            {
                final MetricsFactory metricsFactory = AndroidMetricsFactoryImpl.getInstance(mApplication.get());

                // Falls back to a NullMetricsFactory when no instance is available, so injected
                // code never receives null here.
                return (null == metricsFactory ? new NullMetricsFactory() : metricsFactory);
            }
        });

        // Both debug-state providers share one authority URI and differ only in component name.
        final Provider<ComponentDebugState> todoV1ComponentDebugStateProvider = new Provider<ComponentDebugState>()
        {
            @Inject Provider<ComponentDebugState.Factory> mFactory;

            @Override
            public ComponentDebugState get()
            {
                return mFactory.get().create("TodoV1", MessagingComponentDebugStateProvider.AUTHORITY_URI);
            }
        };

        bind(ComponentDebugState.class)
            .annotatedWith(Names.named("TodoV1"))
            .toProvider(todoV1ComponentDebugStateProvider)
            .in(ContextSingleton.class);

        final Provider<ComponentDebugState> s2dmComponentDebugStateProvider = new Provider<ComponentDebugState>()
        {
            @Inject Provider<ComponentDebugState.Factory> mFactory;

            @Override
            public ComponentDebugState get()
            {
                return mFactory.get().create("S2DM", MessagingComponentDebugStateProvider.AUTHORITY_URI);
            }
        };

        bind(ComponentDebugState.class)
            .annotatedWith(Names.named("S2DM"))
            .toProvider(s2dmComponentDebugStateProvider)
            .in(ContextSingleton.class);

        bind(SettingsCache.class).toProvider(new Provider<SettingsCache>()
        {
            @Override
            public SettingsCache get()
            {
                return SettingsCache.getInstance();
            }
        });
    }
}
