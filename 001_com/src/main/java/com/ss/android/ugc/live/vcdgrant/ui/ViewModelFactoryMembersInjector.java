/*
 * Sets the viewModelFactory field of a VcdGrantPageFragment from a Provider of
 * ViewModelProvider.Factory. injectMembers resolves the provider once per call and delegates to
 * the static setter.
 */
package com.ss.android.ugc.live.vcdgrant.ui;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelFactoryMembersInjector implements MembersInjector<VcdGrantPageFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ViewModelFactoryMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<VcdGrantPageFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ViewModelFactoryMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(VcdGrantPageFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Usable on its own to assign a factory without building an injector; the value is stored as
     * given.
     */
    public static void injectViewModelFactory(VcdGrantPageFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
