/*
 * Sets the dataCenter field of a CircleDiscoveryViewHolder from a CommunityMediaRepository
 * provider. injectMembers calls the provider once per instance and passes the result to the static
 * setter.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDataHolderMembersInjector implements MembersInjector<CircleDiscoveryViewHolder> {
    private final Provider<CommunityMediaRepository> dataCenterProvider;

    public CircleDataHolderMembersInjector(Provider<CommunityMediaRepository> dataCenterProvider) {
        this.dataCenterProvider = dataCenterProvider;
    }

    public static MembersInjector<CircleDiscoveryViewHolder> create(Provider<CommunityMediaRepository> dataCenterProvider) {
        return new CircleDataHolderMembersInjector(dataCenterProvider);
    }

    @Override
    public void injectMembers(CircleDiscoveryViewHolder instance) {
        // The provider is asked again for every holder injected, so whether holders share one
        // repository depends on how the provider is bound.
        injectDataCenter(instance, dataCenterProvider.get());
    }

    public static void injectDataCenter(CircleDiscoveryViewHolder instance, CommunityMediaRepository dataCenter) {
        instance.dataCenter = dataCenter;
    }
}
