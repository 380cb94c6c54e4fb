/*
 * A Dagger MembersInjector that fills LiveBrowserActivity's seven @Inject fields from seven
 * Providers. The constructor or create() only stores the providers, and nothing is resolved until
 * injectMembers calls each provider's get(). The static inject methods write the activity's
 * package-private fields directly, which is why this injector shares the activity's package.
 * LiveBrowserActivity.onCreate triggers the injection through DaggerBrowserComponent before
 * super.onCreate, so these fields are set before the activity uses them.
 */
package com.ss.android.ugc.browser.live.activity;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveBrowserActivityMembersInjector implements MembersInjector<LiveBrowserActivity> {

  private final Provider<ShareDialogBuilder> shareHelperProvider;

  private final Provider<Share> shareImplProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<com.ss.android.ugc.core.shorturl.ShortUrlService> shortUrlServiceProvider;

  private final Provider<ICommerceService> commerceServiceProvider;

  private final Provider<com.ss.android.ugc.core.share.dialog.ShareDialogFactory>
      imShareDialogBuilderProvider;

  /**
   * Only stores the providers; no dependency is created here, so construction never touches the
   * graph.
   */
  public LiveBrowserActivityMembersInjector(Provider<ShareDialogBuilder> shareHelperProvider,
      Provider<Share> shareImplProvider, Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider,
      Provider<com.ss.android.ugc.core.shorturl.ShortUrlService> shortUrlServiceProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<com.ss.android.ugc.core.share.dialog.ShareDialogFactory>
          imShareDialogBuilderProvider) {
    this.shareHelperProvider = shareHelperProvider;
    this.shareImplProvider = shareImplProvider;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.shortUrlServiceProvider = shortUrlServiceProvider;
    this.commerceServiceProvider = commerceServiceProvider;
    this.imShareDialogBuilderProvider = imShareDialogBuilderProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning the injector as a
   * MembersInjector.
   */
  public static MembersInjector<LiveBrowserActivity> create(
      Provider<ShareDialogBuilder> shareHelperProvider, Provider<Share> shareImplProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
      Provider<com.ss.android.ugc.core.shorturl.ShortUrlService> shortUrlServiceProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<com.ss.android.ugc.core.share.dialog.ShareDialogFactory>
          imShareDialogBuilderProvider) {
    return new LiveBrowserActivityMembersInjector(shareHelperProvider, shareImplProvider,
        userCenterProvider, loginProvider, shortUrlServiceProvider, commerceServiceProvider,
        imShareDialogBuilderProvider);
  }

  @Override
  public void injectMembers(LiveBrowserActivity instance) {
    injectShareHelper(instance, shareHelperProvider.get());
    injectShareImpl(instance, shareImplProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectLoginImpl(instance, loginProvider.get());
    injectShortUrlService(instance, shortUrlServiceProvider.get());
    injectCommerceService(instance, commerceServiceProvider.get());
    injectImShareDialogBuilder(instance, imShareDialogBuilderProvider.get());
  }

  /**
   * Each static injector assigns one field and can be called without an injector instance.
   */
  public static void injectShareHelper(LiveBrowserActivity instance, ShareDialogBuilder shareHelper) {
    instance.shareHelper = shareHelper;
  }

  public static void injectShareImpl(LiveBrowserActivity instance, Share shareImpl) {
    instance.shareImpl = shareImpl;
  }

  public static void injectUserCenter(LiveBrowserActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Despite its name, this assigns the activity's login field.
   */
  public static void injectLoginImpl(LiveBrowserActivity instance, ILogin login) {
    instance.login = login;
  }

  public static void injectShortUrlService(LiveBrowserActivity instance,
      com.ss.android.ugc.core.shorturl.ShortUrlService shortUrlService) {
    instance.shortUrlService = shortUrlService;
  }

  public static void injectCommerceService(LiveBrowserActivity instance,
      ICommerceService commerceService) {
    instance.commerceService = commerceService;
  }

  public static void injectImShareDialogBuilder(LiveBrowserActivity instance,
      com.ss.android.ugc.core.share.dialog.ShareDialogFactory imShareDialogBuilder) {
    instance.imShareDialogBuilder = imShareDialogBuilder;
  }
}
