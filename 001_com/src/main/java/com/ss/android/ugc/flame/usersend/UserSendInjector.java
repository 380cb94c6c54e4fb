/*
 * A Dagger MembersInjector for the usersend RankFragment. It fills two adapters: a
 * FlameRankAdapter from the usersend.adapters package, which is a different class from the
 * rank.viewholders one, and a UserFlameIntimateRankAdapter. Before that, the shared
 * BlockViewModelMembersInjector helpers set the view model factory and the LightBlock injector
 * map. Every injectMembers call resolves all four providers again, in constructor order.
 */
package com.ss.android.ugc.flame.usersend;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.flame.di.BlockViewModelMembersInjector;
import com.ss.android.ugc.flame.usersend.adapters.FlameRankAdapter;
import com.ss.android.ugc.flame.usersend.adapters.UserFlameIntimateRankAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class UserSendInjector implements MembersInjector<RankFragment> {
    /**
     * Provides the usersend.adapters FlameRankAdapter, not
     * com.ss.android.ugc.flame.rank.viewholders.FlameRankAdapter, so a binding for the other class
     * does not satisfy this one.
     */
    private final Provider<FlameRankAdapter> adapterProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    /**
     * Provides the second adapter that the fragment keeps in its intimateAdapter field.
     */
    private final Provider<UserFlameIntimateRankAdapter> intimateAdapterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public UserSendInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FlameRankAdapter> adapterProvider, Provider<UserFlameIntimateRankAdapter> intimateAdapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.adapterProvider = adapterProvider;
        this.intimateAdapterProvider = intimateAdapterProvider;
    }

    @Override
    public void injectMembers(RankFragment instance) {
        // The steps run top to bottom. A throw from any provider leaves the later fields
        // untouched, so a fragment whose injection failed may be missing adapters.
        BlockViewModelMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        BlockViewModelMembersInjector.injectBlockInjectors(instance, this.blockInjectorsProvider.get());
        // Each call to get() happens here, so the adapter a fragment receives depends on how
        // FlameRankAdapter is scoped in the graph. It may be shared or new per fragment.
        injectAdapter(instance, this.adapterProvider.get());
        injectIntimateAdapter(instance, this.intimateAdapterProvider.get());
    }

    /**
     * A direct field write that replaces any adapter already set, with no null check.
     */
    public static void injectAdapter(RankFragment instance, FlameRankAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * A direct field write. The field must be visible from this package for the assignment to
     * compile.
     */
    public static void injectIntimateAdapter(RankFragment instance, UserFlameIntimateRankAdapter intimateAdapter) {
        instance.intimateAdapter = intimateAdapter;
    }

    /**
     * Wraps the providers in the same order as the constructor and resolves none of them until
     * injectMembers runs.
     */
    public static MembersInjector<RankFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FlameRankAdapter> adapterProvider, Provider<UserFlameIntimateRankAdapter> intimateAdapterProvider) {
        return new UserSendInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider, intimateAdapterProvider);
    }
}
