/*
 * Supplies a CircleDiscoveryFragment2 with five dependencies during injectMembers. The view model
 * factory and the LightBlock injector map are written through InjectableFragmentMembersInjector's
 * static helpers. The red point manager, CommunityMediaRepository and CircleDiscoveryAdapter are
 * written by this class's own setters. Each Provider is called once per injection in declaration
 * order, and create only wraps the constructor.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DiscoveryListFragmentMembersInjector implements MembersInjector<CircleDiscoveryFragment2> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<RedPointManager> redPointManagerProvider;

    private final Provider<CommunityMediaRepository> dataCenterProvider;

    /**
     * Provides the list adapter handed to the fragment. Whether each fragment gets a new adapter
     * depends on the provider's binding.
     */
    private final Provider<CircleDiscoveryAdapter> discoveryAdapterProvider;

    @Override
    public void injectMembers(CircleDiscoveryFragment2 instance) {
        // Both shared values are resolved eagerly here, so a failure while building the view model
        // factory shows up during injection rather than on first use.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectRedPointManager(instance, redPointManagerProvider.get());
        // The data center is set before the adapter, so if the adapter provider throws, the
        // fragment keeps its repository but has no adapter.
        injectDataCenter(instance, dataCenterProvider.get());
        injectDiscoveryAdapter(instance, discoveryAdapterProvider.get());
    }

    public static void injectRedPointManager(CircleDiscoveryFragment2 instance, RedPointManager redPointManager) {
        instance.redPointManager = redPointManager;
    }

    public static void injectDataCenter(CircleDiscoveryFragment2 instance, CommunityMediaRepository dataCenter) {
        instance.dataCenter = dataCenter;
    }

    public static void injectDiscoveryAdapter(CircleDiscoveryFragment2 instance, CircleDiscoveryAdapter discoveryAdapter) {
        // This is a direct assignment, so discoveryAdapter must be a non-private field visible to
        // this package, as must redPointManager and dataCenter.
        instance.discoveryAdapter = discoveryAdapter;
    }

    public static MembersInjector<CircleDiscoveryFragment2> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<RedPointManager> redPointManagerProvider, Provider<CommunityMediaRepository> dataCenterProvider, Provider<CircleDiscoveryAdapter> discoveryAdapterProvider) {
        return new DiscoveryListFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, redPointManagerProvider, dataCenterProvider, discoveryAdapterProvider);
    }

    public DiscoveryListFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<RedPointManager> redPointManagerProvider, Provider<CommunityMediaRepository> dataCenterProvider, Provider<CircleDiscoveryAdapter> discoveryAdapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.redPointManagerProvider = redPointManagerProvider;
        this.dataCenterProvider = dataCenterProvider;
        this.discoveryAdapterProvider = discoveryAdapterProvider;
    }
}
