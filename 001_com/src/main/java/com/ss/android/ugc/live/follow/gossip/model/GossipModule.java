/*
 * Declares the gossip screen's bindings as a chain: a ServiceFactory yields the GossipApi, the api
 * feeds a GossipRepositoryImpl, and the repository feeds the GossipViewModel placed into the
 * ViewModel map. All three bindings carry the per-fragment scope.
 */
package com.ss.android.ugc.live.follow.gossip.model;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.follow.gossip.model.api.GossipApi;
import com.ss.android.ugc.live.follow.gossip.vm.GossipViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class GossipModule {
    @PerFragment
    @Provides
    public GossipRepository provideGossipRepository(GossipApi gossipApi) {
        return new GossipRepositoryImpl(gossipApi);
    }

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(GossipViewModel.class)
    public ViewModel provideGossipViewModel(GossipRepository gossipRepository) {
        return new GossipViewModel(gossipRepository);
    }

    @PerFragment
    @Provides
    public GossipApi provideGossipApi(ServiceFactory factory) {
        // The factory builds an implementation of the GossipApi interface.
        return factory.create(GossipApi.class);
    }
}
