/*
 * Fills the fields of an existing TaskRecruiter from dependency-injection providers that are
 * supplied once, at construction. The constructor stores one Provider per dependency, and the
 * create factory simply forwards to it. injectMembers then runs the public static inject methods
 * in a fixed sequence, and each of those methods writes one field of the given instance. Most
 * dependencies are handed over as a Lazy that wraps the provider, so nothing is built until
 * TaskRecruiter first calls get. Four are resolved during injection, and one is passed as the bare
 * Provider. Besides the final providers the injector holds no state, so one instance can inject
 * any number of TaskRecruiter objects.
 */
package com.ss.android.ugc.live.app.mainprocess;

import android.app.Application;
import android.content.Context;

import com.bytedance.ies.api.ApiRequestHandler;
import com.google.gson.Gson;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.ad.AdEventListener;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.IThirdSDK;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.depend.push.IPushConfig;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.network.client.NetworkClient2;
import com.ss.android.ugc.core.network.NetworkDependImpl;
import com.ss.android.ugc.core.network.TTNetBootstrap;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.PlayerFactory;
import com.ss.android.ugc.core.channel.ChannelInfo;
import com.ss.android.ugc.core.safemode.SafeModeHandler;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.verify.Verifier;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebViewLifecycle;
import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.app.mainprocess.hook.AppHooks2;
import com.ss.android.ugc.live.deeplink.DeepLinkHandler;
import com.ss.android.ugc.live.detail.videopendant.PendantMessageListener;
import com.ss.android.ugc.live.detail.videopermanentwidget.VideoPermanentWidgetListener;
import com.ss.android.ugc.live.detail.ws.AppToastListener;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;
import com.ss.android.ugc.live.flame.usergrade.websocket.UserGradeRegistrar;
import com.ss.android.ugc.live.flash.common.FlashPopupListener;
import com.ss.android.ugc.live.language.ContentLanguageAlert;
import com.ss.android.ugc.live.language.ContextInitializer;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.e.ShareImgMessageListener;
import com.ss.android.ugc.live.mob.monitor.MobMonitor;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeMsgListener;
import com.ss.android.ugc.live.popup.PopupMessageListener;
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;
import com.ss.android.ugc.live.setting.model.CombineSettingManager;
import com.ss.android.ugc.live.websocket.MessageWsConnector;
import com.ss.android.ugc.prefetchapi.PrefetchManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements the Dagger MembersInjector contract, which fills an object that already exists
 * instead of constructing it. The inject methods assign TaskRecruiter fields directly, and
 * TaskRecruiter is referenced without an import, so it sits in this package. Its target fields
 * must therefore stay visible here: making any of them private stops this class compiling.
 */
public final class TaskRecruiterMembersInjector implements MembersInjector<TaskRecruiter> {
    /**
     * Every field is final and set once in the constructor. No provider is called until
     * injectMembers runs, so building the injector itself creates no dependency.
     */
    private final Provider<Context> context;
    private final Provider<Application> application;
    private final Provider<com.ss.android.common.AppContext> appContext;
    /**
     * This provider feeds two fields, lifecycleMonitor and activityMonitor, each through its own
     * DoubleCheck.lazy wrapper. Whether both end up with the same ActivityMonitor depends on how
     * the binding is scoped, not on this class.
     */
    private final Provider<ActivityMonitor> lifecycleMonitor;
    private final Provider<ISettingService> settingService;
    private final Provider<WebHostService> webHostService;
    private final Provider<WebViewLifecycle> webViewLifecycle;
    private final Provider<IUserManager> userManager;
    private final Provider<com.ss.android.ugc.core.retrofit.ServiceFactory> serviceFactory;
    private final Provider<ServiceProvider> serviceProvider;
    private final Provider<HttpClient2> httpClient;
    private final Provider<AdPolicy> adPolicy;
    private final Provider<IWSMessageManager> wsMessageManager;
    private final Provider<PlayerFactory> playerFactory;
    private final Provider<BitRateConfig> bitRateConfig;
    private final Provider<NoticeRedPointManager> noticeRedPointManager;
    private final Provider<RoomStartManager> roomStartManager;
    private final Provider<AppToastListener> appToastListener;
    private final Provider<MessageWsConnector> messageWsConnector;
    private final Provider<PopupMessageListener> popupMessageListener;
    private final Provider<FlashPopupListener> flashPopupListener;
    private final Provider<UserGradeRegistrar> userGradeRegistrar;
    private final Provider<PendantMessageListener> pendantMessageListener;
    private final Provider<VideoPermanentWidgetListener> videoPermanentWidgetListener;
    private final Provider<RealtimeMsgListener> realtimeMsgListener;
    private final Provider<IThirdSDK> thirdSdk;
    private final Provider<IAntiSpam> antiSpam;
    private final Provider<ApiRequestHandler> apiRequestHandler;
    private final Provider<IPatch> patch;
    private final Provider<IPlugin> plugin;
    private final Provider<IUserCenter> userCenter;
    private final Provider<SharePopupChecker> sharePopupChecker;
    private final Provider<ICommercialService> commercialService;
    private final Provider<ChannelInfo> channelInfo;
    private final Provider<MobMonitor> mobMonitor;
    /**
     * Used twice in injectMembers, for the login and loginWatcher fields, each time behind a
     * separate Lazy wrapper.
     */
    private final Provider<ILogin> login;
    private final Provider<ShareImgMessageListener> shareImgMessageListener;
    private final Provider<IM> im;
    private final Provider<AppHooks2> appHooks2;
    private final Provider<IPush> push;
    /**
     * The only provider passed on to TaskRecruiter unwrapped. Every get on the receiving field
     * asks the binding again instead of returning a value cached by a Lazy.
     */
    private final Provider<DeviceIdMonitor> deviceIdMonitor;
    private final Provider<IUserSession> userSession;
    private final Provider<IAppUpdater> appUpdater;
    private final Provider<Verifier> verifier;
    private final Provider<Share> share;
    private final Provider<ILocation> location;
    /**
     * SplashAdLaunchController is used unqualified and has no import, so it is resolved from this
     * same package.
     */
    private final Provider<SplashAdLaunchController> splashAdLaunchController;
    private final Provider<ContextInitializer> contextInitializer;
    private final Provider<LaunchHook> launchHook;
    private final Provider<AppVersionProvider> appVersionProvider;
    private final Provider<IPushConfig> pushConfig;
    private final Provider<SplashService> splashService;
    private final Provider<ContentLanguageAlert> contentLanguageAlert;
    private final Provider<DetailLaunchState> detailLaunchState;
    private final Provider<TabShowService> tabShowService;
    private final Provider<Gson> gson;
    private final Provider<INetworkMonitor> networkMonitor;
    private final Provider<NetworkClient2> networkClient;
    private final Provider<CommerceDataCache> commerceDataCache;
    private final Provider<TTNetBootstrap> ttNetBootstrap;
    private final Provider<UrlSchemeHandler> urlSchemeHandler;
    private final Provider<NetworkDependImpl> networkDepend;
    private final Provider<PreFeedRepository> preFeedRepository;
    private final Provider<AuroraRepository> auroraRepository;
    private final Provider<IMiniApp> miniApp;
    private final Provider<IMobileOAuth> mobileOAuth;
    private final Provider<GestureGuideService> gestureGuideService;
    private final Provider<ExcitingAdService> excitingAdService;
    private final Provider<CombineSettingManager> combineSettingManager;
    private final Provider<AdTrackerInitializer> adTrackerInitializer;
    /**
     * Resolved with get during injectMembers rather than wrapped, so the policy object exists as
     * soon as injection passes that step.
     */
    private final Provider<RequestDelayPolicy> requestDelayPolicy;
    private final Provider<PrefetchManager> prefetchManager;
    private final Provider<SafeModeHandler> safeModeHandler;
    private final Provider<AdEventListener> adEventListener;
    /**
     * Also resolved during injection; the resulting List reference is stored as-is, and an empty
     * list passes through unchanged.
     */
    private final Provider<List<DeepLinkHandler>> deepLinkHandlers;

