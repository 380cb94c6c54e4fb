/*
 * Dagger module that wires the web layer: WebView creation, URL interception, bridge and JS method
 * registries, hybrid monitoring, offline config, account reverification and ad-dislike streams.
 * Every provider is static and @PerApplication, so each binding is built once per component, and
 * the factories call WebModule without an instance. The host service is the hub:
 * provideTTLiveWebViewMonitor wraps it, and the bridge method manager feeds it.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.browser.live.ReverifyAccountServiceImpl;
import com.ss.android.ugc.browser.live.WebServiceImpl;
import com.ss.android.ugc.browser.live.factory.LiveWebViewFactory;
import com.ss.android.ugc.browser.live.gecko.GeckoOfflineConfig;
import com.ss.android.ugc.browser.live.webview.UrlInterceptor;
import com.ss.android.ugc.browser.live.webview.UrlInterceptorClient;
import com.ss.android.ugc.browser.live.jsbridge.JsMessageHandler;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.BridgeMethodRegistry;
import com.ss.android.ugc.browser.live.monitor.CustomHybridMonitor;
import com.ss.android.ugc.browser.live.monitor.HybridWebViewMonitor;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.dialog.CityAggregationDialogShower;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.depend.web.IWebViewFactory;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.web.AdDislikeProvider;
import com.ss.android.ugc.core.web.IHSHybridMonitor;
import com.ss.android.ugc.core.web.IWebBackPressService;
import com.ss.android.ugc.core.web.JsMethodRegistry;
import com.ss.android.ugc.core.web.OfflineConfig;
import com.ss.android.ugc.core.web.UrlOverrideListener;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebNotificationCenter;
import com.ss.android.ugc.core.web.WebViewLifecycle;
import com.ss.android.ugc.prefetchapi.PrefetchManager;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import java.util.Set;

@Module(includes = { InterceptorModule.class}) public class WebModule {

  // Builds the WebViewLifecycle as a HybridWebViewMonitor over the WebHostService, so the host
  // service is built before this monitor.
  @PerApplication @Provides public static WebViewLifecycle provideTTLiveWebViewMonitor(WebHostService service) {
    return new HybridWebViewMonitor(service);
  }

  @PerApplication @Provides public static IWebViewFactory provideWebViewFactory() {
    return new LiveWebViewFactory();
  }

  // Because the binding is @PerApplication, the interceptor set is passed only once, when the
  // listener is first built.
  @PerApplication @Provides public static UrlOverrideListener provideIWebViewService(Set<UrlInterceptor> set) {
    return new UrlInterceptorClient(set);
  }

  @PerApplication @Provides public static IReverfyAccountService provideIReverfyAccountService() {
    return new ReverifyAccountServiceImpl();
  }

  // Ten of the eleven inputs are Lazy, so building the host service does not construct them. Only
  // IBridgeMethodManager is resolved at once, which builds the BridgeMethodRegistry whenever the
  // host service is created.
  @PerApplication @Provides public static WebHostService provideWebService(Lazy<AppContext> appContext,
      Lazy<IWSMessageManager> wsMessageManager, Lazy<IM> im, Lazy<ShareDialogBuilder> shareDialogBuilder,
      Lazy<IAppUpdater> appUpdater, Lazy<CityAggregationDialogShower> cityAggregationDialogShower,
      Lazy<ServiceFactory> service, Lazy<PrefetchManager> prefetch, IBridgeMethodManager methodManager,
      Lazy<WebNotificationCenter> webNotificationCenter, Lazy<IWebBackPressService> webBackPressService) {
    return new WebServiceImpl(appContext, wsMessageManager, im, shareDialogBuilder, appUpdater, cityAggregationDialogShower,
        service, prefetch, methodManager, webNotificationCenter, webBackPressService);
  }

  // Returns the shared GeckoOfflineConfig from its getInstance accessor rather than a new object,
  // so the application scope caches that same reference.
  @PerApplication @Provides public static OfflineConfig provideIOfflineBundleConfig() {
    return GeckoOfflineConfig.getInstance();
  }

  // Sharing one AdDislikeSubjectImpl per component means an event sent by one injected class
  // reaches subscribers in another that ask for the same type.
  @PerApplication @Provides public static AdDislikeProvider provideIAdDislikeSubject() {
    return new AdDislikeSubjectImpl();
  }

  @PerApplication @Provides public static IBridgeMethodManager provideBridgeMethodManager() {
    return new BridgeMethodRegistry();
  }

  @PerApplication @Provides public static JsMethodRegistry provideJsMessageHandler() {
    return new JsMessageHandler();
  }

  @PerApplication @Provides public static IHSHybridMonitor provideIHSHybridMonitor() {
    return new CustomHybridMonitor();
  }
}
