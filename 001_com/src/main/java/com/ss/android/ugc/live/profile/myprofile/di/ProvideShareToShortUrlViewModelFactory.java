/*
 * Dagger factory for a ViewModel produced by MyProfileModule.provideShareToShortUrlViewModel. get
 * resolves an IUserCenter and a ShortUrlService and passes both to the module. The result is typed
 * only as ViewModel, so callers see the base type. The static method lets wiring code supply
 * already-resolved dependencies directly.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideShareToShortUrlViewModelFactory implements Factory<ViewModel> {
    private final MyProfileModule module;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ShortUrlService> shareServiceProvider;

    public ProvideShareToShortUrlViewModelFactory(MyProfileModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shareServiceProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.shareServiceProvider = shareServiceProvider;
    }

    @Override
    public ViewModel get() {
        // Java evaluates the arguments left to right, so the user center is resolved before the
        // share service, and each get repeats both lookups.
        return provideShareToShortUrlViewModel(this.module, this.userCenterProvider.get(), this.shareServiceProvider.get());
    }

    public static ProvideShareToShortUrlViewModelFactory create(MyProfileModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shareServiceProvider) {
        return new ProvideShareToShortUrlViewModelFactory(module, userCenterProvider, shareServiceProvider);
    }

    public static ViewModel provideShareToShortUrlViewModel(MyProfileModule instance, IUserCenter userCenter, ShortUrlService shareService) {
        // A null ViewModel from the module stops here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shareService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
