/*
 * Fills the injectable fields of a DefaultTaskRecruiter from 26 Dagger providers supplied at
 * construction. injectMembers walks the providers in a fixed order and passes each to a static
 * setter that writes one field. Most providers are wrapped in DoubleCheck.lazy, so the dependency
 * is not built until the recruiter first calls get() on it. Three are resolved immediately, and
 * one is handed over as a bare Provider. The setters hold no state of their own, so one injector
 * can be reused for any number of instances.
 */
package com.ss.android.ugc.live.app.injection;

import android.app.Application;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.network.NetworkDependImpl;
import com.ss.android.ugc.core.network.TTNetBootstrap;
import com.ss.android.ugc.core.network.client.NetworkClient2;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.deeplink.DeepLinkHandler;
import com.ss.android.ugc.prefetchapi.PrefetchManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<DefaultTaskRecruiter> {
  /**
   * Each field is kept as a Provider rather than a resolved value, so the injector itself triggers
   * no construction. Resolution happens only in injectMembers, or later through the Lazy wrappers
   * it builds.
   */
  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<ApiRequestHandler> apiHookProvider;

  private final Provider<IPush> pushProvider;

  private final Provider<IPatch> patchProvider;

  private final Provider<IPlugin> pluginProvider;

  private final Provider<AdPolicy> navAbProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<LaunchHook> launchMocServiceProvider;

  private final Provider<DeviceIdMonitor> appLogMonitorProvider;

  private final Provider<IAntiSpam> antiSpamProvider;

  private final Provider<AppVersionProvider> appVersionProvider;

  private final Provider<ISettingService> settingServiceProvider;

  private final Provider<WebHostService> webServiceProvider;

  private final Provider<IWSMessageManager> wsMessageManagerProvider;

  private final Provider<IMiniApp> miniAppProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<INetworkMonitor> networkMonitorProvider;

  private final Provider<NetworkClient2> networkClientProvider;

  private final Provider<CommerceDataCache> commerceDataCacheProvider;

  private final Provider<TTNetBootstrap> netInitializerProvider;

  private final Provider<NetworkDependImpl> netDependProvider;

  private final Provider<RequestDelayPolicy> requestDelayManagerProvider;

  private final Provider<PrefetchManager> prefetchProvider;

  private final Provider<List<DeepLinkHandler>> deepLinkListProvider;

  /**
   * Static factory that forwards its 26 providers unchanged to the constructor. Adding a
   * dependency means extending this signature, the constructor, the fields and injectMembers
   * together.
   */
  public static MembersInjector<DefaultTaskRecruiter> create(
      Provider<HttpClient2> httpClientProvider, Provider<AppContext> appContextProvider,
      Provider<ApiRequestHandler> apiHookProvider, Provider<IPush> pushProvider,
      Provider<IPatch> patchProvider, Provider<IPlugin> pluginProvider,
      Provider<AdPolicy> navAbProvider, Provider<Application> applicationProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<LaunchHook> launchMocServiceProvider,
      Provider<DeviceIdMonitor> appLogMonitorProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<ISettingService> settingServiceProvider,
      Provider<WebHostService> webServiceProvider,
      Provider<IWSMessageManager> wsMessageManagerProvider,
      Provider<IMiniApp> miniAppProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<INetworkMonitor> networkMonitorProvider,
      Provider<NetworkClient2> networkClientProvider,
      Provider<CommerceDataCache> commerceDataCacheProvider,
      Provider<TTNetBootstrap> netInitializerProvider,
      Provider<NetworkDependImpl> netDependProvider,
      Provider<RequestDelayPolicy> requestDelayManagerProvider,
      Provider<PrefetchManager> prefetchProvider,
      Provider<List<DeepLinkHandler>> deepLinkListProvider
      ) {
    return new AppMembersInjector(httpClientProvider, appContextProvider, apiHookProvider, pushProvider, patchProvider, pluginProvider, navAbProvider, applicationProvider, activityMonitorProvider, launchMocServiceProvider, appLogMonitorProvider, antiSpamProvider, appVersionProvider, settingServiceProvider, webServiceProvider, wsMessageManagerProvider, miniAppProvider, userCenterProvider, networkMonitorProvider, networkClientProvider, commerceDataCacheProvider, netInitializerProvider, netDependProvider, requestDelayManagerProvider, prefetchProvider, deepLinkListProvider);
  }

  /**
   * Stores the providers without calling any of them, so creating the injector is cheap and does
   * not need the dependency graph to be ready yet.
   */
  public AppMembersInjector(Provider<HttpClient2> httpClientProvider,
      Provider<AppContext> appContextProvider, Provider<ApiRequestHandler> apiHookProvider,
      Provider<IPush> pushProvider, Provider<IPatch> patchProvider,
      Provider<IPlugin> pluginProvider, Provider<AdPolicy> navAbProvider,
      Provider<Application> applicationProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<LaunchHook> launchMocServiceProvider,
      Provider<DeviceIdMonitor> appLogMonitorProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<ISettingService> settingServiceProvider,
      Provider<WebHostService> webServiceProvider,
      Provider<IWSMessageManager> wsMessageManagerProvider,
      Provider<IMiniApp> miniAppProvider,
      Provider<IUserCenter> userCenterProvider, Provider<INetworkMonitor> networkMonitorProvider,
      Provider<NetworkClient2> networkClientProvider,
      Provider<CommerceDataCache> commerceDataCacheProvider,
      Provider<TTNetBootstrap> netInitializerProvider,
      Provider<NetworkDependImpl> netDependProvider,
      Provider<RequestDelayPolicy> requestDelayManagerProvider,
      Provider<PrefetchManager> prefetchProvider,
      Provider<List<DeepLinkHandler>> deepLinkListProvider) {
    this.httpClientProvider = httpClientProvider;
    this.appContextProvider = appContextProvider;
    this.apiHookProvider = apiHookProvider;
    this.pushProvider = pushProvider;
    this.patchProvider = patchProvider;
    this.pluginProvider = pluginProvider;
    this.navAbProvider = navAbProvider;
    this.applicationProvider = applicationProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.launchMocServiceProvider = launchMocServiceProvider;
    this.appLogMonitorProvider = appLogMonitorProvider;
    this.antiSpamProvider = antiSpamProvider;
    this.appVersionProvider = appVersionProvider;
    this.settingServiceProvider = settingServiceProvider;
    this.webServiceProvider = webServiceProvider;
    this.wsMessageManagerProvider = wsMessageManagerProvider;
    this.miniAppProvider = miniAppProvider;
    this.userCenterProvider = userCenterProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.networkClientProvider = networkClientProvider;
    this.commerceDataCacheProvider = commerceDataCacheProvider;
    this.netInitializerProvider = netInitializerProvider;
    this.netDependProvider = netDependProvider;
    this.requestDelayManagerProvider = requestDelayManagerProvider;
    this.prefetchProvider = prefetchProvider;
    this.deepLinkListProvider = deepLinkListProvider;
  }

  /**
   * Sets every field on the given recruiter and overwrites any earlier values. Apart from the
   * three eager get() calls, nothing is constructed here. Each DoubleCheck.lazy call builds a new
   * Lazy, so two recruiters injected by the same injector never share Lazy objects, though they
   * may share the underlying instance if its provider is scoped.
   */
  @Override
  public void injectMembers(DefaultTaskRecruiter instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once, on the first get(),
    // and caches the result under a lock. Repeated get() calls on httpClientLazy therefore return
    // the same object even when the provider is unscoped.
    injectHttpClient(instance, DoubleCheck.lazy(httpClientProvider));
    injectAppContext(instance, DoubleCheck.lazy(appContextProvider));
    injectApiHook(instance, DoubleCheck.lazy(apiHookProvider));
    injectPush(instance, DoubleCheck.lazy(pushProvider));
    injectPatch(instance, DoubleCheck.lazy(patchProvider));
    injectPlugin(instance, DoubleCheck.lazy(pluginProvider));
    injectNavAb(instance, DoubleCheck.lazy(navAbProvider));
    // The Application is resolved immediately rather than lazily, so the provider must be able to
    // supply it at injection time. If get() throws, injectMembers stops here and the fields set
    // further down stay unset.
    injectApplication(instance, applicationProvider.get());
    injectActivityMonitor(instance, DoubleCheck.lazy(activityMonitorProvider));
    injectLaunchMocService(instance, DoubleCheck.lazy(launchMocServiceProvider));
    // Passed as a raw Provider, not a Lazy. Each get() by the recruiter goes back to the provider,
    // so it may receive a new DeviceIdMonitor each time unless that binding is scoped.
    injectAppLogMonitor(instance, appLogMonitorProvider);
    // antiSpamProvider feeds two fields. This call fills antiSpamLazy through injectAntispam, and
    // the injectAntiSpam call further down fills antiSpamMonitorLazy. They are separate Lazy
    // wrappers, so each calls the provider on its own first use.
    injectAntispam(instance, DoubleCheck.lazy(antiSpamProvider));
    injectAppVersion(instance, DoubleCheck.lazy(appVersionProvider));
    injectSettingService(instance, DoubleCheck.lazy(settingServiceProvider));
    injectWebServiceLazy(instance, DoubleCheck.lazy(webServiceProvider));
    injectWsMessageManager(instance, DoubleCheck.lazy(wsMessageManagerProvider));
    injectMiniApp(instance, DoubleCheck.lazy(miniAppProvider));
    // Second wrapper over antiSpamProvider, stored in antiSpamMonitorLazy. Only the capitalization
    // of the method name tells it apart from injectAntispam above.
    injectAntiSpam(instance, DoubleCheck.lazy(antiSpamProvider));
    injectUserCenter(instance, DoubleCheck.lazy(userCenterProvider));
    injectNetworkMonitor(instance, DoubleCheck.lazy(networkMonitorProvider));
    injectNetworkClient(instance, DoubleCheck.lazy(networkClientProvider));
    injectCommerceDataCache(instance, DoubleCheck.lazy(commerceDataCacheProvider));
    injectNetInitializer(instance, DoubleCheck.lazy(netInitializerProvider));
    injectNetDepend(instance, DoubleCheck.lazy(netDependProvider));
    // Resolved eagerly and stored in the legacyClient field as a plain RequestDelayPolicy, so its
    // provider must be ready at injection time as well.
    injectRequestDelayManager(instance, requestDelayManagerProvider.get());
    injectPrefetch(instance, DoubleCheck.lazy(prefetchProvider));
    // appVersionProvider is wrapped a second time and stored in coreServiceLazy, separate from the
    // environmentLazy set by injectAppVersion. With an unscoped provider, the two Lazy objects
    // would each build their own AppVersionProvider.
    injectHostApp(instance, DoubleCheck.lazy(appVersionProvider));
    // The handler list is fetched once here and stored by reference as returned. The recruiter
    // sees whatever order and contents the provider produced.
    injectDeepLinkList(instance, deepLinkListProvider.get());
  }

  /**
   * Each static setter writes one field directly with no null check, so passing null leaves the
   * recruiter holding null for that dependency. Because the setters are public and static, they
   * can be called without an injector instance.
   */
  public static void injectActivityMonitor(DefaultTaskRecruiter instance,
      Lazy<ActivityMonitor> activityMonitor) {
    instance.activityMonitorLazy = activityMonitor;
  }

  public static void injectAntiSpam(DefaultTaskRecruiter instance,
      Lazy<IAntiSpam> iAntiSpamLazy) {
    instance.antiSpamMonitorLazy = iAntiSpamLazy;
  }

  public static void injectAntispam(DefaultTaskRecruiter instance,
      Lazy<IAntiSpam> iAntiSpamLazy) {
    instance.antiSpamLazy = iAntiSpamLazy;
  }

  public static void injectApiHook(DefaultTaskRecruiter instance,
      Lazy<ApiRequestHandler> apiRequestHandlerLazy) {
    instance.apiLazy = apiRequestHandlerLazy;
  }

  /**
   * Stores the AppContext wrapper in commonConfigLazy. Several setters write fields whose names
   * differ from the method name, so read the assignment to find which field a dependency ends up
   * in.
   */
  public static void injectAppContext(DefaultTaskRecruiter instance,
      Lazy<AppContext> appContextLazy) {
    instance.commonConfigLazy = appContextLazy;
  }

  /**
   * Unlike the other setters, this one keeps the Provider type, so the target field must be
   * declared as Provider<DeviceIdMonitor>.
   */
  public static void injectAppLogMonitor(DefaultTaskRecruiter instance,
      Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
    instance.deviceIdMonitorProvider = deviceIdMonitorProvider;
  }

  public static void injectAppVersion(DefaultTaskRecruiter instance,
      Lazy<AppVersionProvider> appVersionProviderLazy) {
    instance.environmentLazy = appVersionProviderLazy;
  }

  /**
   * Plain assignment of an Application that has already been resolved; nothing here defers its
   * lookup.
   */
  public static void injectApplication(DefaultTaskRecruiter instance, Application application) {
    instance.application = application;
  }

  public static void injectCommerceDataCache(DefaultTaskRecruiter instance,
      Lazy<CommerceDataCache> commerceDataCacheLazy) {
    instance.commerceLazy = commerceDataCacheLazy;
  }

  /**
   * The list is assigned as given, so later changes made through either reference are visible
   * through the other.
   */
  public static void injectDeepLinkList(DefaultTaskRecruiter instance,
      List<DeepLinkHandler> deepLinkList) {
    instance.deepLinkHandlers = deepLinkList;
  }

  /**
   * Takes the same Lazy<AppVersionProvider> type as injectAppVersion, but writes coreServiceLazy
   * instead of environmentLazy.
   */
  public static void injectHostApp(DefaultTaskRecruiter instance,
      Lazy<AppVersionProvider> hostAppLazy) {
    instance.coreServiceLazy = hostAppLazy;
  }

  public static void injectHttpClient(DefaultTaskRecruiter instance,
      Lazy<HttpClient2> httpClientLazy) {
    instance.httpClientLazy = httpClientLazy;
  }

  public static void injectLaunchMocService(DefaultTaskRecruiter instance,
      Lazy<LaunchHook> launchMocServiceLazy) {
    instance.launchHelperLazy = launchMocServiceLazy;
  }

  public static void injectMiniApp(DefaultTaskRecruiter instance, Lazy<IMiniApp> miniAppLazy) {
    instance.miniAppLazy = miniAppLazy;
  }

  public static void injectNavAb(DefaultTaskRecruiter instance, Lazy<AdPolicy> navAbLazy) {
    instance.statisticsLazy = navAbLazy;
  }

  public static void injectNetDepend(DefaultTaskRecruiter instance,
      Lazy<NetworkDependImpl> networkDependImplLazy) {
    instance.networkCoreLazy = networkDependImplLazy;
  }

  public static void injectNetInitializer(DefaultTaskRecruiter instance,
      Lazy<TTNetBootstrap> ttNetBootstrapLazy) {
    instance.networkLazy = ttNetBootstrapLazy;
  }

  public static void injectNetworkClient(DefaultTaskRecruiter instance,
      Lazy<NetworkClient2> networkClient2Lazy) {
    instance.networkClientLazy = networkClient2Lazy;
  }

  public static void injectNetworkMonitor(DefaultTaskRecruiter instance,
      Lazy<INetworkMonitor> iNetworkMonitorLazy) {
    instance.networkMonitorLazy = iNetworkMonitorLazy;
  }

  public static void injectPatch(DefaultTaskRecruiter instance, Lazy<IPatch> iPatchLazy) {
    instance.patchLazy = iPatchLazy;
  }

  public static void injectPlugin(DefaultTaskRecruiter instance, Lazy<IPlugin> iPluginLazy) {
    instance.pluginLazy = iPluginLazy;
  }

  public static void injectPrefetch(DefaultTaskRecruiter instance,
      Lazy<PrefetchManager> prefetchManagerLazy) {
    instance.prefetchLazy = prefetchManagerLazy;
  }

  public static void injectPush(DefaultTaskRecruiter instance, Lazy<IPush> iPushLazy) {
    instance.pushLazy = iPushLazy;
  }

  /**
   * Takes the resolved object rather than a Lazy, so calling this setter directly requires a
   * RequestDelayPolicy that has already been built.
   */
  public static void injectRequestDelayManager(DefaultTaskRecruiter instance,
      RequestDelayPolicy requestDelayManager) {
    instance.legacyClient = requestDelayManager;
  }

  public static void injectSettingService(DefaultTaskRecruiter instance,
      Lazy<ISettingService> settingServiceLazy) {
    instance.settingServiceLazy = settingServiceLazy;
  }

  public static void injectUserCenter(DefaultTaskRecruiter instance,
      Lazy<IUserCenter> iUserCenterLazy) {
    instance.userCenterLazy = iUserCenterLazy;
  }

  public static void injectWebServiceLazy(DefaultTaskRecruiter instance,
      Lazy<WebHostService> webHostServiceLazy) {
    instance.webLazy = webHostServiceLazy;
  }

  /**
   * Last of the setters. Like the rest, it only assigns, so the order in which injectMembers calls
   * the setters does not change the resulting field values.
   */
  public static void injectWsMessageManager(DefaultTaskRecruiter instance,
      Lazy<IWSMessageManager> iwsMessageManagerLazy) {
    instance.wsMessageManagerLazy = iwsMessageManagerLazy;
  }
}
