/*
 * Injects five dependencies into a CircleDiscoveryFragment. The view model factory and block
 * injector map are passed to InjectableFragmentMembersInjector's static helpers. The red point
 * manager, MomentReadStore and user center are written by this class's own setters. Every value is
 * taken eagerly from its Provider during injectMembers, so each provider runs once per fragment
 * injected.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.live.community.moment.MomentReadStore;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleDiscoveryFragmentV2MembersInjector implements MembersInjector<CircleDiscoveryFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<RedPointManager> redPointManagerProvider;

    /**
     * Provides the MomentReadStore that ends up in the fragment's circleReadService field.
     */
    private final Provider<MomentReadStore> circleReadServiceProvider;

    private final Provider<IUserCenter> userCenterProvider;

    @Override
    public void injectMembers(CircleDiscoveryFragment instance) {
        // Unlike the activity injector, this fetches the view model factory right away with get
        // rather than wrapping it in a lazy holder, so the factory is created at injection time.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // The block injector map is likewise resolved now, and the fragment receives the map
        // itself rather than a provider of it.
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        // Fragment-specific fields follow the shared ones in this order, and a throwing provider
        // leaves the later fields unset.
        injectRedPointManager(instance, redPointManagerProvider.get());
        injectCircleReadService(instance, circleReadServiceProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectRedPointManager(CircleDiscoveryFragment instance, RedPointManager redPointManager) {
        instance.redPointManager = redPointManager;
    }

    public static void injectCircleReadService(CircleDiscoveryFragment instance, MomentReadStore circleReadService) {
        // The MomentReadStore parameter is stored in a field named circleReadService; both names
        // refer to the same value.
        instance.circleReadService = circleReadService;
    }

    public static void injectUserCenter(CircleDiscoveryFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public CircleDiscoveryFragmentV2MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<RedPointManager> redPointManagerProvider, Provider<MomentReadStore> circleReadServiceProvider, Provider<IUserCenter> userCenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.redPointManagerProvider = redPointManagerProvider;
        this.circleReadServiceProvider = circleReadServiceProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<CircleDiscoveryFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<RedPointManager> redPointManagerProvider, Provider<MomentReadStore> circleReadServiceProvider, Provider<IUserCenter> userCenterProvider) {
        return new CircleDiscoveryFragmentV2MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, redPointManagerProvider, circleReadServiceProvider, userCenterProvider);
    }
}
