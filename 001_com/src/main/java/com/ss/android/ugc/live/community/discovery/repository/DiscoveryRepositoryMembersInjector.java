/*
 * Fills the three dependency fields of a CircleDiscoveryRepository. injectMembers pulls one value
 * from each stored Provider and hands it to a static setter that writes the field directly. The
 * static setters can also be called on their own to set a single field, and create only forwards
 * to the constructor.
 */
package com.ss.android.ugc.live.community.discovery.repository;

import com.ss.android.ugc.live.community.model.api.CircleFeedApi;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryRepositoryMembersInjector implements MembersInjector<CircleDiscoveryRepository> {
    private final Provider<CommunityMediaRepository> dataCenterProvider;

    private final Provider<CircleDiscoveryHeaderUnionApi> headerUnionApiProvider;

    private final Provider<CircleFeedApi> feedApiProvider;

    @Override
    public void injectMembers(CircleDiscoveryRepository instance) {
        // Fields are set in the order data center, header API, feed API. If one provider throws,
        // the fields after it are left unset.
        injectDataCenter(instance, dataCenterProvider.get());
        injectHeaderUnionApi(instance, headerUnionApiProvider.get());
        injectFeedApi(instance, feedApiProvider.get());
    }

    public static void injectDataCenter(CircleDiscoveryRepository instance, CommunityMediaRepository dataCenter) {
        // These direct field writes need dataCenter, headerUnionApi and feedApi to be non-private
        // on CircleDiscoveryRepository, which sits in this same package.
        instance.dataCenter = dataCenter;
    }

    public static void injectHeaderUnionApi(CircleDiscoveryRepository instance, CircleDiscoveryHeaderUnionApi headerUnionApi) {
        instance.headerUnionApi = headerUnionApi;
    }

    public static void injectFeedApi(CircleDiscoveryRepository instance, CircleFeedApi feedApi) {
        instance.feedApi = feedApi;
    }

    public static MembersInjector<CircleDiscoveryRepository> create(Provider<CommunityMediaRepository> dataCenterProvider, Provider<CircleDiscoveryHeaderUnionApi> headerUnionApiProvider, Provider<CircleFeedApi> feedApiProvider) {
        return new DiscoveryRepositoryMembersInjector(dataCenterProvider, headerUnionApiProvider, feedApiProvider);
    }

    public DiscoveryRepositoryMembersInjector(Provider<CommunityMediaRepository> dataCenterProvider, Provider<CircleDiscoveryHeaderUnionApi> headerUnionApiProvider, Provider<CircleFeedApi> feedApiProvider) {
        this.dataCenterProvider = dataCenterProvider;
        this.headerUnionApiProvider = headerUnionApiProvider;
        this.feedApiProvider = feedApiProvider;
    }
}
