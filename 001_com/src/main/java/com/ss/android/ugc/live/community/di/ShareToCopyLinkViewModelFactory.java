/*
 * Supplies the ShareToCopyLinkViewModel map entry declared in CircleModule. get() pulls an
 * IUserCenter and then a ShortUrlService from their providers and passes them, in that order, to
 * provideShareToShortUrlViewModel on the stored module. create() only wraps the constructor, and
 * the static method lets callers that already hold both services build the view model directly.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareToCopyLinkViewModelFactory implements Factory<ViewModel> {
  private final CircleModule module;

  private final Provider<IUserCenter> centerProvider;

  private final Provider<ShortUrlService> shortUrlProvider;

  public ShareToCopyLinkViewModelFactory(CircleModule module,
      Provider<IUserCenter> centerProvider, Provider<ShortUrlService> shortUrlProvider) {
    this.module = module;
    this.centerProvider = centerProvider;
    this.shortUrlProvider = shortUrlProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are queried on each call, so any sharing of those services comes from the
    // providers passed in, not from this class.
    return provideShareToShortUrlViewModel(module, centerProvider.get(), shortUrlProvider.get());
  }

  public static ShareToCopyLinkViewModelFactory create(CircleModule module,
      Provider<IUserCenter> centerProvider, Provider<ShortUrlService> shortUrlProvider) {
    return new ShareToCopyLinkViewModelFactory(module, centerProvider, shortUrlProvider);
  }

  public static ViewModel provideShareToShortUrlViewModel(CircleModule instance,
      IUserCenter userCenter, ShortUrlService shortUrlService) {
    // A null view model from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideShareToShortUrlViewModel(userCenter, shortUrlService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
