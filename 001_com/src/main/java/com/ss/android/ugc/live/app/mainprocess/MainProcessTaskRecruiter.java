/*
 * Registers the main process's startup tasks with the Horn boot service in two passes. The first
 * pass is a short list built only from the given context and preload cache; the second is a long
 * list built from the dependencies injected into this object's fields. Each method gets the
 * HornStages once from horn.horn() and hands every task to it through buryDefinedTask, in the
 * order of the calls; this class only builds the tasks and passes them on. Most dependencies are
 * dagger Lazy wrappers passed along unresolved, so the service behind each is created when someone
 * first calls get(); a few calls resolve a dependency here, at registration time.
 * recruitTasksAfterDagger reads the injected fields, so injection into this instance must be
 * finished before it is called, while recruitTasksBeforeDagger reads no field at all.
 */
package com.ss.android.ugc.live.app.mainprocess;

import android.app.Application;
import android.content.Context;

import com.bytedance.ies.api.ApiRequestHandler;
import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.ad.AdEventListener;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.channel.ChannelInfo;
import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.nav.AdPolicy;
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
import com.ss.android.ugc.core.network.NetworkDependImpl;
import com.ss.android.ugc.core.network.TTNetBootstrap;
import com.ss.android.ugc.core.network.client.NetworkClient2;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.PlayerFactory;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.safemode.SafeModeHandler;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.core.verify.VerifyService;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebViewLifecycle;
import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer;
import com.ss.android.ugc.live.app.initialization.HornBootService;
import com.ss.android.ugc.live.app.initialization.HornStages;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.app.initialization.deeplink.DeepLinkTask;
import com.ss.android.ugc.live.app.initialization.tasks2.AppsFlyerTask;
import com.ss.android.ugc.live.app.initialization.tasks.ABTestInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.ALogInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AccountTokenLaunchTask;
import com.ss.android.ugc.live.app.initialization.tasks.ActivityResumeTask;
import com.ss.android.ugc.live.app.initialization.tasks.ActivityStatusTask;
import com.ss.android.ugc.live.app.initialization.tasks.AdInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AdTrackerInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AnalyticsUserIdTask;
import com.ss.android.ugc.live.app.initialization.tasks.AnyActivityInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AnyActivityTask;
import com.ss.android.ugc.live.app.initialization.tasks.AotCompileTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppCreateBeginIoTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppHomeIoLaunchTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppHooksInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppInitBackgroundTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppLogInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppUpdateInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.BackgroundNoOpTask;
import com.ss.android.ugc.live.app.initialization.tasks.BitRateConfigTask;
import com.ss.android.ugc.live.app.initialization.tasks.BitrateModelTask;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishBackgroundNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishPlaceholderTask;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishPlaceholderTask2;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.CacheCleanTask;
import com.ss.android.ugc.live.app.initialization.tasks.CacheCleanupTask;
import com.ss.android.ugc.live.app.initialization.tasks.CameraPrestartTask;
import com.ss.android.ugc.live.app.initialization.tasks.CheckEnterPopupTask;
import com.ss.android.ugc.live.app.initialization.tasks.CnSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.CommercialInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.CommonMonitorTask;
import com.ss.android.ugc.live.app.initialization.tasks.ComponentInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppStartLanguageTask;
import com.ss.android.ugc.live.app.initialization.tasks.CpuModelTask;
import com.ss.android.ugc.live.app.initialization.tasks.CrashFixTask;
import com.ss.android.ugc.live.app.initialization.tasks.CustomCrashInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.DebugInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeepLinkUploadTask;
import com.ss.android.ugc.live.app.initialization.tasks.DelayBackgroundTask;
import com.ss.android.ugc.live.app.initialization.tasks.DelayIoLaunchTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeviceIdInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeviceInfoCollectTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeviceInfoTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeviceStateTask;
import com.ss.android.ugc.live.app.initialization.tasks.EventsSenderTask;
import com.ss.android.ugc.live.app.initialization.tasks.FacebookMarketingTask;
import com.ss.android.ugc.live.app.initialization.tasks.FeedEndBackgroundNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.FeedEndDelayTask;
import com.ss.android.ugc.live.app.initialization.tasks.FlutterConfigTask;
import com.ss.android.ugc.live.app.initialization.tasks.FlutterPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.GeckoInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.GeckoPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.GiftActivityInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.GsonHttpInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.GsonPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.HandlerCallbackHookTask;
import com.ss.android.ugc.live.app.initialization.tasks.HotfixWaitTask;
import com.ss.android.ugc.live.app.initialization.tasks.I18nPlaceholderTask;
import com.ss.android.ugc.live.app.initialization.tasks.IMInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.FeedEndImInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.ImageInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.JSBPermissionTask;
import com.ss.android.ugc.live.app.initialization.tasks.JsbPermissionInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LanguageInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LaunchLogTask;
import com.ss.android.ugc.live.app.initialization.tasks.LiveGiftInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LocalTestCrashTask;
import com.ss.android.ugc.live.app.initialization.tasks.LocaleChangeTask;
import com.ss.android.ugc.live.app.initialization.tasks.LoginAuroraTask;
import com.ss.android.ugc.live.app.initialization.tasks.LoginAuthInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LoginImagePreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.LoginInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.MainProcessBootTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppDelayTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.MinorControlTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiraHookTask;
import com.ss.android.ugc.live.app.initialization.tasks.MobileOAuthInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.MonitorInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NativeLibLoadTask;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkMonitorInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NoOpTask;
import com.ss.android.ugc.live.app.initialization.tasks.OpenUrlServiceTask;
import com.ss.android.ugc.live.app.initialization.tasks.OperationLogTask;
import com.ss.android.ugc.live.app.initialization.tasks.PatchInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.PlayerPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.PluginPatchUpdateTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBackgroundTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBootTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadDetailActivityTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadDetailFragmentsTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadFeedTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadMainActivityTabTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadMainActivityTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadMainFragmentTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadSpTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushFallbackTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushTask;
import com.ss.android.ugc.live.app.initialization.tasks.PushDummyTask;
import com.ss.android.ugc.live.app.initialization.tasks.QueryUserWalletTask;
import com.ss.android.ugc.live.app.initialization.tasks.RegisterPushAccountTask;
import com.ss.android.ugc.live.app.initialization.tasks.ReportSystemChannelTask;
import com.ss.android.ugc.live.app.initialization.tasks.RxErrorHandlerTask;
import com.ss.android.ugc.live.app.initialization.tasks.SafeModeTask;
import com.ss.android.ugc.live.app.initialization.tasks.SettingCombineTask;
import com.ss.android.ugc.live.app.initialization.tasks.SettingEndNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.SettingEndOrErrorTask;
import com.ss.android.ugc.live.app.initialization.tasks.ShortVideoSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.SignificantEndAnchorTask;
import com.ss.android.ugc.live.app.initialization.tasks.SmartRouterInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.SpeedMethodTestTask;
import com.ss.android.ugc.live.app.initialization.tasks.SplashInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.StatisticInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.SymphonyAdInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.SymphonyInfoTask;
import com.ss.android.ugc.live.app.initialization.tasks.SysOptimizerTask;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolTask;
import com.ss.android.ugc.live.app.initialization.tasks.TtSettingEndNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.TtSettingEndTask;
import com.ss.android.ugc.live.app.initialization.tasks.UiShownPlaceholderTask;
import com.ss.android.ugc.live.app.initialization.tasks.UrgentSDKInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.UserSessionStartTask;
import com.ss.android.ugc.live.app.initialization.tasks.VideoCoverSrTask;
import com.ss.android.ugc.live.app.initialization.tasks.VigoPrivacyTask;
import com.ss.android.ugc.live.app.initialization.tasks.WarmUpSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebBridgeInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.WebSocketTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebUserAgentHeaderTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebViewPoolTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebpCompatInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.Xml2CodeInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.NpthInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.ApplicationInjectTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.CoreInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.LaunchTraceReportInit;
import com.ss.android.ugc.live.app.initialization.tasks.report.NpthConfigAction;
import com.ss.android.ugc.live.app.initialization.tasks.report.QualityStatAction;
import com.ss.android.ugc.live.app.initialization.tasks.report.VBoostRegisterTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.diskreport.DelayedMemoryReportTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.diskreport.MemoryReportTask;
import com.ss.android.ugc.live.app.initialization.tasks.startup.ColdStartTask;
import com.ss.android.ugc.live.app.initialization.tasks.startup.ExitReportTask;
import com.ss.android.ugc.live.app.initialization.tasks.startup.ProcessCheckTask;
import com.ss.android.ugc.live.app.initialization.tasks.startup.ProcessNameTask;
import com.ss.android.ugc.live.app.initialization.tasks.startup.WarmStartTask;
import com.ss.android.ugc.live.app.injection.TaskRecruiter;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.app.mainprocess.hook.AppHooks2;
import com.ss.android.ugc.live.app.settingsync.SettingUpdateListener;
import com.ss.android.ugc.live.detail.videopendant.PendantMessageListener;
import com.ss.android.ugc.live.detail.videopermanentwidget.VideoPermanentWidgetListener;
import com.ss.android.ugc.live.detail.ws.AppToastListener;
import com.ss.android.ugc.live.deeplink.DeepLinkHandler;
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
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;
import com.ss.android.ugc.live.popup.PopupMessageListener;
import com.ss.android.ugc.live.setting.model.CombineSettingManager;
import com.ss.android.ugc.live.websocket.MessageWsConnector;
import com.ss.android.ugc.prefetchapi.PrefetchManager;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class MainProcessTaskRecruiter implements TaskRecruiter {
    /**
     * A dagger Lazy creates its dependency on the first get() and returns that same instance on
     * every later get() of the same wrapper, so any tasks given one field share one instance.
     */
    @Inject Lazy<IAntiSpam> antiSpam;
    @Inject Lazy<ApiRequestHandler> bytedanceApi;
    @Inject Lazy<IPatch> patch;
    @Inject Lazy<IPlugin> plugin;
    @Inject Lazy<IUserCenter> userCenter;
    @Inject Lazy<SharePopupChecker> shareService;
    @Inject Lazy<ICommercialService> commercialService;
    /**
     * Despite the name, this holds a ChannelInfo; its only use in this class is as an argument to
     * ReportSystemChannelTask.
     */
    @Inject Lazy<ChannelInfo> serviceHolder;
    @Inject Lazy<MobMonitor> mobMonitor;
    @Inject Lazy<ActivityMonitor> activityMonitor;
    @Inject Lazy<ILogin> login;
    /**
     * Typed ShareImgMessageListener; used only as one of the listener arguments of
     * ComponentInitTask.
     */
    @Inject Lazy<ShareImgMessageListener> mainEntry;
    @Inject Lazy<IM> im;
    @Inject Lazy<AppHooks2> hookManager;
    @Inject Lazy<IPush> push;
    /**
     * A Provider rather than a Lazy: each get() asks the injector again, so the result is one
     * shared DeviceIdMonitor only if the binding is scoped. NetworkInitTask and CommonMonitorTask
     * receive get() results taken during registration, while AppLogInitTask, DeepLinkUploadTask
     * and DeviceIdInitTask receive the Provider itself and resolve it on their own.
     */
    @Inject Provider<DeviceIdMonitor> deviceIdMonitor;
    @Inject Lazy<IUserSession> userSession;
    @Inject Lazy<IAppUpdater> appUpdater;
    @Inject Lazy<VerifyService> verifier;
    @Inject Lazy<Share> share;
    @Inject Lazy<ILocation> location;
    /**
     * No import names SplashAdLaunchController, so it resolves to a class of this same package;
     * the field is used only to build AnyActivityInitTask.
     */
    @Inject Lazy<SplashAdLaunchController> watcherHolder;
    /**
     * Both login and loginWatcher are Lazy<ILogin>. login goes to LoginAuroraTask and
     * FacebookMarketingTask, and loginWatcher goes to LoginInitTask. Whether the two wrap one
     * ILogin object depends on how that binding is scoped.
     */
    @Inject Lazy<ILogin> loginWatcher;
    @Inject Lazy<ContextInitializer> languageManager;
    @Inject Lazy<LaunchHook> appGuide;
    @Inject Lazy<AppVersionProvider> envConfig;
    /**
     * Both recruit methods take a parameter also named context that shadows this field. Every bare
     * context inside them therefore means the argument, and this field is never read in this
     * class.
     */
    @Inject Context context;
    @Inject Lazy<IPushConfig> pushConfig;
    @Inject Lazy<SplashService> adService;
    @Inject Lazy<ContentLanguageAlert> localeManager;
    @Inject Lazy<DetailLaunchState> goDetailHelper;
    @Inject Lazy<TabShowService> cacheHolder;
    @Inject Lazy<Gson> gson;
    @Inject Lazy<INetworkMonitor> networkMonitor;
    /**
     * httpClient holds the NetworkClient2 and httpHelper holds the HttpClient2. NetworkInitTask
     * takes both; PrivacyPushTask and PrivacyPushFallbackTask take httpClient, and
     * GsonHttpInitTask and SpeedMethodTestTask take httpHelper.
     */
    @Inject Lazy<NetworkClient2> httpClient;
    @Inject Lazy<CommerceDataCache> commerceHolder;
    @Inject Lazy<TTNetBootstrap> retrofitHolder;
    /**
     * Despite the name, this holds a UrlSchemeHandler; its only use here is as the second argument
     * of VigoPrivacyTask.
     */
    @Inject Lazy<UrlSchemeHandler> threadUtil;
    @Inject Lazy<NetworkDependImpl> interceptorHolder;
    @Inject Lazy<PreFeedRepository> preFeedLoader;
    @Inject Lazy<AuroraRepository> auroraService;
    @Inject Lazy<IMiniApp> miniApp;
    @Inject Lazy<IMobileOAuth> mobileOAuth;
    @Inject Lazy<GestureGuideService> adLoader;
    @Inject Lazy<ExcitingAdService> adEventHelper;
    @Inject Lazy<CombineSettingManager> settingModel;
    @Inject Lazy<AdTrackerInitializer> adTracker;
    /**
     * Injected directly rather than through Lazy, so the RequestDelayPolicy already exists once
     * injection completes; it is passed to NetworkInitTask as a ready object.
     */
    @Inject RequestDelayPolicy legacyClient;
    @Inject Lazy<PrefetchManager> prefetchService;
    @Inject Lazy<SafeModeHandler> sessionHolder;
    @Inject Lazy<AdEventListener> adRequester;
    /**
     * Injected as a whole list and passed unchanged to SmartRouterInitTask; an empty list is
     * passed the same way, with no check here.
     */
    @Inject List<DeepLinkHandler> deepLinkHandlers;
    /**
     * The Application given to most tasks. The unqualified name application inside the methods
     * also refers to this field, because neither method has a parameter by that name.
     */
    @Inject Application application;
    @Inject Lazy<AppContext> commonHolder;
    /**
     * A second Lazy<ActivityMonitor> beside activityMonitor. lifecycleMonitor feeds only
     * MobileOAuthInitTask and FeedEndBackgroundNoopTask, while activityMonitor feeds many other
     * tasks. Whether both yield one monitor depends on the binding's scope.
     */
    @Inject Lazy<ActivityMonitor> lifecycleMonitor;
    @Inject Lazy<ISettingService> settingService;
    @Inject Lazy<WebHostService> webHelper;
    @Inject Lazy<WebViewLifecycle> webCache;
    @Inject Lazy<IUserManager> userManager;
    /**
     * sessionStore holds the ServiceFactory used by SpeedMethodTestTask, and sessionCache holds
     * the ServiceProvider used by DeepLinkUploadTask.
     */
    @Inject Lazy<ServiceFactory> sessionStore;
    @Inject Lazy<ServiceProvider> sessionCache;
    @Inject Lazy<HttpClient2> httpHelper;
    @Inject Lazy<AdPolicy> connectionHelper;
    @Inject Lazy<IWSMessageManager> wsMessageManager;
    @Inject Lazy<PlayerFactory> playerHelper;
    /**
     * Holds the BitRateConfig; BitRateConfigTask and PlayerPreloadTask both receive this same
     * wrapper, so both see one instance.
     */
    @Inject Lazy<BitRateConfig> playerHolder;
    /**
     * This field and the listener-typed fields after it, up to realtimeMsgHelper, reach the stages
     * only as constructor arguments of ComponentInitTask, together with mainEntry.
     */
    @Inject Lazy<NoticeRedPointManager> videoHolder;
    @Inject Lazy<RoomStartManager> roomStartManager;
    @Inject Lazy<AppToastListener> detailSocketHolder;
    @Inject Lazy<MessageWsConnector> aeHolder;
    @Inject Lazy<PopupMessageListener> popupHolder;
    @Inject Lazy<FlashPopupListener> flashHolder;
    @Inject Lazy<UserGradeRegistrar> gradeSocketHolder;
    @Inject Lazy<PendantMessageListener> pendantHolder;
    @Inject Lazy<VideoPermanentWidgetListener> permanentWidget;
    @Inject Lazy<RealtimeMsgListener> realtimeMsgHelper;
    /**
     * Used only to build the UrgentSDKInitTask, which is itself passed into LoginAuthInitTask
     * rather than buried.
     */
    @Inject Lazy<IThirdSDK> thirdSdk;

    /**
     * Buries nine tasks built from the arguments alone and reads no injected field, so it does not
     * depend on injection having happened. The same PreloadCache goes to PreloadMainActivityTask,
     * PreloadSpTask and WarmUpSettingTask.
     */
    @Override
    public void recruitTasksBeforeDagger(Context context, HornBootService horn, PreloadCache cache) {
        // horn.horn() is called once and the result reused for every registration in this method.
        HornStages stages = horn.horn();
        stages.buryDefinedTask(new PreloadMainActivityTask(context, cache));
        stages.buryDefinedTask(new PreloadSpTask(context, cache));
        stages.buryDefinedTask(new NativeLibLoadTask(context));
        stages.buryDefinedTask(new WarmUpSettingTask(context, cache));
        stages.buryDefinedTask(new ThreadPoolTask());
        stages.buryDefinedTask(new ImageInitTask(context));
        stages.buryDefinedTask(new QualityStatAction());
        // The cast requires the context argument to be an Application. Any other Context throws
        // ClassCastException here, after the first seven tasks are already buried and before
        // AppsFlyerTask and DeepLinkTask are.
        stages.buryDefinedTask(new AppsFlyerTask((Application) context));
        stages.buryDefinedTask(new DeepLinkTask(context));
    }

    /**
     * Reads injected fields throughout, so field injection must have run first. If one of the
     * fields it dereferences with get() (deviceIdMonitor, sessionHolder, settingService,
     * adTracker) were null, the call would throw NullPointerException part way through, leaving
     * the earlier tasks buried.
     */
    @Override
    public void recruitTasksAfterDagger(Context context, HornBootService horn, PreloadCache cache) {
        HornStages stages = horn.horn();
        // Both objects are built before any registration. localeChangeTask is buried much later in
        // the sequence. urgentSDKInitTask is never buried directly here and reaches the stages
        // only as the argument of LoginAuthInitTask.
        LocaleChangeTask localeChangeTask = new LocaleChangeTask();
        UrgentSDKInitTask urgentSDKInitTask = new UrgentSDKInitTask(this.thirdSdk);
        // ABTestInitTask, CrashFixTask and StatisticInitTask each get a fixed true flag; no path
        // in this method passes false.
        stages.buryDefinedTask(new ABTestInitTask(this.application, true));
        stages.buryDefinedTask(new CrashFixTask(context, true));
        stages.buryDefinedTask(new SysOptimizerTask(this.application));
        stages.buryDefinedTask(new HandlerCallbackHookTask());
        stages.buryDefinedTask(new PluginInitTask(this.application, this.plugin));
        stages.buryDefinedTask(new PatchInitTask(this.application, this.patch));
        stages.buryDefinedTask(new WebpCompatInitTask());
        // The Provider is resolved here, during registration, so NetworkInitTask holds a concrete
        // DeviceIdMonitor instead of a Provider. The next call resolves it again, and the two
        // tasks share one monitor only if the binding is scoped. application and legacyClient go
        // in as ready objects, and the other arguments go in as Lazy wrappers.
        stages.buryDefinedTask(new NetworkInitTask(application, httpHelper, plugin, bytedanceApi, httpClient, retrofitHolder, interceptorHolder, legacyClient, push, deviceIdMonitor.get()));
        stages.buryDefinedTask(new CommonMonitorTask(application, commonHolder, wsMessageManager, deviceIdMonitor.get(), this.envConfig));
        stages.buryDefinedTask(new AppLogInitTask(application, commonHolder, appGuide, this.deviceIdMonitor, this.antiSpam, this.envConfig, this.settingService));
        // The HornBootService itself, not the stages, is handed to AppHooksInitTask here and to
        // NetworkInitTask2 below.
        stages.buryDefinedTask(new AppHooksInitTask(horn, this.commonHolder, this.push, this.activityMonitor, this.settingService));
        stages.buryDefinedTask(new StatisticInitTask(this.application, true, this.commonHolder));
        // Calling get() creates the SafeModeHandler now, during registration, instead of leaving
        // the creation to SafeModeTask; the task receives the instance, not the Lazy.
        stages.buryDefinedTask(new SafeModeTask(this.sessionHolder.get(), context));
        stages.buryDefinedTask(new LocalTestCrashTask(this.commonHolder));
        stages.buryDefinedTask(new BackgroundNoOpTask(this.application));
        stages.buryDefinedTask(new ThreadPoolInitTask());
        stages.buryDefinedTask(new MiraHookTask(this.application, this.hookManager));
        stages.buryDefinedTask(new PushDummyTask(this.application, this.push, this.envConfig));
        stages.buryDefinedTask(new PrivacyPushTask(this.application, this.push, this.httpClient, this.envConfig));
        stages.buryDefinedTask(new NetworkInitTask2(context, horn, this.activityMonitor));
        stages.buryDefinedTask(new UserSessionStartTask(this.userSession));
        stages.buryDefinedTask(new AppUpdateInitTask(this.appUpdater));
        stages.buryDefinedTask(new WebBridgeInitTask(this.webHelper));
        stages.buryDefinedTask(new Xml2CodeInitTask());
        stages.buryDefinedTask(new SignificantEndAnchorTask());
        // Receives the Provider, not a resolved monitor, so the task decides when to request a
        // DeviceIdMonitor.
        stages.buryDefinedTask(new DeepLinkUploadTask(this.activityMonitor, this.deviceIdMonitor, this.sessionCache, this.gson));
        stages.buryDefinedTask(new CustomCrashInitTask(this.application));
        stages.buryDefinedTask(new NpthInitTask(context, this.antiSpam, this.bytedanceApi, this.plugin, this.userCenter));
        stages.buryDefinedTask(new PluginInitTask2(this.application, this.plugin, this.retrofitHolder, this.antiSpam));
        stages.buryDefinedTask(new GsonPreloadTask(context, gson));
        stages.buryDefinedTask(new SplashInitTask(context));
        stages.buryDefinedTask(new AppCreateBeginIoTask(context));
        stages.buryDefinedTask(new WebSocketTask(this.wsMessageManager));
        stages.buryDefinedTask(new AnalyticsUserIdTask(context));
        stages.buryDefinedTask(new IMInitTask(this.im, this.envConfig));
        // IMInitTask and FeedEndImInitTask are distinct classes with identical arguments. Both are
        // registered, so both are present in the stages.
        stages.buryDefinedTask(new FeedEndImInitTask(this.im, this.envConfig));
        stages.buryDefinedTask(new VigoPrivacyTask(this.activityMonitor, this.threadUtil));
        // In I18N builds SymphonyAdInitTask is buried here; in other builds the opposite check
        // further down buries it after PluginPatchUpdateTask. The two conditions are exact
        // negations of the same flag, so every build registers it exactly once, and only its place
        // in the call order differs.
        if (AppConfig2.IS_I18N) {
            stages.buryDefinedTask(new SymphonyAdInitTask(context, this.commonHolder));
        }
        stages.buryDefinedTask(new WebInitTask(this.webCache));
        stages.buryDefinedTask(new WebInitTask2(this.webCache));
        stages.buryDefinedTask(new I18nPlaceholderTask());
        stages.buryDefinedTask(new SettingEndNoopTask());
        // AppInitBackgroundTask takes eight dependencies, all Lazy except application, so none of
        // those seven services is created by this call.
        stages.buryDefinedTask(new AppInitBackgroundTask(this.application, this.antiSpam, this.settingService, this.verifier, this.share, this.commonHolder, this.activityMonitor, this.location));
        stages.buryDefinedTask(new LanguageInitTask(this.application, this.languageManager));
        stages.buryDefinedTask(new ActivityStatusTask(this.activityMonitor));
        stages.buryDefinedTask(new HotfixWaitTask(this.patch));
        stages.buryDefinedTask(new DeviceIdInitTask(this.deviceIdMonitor));
        stages.buryDefinedTask(new MiniAppInitTask(this.application));
        stages.buryDefinedTask(new DelayBackgroundTask(this.application));
        stages.buryDefinedTask(new DebugInitTask(this.application));
        stages.buryDefinedTask(new SymphonyInfoTask(this.application));
        stages.buryDefinedTask(new RxErrorHandlerTask());
        // plugin, connectionHelper and prefetchService go in as Lazy wrappers, and
        // deepLinkHandlers as the ready injected list.
        stages.buryDefinedTask(new SmartRouterInitTask(application, plugin, connectionHelper, this.prefetchService, deepLinkHandlers));
        stages.buryDefinedTask(new NetworkMonitorInitTask(context, this.commonHolder, this.commerceHolder, this.networkMonitor));
        stages.buryDefinedTask(new LaunchLogTask());
        stages.buryDefinedTask(new AnyActivityInitTask(this.watcherHolder));
        stages.buryDefinedTask(new LoginInitTask(this.loginWatcher));
        stages.buryDefinedTask(new PluginPatchUpdateTask(this.application, this.plugin, this.patch));
        // AppStartLanguageTask is registered only on I18N builds. Other builds never add it.
        if (AppConfig2.IS_I18N) {
            stages.buryDefinedTask(new AppStartLanguageTask(this.activityMonitor, this.localeManager));
        }
        // Counterpart of the I18N branch above: non-I18N builds bury SymphonyAdInitTask at this
        // point instead.
        if (!AppConfig2.IS_I18N) {
            stages.buryDefinedTask(new SymphonyAdInitTask(context, this.commonHolder));
        }
        stages.buryDefinedTask(new RegisterPushAccountTask(context, this.push));
        stages.buryDefinedTask(new WebUserAgentHeaderTask());
        // goDetailHelper is one Lazy handed to PreloadFeedTask and to the four preload tasks that
        // follow, so all five share one DetailLaunchState after the first get(). The four also
        // receive the cache argument.
        stages.buryDefinedTask(new PreloadFeedTask(this.preFeedLoader, this.goDetailHelper, this.cacheHolder));
        stages.buryDefinedTask(new PreloadMainActivityTabTask(context, cache, this.goDetailHelper));
        stages.buryDefinedTask(new PreloadMainFragmentTask(context, cache, this.goDetailHelper));
        stages.buryDefinedTask(new PreloadDetailActivityTask(context, cache, this.goDetailHelper));
        stages.buryDefinedTask(new PreloadDetailFragmentsTask(context, cache, this.goDetailHelper));
        // The LocaleChangeTask built at the top of the method is buried here; its place in the
        // order comes from this call, not from when it was constructed.
        stages.buryDefinedTask(localeChangeTask);
        stages.buryDefinedTask(new GiftActivityInitTask());
        stages.buryDefinedTask(new CameraPrestartTask(context));
        // LoginAuthInitTask wraps the UrgentSDKInitTask built at the start, which carries
        // thirdSdk.
        stages.buryDefinedTask(new LoginAuthInitTask(urgentSDKInitTask));
        stages.buryDefinedTask(new ActivityResumeTask(this.activityMonitor));
        stages.buryDefinedTask(new AnyActivityTask());
        stages.buryDefinedTask(new LoginAuroraTask(this.auroraService, this.userCenter, this.login));
        stages.buryDefinedTask(new CheckEnterPopupTask(this.shareService, this.settingService, this.userCenter));
        // The SettingUpdateListener is constructed here from two Lazy fields rather than injected,
        // so each recruitment builds a new one. The remaining eleven arguments are passed as Lazy
        // wrappers.
        stages.buryDefinedTask(new ComponentInitTask(new SettingUpdateListener(this.wsMessageManager, this.settingService), this.videoHolder, this.roomStartManager, this.aeHolder, this.mainEntry, this.popupHolder, this.pendantHolder, this.permanentWidget, this.flashHolder, this.detailSocketHolder, this.gradeSocketHolder, this.realtimeMsgHelper));
        stages.buryDefinedTask(new AccountTokenLaunchTask());
        // MiniAppPreloadTask and MiniAppDelayTask get the same three arguments, so both share the
        // one IMiniApp behind the miniApp wrapper.
        stages.buryDefinedTask(new MiniAppPreloadTask(application, miniApp, activityMonitor));
        stages.buryDefinedTask(new MiniAppDelayTask(application, miniApp, activityMonitor));
        stages.buryDefinedTask(new UiShownPlaceholderTask());
        // GeckoInitTask and GeckoPreloadTask likewise share envConfig, webHelper and application.
        stages.buryDefinedTask(new GeckoInitTask(envConfig, webHelper, application));
        stages.buryDefinedTask(new GeckoPreloadTask(envConfig, webHelper, application));
        stages.buryDefinedTask(new BitRateConfigTask(playerHolder));
        stages.buryDefinedTask(new PlayerPreloadTask(playerHolder));
        stages.buryDefinedTask(new MinorControlTask(adService, userCenter, activityMonitor));
        stages.buryDefinedTask(new CommercialInitTask(application, commercialService));
        stages.buryDefinedTask(new GsonHttpInitTask(context, commonHolder, httpHelper, gson));
        stages.buryDefinedTask(new SettingCombineTask(settingModel));
        stages.buryDefinedTask(new DeviceStateTask(application, activityMonitor));
        stages.buryDefinedTask(new VideoCoverSrTask(context));
        stages.buryDefinedTask(new ReportSystemChannelTask(context, commonHolder, serviceHolder));
        // Gets the same PreloadCache that the preload tasks in both methods receive.
        stages.buryDefinedTask(new CacheCleanupTask(cache));
        stages.buryDefinedTask(new FacebookMarketingTask(login, context));
        stages.buryDefinedTask(new ALogInitTask());
        stages.buryDefinedTask(new DeviceInfoTask(context, activityMonitor));
        stages.buryDefinedTask(new DeviceInfoCollectTask(context));
        stages.buryDefinedTask(new JSBPermissionTask(commonHolder));
        stages.buryDefinedTask(new JsbPermissionInitTask(commonHolder));
        stages.buryDefinedTask(new AdInitTask(context, adLoader));
        // settingService.get() and adTracker.get() resolve both services during registration.
        // Because settingService is the same Lazy passed unresolved to many other tasks, this call
        // also creates the ISettingService instance those tasks later get.
        stages.buryDefinedTask(new AdTrackerInitTask(context, settingService.get(), adTracker.get()));
        stages.buryDefinedTask(new NoOpTask(context));
        stages.buryDefinedTask(new MainProcessBootTask(context));
        // These four boot-finish tasks all take the context argument; the first two also get
        // settingService, and the last two get envConfig and adEventHelper.
        stages.buryDefinedTask(new BootFinishPlaceholderTask2(context, this.settingService));
        stages.buryDefinedTask(new BootFinishSettingTask(context, this.settingService));
        stages.buryDefinedTask(new BootFinishPlaceholderTask(context, this.envConfig, this.adEventHelper));
        stages.buryDefinedTask(new BootFinishBackgroundNoopTask(context, this.envConfig, this.adEventHelper));
        stages.buryDefinedTask(new QueryUserWalletTask(userCenter, userManager));
        stages.buryDefinedTask(new CacheCleanTask(context));
        stages.buryDefinedTask(new MemoryReportTask(context));
        stages.buryDefinedTask(new DelayedMemoryReportTask(context));
        stages.buryDefinedTask(new CpuModelTask());
        stages.buryDefinedTask(new FeedEndDelayTask());
        // sessionStore, httpHelper and playerHelper are passed as Lazy wrappers, and context is
        // the method's argument.
        stages.buryDefinedTask(new SpeedMethodTestTask(this.sessionStore, this.httpHelper, context, this.playerHelper));
        stages.buryDefinedTask(new BitrateModelTask());
        stages.buryDefinedTask(new OperationLogTask(application, settingService));
        // These two tasks use lifecycleMonitor, not activityMonitor, and share the mobileOAuth
        // wrapper; the second also gets userCenter.
        stages.buryDefinedTask(new MobileOAuthInitTask(mobileOAuth, lifecycleMonitor));
        stages.buryDefinedTask(new FeedEndBackgroundNoopTask(mobileOAuth, lifecycleMonitor, userCenter));
        stages.buryDefinedTask(new OpenUrlServiceTask(adRequester));
        // Takes the same push, httpClient and envConfig as PrivacyPushTask, but the context
        // argument in place of the application field.
        stages.buryDefinedTask(new PrivacyPushFallbackTask(context, push, httpClient, envConfig));
        stages.buryDefinedTask(new ShortVideoSettingTask());
        stages.buryDefinedTask(new CnSettingTask());
        stages.buryDefinedTask(new LoginImagePreloadTask());
        stages.buryDefinedTask(new DelayIoLaunchTask());
        stages.buryDefinedTask(new LiveGiftInitTask());
        stages.buryDefinedTask(new NpthConfigAction());
        stages.buryDefinedTask(new SettingEndOrErrorTask(this.application));
        stages.buryDefinedTask(new TtSettingEndTask());
        stages.buryDefinedTask(new TtSettingEndNoopTask(settingService));
        stages.buryDefinedTask(new EventsSenderTask(context));
        stages.buryDefinedTask(new WebViewPoolTask(this.application));
        stages.buryDefinedTask(new VBoostRegisterTask(this.application));
        stages.buryDefinedTask(new ApplicationInjectTask(this.application));
        // The unqualified application here is the injected field, the same object as
        // this.application used on the lines above.
        stages.buryDefinedTask(new CoreInitTask(application));
        // PrefetchBackgroundTask and PrefetchBootTask share the prefetchService wrapper also given
        // to SmartRouterInitTask, so all three see one PrefetchManager.
        stages.buryDefinedTask(new PrefetchBackgroundTask(this.prefetchService));
        stages.buryDefinedTask(new PrefetchBootTask(this.prefetchService));
        stages.buryDefinedTask(new AotCompileTask(this.application, this.commonHolder));
        stages.buryDefinedTask(new AppHomeIoLaunchTask(this.application, this.commonHolder));
        // ProcessCheckTask and ProcessNameTask receive the context argument; the three startup
        // tasks after them take no arguments.
        stages.buryDefinedTask(new ProcessCheckTask(context));
        stages.buryDefinedTask(new ProcessNameTask(context));
        stages.buryDefinedTask(new ColdStartTask());
        stages.buryDefinedTask(new WarmStartTask());
        stages.buryDefinedTask(new ExitReportTask());
        stages.buryDefinedTask(new LaunchTraceReportInit());
        stages.buryDefinedTask(new FlutterPreloadTask());
        stages.buryDefinedTask(new FlutterConfigTask(context));
        // The final registration; MonitorInitTask receives activityMonitor, the same Lazy given to
        // the many monitor-dependent tasks above.
        stages.buryDefinedTask(new MonitorInitTask(activityMonitor));
    }
}
