/*
 * Sets the three injectable fields of an AuthorNavFragment from Providers held since construction.
 * injectMembers reads each provider once per call. The general ViewModelProvider.Factory and the
 * LightBlock injector map go through InjectableFragmentMembersInjector, and the separate
 * DetailListViewModelFactory is written directly into the fragment's detailViewModelFactory field.
 * The constructor and create are interchangeable ways to build the injector.
 */
package com.ss.android.ugc.live.detail.nav;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AuthorNavFragmentMembersInjector implements MembersInjector<AuthorNavFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<DetailListViewModelFactory> detailViewModelFactory;

    @Override
    public void injectMembers(AuthorNavFragment instance) {
        // The shared base-fragment fields are filled before the fragment-specific factory, the
        // same order the other fragment injectors here use.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        injectDetailViewModelFactory(instance, detailViewModelFactory.get());
    }

    /**
     * Can be called on its own to set or replace only the detail factory; a null argument is
     * stored as it is.
     */
    public static void injectDetailViewModelFactory(AuthorNavFragment instance, DetailListViewModelFactory detailViewModelFactory) {
        instance.detailViewModelFactory = detailViewModelFactory;
    }

    public AuthorNavFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
                                            Provider<DetailListViewModelFactory> detailViewModelFactory) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.detailViewModelFactory = detailViewModelFactory;
    }

    public static MembersInjector<AuthorNavFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
                                                            Provider<DetailListViewModelFactory> detailViewModelFactory) {
        return new AuthorNavFragmentMembersInjector(viewModelFactory, blockInjectors, detailViewModelFactory);
    }
}
