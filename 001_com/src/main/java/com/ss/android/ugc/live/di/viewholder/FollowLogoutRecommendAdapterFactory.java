/*
 * Builds the FollowRecAdapter through Dagger. get() resolves the map of ViewHolderFactory
 * providers keyed by integer, and the user center. The static provide method then passes them to
 * FollowViewHolderModule, which constructs the adapter, and rejects a null result. The map holds
 * providers rather than factories, so an entry's factory is only obtained when get() is called on
 * that entry.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FollowLogoutRecommendAdapterFactory implements Factory<FollowRecAdapter> {
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;
    private final Provider<IUserCenter> centerProvider;

    @Override
    public FollowRecAdapter get() {
        // The map is assembled from the @IntoMap contributions in FollowViewHolderModule and from
        // any other contributions bound to the same map type in the component.
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecommendAdapter(this.mapProvider.get(), this.centerProvider.get());
    }

    public FollowLogoutRecommendAdapterFactory(Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider, Provider<IUserCenter> centerProvider) {
        this.mapProvider = mapProvider;
        this.centerProvider = centerProvider;
    }

    public static FollowLogoutRecommendAdapterFactory create(Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider, Provider<IUserCenter> centerProvider) {
        return new FollowLogoutRecommendAdapterFactory(mapProvider, centerProvider);
    }

    public static FollowRecAdapter provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecommendAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, IUserCenter userCenter) {
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecommendAdapter(viewHolderFactories, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
