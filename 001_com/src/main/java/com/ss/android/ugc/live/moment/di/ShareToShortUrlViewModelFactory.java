/*
 * Dagger factory for the ViewModel that MomentActivityModule builds from a user center and a
 * ShortUrlService. get() reads both providers and calls the module method each time, and that
 * method constructs a new ShareToCopyLinkViewModel on every call. Any per-activity caching is
 * applied by the component around this factory.
 */
package com.ss.android.ugc.live.moment.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareToShortUrlViewModelFactory implements Factory<ViewModel> {
    private final MomentActivityModule module;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<com.ss.android.ugc.core.share.ShortUrlService> shareServiceProvider;

    public ShareToShortUrlViewModelFactory(MomentActivityModule module,
            Provider<IUserCenter> userCenterProvider, Provider<com.ss.android.ugc.core.share.ShortUrlService> shareServiceProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.shareServiceProvider = shareServiceProvider;
    }

    /**
     * Provider order matches the module method's parameters: user center first, then the short URL
     * service.
     */
    @Override public ViewModel get() {
        return provideShareToShortUrlViewModel(module, userCenterProvider.get(), shareServiceProvider.get());
    }

    public static ShareToShortUrlViewModelFactory create(MomentActivityModule module,
            Provider<IUserCenter> userCenterProvider, Provider<com.ss.android.ugc.core.share.ShortUrlService> shareServiceProvider) {
        return new ShareToShortUrlViewModelFactory(module, userCenterProvider, shareServiceProvider);
    }

    public static ViewModel provideShareToShortUrlViewModel(MomentActivityModule instance, IUserCenter userCenter, com.ss.android.ugc.core.share.ShortUrlService shortUrlService) {
        // A null return is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shortUrlService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
