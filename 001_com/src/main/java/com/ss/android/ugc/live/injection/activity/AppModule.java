/*
 * Declares the application-level bindings. Each @Provides method builds one concrete
 * implementation for an interface or type, and the @Module includes list pulls many feature
 * modules into the same graph. Methods marked @PerApplication are scoped, so a component carrying
 * that scope builds each value once and gives the same instance to every consumer. Static methods
 * are called without a module instance, while instance methods are reached through a stored
 * AppModule, as the factories alongside show. Several bindings feed one another: AppContext flows
 * into the version provider, the updater, the API handler and the alert manager, and the
 * ActivityMonitor and DeviceIdMonitor are shared in the same way.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.feedback.IFeedbackSettings;
import com.ss.android.ugc.core.depend.host.IHeadSetService;
import com.ss.android.ugc.core.depend.langugae.ILanguageHelper;
import com.ss.android.ugc.core.depend.langugae.ISetLanguage;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.preload.IMediaPreloader;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.update.updater.AppUpdaterImpl;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.dialog.ImageDialogBuilder;
import com.ss.android.ugc.core.network.params.ExtraHook;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.ad.AdServiceModule;
import com.ss.android.ugc.live.lancet2.AlertManagerImpl;
import com.ss.android.ugc.live.app.RecallCommandDispatcher;
import com.ss.android.ugc.live.app.appsupport.ApiResponseHandler;
import com.ss.android.ugc.live.app.appsupport.AppFeatureBridge;
import com.ss.android.ugc.live.app.appsupport.AppInfoProvider;
import com.ss.android.ugc.live.app.mainprocess.hook.AppHooks2;
import com.ss.android.ugc.live.app.mainprocess.hook.AppHooksImpl;
import com.ss.android.ugc.live.app.mainprocess.hook.ResHookImpl;
import com.ss.android.ugc.live.community.model.di.CommunityModule;
import com.ss.android.ugc.live.component.AppComponent;
import com.ss.android.ugc.live.detail.comment.factory.HotCommentTaskGuideModule;
import com.ss.android.ugc.live.detail.comment.factory.ShortcutEmojiPanelModule;
import com.ss.android.ugc.live.detail.mycomment.MyCommentModule;
import com.ss.android.ugc.live.detail.poi.PoiDialogFactory;
import com.ss.android.ugc.live.detail.poi.di.PoiModule;
import com.ss.android.ugc.live.detail.poi.di.PoiServiceModule;
import com.ss.android.ugc.live.detail.polaris.AuroraModule;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.device.DeviceIdMonitorImpl;
import com.ss.android.ugc.live.dialog.di.FrequencyDialogModule;
import com.ss.android.ugc.live.dialog.postpone.PostponeDialogModule;
import com.ss.android.ugc.live.download.DownloadManagerModule;
import com.ss.android.ugc.live.draft.DraftServiceModule;
import com.ss.android.ugc.live.feed.ad.LinkDataModule;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.data.FeedDataModule;
import com.ss.android.ugc.live.feed.monitor.MonitorModule;
import com.ss.android.ugc.live.feed.prefeed.PreFeedModule;
import com.ss.android.ugc.live.language.ContentLanguageAlert;
import com.ss.android.ugc.live.language.ContentLanguageAlertPresenter;
import com.ss.android.ugc.live.language.ContextInitializer;
import com.ss.android.ugc.live.language.LanguageHelper;
import com.ss.android.ugc.live.language.LanguageInitializer;
import com.ss.android.ugc.live.launch.LaunchModule;
import com.ss.android.ugc.live.live.LiveHostConfigImpl;
import com.ss.android.ugc.live.location.LocationManager2;
import com.ss.android.ugc.live.main.di.MainModule;
import com.ss.android.ugc.live.main.godetail.di.GoDetailModule;
import com.ss.android.ugc.live.main.navigation.FireNumCacheModule;
import com.ss.android.ugc.live.main.permission.appsetting.AppSettingModule;
import com.ss.android.ugc.live.manager.language.LanguageSetter;
import com.ss.android.ugc.live.manager.privacy.PrivacyModule;
import com.ss.android.ugc.live.manager.privacy.di.PrivacyManagerModule;
import com.ss.android.ugc.live.movie.di.MovieCenterModule;
import com.ss.android.ugc.live.nav.NavModule;
import com.ss.android.ugc.live.notice.di.CacheModule;
import com.ss.android.ugc.live.popup.module.PopupModule;
import com.ss.android.ugc.live.channel.PreInstallChannelManager;
import com.ss.android.ugc.live.preload.DataPreloader;
import com.ss.android.ugc.live.preload.MediaPreloader;
import com.ss.android.ugc.live.preload.PreloadManager;
import com.ss.android.ugc.live.profile.edit.uploadavatar.AvatarUploadModule;
import com.ss.android.ugc.live.profile.invite.InviteRedPointModule;
import com.ss.android.ugc.live.qrcode.QrCodeModule;
import com.ss.android.ugc.live.safemode.SafeModeModule;
import com.ss.android.ugc.live.safeverify.SafeVerifyModule;
import com.ss.android.ugc.live.schema.SchemaModule;
import com.ss.android.ugc.live.share.ShareModule;
import com.ss.android.ugc.live.shorturl.ShortUrlModule;
import com.ss.android.ugc.live.shortvideo.IHeasSetServiceImpl;
import com.ss.android.ugc.live.splash.SplashModule;
import com.ss.android.ugc.live.tools.utils.AppUtilsModule;
import com.ss.android.ugc.live.tools.utils.ExecutorPool;
import com.ss.android.ugc.live.ug.CheckPopupModule;
import com.ss.android.ugc.live.vcdgrant.module.VcdGrantModule;
import com.ss.android.ugc.live.websocket.MessageWsConnector;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

/**
 * Every class listed here must itself be a Dagger module. Its bindings join whatever component
 * installs AppModule, so a type bound in two of them would clash when the graph is built.
 */
