/*
 * Implements the browser component by wiring module factories into Provider objects and then
 * copying their results into each target's fields. The constructor stores seven module instances
 * for direct use by the inject helpers, then calls initialize to build the providers. In
 * initialize, the shared AppContext provider feeds two memoized (DoubleCheck) providers, the web
 * view config and the JS message handler creator, so each component instance makes at most one of
 * each. Both are also reached through getWebViewConfig and the factory and fragment injectors. All
 * other dependencies are fetched afresh from their module each time an inject method runs.
 */
package com.ss.android.ugc.browser.live.di;

import com.peltario.autogen.daggerproxy._AntispamapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule_ProvideIAntiSpamFactory;
import com.peltario.autogen.daggerproxy._BrowserapiModule;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideIBridgeMethodManagerFactory;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideIJsMethodManagerFactory;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideIReverfyAccountServiceFactory;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideIWebNotificationServiceFactory;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideIWebServiceFactory;
import com.peltario.autogen.daggerproxy._BrowserapiModule_ProvideTTLiveWebViewMonitorFactory;
import com.peltario.autogen.daggerproxy._CommerceapiModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule_ProvideICommerceServiceFactory;
import com.peltario.autogen.daggerproxy._CommerceapiModule_ProvideICommercialServiceFactory;
import com.peltario.autogen.daggerproxy._LoginapiModule;
import com.peltario.autogen.daggerproxy._LoginapiModule_ProvideILoginFactory;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIAppUpdaterFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIAuroraRepositoryFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIPreviewImageDialogBuilderFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIShortUrlServiceFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideLiveImShareDialogBuilderFactory;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideIShareDialogHelperFactory;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideShareFactory;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule_ProvideIUserCenterFactory;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._VerifyapiModule_ProvideIOnlineSignServiceFactory;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivityMembersInjector;
import com.ss.android.ugc.browser.live.factory.LiveWebViewFactory;
import com.ss.android.ugc.browser.live.factory.LiveWebViewFactoryInjector;
import com.ss.android.ugc.browser.live.fragment.AdDetailFragment;
import com.ss.android.ugc.browser.live.fragment.AdDetailFragmentInjector;
import com.ss.android.ugc.browser.live.fragment.BrowserFragmentInjector;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_AppContextFactory;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.web.JsMethodRegistry;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class DaggerBrowserComponent implements BrowserComponent {
  private Provider<AppContext> appContext;
  /**
   * Set in initialize and wrapped in DoubleCheck, so repeated get calls return one config for the
   * life of this component.
   */
  private Provider<GeckoWebViewConfig> webViewConfigProvider;
  private Provider<IUserCenter> userCenterProvider;
  private Provider<IAppUpdater> appUpdaterProvider;
  private Provider<IAntiSpam> antiSpamProvider;
  private Provider<AuroraRepository> auroraRepositoryProvider;
  private Provider<ICommerceService> commerceServiceProvider;
  private Provider<JsMethodRegistry> jsMethodManagerProvider;
  private Provider<IBridgeMethodManager> bridgeMethodManagerProvider;
  private Provider<IReverfyAccountService> reverifyAccountServiceProvider;
  /**
   * Also memoized. Its single get resolves all nine service providers below at that moment, and
   * the resulting creator keeps those values.
   */
  private Provider<BrowserModule.JsMessageHandlerCreator> jsMessageHandlerCreatorProvider;
  /**
   * These module references are kept only for the inject helpers, which call the static provide
   * methods directly rather than through a Provider.
   */
  private final _ShareapiModule shareModule;
  private final _UserapiModule userModule;
  private final _LoginapiModule loginModule;
  private final _MainapiModule mainModule;
  private final _CommerceapiModule commerceModule;
  private final _BrowserapiModule browserModule;
  private final _VerifyapiModule verifyModule;

  /**
   * Private, so instances come only from BuilderImpl. The antispam module and the host combination
   * module are not stored, because they are used only inside initialize.
   */
  private DaggerBrowserComponent(BrowserModule browserModuleParam,
      _AntispamapiModule _antispamapiModuleParam, _LoginapiModule _loginapiModuleParam,
      _VerifyapiModule _verifyapiModuleParam, _ShareapiModule _shareapiModuleParam,
      _CommerceapiModule _commerceapiModuleParam, _BrowserapiModule _browserapiModuleParam,
      _UserapiModule _userapiModuleParam, _MainapiModule _mainapiModuleParam,
      HostCombinationModule hostCombinationModuleParam) {

    this.shareModule = _shareapiModuleParam;
    this.userModule = _userapiModuleParam;
    this.loginModule = _loginapiModuleParam;
    this.mainModule = _mainapiModuleParam;
    this.commerceModule = _commerceapiModuleParam;
    this.browserModule = _browserapiModuleParam;
    this.verifyModule = _verifyapiModuleParam;
    // Runs after the module fields are assigned, although initialize reads only its parameters and
    // not these fields.
    initialize(browserModuleParam, _antispamapiModuleParam, _loginapiModuleParam,
        _verifyapiModuleParam, _shareapiModuleParam, _commerceapiModuleParam,
        _browserapiModuleParam, _userapiModuleParam, _mainapiModuleParam,
        hostCombinationModuleParam);
  }

  /**
   * The returned type is the Builder nested in BrowserComponent, which is inherited here because
   * this class implements that interface.
   */
  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Same as builder().build(). Each call yields a new component with its own memoized config and
   * creator.
   */
  public static BrowserComponent create() {
    return new BuilderImpl().build();
  }

  private void initialize(final BrowserModule browserModuleParam,
      final _AntispamapiModule _antispamapiModuleParam, final _LoginapiModule _loginapiModuleParam,
      final _VerifyapiModule _verifyapiModuleParam, final _ShareapiModule _shareapiModuleParam,
      final _CommerceapiModule _commerceapiModuleParam, final _BrowserapiModule _browserapiModuleParam,
      final _UserapiModule _userapiModuleParam, final _MainapiModule _mainapiModuleParam,
      final HostCombinationModule hostCombinationModuleParam) {

    // This must be assigned first: both the web view config factory and the JS message handler
    // creator factory capture this provider reference when they are created below.
    this.appContext = HostCombinationModule_AppContextFactory.create(hostCombinationModuleParam);
    // DoubleCheck.provider caches the first result and gives it back on later calls, which gives
    // the @Browser scope one config per component.
    this.webViewConfigProvider =
        dagger.internal.DoubleCheck.provider(
            WebViewConfigFactory.create(browserModuleParam, appContext));
    // The next nine providers are unscoped factories, so each get calls the module again. They
    // must be assigned before the creator factory below, which stores these references and would
    // otherwise hold nulls.
    this.userCenterProvider =
        _UserapiModule_ProvideIUserCenterFactory.create(_userapiModuleParam);
    this.appUpdaterProvider =
        _MainapiModule_ProvideIAppUpdaterFactory.create(_mainapiModuleParam);
    this.antiSpamProvider =
        _AntispamapiModule_ProvideIAntiSpamFactory.create(_antispamapiModuleParam);
    this.auroraRepositoryProvider =
        _MainapiModule_ProvideIAuroraRepositoryFactory.create(_mainapiModuleParam);
    this.commerceServiceProvider =
        _CommerceapiModule_ProvideICommerceServiceFactory.create(_commerceapiModuleParam);
    this.jsMethodManagerProvider =
        _BrowserapiModule_ProvideIJsMethodManagerFactory.create(_browserapiModuleParam);
    this.bridgeMethodManagerProvider =
        _BrowserapiModule_ProvideIBridgeMethodManagerFactory.create(_browserapiModuleParam);
    this.reverifyAccountServiceProvider =
        _BrowserapiModule_ProvideIReverfyAccountServiceFactory.create(_browserapiModuleParam);
    // The creator factory's get pulls from all the providers above. Wrapping it in DoubleCheck
    // makes that happen once, on first use, rather than on each injection.
    this.jsMessageHandlerCreatorProvider =
        dagger.internal.DoubleCheck.provider(
            JsMessageHandlerCreatorFactory.create(browserModuleParam, appContext, userCenterProvider, appUpdaterProvider, antiSpamProvider, auroraRepositoryProvider, commerceServiceProvider, jsMethodManagerProvider, bridgeMethodManagerProvider, reverifyAccountServiceProvider));
  }

  @Override
  public void inject(LiveBrowserActivity activity) {
    injectLiveBrowserActivity(activity);
  }

  @Override
  public void inject(IESBrowserFragment fragment) {
    injectIESBrowserFragment(fragment);
  }

  @Override
  public void inject(AdDetailFragment fragment) {
    // An AdDetailFragment goes to the helper named injectLiveBrowserFragment, which sets the
    // sharing, user and short-URL fields.
    injectLiveBrowserFragment(fragment);
  }

  @Override
  public GeckoWebViewConfig getWebViewConfig() {
    // The first call here, or the first injection into a factory or IES fragment, creates the
    // WebViewHostConfig. Every later caller gets that same object.
    return webViewConfigProvider.get();
  }

  @Override
  public void inject(LiveWebViewFactory liveWebViewFactory) {
    injectBrowserFactory(liveWebViewFactory);
  }

  /**
   * Sets only the config and the creator, both memoized, so every LiveWebViewFactory injected by
   * this component shares them.
   */
  private LiveWebViewFactory injectBrowserFactory(LiveWebViewFactory instance) {
    LiveWebViewFactoryInjector.injectWebViewConfig(instance, webViewConfigProvider.get());
    LiveWebViewFactoryInjector.injectJsMessageHandlerCreator(instance, jsMessageHandlerCreatorProvider.get());
    return instance;
  }

  private LiveBrowserActivity injectLiveBrowserActivity(LiveBrowserActivity instance) {
    // Each field is filled by calling the module's provide method directly at injection time. No
    // Provider or caching is involved, so every injection calls the module again.
    LiveBrowserActivityMembersInjector.injectShareHelper(instance, _ShareapiModule_ProvideIShareDialogHelperFactory.provideIShareDialogHelper(shareModule));
    LiveBrowserActivityMembersInjector.injectShareImpl(instance, _ShareapiModule_ProvideShareFactory.provideShare(shareModule));
    LiveBrowserActivityMembersInjector.injectUserCenter(instance, _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userModule));
    LiveBrowserActivityMembersInjector.injectLoginImpl(instance, _LoginapiModule_ProvideILoginFactory.provideILogin(loginModule));
    LiveBrowserActivityMembersInjector.injectShortUrlService(instance, _MainapiModule_ProvideIShortUrlServiceFactory.provideIShortUrlService(mainModule));
    LiveBrowserActivityMembersInjector.injectCommerceService(instance, _CommerceapiModule_ProvideICommerceServiceFactory.provideICommerceService(commerceModule));
    LiveBrowserActivityMembersInjector.injectImShareDialogBuilder(instance, _MainapiModule_ProvideLiveImShareDialogBuilderFactory.provideLiveImShareDialogBuilder(mainModule));
    return instance;
  }

  private IESBrowserFragment injectIESBrowserFragment(IESBrowserFragment instance) {
    // This fragment is the only target that receives both memoized objects and also a Lazy
    // AppContext.
    BrowserFragmentInjector.injectJsMessageHandlerCreator(instance, jsMessageHandlerCreatorProvider.get());
    BrowserFragmentInjector.injectWebViewConfig(instance, webViewConfigProvider.get());
    BrowserFragmentInjector.injectCommercialService(instance, _CommerceapiModule_ProvideICommercialServiceFactory.provideICommercialService(commerceModule));
    BrowserFragmentInjector.injectWebService(instance, _BrowserapiModule_ProvideIWebServiceFactory.provideIWebService(browserModule));
    BrowserFragmentInjector.injectTtLiveWebViewMonitor(instance, _BrowserapiModule_ProvideTTLiveWebViewMonitorFactory.provideTTLiveWebViewMonitor(browserModule));
    BrowserFragmentInjector.injectMAliVerifyService(instance, _VerifyapiModule_ProvideIOnlineSignServiceFactory.provideIOnlineSignService(verifyModule));
    BrowserFragmentInjector.injectPreviewImageDialogBuilder(instance, _MainapiModule_ProvideIPreviewImageDialogBuilderFactory.provideIPreviewImageDialogBuilder(mainModule));
    BrowserFragmentInjector.injectWebNotificationService(instance, _BrowserapiModule_ProvideIWebNotificationServiceFactory.provideIWebNotificationService(browserModule));
    // DoubleCheck.lazy defers resolving AppContext until the fragment first calls get on it, then
    // caches the result. A new Lazy is made for each injected fragment.
    BrowserFragmentInjector.injectAppContext(instance, DoubleCheck.lazy(appContext));
    return instance;
  }

  /**
   * This sets five of the fields that the activity helper sets. It gives no login or commerce
   * service to the ad detail fragment.
   */
  private AdDetailFragment injectLiveBrowserFragment(AdDetailFragment instance) {
    AdDetailFragmentInjector.injectShareHelper(instance, _ShareapiModule_ProvideIShareDialogHelperFactory.provideIShareDialogHelper(shareModule));
    AdDetailFragmentInjector.injectShareImpl(instance, _ShareapiModule_ProvideShareFactory.provideShare(shareModule));
    AdDetailFragmentInjector.injectUserCenter(instance, _UserapiModule_ProvideIUserCenterFactory.provideIUserCenter(userModule));
    AdDetailFragmentInjector.injectShortUrlService(instance, _MainapiModule_ProvideIShortUrlServiceFactory.provideIShortUrlService(mainModule));
    AdDetailFragmentInjector.injectImShareDialogBuilder(instance, _MainapiModule_ProvideLiveImShareDialogBuilderFactory.provideLiveImShareDialogBuilder(mainModule));
    return instance;
  }

  private static final class BuilderImpl implements Builder {
    @Override
    public BrowserComponent build() {
      // Every module is built with its no-argument constructor, and the builder exposes no
      // setters. Swapping a module therefore means changing this line.
      return new DaggerBrowserComponent(new BrowserModule(), new _AntispamapiModule(), new _LoginapiModule(), new _VerifyapiModule(), new _ShareapiModule(), new _CommerceapiModule(), new _BrowserapiModule(), new _UserapiModule(), new _MainapiModule(), new HostCombinationModule());
    }
  }
}
