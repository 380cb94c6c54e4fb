/*
 * Gives a DiscoveryRankViewHolder its IUserCenter: injectMembers fetches one from the stored
 * Provider and writes it through the static setter.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondaryUserFragmentMembersInjector implements MembersInjector<DiscoveryRankViewHolder> {
    private final Provider<IUserCenter> userCenterProvider;

    public SecondaryUserFragmentMembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<DiscoveryRankViewHolder> create(Provider<IUserCenter> userCenterProvider) {
        return new SecondaryUserFragmentMembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(DiscoveryRankViewHolder instance) {
        // Nothing is cached, so each injected holder triggers its own provider call. A null result
        // is assigned without a check.
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectUserCenter(DiscoveryRankViewHolder instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