    /**
     * Takes the providers by position, in the same order as create. No argument is checked for
     * null here, so a null provider goes unnoticed until injectMembers uses it.
     */
    public TaskRecruiterMembersInjector(Provider<Context> context,
            Provider<Application> application, Provider<com.ss.android.common.AppContext> appContext, Provider<ActivityMonitor> lifecycleMonitor, Provider<ISettingService> settingService, Provider<WebHostService> webHostService, Provider<WebViewLifecycle> webViewLifecycle, Provider<IUserManager> userManager, Provider<com.ss.android.ugc.core.retrofit.ServiceFactory> serviceFactory, Provider<ServiceProvider> serviceProvider, Provider<HttpClient2> httpClient, Provider<AdPolicy> adPolicy, Provider<IWSMessageManager> wsMessageManager, Provider<PlayerFactory> playerFactory, Provider<BitRateConfig> bitRateConfig, Provider<NoticeRedPointManager> noticeRedPointManager, Provider<RoomStartManager> roomStartManager, Provider<AppToastListener> appToastListener, Provider<MessageWsConnector> messageWsConnector, Provider<PopupMessageListener> popupMessageListener, Provider<FlashPopupListener> flashPopupListener, Provider<UserGradeRegistrar> userGradeRegistrar, Provider<PendantMessageListener> pendantMessageListener, Provider<VideoPermanentWidgetListener> videoPermanentWidgetListener, Provider<RealtimeMsgListener> realtimeMsgListener, Provider<IThirdSDK> thirdSdk, Provider<IAntiSpam> antiSpam, Provider<ApiRequestHandler> apiRequestHandler, Provider<IPatch> patch, Provider<IPlugin> plugin, Provider<IUserCenter> userCenter, Provider<SharePopupChecker> sharePopupChecker, Provider<ICommercialService> commercialService, Provider<ChannelInfo> channelInfo, Provider<MobMonitor> mobMonitor, Provider<ILogin> login, Provider<ShareImgMessageListener> shareImgMessageListener, Provider<IM> im, Provider<AppHooks2> appHooks2, Provider<IPush> push, Provider<DeviceIdMonitor> deviceIdMonitor, Provider<IUserSession> userSession, Provider<IAppUpdater> appUpdater, Provider<Verifier> verifier, Provider<Share> share, Provider<ILocation> location, Provider<SplashAdLaunchController> splashAdLaunchController, Provider<ContextInitializer> contextInitializer, Provider<LaunchHook> launchHook, Provider<AppVersionProvider> appVersionProvider, Provider<IPushConfig> pushConfig, Provider<SplashService> splashService, Provider<ContentLanguageAlert> contentLanguageAlert, Provider<DetailLaunchState> detailLaunchState, Provider<TabShowService> tabShowService, Provider<Gson> gson, Provider<INetworkMonitor> networkMonitor, Provider<NetworkClient2> networkClient, Provider<CommerceDataCache> commerceDataCache, Provider<TTNetBootstrap> ttNetBootstrap, Provider<UrlSchemeHandler> urlSchemeHandler, Provider<NetworkDependImpl> networkDepend, Provider<PreFeedRepository> preFeedRepository, Provider<AuroraRepository> auroraRepository, Provider<IMiniApp> miniApp, Provider<IMobileOAuth> mobileOAuth, Provider<GestureGuideService> gestureGuideService, Provider<ExcitingAdService> excitingAdService, Provider<CombineSettingManager> combineSettingManager, Provider<AdTrackerInitializer> adTrackerInitializer, Provider<RequestDelayPolicy> requestDelayPolicy, Provider<PrefetchManager> prefetchManager, Provider<SafeModeHandler> safeModeHandler, Provider<AdEventListener> adEventListener, Provider<List<DeepLinkHandler>> deepLinkHandlers) {
        // These assignments call no provider, so their order has no effect; only the order inside
        // injectMembers matters.
        this.context = context;
        this.application = application;
        this.appContext = appContext;
        this.lifecycleMonitor = lifecycleMonitor;
        this.settingService = settingService;
        this.webHostService = webHostService;
        this.webViewLifecycle = webViewLifecycle;
        this.userManager = userManager;
        this.serviceFactory = serviceFactory;
        this.serviceProvider = serviceProvider;
        this.httpClient = httpClient;
        this.adPolicy = adPolicy;
        this.wsMessageManager = wsMessageManager;
        this.playerFactory = playerFactory;
        this.bitRateConfig = bitRateConfig;
        this.noticeRedPointManager = noticeRedPointManager;
        this.roomStartManager = roomStartManager;
        this.appToastListener = appToastListener;
        this.messageWsConnector = messageWsConnector;
        this.popupMessageListener = popupMessageListener;
        this.flashPopupListener = flashPopupListener;
        this.userGradeRegistrar = userGradeRegistrar;
        this.pendantMessageListener = pendantMessageListener;
        this.videoPermanentWidgetListener = videoPermanentWidgetListener;
        this.realtimeMsgListener = realtimeMsgListener;
        this.thirdSdk = thirdSdk;
        this.antiSpam = antiSpam;
        this.apiRequestHandler = apiRequestHandler;
        this.patch = patch;
        this.plugin = plugin;
        this.userCenter = userCenter;
        this.sharePopupChecker = sharePopupChecker;
        this.commercialService = commercialService;
        this.channelInfo = channelInfo;
        this.mobMonitor = mobMonitor;
        this.login = login;
        this.shareImgMessageListener = shareImgMessageListener;
        this.im = im;
        this.appHooks2 = appHooks2;
        this.push = push;
        this.deviceIdMonitor = deviceIdMonitor;
        this.userSession = userSession;
        this.appUpdater = appUpdater;
        this.verifier = verifier;
        this.share = share;
        this.location = location;
        this.splashAdLaunchController = splashAdLaunchController;
        this.contextInitializer = contextInitializer;
        this.launchHook = launchHook;
        this.appVersionProvider = appVersionProvider;
        this.pushConfig = pushConfig;
        this.splashService = splashService;
        this.contentLanguageAlert = contentLanguageAlert;
        this.detailLaunchState = detailLaunchState;
        this.tabShowService = tabShowService;
        this.gson = gson;
        this.networkMonitor = networkMonitor;
        this.networkClient = networkClient;
        this.commerceDataCache = commerceDataCache;
        this.ttNetBootstrap = ttNetBootstrap;
        this.urlSchemeHandler = urlSchemeHandler;
        this.networkDepend = networkDepend;
        this.preFeedRepository = preFeedRepository;
        this.auroraRepository = auroraRepository;
        this.miniApp = miniApp;
        this.mobileOAuth = mobileOAuth;
        this.gestureGuideService = gestureGuideService;
        this.excitingAdService = excitingAdService;
        this.combineSettingManager = combineSettingManager;
        this.adTrackerInitializer = adTrackerInitializer;
        this.requestDelayPolicy = requestDelayPolicy;
        this.prefetchManager = prefetchManager;
        this.safeModeHandler = safeModeHandler;
        this.adEventListener = adEventListener;
        this.deepLinkHandlers = deepLinkHandlers;
    }

