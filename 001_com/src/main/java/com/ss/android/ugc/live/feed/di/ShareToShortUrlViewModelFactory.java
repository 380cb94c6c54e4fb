/*
 * Produces a ViewModel by resolving the user center and a ShortUrlService and passing them to
 * FeedViewHolderModule.provideShareToShortUrlViewModel. Providers are resolved only in get, again
 * on every call, and a null result is turned into an exception.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToShortUrlViewModelFactory implements Factory<ViewModel> {
  private final FeedViewHolderModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ShortUrlService> shortUrlDependencyProvider;

  public ShareToShortUrlViewModelFactory(FeedViewHolderModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shortUrlDependencyProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.shortUrlDependencyProvider = shortUrlDependencyProvider;
  }

  @Override
  public ViewModel get() {
    // The user center is fetched before the short URL service. An exception from the first leaves
    // the second unrequested.
    return provideShareToShortUrlViewModel(module, userCenterProvider.get(), shortUrlDependencyProvider.get());
  }

  public static ShareToShortUrlViewModelFactory create(FeedViewHolderModule module, Provider<IUserCenter> userCenterProvider, Provider<ShortUrlService> shortUrlDependencyProvider) {
    return new ShareToShortUrlViewModelFactory(module, userCenterProvider, shortUrlDependencyProvider);
  }

  /**
   * Accepts dependencies already resolved. A null ViewModel from the module raises
   * NullPointerException with this message, and a null module fails on the call.
   */
  public static ViewModel provideShareToShortUrlViewModel(FeedViewHolderModule instance, IUserCenter userCenterProvider, ShortUrlService shortUrlDependencyProvider) {
    return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenterProvider, shortUrlDependencyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
