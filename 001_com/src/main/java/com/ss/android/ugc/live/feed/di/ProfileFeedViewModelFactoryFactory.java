/*
 * Supplies a ProfileFeedViewModelFactory as a Dagger Factory by asking a PublishFeedModule to
 * build one from an IUserCenter. get() reads the user center from its provider on every call and
 * hands it, with the module, to the static profileFeedViewModelFactory, which forwards it and
 * throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFeedViewModelFactoryFactory implements Factory<ProfileFeedViewModelFactory> {
    private final PublishFeedModule viewModelModule;
    private final Provider<IUserCenter> userCenterProvider;

    @Override
    public ProfileFeedViewModelFactory get() {
        // The IUserCenter is obtained on each call and nothing is cached between calls.
        return profileFeedViewModelFactory(this.viewModelModule, this.userCenterProvider.get());
    }

    public ProfileFeedViewModelFactoryFactory(PublishFeedModule viewModelModule, Provider<IUserCenter> userCenterProvider) {
        this.viewModelModule = viewModelModule;
        this.userCenterProvider = userCenterProvider;
    }

    public static ProfileFeedViewModelFactoryFactory create(PublishFeedModule viewModelModule, Provider<IUserCenter> userCenterProvider) {
        return new ProfileFeedViewModelFactoryFactory(viewModelModule, userCenterProvider);
    }

    public static ProfileFeedViewModelFactory profileFeedViewModelFactory(PublishFeedModule instance, IUserCenter userCenter) {
        return Preconditions.checkNotNull(instance.profileFeedViewModelFactory(userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
