/*
 * Produces the ShareToCopyLinkViewModel map entry as a Dagger Factory, despite the short-url name.
 * get() resolves an IUserCenter and a ShortUrlService from their providers and has the fragment
 * module build the view model from them, rejecting a null result.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToShortUrlViewModelFactory implements Factory<ViewModel> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ShortUrlService> shortUrlServiceProvider;

  public ShareToShortUrlViewModelFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<ShortUrlService> shortUrlServiceProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.shortUrlServiceProvider = shortUrlServiceProvider;
  }

  @Override
  public ViewModel get() {
    // The user center is resolved before the short-url service, and a failure in either provider
    // stops the call before any view model is built. Otherwise each get() builds a new view model
    // unless the component caches this factory.
    return provideShareToShortUrlViewModel(module, userCenterProvider.get(), shortUrlServiceProvider.get());
  }

  public static ShareToShortUrlViewModelFactory create(
      HashTagUnionModule.HashTagFragmentModule module, Provider<IUserCenter> userCenterProvider,
      Provider<ShortUrlService> shortUrlServiceProvider) {
    return new ShareToShortUrlViewModelFactory(module, userCenterProvider, shortUrlServiceProvider);
  }

  public static ViewModel provideShareToShortUrlViewModel(
      HashTagUnionModule.HashTagFragmentModule instance, IUserCenter userCenter,
      ShortUrlService shortUrlService) {
    return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shortUrlService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
