/*
 * Fills a TopicListFragment's injected fields. injectMembers takes the ViewModel factory and the
 * map of block injectors and hands them to InjectableFragmentMembersInjector's shared helpers,
 * then sets the fragment's adapter itself. create() only stores the three providers; each one is
 * resolved when injectMembers runs.
 */
package com.ss.android.ugc.live.newdiscovery.topic;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class TopicFragmentMembersInjector implements MembersInjector<TopicListFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Keys are LightBlock subclasses and each value is itself a provider, so a block's injector is
     * obtained only when that entry is looked up.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<TopicListAdapter> adapterProvider;

    public TopicFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
        Provider<TopicListAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(TopicListFragment instance) {
        // The shared fields come first, followed by the adapter; none of these steps reads
        // another's result, so the order only sets when each provider is called.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    public static MembersInjector<TopicListFragment> create(
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
        Provider<TopicListAdapter> adapterProvider) {
        return new TopicFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);

    }

    /**
     * Assigns the field directly, so the adapter field must stay visible to this package; a null
     * adapter is stored without any check.
     */
    public static void injectAdapter(TopicListFragment instance, TopicListAdapter adapter) {
        instance.adapter = adapter;
    }
}
