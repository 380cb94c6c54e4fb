/*
 * Dagger members injector that fills a FriendActionDetailFragment's fields from three providers.
 * injectMembers first runs the shared InjectableFragmentMembersInjector steps for the view model
 * factory and block injectors. It then sets this fragment's own adapter and factory fields, so all
 * four are set once it returns.
 */
package com.ss.android.ugc.live.friendaction;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FriendActionDetailFragment_MembersInjector implements MembersInjector<FriendActionDetailFragment> {

    /**
     * Read twice per injection, once for the shared view model factory slot and again for the
     * factory field; whether both get the same object depends on the provider's scope.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Map from LightBlock subclass to a provider of its MembersInjector, handed over whole.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    /**
     * Resolved once per injectMembers call.
     */
    private final Provider<FriendActionAdapter> adapterProvider;

    @Override
    public void injectMembers(FriendActionDetailFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider
                .get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get
                ());
        com.ss.android.ugc.live.friendaction.FriendActionDetailFragment_MembersInjector
                .injectAdapter(instance, adapterProvider.get());
        com.ss.android.ugc.live.friendaction.FriendActionDetailFragment_MembersInjector
                .injectFactory(instance, viewModelFactoryProvider.get());
    }

    public static MembersInjector<FriendActionDetailFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider,
            Provider<FriendActionAdapter> adapterProvider) {
        return new FriendActionDetailFragment_MembersInjector(viewModelFactoryProvider,
                blockInjectorsProvider, adapterProvider);

    }

    /**
     * Writes the field directly, so adapter and factory must stay visible to this package (not
     * private) in the fragment.
     */
    public static void injectAdapter(FriendActionDetailFragment instance,
            FriendActionAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectFactory(FriendActionDetailFragment instance,
            ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public FriendActionDetailFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider,
            Provider<FriendActionAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.adapterProvider = adapterProvider;
    }
}
