/*
 * Sets the userCenter field of a CircleDiscoveryDebateViewHolder from an IUserCenter provider,
 * either through injectMembers or by calling the static setter directly.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<CircleDiscoveryDebateViewHolder> {
    private final Provider<IUserCenter> userCenterProvider;

    public ProfileFragmentMembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<CircleDiscoveryDebateViewHolder> create(Provider<IUserCenter> userCenterProvider) {
        return new ProfileFragmentMembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(CircleDiscoveryDebateViewHolder instance) {
        // The provider is called once for each holder injected. A null it returns is stored as is,
        // since no check is made here.
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectUserCenter(CircleDiscoveryDebateViewHolder instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }
}
