/*
 * Fills the injectable fields of an AuthorSelfRankFragment3 from three Dagger providers. The
 * view-model factory and the block-injector map are set through the shared
 * BlockViewModelMembersInjector helpers, and this class sets the rank adapter itself. create and
 * the constructor only store the providers, and values are fetched from them each time
 * injectMembers runs.
 */
package com.ss.android.ugc.flame.authorselfrank;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.flame.authorselfrank.adapter.AuthorRankAdapter;
import com.ss.android.ugc.flame.di.BlockViewModelMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AuthorSelfRankMembersInjector implements MembersInjector<AuthorSelfRankFragment3> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<AuthorRankAdapter> adapterProvider;

    @Override
	public void injectMembers(AuthorSelfRankFragment3 instance) {
        // The base-class fields are set before the adapter. Every get() happens here, at injection
        // time, so each fragment receives whatever the providers yield at that moment; whether
        // that is a shared or a new object depends on their bindings.
        BlockViewModelMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        BlockViewModelMembersInjector.injectBlockInjectors(instance, this.blockInjectors.get());
        injectAdapter(instance, this.adapterProvider.get());
    }

    /**
     * Assigns the field directly with whatever value is passed, null included.
     */
    public static void injectAdapter(AuthorSelfRankFragment3 instance,
            AuthorRankAdapter adapter) {
        instance.adapter = adapter;
    }

    public static MembersInjector<AuthorSelfRankFragment3> create(
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
            Provider<AuthorRankAdapter> adapterProvider) {
        return new AuthorSelfRankMembersInjector(
            viewModelFactory, blockInjectors, adapterProvider);
    }

    public AuthorSelfRankMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
   Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
   Provider<AuthorRankAdapter> adapterProvider) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.adapterProvider = adapterProvider;
    }

}
