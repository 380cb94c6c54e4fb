/*
 * Dagger members injector for BlockBusterTitleWidget: it fills the widget's locationService field
 * with an ILocation taken from a Provider.
 */
package com.ss.android.ugc.live.tools.blockbuster.widget;

import com.ss.android.ugc.core.depend.location.ILocation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockBusterTitleWidgetInjector implements MembersInjector<BlockBusterTitleWidget> {
    private final Provider<ILocation> locationProvider;

    public BlockBusterTitleWidgetInjector(Provider<ILocation> locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    public void injectMembers(BlockBusterTitleWidget instance) {
        // Calls the provider on each injection, so the instance it returns depends on how
        // ILocation is bound.
        injectLocationService(instance, locationProvider.get());
    }

    public static MembersInjector<BlockBusterTitleWidget> create(Provider<ILocation> locationProvider) {
        return new BlockBusterTitleWidgetInjector(locationProvider);
    }

    /**
     * Static so callers can set the field directly without building an injector.
     */
    public static void injectLocationService(BlockBusterTitleWidget instance, ILocation locationService) {
        instance.locationService = locationService;
    }
}
