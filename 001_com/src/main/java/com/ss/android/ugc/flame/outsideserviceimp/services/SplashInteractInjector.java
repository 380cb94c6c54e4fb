/*
 * A Dagger MembersInjector that sets FlameEntryViewHolder.splashInteractManager to a
 * SplashService. The service comes from the provider given to create or the constructor. The
 * provider is asked again on every injectMembers call, and whether that yields a shared or a fresh
 * object depends on how it is bound.
 */
package com.ss.android.ugc.flame.outsideserviceimp.services;

import com.ss.android.ugc.core.splash.SplashService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashInteractInjector implements MembersInjector<FlameEntryViewHolder> {
    private final Provider<SplashService> splashInteractManagerProvider;

    public static MembersInjector<FlameEntryViewHolder> create(Provider<SplashService> splashInteractManagerProvider) {
        return new SplashInteractInjector(splashInteractManagerProvider);
    }

    public SplashInteractInjector(Provider<SplashService> splashInteractManagerProvider) {
        this.splashInteractManagerProvider = splashInteractManagerProvider;
    }

    @Override
    public void injectMembers(FlameEntryViewHolder instance) {
        // The provider is resolved here at injection time, not at construction, so a failing
        // binding only throws once a holder is injected.
        injectSplashInteractManager(instance, this.splashInteractManagerProvider.get());
    }

    public static void injectSplashInteractManager(FlameEntryViewHolder instance, SplashService splashInteractManager) {
        // Overwrites any value already in the field, with no null check.
        instance.splashInteractManager = splashInteractManager;
    }
}
