/*
 * Yields the ViewModel that ProfileBlockModule builds from a user center and a ShortUrlService,
 * exposed as a Dagger Factory. Two providers plus the module form the stored state. get() resolves
 * both providers, passes them to the module and returns the non-null ViewModel. The declared type
 * is plain ViewModel, so callers see only that base type.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToShortUrlViewModelFactory implements Factory<ViewModel> {
    private final ProfileBlockModule module;
    private final Provider<IUserCenter> userCenterProvider;
    /**
     * Despite its generic name, this provider supplies the ShortUrlService argument.
     */
    private final Provider<ShortUrlService> dependencyProvider;

    @Override
    public ViewModel get() {
        // Java evaluates arguments left to right, so the user center is fetched before the
        // ShortUrlService, and both are fetched again on every call.
        return provideShareToShortUrlViewModel(this.module, this.userCenterProvider.get(), this.dependencyProvider.get());
    }

    public static ShareToShortUrlViewModelFactory create(ProfileBlockModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> dependencyProvider) {
        return new ShareToShortUrlViewModelFactory(module, userCenterProvider, dependencyProvider);
    }

    public ShareToShortUrlViewModelFactory(ProfileBlockModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> dependencyProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ViewModel provideShareToShortUrlViewModel(ProfileBlockModule instance, IUserCenter userCenter, ShortUrlService shortUrlService) {
        // A null ViewModel from the module raises a NullPointerException with this message rather
        // than being returned.
        return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shortUrlService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