@Module(includes = {LaunchModule.class, MainModule.class, FeedDataModule.class, FireNumCacheModule.class, MovieCenterModule.class,
        GoDetailModule.class, PreFeedModule.class, AppComponent.class, MonitorModule.class, AppSettingModule.class,
        InviteRedPointModule.class, PrivacyModule.class, AvatarUploadModule.class, SchemaModule.class, PopupModule.class,
        DraftServiceModule.class, DownloadManagerModule.class, NavModule.class, SafeModeModule.class, ShortUrlModule.class,
        SplashModule.class, AdServiceModule.class, SafeVerifyModule.class, ShareModule.class, CommunityModule.class, MyCommentModule.class, CacheModule.class, AuroraModule.class, PoiModule.class,
        AppUtilsModule.class, LinkDataModule.class, QrCodeModule.class, AppUtilsModule.class, PrivacyManagerModule.class, HotCommentTaskGuideModule.class, PoiServiceModule.class, CheckPopupModule.class, ShortcutEmojiPanelModule.class, FrequencyDialogModule.class, VcdGrantModule.class, com.ss.android.ugc.live.main.bubble.MainActivityModule.class, PostponeDialogModule.class, com.ss.android.ugc.live.vigoupdate.VigoUpdateModule.class})
public class AppModule {

    // Instance method, so its factory must hold an AppModule to call it. The LanguageInitializer
    // wraps the language helper bound by provideLanguageHelper below, together with the injected
    // ActivityMonitor.
    @Provides
    @PerApplication
    public ContextInitializer provideAppLanguage(ActivityMonitor activityMonitor, ILanguageHelper languageHelper) {
        return new LanguageInitializer(activityMonitor, languageHelper);
    }

    // Binds ImageDialogBuilder to PoiDialogFactory, so every ImageDialogBuilder consumer receives
    // that one scoped instance.
    @Provides
    @PerApplication
    public static ImageDialogBuilder providePreviewImageDialogBuilder() {
        return new PoiDialogFactory();
    }

    // @IntoSet adds this ResHookImpl as one element of the Set<AppHooks2.ResHook> that
    // provideAppHooks receives. Other modules can add further elements to the same set.
    @Provides
    @PerApplication
    @IntoSet
    public static AppHooks2.ResHook provideResHook() {
        return new ResHookImpl();
    }

    @Provides
    @PerApplication
    public static ExecutorPool provideSingleExecutorServicePool() {
        return new ExecutorPool();
    }

    // AppFeatureBridge is built from the Context and the scoped AppContext of provideAppContext,
    // and it is then handed on to provideAlertManager.
    @Provides
    @PerApplication
    public AppVersionProvider provideAppVersion(Context context, com.ss.android.common.AppContext appConfig) {
        return new AppFeatureBridge(context, appConfig);
    }

    // AppInfoProvider takes app name, feedback key and AID from AppConfig2 constants.
    // AppVersionProvider, IAppUpdater, IAlertManager and ApiRequestHandler all depend on this
    // binding.
    @Provides
    @PerApplication
    public com.ss.android.common.AppContext provideAppContext(Context context, PrivacyPolicyManager privacyPolicyManager) {
        return new AppInfoProvider(context, AppConfig2.APP_NAME, AppConfig2.FEEDBACK_APPKEY, AppConfig2.AID, privacyPolicyManager);
    }

    @Provides
    @PerApplication
    public static IHSHostConfig provideHsHostConfig(Context context) {
        return new LiveHostConfigImpl(context);
    }

    // The concrete MessageWsConnector type is bound here, not an interface, so consumers must inject
    // MessageWsConnector itself.
    @Provides
    @PerApplication
    public static MessageWsConnector provideWebsocketService(Context context, IWSMessageManager messageManager, ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor, INetworkMonitor networkMonitor, IUserCenter userCenter) {
        // All six collaborators are resolved eagerly when the connector is first requested. None
        // of them is Lazy, unlike the DeviceIdMonitor given to the updater.
        return new MessageWsConnector(context, messageManager, activityMonitor, deviceIdMonitor, networkMonitor, userCenter);
    }

