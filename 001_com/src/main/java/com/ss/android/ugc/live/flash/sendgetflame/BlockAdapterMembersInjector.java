/*
 * Dagger members injector for FlashRankFragment. It holds providers for the view model factory,
 * the block injector map and the adapter. Each injectMembers call reads every provider once and
 * writes the results into the fragment.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class BlockAdapterMembersInjector implements MembersInjector<FlashRankFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<FlashRankAdapter> adapterProvider;

    public BlockAdapterMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FlashRankAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Static factory that wraps the three providers in a new injector.
     */
    public static MembersInjector<FlashRankFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FlashRankAdapter> adapterProvider) {
        return new BlockAdapterMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);
    }

    @Override
    public void injectMembers(FlashRankFragment instance) {
        // The factory and block map go through the shared fragment injector helpers, while the
        // adapter is set directly on the fragment field.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    /**
     * Sets the fragment's adapter field, which must stay visible within this package.
     */
    public static void injectAdapter(FlashRankFragment instance, FlashRankAdapter adapter) {
        instance.adapter = adapter;
    }
}
