/*
 * Supplies the single preload service field of a DetailPlayerNetSpeedReportBlock from a Dagger
 * provider, fetching a value on every injectMembers call.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.IPreloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailNetSpeedReportBlockInjector implements MembersInjector<DetailPlayerNetSpeedReportBlock> {
    private final Provider<IPreloadService> preloadServiceProvider;

    public DetailNetSpeedReportBlockInjector(Provider<IPreloadService> preloadServiceProvider) {
        this.preloadServiceProvider = preloadServiceProvider;
    }

    public static MembersInjector<DetailPlayerNetSpeedReportBlock> create(Provider<IPreloadService> preloadServiceProvider) {
        return new DetailNetSpeedReportBlockInjector(preloadServiceProvider);
    }

    @Override
    public void injectMembers(DetailPlayerNetSpeedReportBlock instance) {
        // The service must be set before the block's view is created, since doOnViewCreated and
        // onDestroyView both use it without a null check.
        injectPreloadService(instance, preloadServiceProvider.get());
    }

    public static void injectPreloadService(DetailPlayerNetSpeedReportBlock instance,
            IPreloadService preloadService) {
        instance.preloadService = preloadService;
    }
}
