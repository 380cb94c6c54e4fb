/*
 * Dagger Factory that yields the ViewHolderFactory for FollowRecMediaViewHolder. get() pulls a
 * members injector, the user center and a DetailIntentFactory from their providers and passes them
 * through the static provide method to FollowViewHolderModule. The module's lambda captures the
 * user center and intent factory. It hands both, plus the args of each call, to every holder's
 * constructor before injecting the holder's members.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecMediaViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecMediaViewHolderFactory implements Factory<ViewHolderFactory> {
    private final Provider<MembersInjector<FollowRecMediaViewHolder>> injectorProvider;
    private final Provider<IUserCenter> centerProvider;
    private final Provider<DetailIntentFactory> intentFactoryProvider;

    @Override
    public ViewHolderFactory get() {
        // The three providers are queried afresh on every get().
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecMediaViewHolderFactory(this.injectorProvider.get(), this.centerProvider.get(), this.intentFactoryProvider.get());
    }

    /**
     * Static alternative to the constructor. Both only store the same three providers without
     * calling them, so no dependency is resolved until get() runs.
     */
    public static FollowRecMediaViewHolderFactory create(Provider<MembersInjector<FollowRecMediaViewHolder>> injectorProvider, Provider<IUserCenter> centerProvider, Provider<DetailIntentFactory> intentFactoryProvider) {
        return new FollowRecMediaViewHolderFactory(injectorProvider, centerProvider, intentFactoryProvider);
    }

    public FollowRecMediaViewHolderFactory(Provider<MembersInjector<FollowRecMediaViewHolder>> injectorProvider, Provider<IUserCenter> centerProvider, Provider<DetailIntentFactory> intentFactoryProvider) {
        this.injectorProvider = injectorProvider;
        this.centerProvider = centerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecMediaViewHolderFactory(MembersInjector<FollowRecMediaViewHolder> injector, IUserCenter userCenter, DetailIntentFactory detailIntentFactory) {
        // Throws NullPointerException carrying the message when the module returns null.
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecMediaViewHolderFactory(injector, userCenter, detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
