/*
 * Supplies ProfileFeedViewModelFactory by resolving the user center provider and calling
 * profileFeedViewModelFactory on the held FeedViewModelModule, with a null result rejected.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFeedViewModelFactory2 implements Factory<ProfileFeedViewModelFactory> {
    private final FeedViewModelModule module;

    private final Provider<IUserCenter> userCenterProvider;

    public ProfileFeedViewModelFactory2(FeedViewModelModule module, Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public ProfileFeedViewModelFactory get() {
        // Each get() resolves the provider again and the module builds a new factory; nothing is
        // cached here.
        return profileFeedViewModelFactory(module, userCenterProvider.get());
    }

    public static ProfileFeedViewModelFactory2 create(FeedViewModelModule module, Provider<IUserCenter> userCenterProvider) {
        return new ProfileFeedViewModelFactory2(module, userCenterProvider);
    }

    public static ProfileFeedViewModelFactory profileFeedViewModelFactory(FeedViewModelModule instance, IUserCenter userCenter) {
        // A null return becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.profileFeedViewModelFactory(userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
