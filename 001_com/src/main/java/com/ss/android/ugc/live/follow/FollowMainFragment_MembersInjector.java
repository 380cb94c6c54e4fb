/*
 * Dagger members injector for FollowMainFragment: it holds one Provider per dependency and, in
 * injectMembers, takes a value from each and stores it in the fragment. The view model factory and
 * block injectors are set through InjectableFragmentMembersInjector, and the four @Inject fields
 * through the static inject methods, which write package-private fields and so must live in this
 * package. create is the factory entry, and each injectMembers call asks every provider again.
 */
package com.ss.android.ugc.live.follow;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FollowMainFragment_MembersInjector implements MembersInjector<FollowMainFragment> {
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<GossipShowMoc> gossipService;
    private final Provider<IUserCenter> userCenter;
    private final Provider<MinorStatusManager> minorControlService;
    private final Provider<TabViewModelFactory> feedTabViewModel;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Parameter order differs from field order; create passes its arguments in this same order.
     */
    public FollowMainFragment_MembersInjector(final Provider<ViewModelProvider.Factory> viewModelFactory, final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, final Provider<GossipShowMoc> gossipService, final Provider<IUserCenter> userCenter, final Provider<MinorStatusManager> minorControlService, final Provider<TabViewModelFactory> feedTabViewModel) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.gossipService = gossipService;
        this.userCenter = userCenter;
        this.minorControlService = minorControlService;
        this.feedTabViewModel = feedTabViewModel;
    }

    public static MembersInjector<FollowMainFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<GossipShowMoc> gossipService, Provider<IUserCenter> userCenter, Provider<MinorStatusManager> minorControlService, Provider<TabViewModelFactory> feedTabViewModel) {
        return new FollowMainFragment_MembersInjector(viewModelFactory, blockInjectors, gossipService, userCenter, minorControlService, feedTabViewModel);
    }

    @Override
    public void injectMembers(final FollowMainFragment instance) {
        // Base-class members are injected first, then this fragment's own fields.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectors.get());
        injectGossipShowMoc(instance, this.gossipService.get());
        injectUserCenter(instance, this.userCenter.get());
        injectMinorControlService(instance, this.minorControlService.get());
        injectFeedTabViewModelFactory(instance, this.feedTabViewModel.get());
    }

    /**
     * The static setters let a single field be set without an injector instance.
     */
    public static void injectFeedTabViewModelFactory(final FollowMainFragment instance, final TabViewModelFactory feedTabViewModelFactory) {
        instance.feedTabViewModel = feedTabViewModelFactory;
    }

    public static void injectGossipShowMoc(final FollowMainFragment instance, final GossipShowMoc gossipShowMoc) {
        instance.gossipService = gossipShowMoc;
    }

    public static void injectMinorControlService(final FollowMainFragment instance, final MinorStatusManager minorControlService) {
        instance.minorControlService = minorControlService;
    }

    public static void injectUserCenter(final FollowMainFragment instance, final IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
