/*
 * A Dagger MembersInjector for ReceiveRankFragment. It holds three providers and, on each
 * injectMembers call, resolves them in a fixed order: the ViewModelProvider.Factory and the
 * LightBlock injector map go through the shared BlockViewModelMembersInjector helpers, then the
 * FlameRankAdapter goes into the fragment's adapter field. The static injectAdapter and create
 * methods let the same wiring be done by hand.
 */
package com.ss.android.ugc.flame.rank;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.flame.di.BlockViewModelMembersInjector;
import com.ss.android.ugc.flame.rank.viewholders.FlameRankAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class RankFragmentInjector implements MembersInjector<ReceiveRankFragment> {
    /**
     * Maps each LightBlock subclass to a provider of its MembersInjector, so the fragment can look
     * up an injector for each block it hosts.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<FlameRankAdapter> adapterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public RankFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FlameRankAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(ReceiveRankFragment instance) {
        // The steps run in the order written. If an earlier provider throws, the later fields stay
        // unset, so the fragment must not be used after a failed injection.
        BlockViewModelMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        BlockViewModelMembersInjector.injectBlockInjectors(instance, this.blockInjectorsProvider.get());
        injectAdapter(instance, this.adapterProvider.get());
    }

    /**
     * A direct field write that replaces any adapter already set. The field must be reachable from
     * this package.
     */
    public static void injectAdapter(ReceiveRankFragment instance, FlameRankAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Builds an injector around the providers without calling any of them. Nothing is resolved
     * until injectMembers runs.
     */
    public static MembersInjector<ReceiveRankFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FlameRankAdapter> adapterProvider) {
        return new RankFragmentInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);
    }
}
