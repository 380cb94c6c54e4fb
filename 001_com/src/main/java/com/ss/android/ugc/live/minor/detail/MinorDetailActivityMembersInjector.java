/*
 * Fills the dependency fields of a MinorDetailActivity from a fixed set of twenty-four providers
 * handed in at construction. The create factory or the constructor stores the providers, and
 * injectMembers then reads them in a fixed order, passing each value to a static setter that
 * writes one activity field. Some values are fetched at once with get(). Others are wrapped with
 * DoubleCheck.lazy, so the activity receives a Lazy and that provider runs only when the Lazy is
 * first read. The first three values go through ActivityMembersInjector and the rest through this
 * class's own setters.
 */
package com.ss.android.ugc.live.minor.detail;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.vm.DetailViewModelFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so one injector can fill many activity instances,
 * and each call to injectMembers asks the providers again.
 */
public final class MinorDetailActivityMembersInjector implements MembersInjector<MinorDetailActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    /**
     * Maps a block class to the provider of that block's MembersInjector. The map reaches the
     * activity as a Lazy, so it is built only when the activity first reads it.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<DetailViewModelFactory> detailViewModelFactory;
    private final Provider<FeedDataManager> feedDataManager;
    /**
     * Despite the field name, this provider yields a VideoSlideTips, and its value ends up in the
     * activity field detailTracker.
     */
    private final Provider<VideoSlideTips> videoSlideRepository;
    private final Provider<ActivityMonitor> activityMonitor;
    private final Provider<FeedVideoMonitor> feedVVMonitor;
    /**
     * Read twice in injectMembers, once for the share field and once for secondShare.
     */
    private final Provider<Share> share;
    private final Provider<IPreloadService> preloadService;
    private final Provider<IFinishAction> finishAction;
    private final Provider<TabSwitcher> switchTab;
    private final Provider<IUserCenter> userCenter;
    private final Provider<IAlertManager> alertManager;
    private final Provider<IAppUpdater> appUpdater;
    private final Provider<ILogin> login;
    private final Provider<IAntiSpam> antiSpam;
    private final Provider<IPlugin> plugin;
    private final Provider<WebHostService> webService;
    private final Provider<ListenableMediaPlayer> playerManager;
    private final Provider<DetailLaunchState> goDetail;
    private final Provider<MocVideoTracker> detailMocService;
    private final Provider<ILaunchMonitor> launchMonitor;
    private final Provider<IHSLiveService> liveService;

    /**
     * Call order matters when a provider fails: a get() that throws stops the method and leaves
     * every later field unset. Lazy-wrapped providers are not called here at all, so their
     * failures surface later, when the activity first reads the Lazy. The instance must be
     * non-null, because every setter dereferences it.
     */
    @Override
    public void injectMembers(MinorDetailActivity instance) {
        // The Android injector is resolved now. The view-model factory and block injectors on the
        // next lines are deferred through DoubleCheck.lazy, which calls the provider once on the
        // first get() and returns the cached result afterwards.
        ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactory));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectors));
        // The DetailViewModelFactory is written straight to the activity field named
        // viewModelFactory by this class's own setter. That write happens after the
        // ActivityMembersInjector calls above.
        injectDetailViewModelFactory(instance, this.detailViewModelFactory.get());
        injectFeedDataManager(instance, this.feedDataManager.get());
        injectVideoSlideRepository(instance, this.videoSlideRepository.get());
        injectActivityMonitor(instance, this.activityMonitor.get());
        injectFeedVVMonitor(instance, this.feedVVMonitor.get());
        injectShare(instance, this.share.get());
        injectPreloadService(instance, this.preloadService.get());
        injectMFinishAction(instance, this.finishAction.get());
        // From here on, lazy and eager values are mixed. The tab switcher, alert manager, app
        // updater, login, anti-spam, plugin, web host and launch monitor are passed as Lazy and
        // are not created during injection. The remaining values are fetched immediately.
        injectSwitchTabLazy(instance, DoubleCheck.lazy(this.switchTab));
        injectUserCenter(instance, this.userCenter.get());
        injectAlertManager(instance, DoubleCheck.lazy(this.alertManager));
        injectAppUpdater(instance, DoubleCheck.lazy(this.appUpdater));
        injectLogin(instance, DoubleCheck.lazy(this.login));
        injectAntiSpam(instance, DoubleCheck.lazy(this.antiSpam));
        injectPlugin(instance, DoubleCheck.lazy(this.plugin));
        injectMWebService(instance, DoubleCheck.lazy(this.webService));
        injectPlayerManager(instance, this.playerManager.get());
        injectMGoDetail(instance, this.goDetail.get());
        injectMDetailMocService(instance, this.detailMocService.get());
        injectMLaunchMonitor(instance, DoubleCheck.lazy(this.launchMonitor));
        // Calls share.get() a second time. Whether secondShare and share hold the same object
        // depends on how the Share provider is scoped, since an unscoped provider may build a new
        // instance on each get().
        injectShareService(instance, this.share.get());
        injectLiveService(instance, this.liveService.get());
    }

    /**
     * Stores each provider without calling it, so no dependency is created until injectMembers
     * runs.
     */
    public MinorDetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<DetailViewModelFactory> detailViewModelFactory, Provider<FeedDataManager> feedDataManager, Provider<VideoSlideTips> videoSlideRepository, Provider<ActivityMonitor> activityMonitor, Provider<FeedVideoMonitor> feedVVMonitor, Provider<Share> share, Provider<IPreloadService> preloadService, Provider<IFinishAction> finishAction, Provider<TabSwitcher> switchTab, Provider<IUserCenter> userCenter, Provider<IAlertManager> alertManager, Provider<IAppUpdater> appUpdater, Provider<ILogin> login, Provider<IAntiSpam> antiSpam, Provider<IPlugin> plugin, Provider<WebHostService> webService, Provider<ListenableMediaPlayer> playerManager, Provider<DetailLaunchState> goDetail, Provider<MocVideoTracker> detailMocService, Provider<ILaunchMonitor> launchMonitor, Provider<IHSLiveService> liveService) {
        this.androidInjector = androidInjector;
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.detailViewModelFactory = detailViewModelFactory;
        this.feedDataManager = feedDataManager;
        this.videoSlideRepository = videoSlideRepository;
        this.activityMonitor = activityMonitor;
        this.feedVVMonitor = feedVVMonitor;
        this.share = share;
        this.preloadService = preloadService;
        this.finishAction = finishAction;
        this.switchTab = switchTab;
        this.userCenter = userCenter;
        this.alertManager = alertManager;
        this.appUpdater = appUpdater;
        this.login = login;
        this.antiSpam = antiSpam;
        this.plugin = plugin;
        this.webService = webService;
        this.playerManager = playerManager;
        this.goDetail = goDetail;
        this.detailMocService = detailMocService;
        this.launchMonitor = launchMonitor;
        this.liveService = liveService;
    }

    /**
     * Forwards every provider to the constructor in the same order and returns the injector typed
     * as MembersInjector<MinorDetailActivity>.
     */
    public static MembersInjector<MinorDetailActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<DetailViewModelFactory> detailViewModelFactory, Provider<FeedDataManager> feedDataManager, Provider<VideoSlideTips> videoSlideRepository, Provider<ActivityMonitor> activityMonitor, Provider<FeedVideoMonitor> feedVVMonitor, Provider<Share> share, Provider<IPreloadService> preloadService, Provider<IFinishAction> finishAction, Provider<TabSwitcher> switchTab, Provider<IUserCenter> userCenter, Provider<IAlertManager> alertManager, Provider<IAppUpdater> appUpdater, Provider<ILogin> login, Provider<IAntiSpam> antiSpam, Provider<IPlugin> plugin, Provider<WebHostService> webService, Provider<ListenableMediaPlayer> playerManager, Provider<DetailLaunchState> goDetail, Provider<MocVideoTracker> detailMocService, Provider<ILaunchMonitor> launchMonitor, Provider<IHSLiveService> liveService) {
        return new MinorDetailActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, detailViewModelFactory, feedDataManager, videoSlideRepository, activityMonitor, feedVVMonitor, share, preloadService, finishAction, switchTab, userCenter, alertManager, appUpdater, login, antiSpam, plugin, webService, playerManager, goDetail, detailMocService, launchMonitor, liveService);
    }

    /**
     * Each static setter writes one activity field directly, so that field must be reachable from
     * this package. Being public and static, the setters can be called without an injector
     * instance. The target field name can differ from the method name, as here, where a
     * DetailViewModelFactory goes into viewModelFactory.
     */
    public static void injectDetailViewModelFactory(MinorDetailActivity instance, DetailViewModelFactory detailViewModelFactory) {
        instance.viewModelFactory = detailViewModelFactory;
    }

    public static void injectFeedDataManager(MinorDetailActivity instance, FeedDataManager feedDataManager) {
        instance.feedDataManager = feedDataManager;
    }

    /**
     * The target field is detailTracker, not a field named after the parameter.
     */
    public static void injectVideoSlideRepository(MinorDetailActivity instance, VideoSlideTips videoSlideRepository) {
        instance.detailTracker = videoSlideRepository;
    }

    public static void injectActivityMonitor(MinorDetailActivity instance, ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    public static void injectFeedVVMonitor(MinorDetailActivity instance, FeedVideoMonitor feedVVMonitor) {
        instance.feedMonitor = feedVVMonitor;
    }

    public static void injectShare(MinorDetailActivity instance, Share share) {
        instance.share = share;
    }

    public static void injectPreloadService(MinorDetailActivity instance, IPreloadService preloadService) {
        instance.preloadService = preloadService;
    }

    public static void injectMFinishAction(MinorDetailActivity instance, IFinishAction finishAction) {
        instance.finishAction = finishAction;
    }

    /**
     * Stores the Lazy wrapper itself. The TabSwitcher is created on the first get() of
     * tabManagerLazy and reused on later reads.
     */
    public static void injectSwitchTabLazy(MinorDetailActivity instance, Lazy<TabSwitcher> switchTab) {
        instance.tabManagerLazy = switchTab;
    }

    public static void injectUserCenter(MinorDetailActivity instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * This setter and the five after it also store Lazy wrappers. A provider error for any of them
     * appears at the first read of that Lazy, not during injection.
     */
    public static void injectAlertManager(MinorDetailActivity instance, Lazy<IAlertManager> alertManagerLazy) {
        instance.alertManagerLazy = alertManagerLazy;
    }

    public static void injectAppUpdater(MinorDetailActivity instance, Lazy<IAppUpdater> appUpdaterLazy) {
        instance.appUpdaterLazy = appUpdaterLazy;
    }

    public static void injectLogin(MinorDetailActivity instance, Lazy<ILogin> loginLazy) {
        instance.loginLazy = loginLazy;
    }

    public static void injectAntiSpam(MinorDetailActivity instance, Lazy<IAntiSpam> antiSpamLazy) {
        instance.antiSpamLazy = antiSpamLazy;
    }

    public static void injectPlugin(MinorDetailActivity instance, Lazy<IPlugin> pluginLazy) {
        instance.pluginLazy = pluginLazy;
    }

    public static void injectMWebService(MinorDetailActivity instance, Lazy<WebHostService> webServiceLazy) {
        instance.webServiceLazy = webServiceLazy;
    }

    /**
     * The eagerly fetched ListenableMediaPlayer is stored in the activity field player.
     */
    public static void injectPlayerManager(MinorDetailActivity instance, ListenableMediaPlayer playerManager) {
        instance.player = playerManager;
    }

    /**
     * The DetailLaunchState value goes into the field slideEventHub, not a field named after the
     * method.
     */
    public static void injectMGoDetail(MinorDetailActivity instance, DetailLaunchState goDetail) {
        instance.slideEventHub = goDetail;
    }

    /**
     * The MocVideoTracker value is stored in the field showMonitor.
     */
    public static void injectMDetailMocService(MinorDetailActivity instance, MocVideoTracker detailMocService) {
        instance.showMonitor = detailMocService;
    }

    /**
     * Like the other Lazy setters, this stores launchMonitorLazy unresolved, so the launch monitor
     * is created only on its first read.
     */
    public static void injectMLaunchMonitor(MinorDetailActivity instance, Lazy<ILaunchMonitor> launchMonitorLazy) {
        instance.launchMonitorLazy = launchMonitorLazy;
    }

    /**
     * Fills secondShare from the same Share provider that filled share, through a separate get()
     * call.
     */
    public static void injectShareService(MinorDetailActivity instance, Share share) {
        instance.secondShare = share;
    }

    /**
     * liveService is the last field set by injectMembers, so it is left unset if any earlier eager
     * get() throws.
     */
    public static void injectLiveService(MinorDetailActivity instance, IHSLiveService liveService) {
        instance.liveService = liveService;
    }
}
