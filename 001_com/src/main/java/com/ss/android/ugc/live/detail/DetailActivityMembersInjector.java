/*
 * Wires dependencies into a DetailActivity: the constructor keeps 26 Provider objects, and
 * injectMembers later reads them and writes the results into the activity's fields. Three of
 * these, the Android injector, the ViewModelProvider factory and the block-injector map, go
 * through the static helpers of ActivityMembersInjector. The other 24 are assigned straight onto
 * DetailActivity fields. A field whose type is Lazy gets a DoubleCheck.lazy wrapper, so its
 * provider is not called until the activity first asks for that value. All other fields are
 * resolved with get() while injectMembers runs. The 24 static inject methods each set one of those
 * fields on their own, without touching the rest.
 */
package com.ss.android.ugc.live.detail;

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
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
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
 * Holds only providers, so one injector can serve many activities, and each call to injectMembers
 * resolves a fresh set of values from the same providers.
 */
public final class DetailActivityMembersInjector implements MembersInjector<DetailActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Maps each LightBlock subclass to a provider of the MembersInjector for that block. It
     * reaches the activity as a Lazy, so the map itself is built only on first access.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<DetailListViewModelFactory> detailViewModelFactory;

    private final Provider<FeedDataManager> feedDataManager;

    private final Provider<VideoSlideTips> videoSlideRepository;

    private final Provider<ActivityMonitor> activityMonitor;

    private final Provider<FeedVideoMonitor> feedVVMonitor;

    /**
     * This one provider feeds two activity fields, shareService and shareHelper, through two
     * separate get() calls in injectMembers.
     */
    private final Provider<Share> share;

    private final Provider<IPreloadService> preloadService;

    private final Provider<IFinishAction> finishAction;

    /**
     * Despite the field name, this is a plain Provider. It becomes a Lazy only in injectMembers,
     * where it fills tabViewModelLazy.
     */
    private final Provider<TabSwitcher> switchTabLazy;

    private final Provider<IUserCenter> userCenter;

    private final Provider<IAlertManager> alertManager;

    private final Provider<IAppUpdater> appUpdater;

    private final Provider<ILogin> login;

    private final Provider<IAntiSpam> antiSpam;

    private final Provider<IPlugin> plugin;

    private final Provider<WebHostService> webService;

    private final Provider<ProfilePreloader> profilePreloader;

    private final Provider<ListenableMediaPlayer> playerManager;

    /**
     * Supplies the DetailLaunchState that injectMembers stores in the activity field
     * goDetailTracker.
     */
    private final Provider<DetailLaunchState> goDetail;

    /**
     * Supplies the MocVideoTracker that injectMembers stores in the activity field
     * detailShowHelper.
     */
    private final Provider<MocVideoTracker> detailMocService;

    private final Provider<ILaunchMonitor> launchMonitor;

    private final Provider<IHSLiveService> liveService;

    /**
     * Supplies the PreloadCache that injectMembers wraps in a Lazy and stores in layoutCacheLazy.
     * The provider name and the field name differ, so go by the assignment, not the name.
     */
    private final Provider<PreloadCache> bloodlustService;

    /**
     * Only stores the references and calls no get(). Nothing is created until injectMembers runs,
     * so building this object has no side effects on the dependency graph.
     */
    public DetailActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<DetailListViewModelFactory> detailViewModelFactory, Provider<FeedDataManager> feedDataManager, Provider<VideoSlideTips> videoSlideRepository, Provider<ActivityMonitor> activityMonitor, Provider<FeedVideoMonitor> feedVVMonitor, Provider<Share> share, Provider<IPreloadService> preloadService, Provider<IFinishAction> finishAction, Provider<TabSwitcher> switchTabLazy, Provider<IUserCenter> userCenter, Provider<IAlertManager> alertManager, Provider<IAppUpdater> appUpdater, Provider<ILogin> login, Provider<IAntiSpam> antiSpam, Provider<IPlugin> plugin, Provider<WebHostService> webService, Provider<ProfilePreloader> profilePreloader, Provider<ListenableMediaPlayer> playerManager, Provider<DetailLaunchState> goDetail, Provider<MocVideoTracker> detailMocService, Provider<ILaunchMonitor> launchMonitor, Provider<IHSLiveService> liveService, Provider<PreloadCache> bloodlustService) {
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

        this.switchTabLazy = switchTabLazy;

        this.userCenter = userCenter;

        this.alertManager = alertManager;

        this.appUpdater = appUpdater;

        this.login = login;

        this.antiSpam = antiSpam;

        this.plugin = plugin;

        this.webService = webService;

        this.profilePreloader = profilePreloader;

        this.playerManager = playerManager;

        this.goDetail = goDetail;

        this.detailMocService = detailMocService;

        this.launchMonitor = launchMonitor;

        this.liveService = liveService;

        this.bloodlustService = bloodlustService;
    }

    /**
     *
     * Injects the members of the given instance.
     *
     */
    @Override
    public void injectMembers(DetailActivity instance) {
        // The base activity fields are filled first, through the shared helpers. Only the Android
        // injector is resolved at once; the next two are handed over as Lazy.
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
        // DoubleCheck.lazy returns a Lazy that calls the provider's get() at most once, on first
        // use, and caches the result. A factory that is never touched is never built.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
        // The block-injector map is also deferred, so an activity that attaches no blocks never
        // builds the map.
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
        // The DetailListViewModelFactory provider, not the ViewModelProvider.Factory passed to the
        // base helper above, fills this field.
        instance.viewModelFactory = detailViewModelFactory.get();
        instance.feedItemManager = feedDataManager.get();
        // The VideoSlideTips instance lands in the field called enterHelper.
        instance.enterHelper = videoSlideRepository.get();
        instance.activityMonitor = activityMonitor.get();
        instance.feedMonitor = feedVVMonitor.get();
        instance.shareService = share.get();
        instance.preloadService = preloadService.get();
        instance.finishAction = finishAction.get();
        // This and the other DoubleCheck.lazy assignments below give each activity its own Lazy.
        // Two activities injected by the same injector each resolve their own first value from the
        // shared provider.
        instance.tabViewModelLazy = DoubleCheck.lazy(switchTabLazy);
        instance.userCenter = userCenter.get();
        instance.alertManagerLazy = DoubleCheck.lazy(alertManager);
        instance.appUpdaterLazy = DoubleCheck.lazy(appUpdater);
        instance.loginLazy = DoubleCheck.lazy(login);
        instance.antiSpamLazy = DoubleCheck.lazy(antiSpam);
        instance.pluginLazy = DoubleCheck.lazy(plugin);
        instance.webServiceLazy = DoubleCheck.lazy(webService);
        // From here to the end, eager and lazy assignments alternate. The eager ones, such as
        // profilePreloader and playerManager, are created while injection runs, so an exception
        // from one of their providers stops the remaining assignments.
        instance.profilePreloader = profilePreloader.get();
        instance.playerManager = playerManager.get();
        instance.goDetailTracker = goDetail.get();
        instance.detailShowHelper = detailMocService.get();
        instance.launchMonitorLazy = DoubleCheck.lazy(launchMonitor);
        // This is the second get() on the share provider in this method. shareService and
        // shareHelper hold the same object only if that provider hands back one shared instance.
        instance.shareHelper = share.get();
        instance.liveService = liveService.get();
        // The PreloadCache is deferred, so it is not created during injection even though every
        // other PreloadCache-related call waits on first access.
        instance.layoutCacheLazy = DoubleCheck.lazy(bloodlustService);
    }

    /**
     * A static factory that passes its 26 arguments, in the same order, to the constructor.
     * Swapping two providers of the same type here would compile but wire the wrong values.
     */
    public static MembersInjector<DetailActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<DetailListViewModelFactory> detailViewModelFactory, Provider<FeedDataManager> feedDataManager, Provider<VideoSlideTips> videoSlideRepository, Provider<ActivityMonitor> activityMonitor, Provider<FeedVideoMonitor> feedVVMonitor, Provider<Share> share, Provider<IPreloadService> preloadService, Provider<IFinishAction> finishAction, Provider<TabSwitcher> switchTabLazy, Provider<IUserCenter> userCenter, Provider<IAlertManager> alertManager, Provider<IAppUpdater> appUpdater, Provider<ILogin> login, Provider<IAntiSpam> antiSpam, Provider<IPlugin> plugin, Provider<WebHostService> webService, Provider<ProfilePreloader> profilePreloader, Provider<ListenableMediaPlayer> playerManager, Provider<DetailLaunchState> goDetail, Provider<MocVideoTracker> detailMocService, Provider<ILaunchMonitor> launchMonitor, Provider<IHSLiveService> liveService, Provider<PreloadCache> bloodlustService) {
        return new DetailActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, detailViewModelFactory, feedDataManager, videoSlideRepository, activityMonitor, feedVVMonitor, share, preloadService, finishAction, switchTabLazy, userCenter, alertManager, appUpdater, login, antiSpam, plugin, webService, profilePreloader, playerManager, goDetail, detailMocService, launchMonitor, liveService, bloodlustService);
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#activityMonitor} to {@code instance}.
     *
     */
    public static void injectActivityMonitor(DetailActivity instance,
            ActivityMonitor activityMonitor) {
        // Sets only activityMonitor. Unlike injectMembers, it takes a ready value rather than a
        // provider, so the caller decides when the object is created.
        instance.activityMonitor = activityMonitor;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#alertManagerLazy} to {@code instance}.
     *
     */
    public static void injectAlertManager(DetailActivity instance,
            Lazy<IAlertManager> alertManagerLazy) {
        // Expects a Lazy, not the IAlertManager itself. The caller must supply the wrapper that
        // injectMembers would otherwise build with DoubleCheck.lazy.
        instance.alertManagerLazy = alertManagerLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#antiSpamLazy} to {@code instance}.
     *
     */
    public static void injectAntiSpam(DetailActivity instance, Lazy<IAntiSpam> antiSpamLazy) {
        instance.antiSpamLazy = antiSpamLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#appUpdaterLazy} to {@code instance}.
     *
     */
    public static void injectAppUpdater(DetailActivity instance,
            Lazy<IAppUpdater> appUpdaterLazy) {
        instance.appUpdaterLazy = appUpdaterLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#layoutCacheLazy} to {@code instance}.
     *
     */
    public static void injectBloodlustService(DetailActivity instance,
            Lazy<PreloadCache> layoutCacheLazy) {
        // Named for the provider but writes layoutCacheLazy, the same field injectMembers fills
        // from bloodlustService.
        instance.layoutCacheLazy = layoutCacheLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#viewModelFactory} to {@code instance}.
     *
     */
    public static void injectDetailViewModelFactory(DetailActivity instance,
            DetailListViewModelFactory detailViewModelFactory) {
        // Writes the DetailListViewModelFactory into viewModelFactory. It does not touch the
        // ViewModelProvider.Factory that ActivityMembersInjector handles.
        instance.viewModelFactory = detailViewModelFactory;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#feedItemManager} to {@code instance}.
     *
     */
    public static void injectFeedDataManager(DetailActivity instance,
            FeedDataManager feedItemManager) {
        instance.feedItemManager = feedItemManager;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#feedMonitor} to {@code instance}.
     *
     */
    public static void injectFeedVVMonitor(DetailActivity instance,
            FeedVideoMonitor feedMonitor) {
        instance.feedMonitor = feedMonitor;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#liveService} to {@code instance}.
     *
     */
    public static void injectLiveService(DetailActivity instance, IHSLiveService liveService) {
        instance.liveService = liveService;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#loginLazy} to {@code instance}.
     *
     */
    public static void injectLogin(DetailActivity instance, Lazy<ILogin> loginLazy) {
        instance.loginLazy = loginLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#detailShowHelper} to {@code instance}.
     *
     */
    public static void injectMDetailMocService(DetailActivity instance,
            MocVideoTracker detailShowHelper) {
        // Named after detailMocService but sets detailShowHelper, matching the assignment in
        // injectMembers.
        instance.detailShowHelper = detailShowHelper;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#finishAction} to {@code instance}.
     *
     */
    public static void injectMFinishAction(DetailActivity instance, IFinishAction finishAction) {
        instance.finishAction = finishAction;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#goDetailTracker} to {@code instance}.
     *
     */
    public static void injectMGoDetail(DetailActivity instance, DetailLaunchState goDetailTracker) {
        // Named after goDetail but sets goDetailTracker.
        instance.goDetailTracker = goDetailTracker;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#launchMonitorLazy} to {@code instance}.
     *
     */
    public static void injectMLaunchMonitor(DetailActivity instance,
            Lazy<ILaunchMonitor> launchMonitorLazy) {
        instance.launchMonitorLazy = launchMonitorLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#webServiceLazy} to {@code instance}.
     *
     */
    public static void injectMWebService(DetailActivity instance,
            Lazy<WebHostService> webServiceLazy) {
        instance.webServiceLazy = webServiceLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#playerManager} to {@code instance}.
     *
     */
    public static void injectPlayerManager(DetailActivity instance,
            ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#pluginLazy} to {@code instance}.
     *
     */
    public static void injectPlugin(DetailActivity instance, Lazy<IPlugin> pluginLazy) {
        instance.pluginLazy = pluginLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#preloadService} to {@code instance}.
     *
     */
    public static void injectPreloadService(DetailActivity instance,
            IPreloadService preloadService) {
        instance.preloadService = preloadService;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#profilePreloader} to {@code instance}.
     *
     */
    public static void injectProfilePreloader(DetailActivity instance,
            ProfilePreloader profilePreloader) {
        instance.profilePreloader = profilePreloader;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#shareService} to {@code instance}.
     *
     */
    public static void injectShare(DetailActivity instance, Share shareService) {
        // Despite its name, injectShare sets shareService.
        instance.shareService = shareService;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#shareHelper} to {@code instance}.
     *
     */
    public static void injectShareService(DetailActivity instance, Share shareHelper) {
        // Despite its name, injectShareService sets shareHelper, the second field fed from the
        // share provider. Calling only one of these two setters leaves the other field unchanged.
        instance.shareHelper = shareHelper;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#tabViewModelLazy} to {@code instance}.
     *
     */
    public static void injectSwitchTabLazy(DetailActivity instance,
            Lazy<TabSwitcher> tabViewModelLazy) {
        // Sets tabViewModelLazy from a Lazy of TabSwitcher, the field injectMembers fills from
        // switchTabLazy.
        instance.tabViewModelLazy = tabViewModelLazy;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#userCenter} to {@code instance}.
     *
     */
    public static void injectUserCenter(DetailActivity instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     *
     * Injects the value for {@link com.ss.android.ugc.live.detail.DetailActivity#enterHelper} to {@code instance}.
     *
     */
    public static void injectVideoSlideRepository(DetailActivity instance,
            VideoSlideTips enterHelper) {
        // Named after videoSlideRepository but sets enterHelper, the field that holds the
        // VideoSlideTips instance.
        instance.enterHelper = enterHelper;
    }
}
