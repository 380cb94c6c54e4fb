/*
 * Creates a ViewModel through DetailBlockModule.provideShareToShortUrlViewModel from an
 * IUserCenter and a ShortUrlService. get() reads both from their providers when called. create()
 * and the constructor only record the references.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToShortUrlViewModelFactory implements Factory<ViewModel> {
    private final DetailBlockModule module;
    private final Provider<IUserCenter> userCenter;
    private final Provider<ShortUrlService> shortUrlService;

    @Override
    public ViewModel get() {
        // The user center is resolved before the short URL service, and both are resolved before
        // the module is called. An exception from either provider means no ViewModel is built.
        return provideShareToShortUrlViewModel(this.module, this.userCenter.get(), this.shortUrlService.get());
    }

    public static ShareToShortUrlViewModelFactory create(DetailBlockModule module, Provider<IUserCenter> userCenter, Provider<ShortUrlService> shortUrlService) {
        return new ShareToShortUrlViewModelFactory(module, userCenter, shortUrlService);
    }

    /**
     * Stores the three references without checks. A null argument only fails later, when get()
     * dereferences it.
     */
    public ShareToShortUrlViewModelFactory(DetailBlockModule module, Provider<IUserCenter> userCenter, Provider<ShortUrlService> shortUrlService) {
        this.module = module;
        this.userCenter = userCenter;
        this.shortUrlService = shortUrlService;
    }

    public static ViewModel provideShareToShortUrlViewModel(DetailBlockModule instance, IUserCenter userCenter, ShortUrlService shortUrlService) {
        // The two values go to the module in parameter order. A null ViewModel is turned into
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shortUrlService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