    /**
     * Static factory that forwards every argument, in the same order, to the constructor and
     * returns the interface type. Provider's type argument is invariant and no two parameters
     * share one, so passing two providers in swapped positions fails to compile instead of wiring
     * a field to the wrong dependency.
     */
    public static MembersInjector<TaskRecruiter> create(Provider<Context> context,
            Provider<Application> application, Provider<com.ss.android.common.AppContext> appContext, Provider<ActivityMonitor> lifecycleMonitor, Provider<ISettingService> settingService, Provider<WebHostService> webHostService, Provider<WebViewLifecycle> webViewLifecycle, Provider<IUserManager> userManager, Provider<com.ss.android.ugc.core.retrofit.ServiceFactory> serviceFactory, Provider<ServiceProvider> serviceProvider, Provider<HttpClient2> httpClient, Provider<AdPolicy> adPolicy, Provider<IWSMessageManager> wsMessageManager, Provider<PlayerFactory> playerFactory, Provider<BitRateConfig> bitRateConfig, Provider<NoticeRedPointManager> noticeRedPointManager, Provider<RoomStartManager> roomStartManager, Provider<AppToastListener> appToastListener, Provider<MessageWsConnector> messageWsConnector, Provider<PopupMessageListener> popupMessageListener, Provider<FlashPopupListener> flashPopupListener, Provider<UserGradeRegistrar> userGradeRegistrar, Provider<PendantMessageListener> pendantMessageListener, Provider<VideoPermanentWidgetListener> videoPermanentWidgetListener, Provider<RealtimeMsgListener> realtimeMsgListener, Provider<IThirdSDK> thirdSdk, Provider<IAntiSpam> antiSpam, Provider<ApiRequestHandler> apiRequestHandler, Provider<IPatch> patch, Provider<IPlugin> plugin, Provider<IUserCenter> userCenter, Provider<SharePopupChecker> sharePopupChecker, Provider<ICommercialService> commercialService, Provider<ChannelInfo> channelInfo, Provider<MobMonitor> mobMonitor, Provider<ILogin> login, Provider<ShareImgMessageListener> shareImgMessageListener, Provider<IM> im, Provider<AppHooks2> appHooks2, Provider<IPush> push, Provider<DeviceIdMonitor> deviceIdMonitor, Provider<IUserSession> userSession, Provider<IAppUpdater> appUpdater, Provider<Verifier> verifier, Provider<Share> share, Provider<ILocation> location, Provider<SplashAdLaunchController> splashAdLaunchController, Provider<ContextInitializer> contextInitializer, Provider<LaunchHook> launchHook, Provider<AppVersionProvider> appVersionProvider, Provider<IPushConfig> pushConfig, Provider<SplashService> splashService, Provider<ContentLanguageAlert> contentLanguageAlert, Provider<DetailLaunchState> detailLaunchState, Provider<TabShowService> tabShowService, Provider<Gson> gson, Provider<INetworkMonitor> networkMonitor, Provider<NetworkClient2> networkClient, Provider<CommerceDataCache> commerceDataCache, Provider<TTNetBootstrap> ttNetBootstrap, Provider<UrlSchemeHandler> urlSchemeHandler, Provider<NetworkDependImpl> networkDepend, Provider<PreFeedRepository> preFeedRepository, Provider<AuroraRepository> auroraRepository, Provider<IMiniApp> miniApp, Provider<IMobileOAuth> mobileOAuth, Provider<GestureGuideService> gestureGuideService, Provider<ExcitingAdService> excitingAdService, Provider<CombineSettingManager> combineSettingManager, Provider<AdTrackerInitializer> adTrackerInitializer, Provider<RequestDelayPolicy> requestDelayPolicy, Provider<PrefetchManager> prefetchManager, Provider<SafeModeHandler> safeModeHandler, Provider<AdEventListener> adEventListener, Provider<List<DeepLinkHandler>> deepLinkHandlers) {
        // No caching is done: each call builds a new, independent injector around the given
        // providers.
        return new TaskRecruiterMembersInjector(context, application, appContext, lifecycleMonitor, settingService, webHostService, webViewLifecycle, userManager, serviceFactory, serviceProvider, httpClient, adPolicy, wsMessageManager, playerFactory, bitRateConfig, noticeRedPointManager, roomStartManager, appToastListener, messageWsConnector, popupMessageListener, flashPopupListener, userGradeRegistrar, pendantMessageListener, videoPermanentWidgetListener, realtimeMsgListener, thirdSdk, antiSpam, apiRequestHandler, patch, plugin, userCenter, sharePopupChecker, commercialService, channelInfo, mobMonitor, login, shareImgMessageListener, im, appHooks2, push, deviceIdMonitor, userSession, appUpdater, verifier, share, location, splashAdLaunchController, contextInitializer, launchHook, appVersionProvider, pushConfig, splashService, contentLanguageAlert, detailLaunchState, tabShowService, gson, networkMonitor, networkClient, commerceDataCache, ttNetBootstrap, urlSchemeHandler, networkDepend, preFeedRepository, auroraRepository, miniApp, mobileOAuth, gestureGuideService, excitingAdService, combineSettingManager, adTrackerInitializer, requestDelayPolicy, prefetchManager, safeModeHandler, adEventListener, deepLinkHandlers);
    }

