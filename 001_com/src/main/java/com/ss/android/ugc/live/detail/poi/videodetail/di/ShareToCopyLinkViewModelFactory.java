/*
 * Creates the copy-link share view model. Each get reads the user center and the short URL service
 * from their providers and passes both to the module's provideShareToShortUrlViewModel, which
 * builds a ShareToCopyLinkViewModel from them. In PoiDetailModule that binding is keyed by
 * ShareToCopyLinkViewModel.class and scoped per activity.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToCopyLinkViewModelFactory implements Factory<ViewModel> {
    private final PoiDetailModule module;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ShortUrlService> serviceProvider;

    public static ShareToCopyLinkViewModelFactory create(PoiDetailModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> serviceProvider) {
        return new ShareToCopyLinkViewModelFactory(module, userCenterProvider, serviceProvider);
    }

    public ShareToCopyLinkViewModelFactory(PoiDetailModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> serviceProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ViewModel get() {
        // The user center is read before the short URL service, which matches the parameter order
        // of the module method.
        return provideShareToShortUrlViewModel(this.module, this.userCenterProvider.get(), this.serviceProvider.get());
    }

    public static ViewModel provideShareToShortUrlViewModel(PoiDetailModule instance, IUserCenter userCenter, ShortUrlService shortUrlService) {
        // A null from the module fails here with a NullPointerException instead of entering the
        // map.
        return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shortUrlService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
