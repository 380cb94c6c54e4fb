/*
 * Writes an IUserCenter into the userCenter field of a CircleDiscoveryBannerViewHolder, taking it
 * from a Provider on each injectMembers call.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFragmentMembersInjector implements MembersInjector<CircleDiscoveryBannerViewHolder> {
    private final Provider<IUserCenter> userCenterProvider;

    public UserCenterFragmentMembersInjector(Provider<IUserCenter> userCenterProvider) {
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<CircleDiscoveryBannerViewHolder> create(Provider<IUserCenter> userCenterProvider) {
        return new UserCenterFragmentMembersInjector(userCenterProvider);
    }

    @Override
    public void injectMembers(CircleDiscoveryBannerViewHolder instance) {
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectUserCenter(CircleDiscoveryBannerViewHolder instance, IUserCenter userCenter) {
        // This is a direct field write, so userCenter must be non-private. The static form lets a
        // caller set the field without a Provider.
        instance.userCenter = userCenter;
    }
}
