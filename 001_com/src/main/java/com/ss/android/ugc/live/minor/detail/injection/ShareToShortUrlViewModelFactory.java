/*
 * Creates a ViewModel from an IUserCenter and a ShortUrlService through
 * MinorDetailBlockModule.provideShareToShortUrlViewModel. On each get() both providers are
 * resolved, user center first, and their values forwarded with the held module to the static
 * provide method. That method turns a null return into NullPointerException, so get() either
 * yields a ViewModel or throws.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareToShortUrlViewModelFactory implements Factory<ViewModel> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<IUserCenter> userCenterProvider;

  private final javax.inject.Provider<ShortUrlService> shortUrlServiceProvider;

  public ShareToShortUrlViewModelFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider,
      javax.inject.Provider<ShortUrlService> shortUrlServiceProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.shortUrlServiceProvider = shortUrlServiceProvider;
  }

  @Override
  public ViewModel get() {
    // Arguments are evaluated left to right, so if the user-center provider throws, the short-URL
    // provider is never asked.
    return provideShareToShortUrlViewModel(module, userCenterProvider.get(), shortUrlServiceProvider.get());
  }

  public static ShareToShortUrlViewModelFactory create(
      MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider,
      javax.inject.Provider<ShortUrlService> shortUrlServiceProvider) {
    return new ShareToShortUrlViewModelFactory(module, userCenterProvider, shortUrlServiceProvider);
  }

  public static ViewModel provideShareToShortUrlViewModel(
      MinorDetailModule.MinorDetailBlockModule instance, IUserCenter userCenter,
      ShortUrlService shortUrlService) {
    // Passes both services on unchanged and rejects a null ViewModel with this message.
    return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shortUrlService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
