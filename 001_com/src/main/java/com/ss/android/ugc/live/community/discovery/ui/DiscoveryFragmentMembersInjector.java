/*
 * Dagger members injector that fills a CircleDiscoveryFragment3's dependencies from four
 * providers. injectMembers first sets the view model factory and block injectors through the
 * shared fragment injector. It then sets the user center and adapter through this class's static
 * methods, calling get on each provider during every injection. The static inject methods can also
 * be called alone to set a single field.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DiscoveryFragmentMembersInjector implements MembersInjector<CircleDiscoveryFragment3> {
    /**
     * Provider-typed fields defer lookup: nothing is obtained until injectMembers runs.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Maps each LightBlock subclass to a provider of its own members injector.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<IUserCenter> userCenter;

    private final Provider<CircleDiscoveryAdapter2> adapter;

    @Override
    public void injectMembers(CircleDiscoveryFragment3 instance) {
        // Base-fragment fields are set before this fragment's own fields.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        injectUserCenter(instance, userCenter.get());
        injectAdapter(instance, adapter.get());
    }

    public static void injectAdapter(CircleDiscoveryFragment3 instance, CircleDiscoveryAdapter2 adapter) {
        // Writes the field directly, so it must be accessible from this package.
        instance.adapter = adapter;
    }

    public static void injectUserCenter(CircleDiscoveryFragment3 instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static MembersInjector<CircleDiscoveryFragment3> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<CircleDiscoveryAdapter2> adapterProvider) {
        // Same as calling the constructor: it only stores the providers and fetches nothing.
        return new DiscoveryFragmentMembersInjector(
                viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, adapterProvider);
    }

    public DiscoveryFragmentMembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<CircleDiscoveryAdapter2> adapterProvider) {
        this.viewModelFactory = viewModelFactoryProvider;
        this.blockInjectors = blockInjectorsProvider;
        this.userCenter = userCenterProvider;
        this.adapter = adapterProvider;
    }

}
