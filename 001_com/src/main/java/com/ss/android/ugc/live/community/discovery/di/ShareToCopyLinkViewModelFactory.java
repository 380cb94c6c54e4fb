/*
 * Supplies a ViewModel for injection by taking an IUserCenter and a ShortUrlService from their
 * providers and passing them to DiscoveryModule.provideShareToCopyLinkViewModel. get only reads
 * the providers and delegates to the static method, which callers can also use directly with ready
 * objects.
 */
package com.ss.android.ugc.live.community.discovery.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToCopyLinkViewModelFactory implements Factory<ViewModel> {
    private final DiscoveryModule module;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ShortUrlService> shareServiceProvider;

    public ShareToCopyLinkViewModelFactory(DiscoveryModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shareServiceProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.shareServiceProvider = shareServiceProvider;
    }

    /**
     * Each call reads both providers again and calls the module again, so whether the ViewModel is
     * shared is up to them.
     */
    @Override
    public ViewModel get() {
        return provideShareToCopyLinkViewModel(this.module, this.userCenterProvider.get(), this.shareServiceProvider.get());
    }

    public static ShareToCopyLinkViewModelFactory create(DiscoveryModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shareServiceProvider) {
        return new ShareToCopyLinkViewModelFactory(module, userCenterProvider, shareServiceProvider);
    }

    public static ViewModel provideShareToCopyLinkViewModel(DiscoveryModule instance, IUserCenter userCenter, ShortUrlService shareService) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideShareToCopyLinkViewModel(userCenter, shareService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
