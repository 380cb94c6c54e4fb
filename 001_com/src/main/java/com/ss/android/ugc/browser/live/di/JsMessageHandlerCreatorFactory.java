/*
 * Adapts BrowserModule.provideJsMessageHandlerCreator to Dagger's Factory contract. It holds the
 * module and one Provider per dependency, and resolves all of them each time get runs. The
 * component wraps this factory in DoubleCheck, so in practice get runs once per component and its
 * result is reused. The static create is how the component builds it. The static provide method is
 * an alternative for callers that already have the dependency values instead of providers.
 */
package com.ss.android.ugc.browser.live.di;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.web.JsMethodRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The nine Provider fields line up one-to-one, and in order, with the parameters of the module's
 * provide method.
 */
public final class JsMessageHandlerCreatorFactory implements Factory<BrowserModule.JsMessageHandlerCreator> {
  private final BrowserModule browserModule;
  private final Provider<AppContext> appContextProvider;
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<IAppUpdater> appUpdaterProvider;
  private final Provider<IAntiSpam> antiSpamProvider;
  private final Provider<AuroraRepository> auroraRepositoryProvider;
  private final Provider<ICommerceService> commerceServiceProvider;
  private final Provider<JsMethodRegistry> webServiceProvider;
  private final Provider<IBridgeMethodManager> bridgeMethodManagerProvider;
  private final Provider<IReverfyAccountService> reverifyAccountServiceProvider;

  /**
   * This stores references only. Nothing is resolved until get, so providers that are still cheap
   * or lazy stay unresolved until then.
   */
  public JsMessageHandlerCreatorFactory(BrowserModule browserModule,
      Provider<AppContext> appContextProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IAppUpdater> appUpdaterProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<AuroraRepository> auroraRepositoryProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<JsMethodRegistry> webServiceProvider,
      Provider<IBridgeMethodManager> bridgeMethodManagerProvider,
      Provider<IReverfyAccountService> reverifyAccountServiceProvider) {
    this.browserModule = browserModule;
    this.appContextProvider = appContextProvider;
    this.userCenterProvider = userCenterProvider;
    this.appUpdaterProvider = appUpdaterProvider;
    this.antiSpamProvider = antiSpamProvider;
    this.auroraRepositoryProvider = auroraRepositoryProvider;
    this.commerceServiceProvider = commerceServiceProvider;
    this.webServiceProvider = webServiceProvider;
    this.bridgeMethodManagerProvider = bridgeMethodManagerProvider;
    this.reverifyAccountServiceProvider = reverifyAccountServiceProvider;
  }

  @Override
  public BrowserModule.JsMessageHandlerCreator get() {
    // Each provider is called once here, in parameter order. Dagger's null check throws with the
    // given message if the module returns null, so a null creator never reaches a consumer.
    return Preconditions.checkNotNull(
        browserModule.provideJsMessageHandlerCreator(appContextProvider.get(), userCenterProvider.get(), appUpdaterProvider.get(), antiSpamProvider.get(), auroraRepositoryProvider.get(), commerceServiceProvider.get(), webServiceProvider.get(), bridgeMethodManagerProvider.get(), reverifyAccountServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes concrete values rather than providers, so nothing is resolved here. It applies the same
   * null check as get.
   */
  public static BrowserModule.JsMessageHandlerCreator provideJsMessageHandlerCreator(
      BrowserModule instance, AppContext appContext, IUserCenter userCenter,
      IAppUpdater appUpdater, IAntiSpam antiSpam, AuroraRepository auroraRepository,
      ICommerceService commerceService, JsMethodRegistry webService,
      IBridgeMethodManager bridgeMethodManager, IReverfyAccountService reverifyAccountService) {
    return Preconditions.checkNotNull(
        instance.provideJsMessageHandlerCreator(appContext, userCenter, appUpdater, antiSpam, auroraRepository, commerceService, webService, bridgeMethodManager, reverifyAccountService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the entry point the component uses. It stores the providers as given, and the caller
   * decides caching by wrapping the result, as the component does with DoubleCheck.
   */
  public static JsMessageHandlerCreatorFactory create(BrowserModule browserModule,
      Provider<AppContext> appContextProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IAppUpdater> appUpdaterProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<AuroraRepository> auroraRepositoryProvider,
      Provider<ICommerceService> commerceServiceProvider,
      Provider<JsMethodRegistry> webServiceProvider,
      Provider<IBridgeMethodManager> bridgeMethodManagerProvider,
      Provider<IReverfyAccountService> reverifyAccountServiceProvider) {
    return new JsMessageHandlerCreatorFactory(browserModule, appContextProvider, userCenterProvider, appUpdaterProvider, antiSpamProvider, auroraRepositoryProvider, commerceServiceProvider, webServiceProvider, bridgeMethodManagerProvider, reverifyAccountServiceProvider);
  }
}
