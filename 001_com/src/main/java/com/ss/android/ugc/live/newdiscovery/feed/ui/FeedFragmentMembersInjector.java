/*
 * Fills the injectable fields of a FeedSubPageFragment from four Dagger providers. The constructor
 * (or create) stores the providers, and injectMembers later pulls one value from each. The
 * view-model factory and block-injector map are handed to the static helpers of
 * InjectableFragmentMembersInjector. The adapter and MobService are written straight into the
 * fragment's adapter and moservice fields through the two static inject methods, which can also be
 * called on their own.
 */
package com.ss.android.ugc.live.newdiscovery.feed.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.search.service.MobService;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FeedFragmentMembersInjector implements MembersInjector<FeedSubPageFragment> {

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<FindFeedAdapter> adapterProvider;
    private final Provider<MobService> moserviceProvider;

    @Override
    public void injectMembers(FeedSubPageFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectAdapter(instance, adapterProvider.get());
        injectMoservice(instance, moserviceProvider.get());
    }

    public static void injectAdapter(FeedSubPageFragment instance, FindFeedAdapter adapter) {
        // Assigns the field directly, so FeedSubPageFragment must keep adapter visible to this
        // package; making it private would break this line.
        instance.adapter = adapter;
    }

    public static void injectMoservice(FeedSubPageFragment instance, MobService moservice) {
        // Same direct write as injectAdapter; no null check is done, so a null from the provider
        // is stored as is.
        instance.moservice = moservice;
    }

    public static MembersInjector<FeedSubPageFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FindFeedAdapter> adapterProvider, Provider<MobService> moserviceProvider) {
        return new FeedFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider, moserviceProvider);
    }

    public FeedFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FindFeedAdapter> adapterProvider, Provider<MobService> moserviceProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.adapterProvider = adapterProvider;
        this.moserviceProvider = moserviceProvider;
    }
}
