/*
 * Provides the ViewHolderFactory for FollowRecUserViewHolder to Dagger. get() resolves the members
 * injector and the user center and passes them through the static provide method to
 * FollowViewHolderModule. The module's lambda inflates a row, constructs the holder with the user
 * center and the call's args, and then injects it.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecUserViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecUserViewHolderFactory implements Factory<ViewHolderFactory> {
    private final Provider<MembersInjector<FollowRecUserViewHolder>> injectorProvider;
    private final Provider<IUserCenter> centerProvider;

    @Override
    public ViewHolderFactory get() {
        // Nothing is cached here: each get() asks both providers again and calls the module again.
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecUserViewHolderFactory(this.injectorProvider.get(), this.centerProvider.get());
    }

    public FollowRecUserViewHolderFactory(Provider<MembersInjector<FollowRecUserViewHolder>> injectorProvider, Provider<IUserCenter> centerProvider) {
        this.injectorProvider = injectorProvider;
        this.centerProvider = centerProvider;
    }

    public static FollowRecUserViewHolderFactory create(Provider<MembersInjector<FollowRecUserViewHolder>> injectorProvider, Provider<IUserCenter> centerProvider) {
        return new FollowRecUserViewHolderFactory(injectorProvider, centerProvider);
    }

    public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecUserViewHolderFactory(MembersInjector<FollowRecUserViewHolder> injector, IUserCenter userCenter) {
        // A null result from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowRecUserViewHolderFactory(injector, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
