/*
 * Gives a CircleDiscoveryViewHolder3 its IUserCenter and MomentReadStore. injectMembers takes one
 * value from each provider and passes it to the matching static setter.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.moment.MomentReadStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleReadFragmentMembersInjector implements MembersInjector<CircleDiscoveryViewHolder3> {
    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<MomentReadStore> circleReadServiceProvider;

    @Override
    public void injectMembers(CircleDiscoveryViewHolder3 instance) {
        // The user center is set before the read store. The static setters are declared in the
        // other order, which does not change this sequence.
        injectUserCenter(instance, userCenterProvider.get());
        injectCircleReadService(instance, circleReadServiceProvider.get());
    }

    public static void injectCircleReadService(CircleDiscoveryViewHolder3 instance, MomentReadStore circleReadService) {
        // The MomentReadStore is stored in the holder's circleReadService field, which must be
        // reachable from this package.
        instance.circleReadService = circleReadService;
    }

    public static void injectUserCenter(CircleDiscoveryViewHolder3 instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Both providers are kept as given, and nothing is fetched until injectMembers runs.
     */
    public CircleReadFragmentMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<MomentReadStore> circleReadServiceProvider) {
        this.userCenterProvider = userCenterProvider;
        this.circleReadServiceProvider = circleReadServiceProvider;
    }

    public static MembersInjector<CircleDiscoveryViewHolder3> create(Provider<IUserCenter> userCenterProvider, Provider<MomentReadStore> circleReadServiceProvider) {
        return new CircleReadFragmentMembersInjector(userCenterProvider, circleReadServiceProvider);
    }
}
