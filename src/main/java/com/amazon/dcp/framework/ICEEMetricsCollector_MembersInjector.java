/*
 * Sets the map helpers field on an ICEEMetricsCollector that already exists, taking the value from
 * a Provider. The collector is built first and gets this dependency afterwards.
 */
package com.amazon.dcp.framework;

import com.amazon.dcp.framework.auth.MapHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ICEEMetricsCollector_MembersInjector implements MembersInjector<ICEEMetricsCollector> {
    private final Provider<MapHelpers> mMapHelpersProvider;

    public ICEEMetricsCollector_MembersInjector(Provider<MapHelpers> mapHelpersProvider) {
        this.mMapHelpersProvider = mapHelpersProvider;
    }

    public static MembersInjector<ICEEMetricsCollector> create(Provider<MapHelpers> mapHelpersProvider) {
        return new ICEEMetricsCollector_MembersInjector(mapHelpersProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ICEEMetricsCollector iCEEMetricsCollector) {
        // The provider is asked again on every call, so each injected collector gets whatever it
        // returns at that moment.
        injectMMapHelpers(iCEEMetricsCollector, this.mMapHelpersProvider.get());
    }

    /**
     * The field is assigned directly, so it must be visible from this package. A null value is
     * stored unchanged.
     */
    public static void injectMMapHelpers(ICEEMetricsCollector iCEEMetricsCollector, MapHelpers mapHelpers) {
        iCEEMetricsCollector.mMapHelpers = mapHelpers;
    }
}
