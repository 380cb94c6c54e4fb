/*
 * Builds the RecommendUserAdapter for Dagger. get() resolves the integer-keyed map of
 * ViewHolderFactory providers and the user center. The static provide method hands them to
 * FollowViewHolderModule, which constructs the adapter, and throws NullPointerException if the
 * result is null. Its dependencies have the same types as those of
 * FollowLogoutRecommendAdapterFactory; only the adapter class built differs.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FollowRecommendAdapterFactory implements Factory<RecommendUserAdapter> {
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;
    private final Provider<IUserCenter> centerProvider;

    @Override
    public RecommendUserAdapter get() {
        // The map's values are providers, so resolving the map here does not by itself create any
        // ViewHolderFactory. Each one is created only when get() is called on its entry.
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecommendAdapter(this.mapProvider.get(), this.centerProvider.get());
    }

    public FollowRecommendAdapterFactory(Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider, Provider<IUserCenter> centerProvider) {
        this.mapProvider = mapProvider;
        this.centerProvider = centerProvider;
    }

    public static FollowRecommendAdapterFactory create(Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider, Provider<IUserCenter> centerProvider) {
        return new FollowRecommendAdapterFactory(mapProvider, centerProvider);
    }

    public static RecommendUserAdapter provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecommendAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, IUserCenter userCenter) {
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecommendAdapter(viewHolderFactories, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
