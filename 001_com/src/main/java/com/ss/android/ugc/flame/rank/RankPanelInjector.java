/*
 * A Dagger MembersInjector for FlameRankPannelFragment. The shared BlockViewModelMembersInjector
 * helpers first set the view model factory and the LightBlock injector map. The fragment then gets
 * a MembersInjector<SendFlamePannelWidiget> and an IUserCenter. Every injectMembers call resolves
 * all four providers again, in constructor order. create and the static inject methods allow the
 * same wiring without Dagger building the object.
 */
package com.ss.android.ugc.flame.rank;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.flame.di.BlockViewModelMembersInjector;
import com.ss.android.ugc.flame.flamepannel.SendFlamePannelWidiget;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class RankPanelInjector implements MembersInjector<FlameRankPannelFragment> {
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    /**
     * Yields an injector rather than a widget, so the fragment can inject SendFlamePannelWidiget
     * instances it creates itself later.
     */
    private final Provider<MembersInjector<SendFlamePannelWidiget>> injectorProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public RankPanelInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<MembersInjector<SendFlamePannelWidiget>> injectorProvider, Provider<IUserCenter> userCenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.injectorProvider = injectorProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public void injectMembers(FlameRankPannelFragment instance) {
        // The order matters for failures: if a provider throws, every field after it keeps its
        // previous value, which is null on a fresh fragment.
        BlockViewModelMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        BlockViewModelMembersInjector.injectBlockInjectors(instance, this.blockInjectorsProvider.get());
        // Only the MembersInjector is stored here. No SendFlamePannelWidiget is injected at this
        // point.
        injectInjector(instance, this.injectorProvider.get());
        injectUserCenter(instance, this.userCenterProvider.get());
    }

    /**
     * Replaces the fragment's injector field directly, with no null check.
     */
    public static void injectInjector(FlameRankPannelFragment instance, MembersInjector<SendFlamePannelWidiget> injector) {
        instance.injector = injector;
    }

    /**
     * Replaces the fragment's userCenter field directly. The field must be visible from this
     * package.
     */
    public static void injectUserCenter(FlameRankPannelFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Wraps the four providers in argument order without resolving any of them until injectMembers
     * is called.
     */
    public static MembersInjector<FlameRankPannelFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<MembersInjector<SendFlamePannelWidiget>> injectorProvider, Provider<IUserCenter> userCenterProvider) {
        return new RankPanelInjector(viewModelFactoryProvider, blockInjectorsProvider, injectorProvider, userCenterProvider);
    }
}
