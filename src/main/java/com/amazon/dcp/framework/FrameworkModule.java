package com.amazon.dcp.framework;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.amazon.dcp.framework.auth.DcpAccountManager;
import com.amazon.dcp.framework.daggermodules.AndroidDefaultsModule;
import com.amazon.dcp.framework.daggermodules.AndroidSystemServiceModule;
import com.amazon.dcp.framework.daggermodules.DCPMetricsModule;
import com.amazon.dcp.framework.daggermodules.DeviceInfoModule;
import com.amazon.dcp.framework.daggermodules.MapR5SupportedModule;
import com.amazon.dcp.framework.iuc.InstrumentedURLConnection;
import com.amazon.dcp.metrics.legacy.MetricsCollector;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MultipleAccountManager;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Scopes;
import com.google.inject.name.Named;

/**
 * The framework's Guice bindings: the DCP singleton scope, and the platform and framework objects
 * that the framework's provider modules make.
 */
public class FrameworkModule extends AbstractModule {
    @Override
    protected void configure() {
        bindScope(DCPSingleton.class, Scopes.SINGLETON);
    }

    @Provides
    ContentResolver providesContentResolver(Context context) {
        return new AndroidDefaultsModule().providesContentResolver(context);
    }

    @Provides
    PackageManager providesPackageManager(Application application) {
        return new AndroidDefaultsModule().providesPackageManager(application);
    }

    @Provides
    TrustedPackageManager providesTrustedPackageManager(Context context) {
        return new TrustedPackageManager(context.getPackageName(),
                new AndroidDefaultsModule().providesAmazonPackageManager(context));
    }

    @Provides
    TelephonyManager providesTelephonyManager(Context context) {
        return new AndroidSystemServiceModule().providesTelephonyManager(context);
    }

    @Provides
    @Named("Context_packageName")
    String providesPackageName(Context context) {
        return context.getPackageName();
    }

    @Provides
    DeviceInfo providesDeviceInfo(Application application) {
        return new DeviceInfoModule().provideDeviceInfo(application);
    }

    @Provides
    MetricsCollector providesMetricsCollector(Application application) {
        return new DCPMetricsModule().providesMetricsCollector(application);
    }

    @Provides
    MAPAccountManager providesMAPAccountManager(Context context) {
        return new MapR5SupportedModule().providesMAPAccountManager(context);
    }

    @Provides
    MultipleAccountManager providesMultipleAccountManager(Context context) {
        return new MapR5SupportedModule().providesMultipleAccountManager(context);
    }

    @Provides
    @DCPSingleton
    DcpAccountManager providesDcpAccountManager() {
        return new MapR5SupportedModule().providesDCPAccountManager();
    }

    /**
     * The builders of instrumented connections are set up by the framework component, so the
     * factory is handed out without a Guice injector of its own.
     */
    @Provides
    InstrumentedURLConnection.Builder.Factory providesConnectionBuilderFactory() {
        return new InstrumentedURLConnection.Builder.Factory();
    }
}