    /**
     * Runs the inject steps top to bottom on one instance. The direct get calls for context,
     * application, requestDelayPolicy and deepLinkHandlers happen now. If any of those bindings
     * throws, injection stops and the fields that come later in the sequence stay unset. The Lazy
     * steps build nothing at this point, so they do not fail because of their dependency's
     * construction. A null instance throws NullPointerException at the first assignment, after
     * context.get() has already run.
     */
    @Override
    public void injectMembers(TaskRecruiter instance) {
        // Resolved immediately, so the field holds the Context object itself, usable without a get
        // call.
        injectContext(instance, context.get());
        // Also resolved immediately; the Application is available to TaskRecruiter as soon as
        // injection returns.
        injectApplication(instance, application.get());
        // From here on most steps wrap the provider with DoubleCheck.lazy. Its get builds the
        // value on the first call, caches it, and returns that same value to every later caller,
        // including callers on other threads.
        injectAppContext(instance, DoubleCheck.lazy(appContext));
        // First of two uses of lifecycleMonitor. The second, in injectActivityMonitor further
        // down, gets its own wrapper and its own cache.
        injectMonitor(instance, DoubleCheck.lazy(lifecycleMonitor));
        injectSettingService(instance, DoubleCheck.lazy(settingService));
        injectWebServiceLazy(instance, DoubleCheck.lazy(webHostService));
        injectTtLiveWebViewMonitorLazy(instance, DoubleCheck.lazy(webViewLifecycle));
        injectUserManager(instance, DoubleCheck.lazy(userManager));
        // ServiceFactory and ServiceProvider are separate bindings and go to separate fields; they
        // are not interchangeable here.
        injectRetrofit(instance, DoubleCheck.lazy(serviceFactory));
        injectRetrofitFactoryLazy(instance, DoubleCheck.lazy(serviceProvider));
        injectHttpClient(instance, DoubleCheck.lazy(httpClient));
        injectNavAb(instance, DoubleCheck.lazy(adPolicy));
        injectWsMessageManager(instance, DoubleCheck.lazy(wsMessageManager));
        injectPlayerFactory(instance, DoubleCheck.lazy(playerFactory));
        injectBitRateManager(instance, DoubleCheck.lazy(bitRateConfig));
        injectNoticeRedPointManager(instance, DoubleCheck.lazy(noticeRedPointManager));
        injectRoomStartManager(instance, DoubleCheck.lazy(roomStartManager));
        // Listener-type dependencies such as this one and the next several are only wrapped. None
        // is created or registered anywhere by injection itself.
        injectAppToastManager(instance, DoubleCheck.lazy(appToastListener));
        injectWebSocketService(instance, DoubleCheck.lazy(messageWsConnector));
        injectPopupManager(instance, DoubleCheck.lazy(popupMessageListener));
        injectFlashNewUserSocketManagerLazy(instance, DoubleCheck.lazy(flashPopupListener));
        injectFlameCommonPopupManagerLazy(instance, DoubleCheck.lazy(userGradeRegistrar));
        injectVideoPendantManager(instance, DoubleCheck.lazy(pendantMessageListener));
        injectVideoPermanentWidgetManager(instance, DoubleCheck.lazy(videoPermanentWidgetListener));
        injectRealtimeMsgManager(instance, DoubleCheck.lazy(realtimeMsgListener));
        injectSdk(instance, DoubleCheck.lazy(thirdSdk));
        injectAntiSpam(instance, DoubleCheck.lazy(antiSpam));
        injectApiHook(instance, DoubleCheck.lazy(apiRequestHandler));
        injectPatch(instance, DoubleCheck.lazy(patch));
        injectPlugin(instance, DoubleCheck.lazy(plugin));
        injectUserCenter(instance, DoubleCheck.lazy(userCenter));
        injectCommandShareHelper(instance, DoubleCheck.lazy(sharePopupChecker));
        injectCommercialService(instance, DoubleCheck.lazy(commercialService));
        injectPreInstallManager(instance, DoubleCheck.lazy(channelInfo));
        injectMobMonitor(instance, DoubleCheck.lazy(mobMonitor));
        // Separate Lazy around the same lifecycleMonitor provider used in injectMonitor. With an
        // unscoped binding, the two fields can resolve to different ActivityMonitor objects, each
        // cached by its own wrapper.
        injectActivityMonitor(instance, DoubleCheck.lazy(lifecycleMonitor));
        injectLogin(instance, DoubleCheck.lazy(login));
        injectWsShareImgManagerLazy(instance, DoubleCheck.lazy(shareImgMessageListener));
        injectIm(instance, DoubleCheck.lazy(im));
        injectTrickHook(instance, DoubleCheck.lazy(appHooks2));
        injectPush(instance, DoubleCheck.lazy(push));
        // Passed without a Lazy wrapper. TaskRecruiter's field is a Provider, and each of its get
        // calls goes back to the binding.
        injectAppLogMonitor(instance, deviceIdMonitor);
        injectUserSession(instance, DoubleCheck.lazy(userSession));
        injectAppUpdater(instance, DoubleCheck.lazy(appUpdater));
        injectVerifyImpl(instance, DoubleCheck.lazy(verifier));
        injectShareImpl(instance, DoubleCheck.lazy(share));
        injectLocation(instance, DoubleCheck.lazy(location));
        injectAppDataMigration(instance, DoubleCheck.lazy(splashAdLaunchController));
        // Second Lazy over the login provider. It caches independently of the one stored by
        // injectLogin, so the same scoping caveat applies as for the two ActivityMonitor fields.
        injectLoginImpl(instance, DoubleCheck.lazy(login));
        injectAppLanguage(instance, DoubleCheck.lazy(contextInitializer));
        injectLaunchMocService(instance, DoubleCheck.lazy(launchHook));
        injectHostApp(instance, DoubleCheck.lazy(appVersionProvider));
        injectPushConfig(instance, DoubleCheck.lazy(pushConfig));
        injectSplashInteractManager(instance, DoubleCheck.lazy(splashService));
        injectContentLanguage(instance, DoubleCheck.lazy(contentLanguageAlert));
        injectGoDetailLazy(instance, DoubleCheck.lazy(detailLaunchState));
        injectTabPosServiceLazy(instance, DoubleCheck.lazy(tabShowService));
        injectGson(instance, DoubleCheck.lazy(gson));
        injectNetworkMonitor(instance, DoubleCheck.lazy(networkMonitor));
        injectNetworkClient(instance, DoubleCheck.lazy(networkClient));
        injectCommerceDataCache(instance, DoubleCheck.lazy(commerceDataCache));
        injectNetInitializer(instance, DoubleCheck.lazy(ttNetBootstrap));
        injectSchemaHelperLazy(instance, DoubleCheck.lazy(urlSchemeHandler));
        injectNetDepend(instance, DoubleCheck.lazy(networkDepend));
        injectPreFeedRepository(instance, DoubleCheck.lazy(preFeedRepository));
        injectAuroraRepository(instance, DoubleCheck.lazy(auroraRepository));
        injectMiniApp(instance, DoubleCheck.lazy(miniApp));
        injectMobileOAuth(instance, DoubleCheck.lazy(mobileOAuth));
        injectAdGestureService(instance, DoubleCheck.lazy(gestureGuideService));
        injectExcitingAdService(instance, DoubleCheck.lazy(excitingAdService));
        injectSettingCombineRepoLazy(instance, DoubleCheck.lazy(combineSettingManager));
        injectAdTrackerInitService(instance, DoubleCheck.lazy(adTrackerInitializer));
        // Eager get: the RequestDelayPolicy is resolved before the prefetch, safe-mode and later
        // fields are set. The field receives the object rather than a Lazy.
        injectRequestDelayManager(instance, requestDelayPolicy.get());
        injectPrefetch(instance, DoubleCheck.lazy(prefetchManager));
        injectSafeModeLazy(instance, DoubleCheck.lazy(safeModeHandler));
        injectOpenUrlService(instance, DoubleCheck.lazy(adEventListener));
        // Last step. The list is fetched once, and the field keeps that list reference without
        // asking the binding again.
        injectDeepLinkList(instance, deepLinkHandlers.get());
    }

