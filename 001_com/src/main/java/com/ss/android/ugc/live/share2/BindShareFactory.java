/*
 * Dagger factory that builds the Share service from two dependencies, a BegPraiseDialogManager and
 * a ShortUrlService. The constructor and create() only keep the module and the two providers. Each
 * get() pulls one value from each provider and hands them to the static bindShare, which calls
 * ShareModule.bindShare and rejects a null result with NullPointerException.
 */
package com.ss.android.ugc.live.share2;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.shorturl.ShortUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindShareFactory implements Factory<Share> {
  private final ShareModule module;

  private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;

  private final Provider<ShortUrlService> shareConfigProvider;

  public BindShareFactory(
      ShareModule module,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<ShortUrlService> shareConfigProvider) {
    this.module = module;
    this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
    this.shareConfigProvider = shareConfigProvider;
  }

  @Override
  public Share get() {
    // Providers are read in argument order, praise manager first; if either get() throws, the
    // module method is never reached.
    return bindShare(
        module, begPraiseDialogManagerProvider.get(), shareConfigProvider.get());
  }

  public static BindShareFactory create(
      ShareModule module,
      Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
      Provider<ShortUrlService> shareConfigProvider) {
    return new BindShareFactory(module, begPraiseDialogManagerProvider, shareConfigProvider);
  }

  public static Share bindShare(
      ShareModule instance,
      BegPraiseDialogManager begPraiseDialogManager,
      ShortUrlService shareConfig) {
    // Static form takes values that are already resolved, so it can be called without a factory
    // instance.
    return Preconditions.checkNotNull(
        instance.bindShare(begPraiseDialogManager, shareConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
