/*
 * Provider for the web host service, which depends on eleven other bindings and holds one provider
 * for each. On every get(), ten of those providers are wrapped in DoubleCheck lazies, so their
 * dependencies are not built until the service first asks for them. The bridge method manager is
 * resolved eagerly and passed in as a plain object. The static provideWebService then forwards all
 * eleven arguments, in the same order, to the static web module method and rejects a null result.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.dialog.CityAggregationDialogShower;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.web.IWebBackPressService;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebNotificationCenter;
import com.ss.android.ugc.prefetchapi.PrefetchManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceFactory2 implements Factory<WebHostService>
{
  /**
   * The providers are stored unresolved, so constructing this factory builds none of the
   * dependencies.
   */
  private final Provider<AppContext> commonProvider;
  private final Provider<IWSMessageManager> wsMessageManagerProvider;
  private final Provider<IM> imProvider;
  private final Provider<ShareDialogBuilder> shareProvider;
  private final Provider<IAppUpdater> appUpdaterProvider;
  private final Provider<CityAggregationDialogShower> dialogProvider;
  private final Provider<ServiceFactory> serviceFactoryProvider;
  private final Provider<PrefetchManager> prefetchProvider;
  /**
   * This is the only dependency taken by value: get() resolves it on each call instead of wrapping
   * it lazily.
   */
  private final Provider<IBridgeMethodManager> bridgeMethodManagerProvider;
  private final Provider<WebNotificationCenter> webNotificationServiceProvider;
  private final Provider<IWebBackPressService> webBackPressServiceProvider;

  public WebServiceFactory2(Provider<AppContext> commonProvider, Provider<IWSMessageManager> wsMessageManagerProvider, Provider<IM> imProvider, Provider<ShareDialogBuilder> shareProvider, Provider<IAppUpdater> appUpdaterProvider, Provider<CityAggregationDialogShower> dialogProvider, Provider<ServiceFactory> serviceFactoryProvider, Provider<PrefetchManager> prefetchProvider, Provider<IBridgeMethodManager> bridgeMethodManagerProvider, Provider<WebNotificationCenter> webNotificationServiceProvider, Provider<IWebBackPressService> webBackPressServiceProvider)
  {
    this.commonProvider = commonProvider;
    this.wsMessageManagerProvider = wsMessageManagerProvider;
    this.imProvider = imProvider;
    this.shareProvider = shareProvider;
    this.appUpdaterProvider = appUpdaterProvider;
    this.dialogProvider = dialogProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.prefetchProvider = prefetchProvider;
    this.bridgeMethodManagerProvider = bridgeMethodManagerProvider;
    this.webNotificationServiceProvider = webNotificationServiceProvider;
    this.webBackPressServiceProvider = webBackPressServiceProvider;
  }

  public static WebServiceFactory2 create(Provider<AppContext> commonProvider, Provider<IWSMessageManager> wsMessageManagerProvider, Provider<IM> imProvider, Provider<ShareDialogBuilder> shareProvider, Provider<IAppUpdater> appUpdaterProvider, Provider<CityAggregationDialogShower> dialogProvider, Provider<ServiceFactory> serviceFactoryProvider, Provider<PrefetchManager> prefetchProvider, Provider<IBridgeMethodManager> bridgeMethodManagerProvider, Provider<WebNotificationCenter> webNotificationServiceProvider, Provider<IWebBackPressService> webBackPressServiceProvider)
  {
    return new WebServiceFactory2(commonProvider, wsMessageManagerProvider, imProvider, shareProvider, appUpdaterProvider, dialogProvider, serviceFactoryProvider, prefetchProvider, bridgeMethodManagerProvider, webNotificationServiceProvider, webBackPressServiceProvider);
  }

  /**
   * The dependencies arrive already resolved or wrapped, so this can be called without a factory
   * instance. The argument order must match WebModule.provideWebService, and the bridge method
   * manager is the only parameter that is not a Lazy.
   */
  public static WebHostService provideWebService(Lazy<AppContext> commonLazy, Lazy<IWSMessageManager> wsMessageManagerLazy, Lazy<IM> imLazy, Lazy<ShareDialogBuilder> shareLazy, Lazy<IAppUpdater> appUpdaterLazy, Lazy<CityAggregationDialogShower> dialogLazy, Lazy<ServiceFactory> serviceFactoryLazy, Lazy<PrefetchManager> prefetchLazy, IBridgeMethodManager bridgeMethodManager, Lazy<WebNotificationCenter> webNotificationServiceLazy, Lazy<IWebBackPressService> webBackPressServiceLazy)
  {
    return Preconditions.checkNotNull(WebModule.provideWebService(commonLazy, wsMessageManagerLazy, imLazy, shareLazy, appUpdaterLazy, dialogLazy, serviceFactoryLazy, prefetchLazy, bridgeMethodManager, webNotificationServiceLazy, webBackPressServiceLazy), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WebHostService get()
  {
    // DoubleCheck.lazy returns a Lazy that calls its provider at most once, on the first get(),
    // and caches the value. New Lazy wrappers are made on every call here, so two host services
    // from this factory do not share those cached values unless the providers are themselves
    // scoped. The bridge manager provider, by contrast, is called immediately, so a failure while
    // building it surfaces here rather than later.
    return provideWebService(DoubleCheck.lazy(this.commonProvider), DoubleCheck.lazy(this.wsMessageManagerProvider), DoubleCheck.lazy(this.imProvider), DoubleCheck.lazy(this.shareProvider), DoubleCheck.lazy(this.appUpdaterProvider), DoubleCheck.lazy(this.dialogProvider), DoubleCheck.lazy(this.serviceFactoryProvider), DoubleCheck.lazy(this.prefetchProvider), this.bridgeMethodManagerProvider.get(), DoubleCheck.lazy(this.webNotificationServiceProvider), DoubleCheck.lazy(this.webBackPressServiceProvider));
  }
}