    /**
     * Each static method below writes one field of the given instance and does nothing else. There
     * is no null check on either argument, so a null dependency is stored as-is. The methods are
     * public, so code other than injectMembers can call them one at a time.
     */
    public static void injectContext(TaskRecruiter instance, Context context) {
        instance.context = context;
    }

    /**
     * Receives an already resolved Application, unlike most of its neighbours, which receive a
     * Lazy.
     */
    public static void injectApplication(TaskRecruiter instance, Application application) {
        instance.application = application;
    }

    /**
     * Java generics are invariant, so commonHolder must be declared with a matching Lazy type
     * argument or a compatible wildcard. Changing the bound type on either side breaks compilation
     * here.
     */
    public static void injectAppContext(TaskRecruiter instance,
            Lazy<com.ss.android.common.AppContext> appContext) {
        instance.commonHolder = appContext;
    }

    /**
     * The Lazy stored by this method and the one stored by injectActivityMonitor are distinct
     * objects, even though both wrap the same provider.
     */
    public static void injectMonitor(TaskRecruiter instance,
            Lazy<ActivityMonitor> lifecycleMonitor) {
        instance.lifecycleMonitor = lifecycleMonitor;
    }

    /**
     * No ISettingService is created until TaskRecruiter calls get on settingService. The first
     * call builds it, and later calls return the cached instance.
     */
    public static void injectSettingService(TaskRecruiter instance,
            Lazy<ISettingService> settingService) {
        instance.settingService = settingService;
    }