    // Static, which lets AppUpdaterProvideFactory call AppModule.bindAppUpdater without a module
    // instance. The DeviceIdMonitor arrives as a Lazy, so the updater can be built before the
    // monitor exists, and the monitor is created on its first get.
    @Provides
    @PerApplication
    public static IAppUpdater bindAppUpdater(Context context, com.ss.android.common.AppContext appContext, ActivityMonitor activityMonitor, Lazy<DeviceIdMonitor> deviceIdMonitorLazy) {
        return new AppUpdaterImpl(context, appContext, activityMonitor, deviceIdMonitorLazy);
    }

    // Binds ILocation to LocationManager2, built over the Context and the ServiceFactory from the
    // graph.
    @Provides
    @PerApplication
    public ILocation provideLocation(Context context, ServiceFactory serviceFactory) {
        return new LocationManager2(context, serviceFactory);
    }

    // Binds DataPreloader to PreloadManager, which takes no injected dependencies.
    @Provides
    @PerApplication
    public static DataPreloader provideDataPreloader() {
        return new PreloadManager();
    }


    // This module does not provide MediaDetailActionModel or IPreloadService, so both must be
    // bound elsewhere in the component for this method to resolve.
    @Provides
    @PerApplication
    public static IMediaPreloader provideIMediaPreloader(Context context, MediaDetailActionModel actionModel, IPreloadService preloadService){
        return new MediaPreloader(context, actionModel, preloadService);
    }



    // This single DeviceIdMonitorImpl is the one handed to MessageWsConnector, the app updater and
    // the alert manager.
    @Provides
    @PerApplication
    public DeviceIdMonitor provideDeviceIdChangeMonitor() {
        return new DeviceIdMonitorImpl();
    }

    // Receives the multibound set of resource hooks, including the ResHookImpl from
    // provideResHook, and wraps it in AppHooksImpl.
    @Provides
    @PerApplication
    public AppHooks2 provideAppHooks(Set<AppHooks2.ResHook> resHooks) {
        return new AppHooksImpl(resHooks);
    }

    // IHeasSetServiceImpl backs every IHeadSetService injection and is built with no arguments.
    @Provides
    @PerApplication
    public static IHeadSetService provideIHeadSetService() {
        return new IHeasSetServiceImpl();
    }

    // ISetLanguage and ILanguageHelper are bound to separate objects: LanguageSetter here and
    // LanguageHelper further down.
    @Provides
    @PerApplication
    public ISetLanguage provideSetLanguage() {
        return new LanguageSetter();
    }

    // Binds the fully qualified ChannelInfo type to PreInstallChannelManager, built over the
    // Context.
    @Provides
    @PerApplication
    public static com.ss.android.ugc.core.channel.ChannelInfo providePreInstallManager(Context context) {
        return new PreInstallChannelManager(context);
    }

    // ExtraHook is served by RecallCommandDispatcher, which wraps the IRecallService binding.
    @Provides
    @PerApplication
    public ExtraHook provideExtraHook(IRecallService recallService) {
        return new RecallCommandDispatcher(recallService);
    }



    @Provides
    @PerApplication
    public ILanguageHelper provideLanguageHelper() {
        return new LanguageHelper();
    }

    // Static with no arguments, so ContentLanguageAlertPresenter receives no injected
    // collaborators.
    @Provides
    @PerApplication
    public static ContentLanguageAlert provideContentLanguage() {
        return new ContentLanguageAlertPresenter();
    }


    // All three dependencies arrive as Lazy handles. Building the handler therefore does not force
    // the AppContext or the updater into existence, even though IAppUpdater itself depends on
    // AppContext.
    @Provides
    @PerApplication
    public ApiRequestHandler provideApiHook(Lazy<ActivityMonitor> activityMonitor,
                                            Lazy<com.ss.android.common.AppContext> appContext,
                                            Lazy<IAppUpdater> appUpdater) {
        return new ApiResponseHandler(activityMonitor, appContext, appUpdater);
    }

    // The Android Context is taken from appContext.getContext() instead of being injected
    // directly, so the alert manager uses the same Context that the AppContext holds.
    @Provides
    @PerApplication
    public IAlertManager provideAlertManager(com.ss.android.common.AppContext appContext, IFeedbackSettings settings,
                                             ActivityMonitor activityMonitor,
                                             IFeedBackService feedBackService,
                                             AppVersionProvider appVersionProvider, FeedDataManager feedDataManager, DeviceIdMonitor deviceIdMonitor) {
        return new AlertManagerImpl(appContext.getContext(), appContext, settings,
                activityMonitor, feedBackService, appVersionProvider, feedDataManager, deviceIdMonitor);
    }

}
