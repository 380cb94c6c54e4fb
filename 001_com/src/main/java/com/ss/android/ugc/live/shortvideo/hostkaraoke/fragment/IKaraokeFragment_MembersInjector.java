/*
 * Dagger MembersInjector for IKaraokeFragment: it holds two providers, and on each injectMembers
 * call it takes a value from each and hands it to the shared InjectableFragmentMembersInjector
 * helpers. Those helpers set the fragment's view-model factory and its map of block injectors.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class IKaraokeFragment_MembersInjector implements MembersInjector<IKaraokeFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;

    /**
     * Both values are fetched at injection time, not at construction, so the providers' own
     * scoping decides whether fragments share instances.
     */
    @Override
    public void injectMembers(IKaraokeFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    }

    public IKaraokeFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
    }

    /**
     * Static factory that passes the same two providers to the constructor in the same order.
     */
    public static MembersInjector<IKaraokeFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider) {
        return new IKaraokeFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider);
    }
}