    /**
     * The WebHostService is stored under webHelper. The method name, the parameter name and the
     * field name differ, and only the assignment decides which field TaskRecruiter reads.
     */
    public static void injectWebServiceLazy(TaskRecruiter instance,
            Lazy<WebHostService> webHostService) {
        instance.webHelper = webHostService;
    }

    /**
     * The WebViewLifecycle dependency lands in webCache. Renaming the method or its parameter
     * changes nothing for TaskRecruiter, but renaming the field does.
     */
    public static void injectTtLiveWebViewMonitorLazy(TaskRecruiter instance,
            Lazy<WebViewLifecycle> webViewLifecycle) {
        instance.webCache = webViewLifecycle;
    }

    public static void injectUserManager(TaskRecruiter instance,
            Lazy<IUserManager> userManager) {
        instance.userManager = userManager;
    }

    /**
     * The ServiceFactory is stored in sessionStore and the ServiceProvider from the next method in
     * sessionCache. Any code that reads these fields must expect those types, not what the field
     * names suggest.
     */
    public static void injectRetrofit(TaskRecruiter instance,
            Lazy<com.ss.android.ugc.core.retrofit.ServiceFactory> serviceFactory) {
        instance.sessionStore = serviceFactory;
    }

    public static void injectRetrofitFactoryLazy(TaskRecruiter instance,
            Lazy<ServiceProvider> serviceProvider) {
        instance.sessionCache = serviceProvider;
    }

    /**
     * HttpClient2 goes to httpHelper, while the NetworkClient2 from injectNetworkClient goes to
     * the field named httpClient. Keep the two apart when editing either method.
     */
    public static void injectHttpClient(TaskRecruiter instance,
            Lazy<HttpClient2> httpClient) {
        instance.httpHelper = httpClient;
    }

    /**
     * AdPolicy is stored in connectionHelper. The method, parameter and field names share nothing,
     * so trace by the assignment alone.
     */
    public static void injectNavAb(TaskRecruiter instance, Lazy<AdPolicy> adPolicy) {
        instance.connectionHelper = adPolicy;
    }

    public static void injectWsMessageManager(TaskRecruiter instance,
            Lazy<IWSMessageManager> wsMessageManager) {
        instance.wsMessageManager = wsMessageManager;
    }

    public static void injectPlayerFactory(TaskRecruiter instance,
            Lazy<PlayerFactory> playerFactory) {
        instance.playerHelper = playerFactory;
    }

    /**
     * A BitRateConfig ends up in playerHolder, and the next method puts a NoticeRedPointManager
     * into videoHolder. Readers of those fields get those types.
     */
    public static void injectBitRateManager(TaskRecruiter instance,
            Lazy<BitRateConfig> bitRateConfig) {
        instance.playerHolder = bitRateConfig;
    }

    public static void injectNoticeRedPointManager(TaskRecruiter instance,
            Lazy<NoticeRedPointManager> noticeRedPointManager) {
        instance.videoHolder = noticeRedPointManager;
    }

    public static void injectRoomStartManager(TaskRecruiter instance,
            Lazy<RoomStartManager> roomStartManager) {
        instance.roomStartManager = roomStartManager;
    }

    /**
     * The AppToastListener Lazy is stored without being resolved, so no listener object exists
     * until the field's get is first called.
     */
    public static void injectAppToastManager(TaskRecruiter instance,
            Lazy<AppToastListener> appToastListener) {
        instance.detailSocketHolder = appToastListener;
    }

    /**
     * MessageWsConnector is stored in aeHolder. As with every Lazy here, nothing connects or is
     * constructed during injection.
     */
    public static void injectWebSocketService(TaskRecruiter instance,
            Lazy<MessageWsConnector> messageWsConnector) {
        instance.aeHolder = messageWsConnector;
    }

    public static void injectPopupManager(TaskRecruiter instance,
            Lazy<PopupMessageListener> popupMessageListener) {
        instance.popupHolder = popupMessageListener;
    }

    public static void injectFlashNewUserSocketManagerLazy(TaskRecruiter instance,
            Lazy<FlashPopupListener> flashPopupListener) {
        instance.flashHolder = flashPopupListener;
    }

    /**
     * A UserGradeRegistrar is placed in gradeSocketHolder, although the method name refers to a
     * popup manager; the assignment is what counts.
     */
    public static void injectFlameCommonPopupManagerLazy(TaskRecruiter instance,
            Lazy<UserGradeRegistrar> userGradeRegistrar) {
        instance.gradeSocketHolder = userGradeRegistrar;
    }

    public static void injectVideoPendantManager(TaskRecruiter instance,
            Lazy<PendantMessageListener> pendantMessageListener) {
        instance.pendantHolder = pendantMessageListener;
    }

