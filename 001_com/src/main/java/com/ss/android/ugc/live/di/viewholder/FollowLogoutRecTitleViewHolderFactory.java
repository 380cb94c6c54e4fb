/*
 * Dagger Factory for the ViewHolderFactory that builds FollowRecEmptyViewHolder. get() takes the
 * members injector from its provider and routes it through the static provide method to
 * FollowViewHolderModule, which returns the lambda that inflates and injects each holder.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecEmptyViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowLogoutRecTitleViewHolderFactory implements Factory<ViewHolderFactory> {
    private final Provider<MembersInjector<FollowRecEmptyViewHolder>> injectorProvider;

    @Override
    public ViewHolderFactory get() {
        // Every get() looks up the provider again and calls the module again. This class keeps no
        // cached value.
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecTitleViewHolderFactory(this.injectorProvider.get());
    }

    public FollowLogoutRecTitleViewHolderFactory(Provider<MembersInjector<FollowRecEmptyViewHolder>> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static FollowLogoutRecTitleViewHolderFactory create(Provider<MembersInjector<FollowRecEmptyViewHolder>> injectorProvider) {
        return new FollowLogoutRecTitleViewHolderFactory(injectorProvider);
    }

    public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecTitleViewHolderFactory(MembersInjector<FollowRecEmptyViewHolder> injector) {
        // Throws NullPointerException with the message if the module ever returns null.
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecTitleViewHolderFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
