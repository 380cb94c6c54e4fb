/*
 * Supplies a ViewModel for dependency injection by taking an IUserCenter and a ShortUrlService
 * from their providers and passing them to DebateUnionModule.provideShareToShortUrlViewModel. The
 * instance method get only reads the providers and delegates to the static
 * provideShareToShortUrlViewModel, which callers can also use directly when they already hold the
 * three objects.
 */
package com.ss.android.ugc.live.community.debate.union.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToShortUrlViewModelFactory implements Factory<ViewModel> {
    private final DebateUnionModule module;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ShortUrlService> shareServiceProvider;

    public ShareToShortUrlViewModelFactory(DebateUnionModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shareServiceProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.shareServiceProvider = shareServiceProvider;
    }

    /**
     * Each call reads both providers again and calls the module again, so whether the ViewModel is
     * new or shared depends on the module and the providers, not on this class.
     */
    @Override
    public ViewModel get() {
        return provideShareToShortUrlViewModel(this.module, this.userCenterProvider.get(), this.shareServiceProvider.get());
    }

    public static ShareToShortUrlViewModelFactory create(DebateUnionModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shareServiceProvider) {
        return new ShareToShortUrlViewModelFactory(module, userCenterProvider, shareServiceProvider);
    }

    public static ViewModel provideShareToShortUrlViewModel(DebateUnionModule instance, IUserCenter userCenter, ShortUrlService shareService) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a caller gets a ViewModel or an exception, not null.
        return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shareService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