    public static void injectVideoPermanentWidgetManager(TaskRecruiter instance,
            Lazy<VideoPermanentWidgetListener> videoPermanentWidgetListener) {
        instance.permanentWidget = videoPermanentWidgetListener;
    }

    public static void injectRealtimeMsgManager(TaskRecruiter instance,
            Lazy<RealtimeMsgListener> realtimeMsgListener) {
        instance.realtimeMsgHelper = realtimeMsgListener;
    }

    public static void injectSdk(TaskRecruiter instance, Lazy<IThirdSDK> thirdSdk) {
        instance.thirdSdk = thirdSdk;
    }

    public static void injectAntiSpam(TaskRecruiter instance, Lazy<IAntiSpam> antiSpam) {
        instance.antiSpam = antiSpam;
    }

    /**
     * The ApiRequestHandler is kept in bytedanceApi and built on first get.
     */
    public static void injectApiHook(TaskRecruiter instance,
            Lazy<ApiRequestHandler> apiRequestHandler) {
        instance.bytedanceApi = apiRequestHandler;
    }

    public static void injectPatch(TaskRecruiter instance, Lazy<IPatch> patch) {
        instance.patch = patch;
    }

    public static void injectPlugin(TaskRecruiter instance, Lazy<IPlugin> plugin) {
        instance.plugin = plugin;
    }

