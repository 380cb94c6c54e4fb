/*
 * Supplies ShareToCopyLinkViewModel by pulling an IUserCenter and a ShortUrlService from their
 * providers and forwarding them to the module's provdieShareCopyLink method. Each get() queries
 * both providers and calls the module again.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareCopyLinkViewModelFactory implements Factory<ViewModel> {
    private final PoiFragmentModule module;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Supplies the ShortUrlService, the module's second argument.
     */
    private final Provider<ShortUrlService> serviceProvider;

    @Override
    public ViewModel get() {
        // The user center is fetched before the short-URL service, matching the module's parameter
        // order.
        return provdieShareCopyLink(module, userCenterProvider.get(), serviceProvider.get());
    }

    public static ShareCopyLinkViewModelFactory create(
            PoiFragmentModule module,
            Provider<IUserCenter> userCenterProvider,
            Provider<ShortUrlService> serviceProvider) {
        return new ShareCopyLinkViewModelFactory(module, userCenterProvider, serviceProvider);
    }

    public ShareCopyLinkViewModelFactory(
            PoiFragmentModule module,
            Provider<IUserCenter> userCenterProvider,
            Provider<ShortUrlService> serviceProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ViewModel provdieShareCopyLink(PoiFragmentModule instance,
            IUserCenter userCenter, ShortUrlService service) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provdieShareCopyLink(userCenter, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
