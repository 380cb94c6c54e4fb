/*
 * Sets the injectable fields of the nested AuthorNavFragment.AuthorPageFragment from three
 * Providers held since construction. injectMembers reads each provider once per call and applies
 * the values in order. The ViewModelProvider.Factory and the LightBlock injector map go through
 * InjectableFragmentMembersInjector, and then the DetailListViewModelFactory goes straight into
 * the page fragment's field. It mirrors AuthorNavFragmentMembersInjector field for field, so the
 * outer fragment and its page receive the same kinds of dependencies.
 */
package com.ss.android.ugc.live.detail.nav;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NavViewModelMembersInjector implements MembersInjector<AuthorNavFragment.AuthorPageFragment> {

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<DetailListViewModelFactory> detailViewModelFactory;

    @Override
    public void injectMembers(AuthorNavFragment.AuthorPageFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        // Each get() happens once per injection, so injecting two page fragments reads this
        // provider twice.
        injectDetailViewModelFactory(instance, detailViewModelFactory.get());
    }

    public static void injectDetailViewModelFactory(AuthorNavFragment.AuthorPageFragment instance, DetailListViewModelFactory detailViewModelFactory) {
        // This is a direct field write with no null check, so a null factory is stored as given.
        instance.detailViewModelFactory = detailViewModelFactory;
    }

    public NavViewModelMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
                                       Provider<DetailListViewModelFactory> detailViewModelFactory) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.detailViewModelFactory = detailViewModelFactory;
    }

    public static MembersInjector<AuthorNavFragment.AuthorPageFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
                                                                               Provider<DetailListViewModelFactory> detailViewModelFactory) {
        return new NavViewModelMembersInjector(viewModelFactory, blockInjectors, detailViewModelFactory);
    }
}