    public static void injectUserCenter(TaskRecruiter instance, Lazy<IUserCenter> userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * SharePopupChecker is stored in shareService, and the next-but-one method puts ChannelInfo
     * into serviceHolder. Code reading these fields sees those types.
     */
    public static void injectCommandShareHelper(TaskRecruiter instance,
            Lazy<SharePopupChecker> sharePopupChecker) {
        instance.shareService = sharePopupChecker;
    }

    public static void injectCommercialService(TaskRecruiter instance,
            Lazy<ICommercialService> commercialService) {
        instance.commercialService = commercialService;
    }

    public static void injectPreInstallManager(TaskRecruiter instance,
            Lazy<ChannelInfo> channelInfo) {
        instance.serviceHolder = channelInfo;
    }

    public static void injectMobMonitor(TaskRecruiter instance, Lazy<MobMonitor> mobMonitor) {
        instance.mobMonitor = mobMonitor;
    }

    /**
     * This field receives the second, independent Lazy over the lifecycleMonitor provider; see
     * injectMonitor for the first.
     */
    public static void injectActivityMonitor(TaskRecruiter instance,
            Lazy<ActivityMonitor> activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    public static void injectLogin(TaskRecruiter instance, Lazy<ILogin> login) {
        instance.login = login;
    }

    /**
     * A ShareImgMessageListener is stored in mainEntry.
     */
    public static void injectWsShareImgManagerLazy(TaskRecruiter instance,
            Lazy<ShareImgMessageListener> shareImgMessageListener) {
        instance.mainEntry = shareImgMessageListener;
    }

    public static void injectIm(TaskRecruiter instance, Lazy<IM> im) {
        instance.im = im;
    }

    /**
     * AppHooks2 is kept behind a Lazy in hookManager, so any work its construction does is
     * deferred until the first get.
     */
    public static void injectTrickHook(TaskRecruiter instance, Lazy<AppHooks2> appHooks2) {
        instance.hookManager = appHooks2;
    }

    public static void injectPush(TaskRecruiter instance, Lazy<IPush> push) {
        instance.push = push;
    }

    /**
     * Unlike its neighbours, this method takes a Provider. The deviceIdMonitor field must
     * therefore be typed as a Provider, and wrapping the argument in DoubleCheck.lazy at the call
     * site would require a field type change and would switch to per-instance caching.
     */
    public static void injectAppLogMonitor(TaskRecruiter instance,
            Provider<DeviceIdMonitor> deviceIdMonitor) {
        instance.deviceIdMonitor = deviceIdMonitor;
    }

    public static void injectUserSession(TaskRecruiter instance,
            Lazy<IUserSession> userSession) {
        instance.userSession = userSession;
    }

    public static void injectAppUpdater(TaskRecruiter instance, Lazy<IAppUpdater> appUpdater) {
        instance.appUpdater = appUpdater;
    }

    public static void injectVerifyImpl(TaskRecruiter instance, Lazy<Verifier> verifier) {
        instance.verifier = verifier;
    }

    public static void injectShareImpl(TaskRecruiter instance, Lazy<Share> share) {
        instance.share = share;
    }

    public static void injectLocation(TaskRecruiter instance, Lazy<ILocation> location) {
        instance.location = location;
    }

    /**
     * A SplashAdLaunchController is stored in watcherHolder, although the method name speaks of
     * data migration.
     */
    public static void injectAppDataMigration(TaskRecruiter instance,
            Lazy<SplashAdLaunchController> splashAdLaunchController) {
        instance.watcherHolder = splashAdLaunchController;
    }

    /**
     * Second ILogin field. It is fed from the same provider as injectLogin but through its own
     * wrapper, so its cached value is kept separately.
     */
    public static void injectLoginImpl(TaskRecruiter instance, Lazy<ILogin> login) {
        instance.loginWatcher = login;
    }

    /**
     * ContextInitializer is stored in languageManager, and the next method stores LaunchHook in
     * appGuide.
     */
    public static void injectAppLanguage(TaskRecruiter instance,
            Lazy<ContextInitializer> contextInitializer) {
        instance.languageManager = contextInitializer;
    }

    public static void injectLaunchMocService(TaskRecruiter instance,
            Lazy<LaunchHook> launchHook) {
        instance.appGuide = launchHook;
    }

    /**
     * An AppVersionProvider is stored in envConfig and resolved on first get.
     */
    public static void injectHostApp(TaskRecruiter instance,
            Lazy<AppVersionProvider> appVersionProvider) {
        instance.envConfig = appVersionProvider;
    }

    public static void injectPushConfig(TaskRecruiter instance,
            Lazy<IPushConfig> pushConfig) {
        instance.pushConfig = pushConfig;
    }

    /**
     * SplashService is stored in adService, and ContentLanguageAlert in localeManager by the
     * following method.
     */
    public static void injectSplashInteractManager(TaskRecruiter instance,
            Lazy<SplashService> splashService) {
        instance.adService = splashService;
    }

    public static void injectContentLanguage(TaskRecruiter instance,
            Lazy<ContentLanguageAlert> contentLanguageAlert) {
        instance.localeManager = contentLanguageAlert;
    }

    public static void injectGoDetailLazy(TaskRecruiter instance,
            Lazy<DetailLaunchState> detailLaunchState) {
        instance.goDetailHelper = detailLaunchState;
    }

    /**
     * TabShowService is stored in cacheHolder, although the method name refers to a tab position
     * service.
     */
    public static void injectTabPosServiceLazy(TaskRecruiter instance,
            Lazy<TabShowService> tabShowService) {
        instance.cacheHolder = tabShowService;
    }

    public static void injectGson(TaskRecruiter instance, Lazy<Gson> gson) {
        instance.gson = gson;
    }

    public static void injectNetworkMonitor(TaskRecruiter instance,
            Lazy<INetworkMonitor> networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    /**
     * The NetworkClient2 Lazy lands in the field named httpClient, which is distinct from
     * httpHelper, set by injectHttpClient.
     */
    public static void injectNetworkClient(TaskRecruiter instance,
            Lazy<NetworkClient2> networkClient) {
        instance.httpClient = networkClient;
    }

    public static void injectCommerceDataCache(TaskRecruiter instance,
            Lazy<CommerceDataCache> commerceDataCache) {
        instance.commerceHolder = commerceDataCache;
    }

    /**
     * TTNetBootstrap is stored in retrofitHolder. The bootstrap object is only constructed once
     * something calls get on that field.
     */
    public static void injectNetInitializer(TaskRecruiter instance,
            Lazy<TTNetBootstrap> ttNetBootstrap) {
        instance.retrofitHolder = ttNetBootstrap;
    }

    /**
     * UrlSchemeHandler is stored in threadUtil, and the next method stores NetworkDependImpl in
     * interceptorHolder.
     */
    public static void injectSchemaHelperLazy(TaskRecruiter instance,
            Lazy<UrlSchemeHandler> urlSchemeHandler) {
        instance.threadUtil = urlSchemeHandler;
    }

    public static void injectNetDepend(TaskRecruiter instance,
            Lazy<NetworkDependImpl> networkDepend) {
        instance.interceptorHolder = networkDepend;
    }

    /**
     * PreFeedRepository is stored in preFeedLoader, and AuroraRepository in auroraService by the
     * next method.
     */
    public static void injectPreFeedRepository(TaskRecruiter instance,
            Lazy<PreFeedRepository> preFeedRepository) {
        instance.preFeedLoader = preFeedRepository;
    }

    public static void injectAuroraRepository(TaskRecruiter instance,
            Lazy<AuroraRepository> auroraRepository) {
        instance.auroraService = auroraRepository;
    }

    public static void injectMiniApp(TaskRecruiter instance, Lazy<IMiniApp> miniApp) {
        instance.miniApp = miniApp;
    }

    public static void injectMobileOAuth(TaskRecruiter instance,
            Lazy<IMobileOAuth> mobileOAuth) {
        instance.mobileOAuth = mobileOAuth;
    }

    /**
     * GestureGuideService goes to adLoader and ExcitingAdService to adEventHelper. Neither field
     * name matches the type it holds.
     */
    public static void injectAdGestureService(TaskRecruiter instance,
            Lazy<GestureGuideService> gestureGuideService) {
        instance.adLoader = gestureGuideService;
    }

    public static void injectExcitingAdService(TaskRecruiter instance,
            Lazy<ExcitingAdService> excitingAdService) {
        instance.adEventHelper = excitingAdService;
    }

    /**
     * CombineSettingManager is stored in settingModel and built on first get.
     */
    public static void injectSettingCombineRepoLazy(TaskRecruiter instance,
            Lazy<CombineSettingManager> combineSettingManager) {
        instance.settingModel = combineSettingManager;
    }

    public static void injectAdTrackerInitService(TaskRecruiter instance,
            Lazy<AdTrackerInitializer> adTrackerInitializer) {
        instance.adTracker = adTrackerInitializer;
    }

    /**
     * Receives the RequestDelayPolicy itself, already resolved, so legacyClient holds a live
     * object from the moment injection passes this step.
     */
    public static void injectRequestDelayManager(TaskRecruiter instance,
            RequestDelayPolicy requestDelayPolicy) {
        instance.legacyClient = requestDelayPolicy;
    }

    public static void injectPrefetch(TaskRecruiter instance,
            Lazy<PrefetchManager> prefetchManager) {
        instance.prefetchService = prefetchManager;
    }

    /**
     * SafeModeHandler is stored in sessionHolder, and the next method stores AdEventListener in
     * adRequester.
     */
    public static void injectSafeModeLazy(TaskRecruiter instance,
            Lazy<SafeModeHandler> safeModeHandler) {
        instance.sessionHolder = safeModeHandler;
    }

    public static void injectOpenUrlService(TaskRecruiter instance,
            Lazy<AdEventListener> adEventListener) {
        instance.adRequester = adEventListener;
    }

    /**
     * Stores the given list reference without copying it. Any later change to that list object by
     * whoever else holds it is visible through the field.
     */
    public static void injectDeepLinkList(TaskRecruiter instance,
            List<DeepLinkHandler> deepLinkHandlers) {
        instance.deepLinkHandlers = deepLinkHandlers;
    }
}
