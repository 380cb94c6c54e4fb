/*
 * Fills the fields of a MainActivity with its dependencies, following Dagger's MembersInjector
 * contract. The constructor, or the equivalent static create, only stores one Provider per
 * dependency, and nothing is built until injectMembers runs. injectMembers first hands the Android
 * injector, a lazy view-model factory and the lazy block-injector map to ActivityMembersInjector.
 * It then calls this class's static setters in a fixed order. Each dependency reaches the activity
 * in one of three forms: an instance fetched at once, a DoubleCheck Lazy that fetches on first
 * use, or, for the hostApp dependency, the raw Provider itself.
 */
package com.ss.android.ugc.live.main;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.common.AppContext;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.synccontent.SyncContentRepository;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.navigation.FireNumCache;
import com.ss.android.ugc.live.main.skin.SkinService;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;
import com.ss.android.ugc.live.splash.SplashMigrationChecker;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * The only state is the final providers, so one injector can serve many MainActivity instances.
 * Unless a Provider is itself a Lazy, DoubleCheck.lazy wraps it in a new object on each
 * injectMembers call, so a cached value belongs to one activity and is not shared with the next.
 */
public final class MainActivityMembersInjector
    implements MembersInjector<MainActivity> {
  /**
   * Read eagerly at the very first step of injectMembers and passed to ActivityMembersInjector,
   * which assigns it on the activity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  /**
   * Used twice: wrapped as a Lazy for the base injector and read eagerly for injectFactory. Those
   * are separate get calls, so unless the binding is scoped the activity can end up holding two
   * different factory objects.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Maps each LightBlock subclass to a Provider of the MembersInjector for that block. The whole
   * map is handed over lazily, so it is only built when something first asks for it.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<RedPointManager> redPointManager;

  private final Provider<NavCellService> navCellService;

  private final Provider<MineCellService> mineCellService;

  private final Provider<BootService> bootService;

  private final Provider<ILogin> login;

  private final Provider<ILaunchMonitor> launchMonitor;

  private final Provider<FeedDataManager> feedDataManager;

  private final Provider<IAntiSpam> antiSpam;

  private final Provider<IAppUpdater> appUpdater;

  private final Provider<IAlertManager> alertManager;

  private final Provider<TabSwitcher> switchTab;

  private final Provider<PublishNotifyService> publishNotifyService;

  private final Provider<IPlugin> plugin;

  private final Provider<ActivityMonitor> activityMonitor;

  private final Provider<IUserCenter> userCenter;

  private final Provider<ITTAccountUserCenter> ttAccountUserCenter;

  /**
   * Unlike its neighbours, this provider is neither read nor wrapped; injectHostApp receives it as
   * it stands.
   */
  private final Provider<AppVersionProvider> hostApp;

  private final Provider<ContactsUploadManager> findFriendManager;

  private final Provider<TabViewModelFactory> feedTabViewModelFactory;

  private final Provider<RoomStartManager> roomStartManager;

  private final Provider<SyncContentRepository> reuseSyncNotice;

  private final Provider<PreloadCache> bloodlustService;

  private final Provider<ISettingService> settingServiceLazy;

  private final Provider<SplashMigrationChecker> splashMigrationChecker;

  private final Provider<SplashService> splashInteractManager;

  private final Provider<BegPraiseDialogManager> begPraiseDialogManager;

  private final Provider<DetailLaunchState> goDetail;

  private final Provider<TabRepository> feedTabRepository;

  private final Provider<LaunchHook> mLaunchMocService;

  private final Provider<AdPolicy> navAb;

  private final Provider<IUserManager> userManager;

  private final Provider<TabShowService> tabPosService;

  private final Provider<MinorStatusManager> minorControlService;

  private final Provider<IM> im;

  private final Provider<SkinService> skinManager;

  private final Provider<AppContext> appContext;

  private final Provider<FireNumCache> fireNumCache;

  private final Provider<PrivacyPolicyManager> privacyPolicyManager;

  private final Provider<IFollowRelationManager> followRelationManager;

  private final Provider<VigoUpdateHelper> vigoUpdateHelper;

  /**
   * Order matters only for the eager reads, which build their objects now, in the listed order. A
   * provider that throws aborts the call: fields assigned before it stay set and every later field
   * stays unassigned.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class members go first, through ActivityMembersInjector's static setters.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // Eager read of the same provider wrapped two steps earlier, so the activity's
    // viewModelFactory field holds a ready factory rather than a Lazy.
    injectFactory(instance, viewModelFactory.get());
    // redPointManager, bootService, launchMonitor, feedTabViewModelFactory, userManager and
    // vigoUpdateHelper are also fetched during this method rather than lazily, so their
    // construction cost falls on the injection call itself.
    injectRedPointManager(instance, redPointManager.get());
    // DoubleCheck.lazy defers the provider's get until the activity first calls get on the Lazy.
    // It then caches that result under a lock, so later gets return the same object, even from
    // other threads.
    injectNavCellService(instance, DoubleCheck.lazy(navCellService));
    injectMineCellService(instance, DoubleCheck.lazy(mineCellService));
    injectBootService(instance, bootService.get());
    injectLogin(instance, DoubleCheck.lazy(login));
    injectLaunchMonitor(instance, launchMonitor.get());
    injectFeedDataManager(instance, DoubleCheck.lazy(feedDataManager));
    injectAntiSpam(instance, DoubleCheck.lazy(antiSpam));
    injectAppUpdater(instance, DoubleCheck.lazy(appUpdater));
    injectAlertManager(instance, DoubleCheck.lazy(alertManager));
    injectSwitchTab(instance, DoubleCheck.lazy(switchTab));
    injectPublishNotifyService(instance, DoubleCheck.lazy(publishNotifyService));
    injectPlugin(instance, DoubleCheck.lazy(plugin));
    injectActivityMonitor(instance, DoubleCheck.lazy(activityMonitor));
    injectUserCenter(instance, DoubleCheck.lazy(userCenter));
    injectTtAccountUserCenter(instance, DoubleCheck.lazy(ttAccountUserCenter));
    // The raw Provider is stored, not a Lazy. Each get on the activity's field goes back to the
    // provider, which can return a new object each time unless its binding is scoped.
    injectHostApp(instance, hostApp);
    injectFindFriendManager(instance, DoubleCheck.lazy(findFriendManager));
    injectFeedTabViewModelFactory(instance, feedTabViewModelFactory.get());
    injectRoomStartManager(instance, DoubleCheck.lazy(roomStartManager));
    injectReuseSyncNotice(instance, DoubleCheck.lazy(reuseSyncNotice));
    injectBloodlustService(instance, DoubleCheck.lazy(bloodlustService));
    // Despite its name, settingServiceLazy is a Provider field in this class; the Lazy is created
    // here.
    injectSettingServiceLazy(instance, DoubleCheck.lazy(settingServiceLazy));
    injectSplashMigrationChecker(instance, DoubleCheck.lazy(splashMigrationChecker));
    injectSplashInteractManager(instance, DoubleCheck.lazy(splashInteractManager));
    injectMBegPraiseDialogManager(instance, DoubleCheck.lazy(begPraiseDialogManager));
    injectGoDetail(instance, DoubleCheck.lazy(goDetail));
    injectFeedTabRepository(instance, DoubleCheck.lazy(feedTabRepository));
    injectMLaunchMocService(instance, DoubleCheck.lazy(mLaunchMocService));
    injectNavAb(instance, DoubleCheck.lazy(navAb));
    injectUserManager(instance, userManager.get());
    injectTabPosService(instance, DoubleCheck.lazy(tabPosService));
    injectMinorControlService(instance, DoubleCheck.lazy(minorControlService));
    injectIm(instance, DoubleCheck.lazy(im));
    injectSkinManager(instance, DoubleCheck.lazy(skinManager));
    injectAppContext(instance, DoubleCheck.lazy(appContext));
    injectFireNumCache(instance, DoubleCheck.lazy(fireNumCache));
    injectIPrivacyPolicyManager(instance, DoubleCheck.lazy(privacyPolicyManager));
    injectFollowRelationManager(instance, DoubleCheck.lazy(followRelationManager));
    // Last eager read. If it throws, every other field has already been assigned.
    injectVigoUpdateHelper(instance, vigoUpdateHelper.get());
  }

  /**
   * Each static setter assigns one field directly, with no null check, so a null argument is
   * stored as it is. Because they are public and static, a single field can be set without an
   * injector instance or a full injectMembers run.
   */
  public static void injectActivityMonitor(MainActivity instance,
      Lazy<ActivityMonitor> activityMonitor) {
    instance.activityMonitorLazy = activityMonitor;
  }

  public static void injectAlertManager(MainActivity instance,
      Lazy<IAlertManager> alertManager) {
    instance.alertManagerLazy = alertManager;
  }

  public static void injectAntiSpam(MainActivity instance, Lazy<IAntiSpam> antiSpam) {
    instance.antiSpamLazy = antiSpam;
  }

  /**
   * Writes to manifestInfoLazy. The field name does not follow the parameter or type, so trace
   * uses of this AppContext by the field name.
   */
  public static void injectAppContext(MainActivity instance, Lazy<AppContext> appContext) {
    instance.manifestInfoLazy = appContext;
  }

  public static void injectAppUpdater(MainActivity instance, Lazy<IAppUpdater> appUpdater) {
    instance.appUpdaterLazy = appUpdater;
  }

  /**
   * The PreloadCache Lazy lands in layoutCacheLazy on the activity.
   */
  public static void injectBloodlustService(MainActivity instance,
      Lazy<PreloadCache> bloodlustService) {
    instance.layoutCacheLazy = bloodlustService;
  }

  public static void injectBootService(MainActivity instance, BootService bootService) {
    instance.bootService = bootService;
  }

  /**
   * injectMembers calls this with an already built factory, unlike the Lazy form of the same
   * provider given to the base injector.
   */
  public static void injectFactory(MainActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectFeedDataManager(MainActivity instance,
      Lazy<FeedDataManager> feedDataManager) {
    // The FeedDataManager Lazy is stored as feedEndLazy.
    instance.feedEndLazy = feedDataManager;
  }

  public static void injectFeedTabRepository(MainActivity instance,
      Lazy<TabRepository> feedTabRepository) {
    // The TabRepository Lazy is stored as tabManagerLazy.
    instance.tabManagerLazy = feedTabRepository;
  }

  public static void injectFeedTabViewModelFactory(MainActivity instance,
      TabViewModelFactory feedTabViewModelFactory) {
    instance.feedTabViewModelFactory = feedTabViewModelFactory;
  }

  public static void injectFindFriendManager(MainActivity instance,
      Lazy<ContactsUploadManager> findFriendManager) {
    // The ContactsUploadManager Lazy is stored as contactsLazy.
    instance.contactsLazy = findFriendManager;
  }

  public static void injectFireNumCache(MainActivity instance, Lazy<FireNumCache> fireNumCache) {
    instance.fireNumStoreLazy = fireNumCache;
  }

  public static void injectFollowRelationManager(MainActivity instance,
      Lazy<IFollowRelationManager> followRelationManager) {
    instance.relationManagerLazy = followRelationManager;
  }

  public static void injectGoDetail(MainActivity instance, Lazy<DetailLaunchState> goDetail) {
    instance.goDetailHelperLazy = goDetail;
  }

  /**
   * Receives a Provider, not a Lazy or an instance. The AppVersionProvider source goes into the
   * field named bottomTabDialogProvider, and each read of it calls the provider again.
   */
  public static void injectHostApp(MainActivity instance,
      Provider<AppVersionProvider> hostApp) {
    instance.bottomTabDialogProvider = hostApp;
  }

  public static void injectIPrivacyPolicyManager(MainActivity instance,
      Lazy<PrivacyPolicyManager> privacyPolicyManager) {
    instance.privacyManagerLazy = privacyPolicyManager;
  }

  public static void injectIm(MainActivity instance, Lazy<IM> im) {
    instance.imLazy = im;
  }

  public static void injectLaunchMonitor(MainActivity instance,
      ILaunchMonitor launchMonitor) {
    // Plain instance, fetched eagerly by injectMembers, so the activity can use it without calling
    // get first.
    instance.launchMonitor = launchMonitor;
  }

  public static void injectLogin(MainActivity instance, Lazy<ILogin> login) {
    instance.loginLazy = login;
  }

  public static void injectMBegPraiseDialogManager(MainActivity instance,
      Lazy<BegPraiseDialogManager> begPraiseDialogManager) {
    instance.begPraiseDialogManagerLazy = begPraiseDialogManager;
  }

  public static void injectMLaunchMocService(MainActivity instance,
      Lazy<LaunchHook> mLaunchMocService) {
    // The LaunchHook Lazy is stored as mainLauncherLazy.
    instance.mainLauncherLazy = mLaunchMocService;
  }

  public static void injectMineCellService(MainActivity instance,
      Lazy<MineCellService> mineCellService) {
    // The MineCellService Lazy goes to rootNavCellDataLazy, while NavCellService goes to
    // navCellDataLazy, so the two are easy to swap when tracing.
    instance.rootNavCellDataLazy = mineCellService;
  }

  public static void injectMinorControlService(MainActivity instance,
      Lazy<MinorStatusManager> minorControlService) {
    instance.minorControlServiceLazy = minorControlService;
  }

  public static void injectNavAb(MainActivity instance, Lazy<AdPolicy> navAb) {
    // The AdPolicy Lazy is stored as sideNavConfigLazy.
    instance.sideNavConfigLazy = navAb;
  }

  public static void injectNavCellService(MainActivity instance,
      Lazy<NavCellService> navCellService) {
    instance.navCellDataLazy = navCellService;
  }

  public static void injectPlugin(MainActivity instance, Lazy<IPlugin> plugin) {
    instance.pluginLazy = plugin;
  }

  public static void injectPublishNotifyService(MainActivity instance,
      Lazy<PublishNotifyService> publishNotifyService) {
    instance.followPublishLazy = publishNotifyService;
  }

  public static void injectRedPointManager(MainActivity instance,
      RedPointManager redPointManager) {
    // Plain instance, fetched during injectMembers, so it exists as soon as injection finishes.
    instance.redPointManager = redPointManager;
  }

  public static void injectReuseSyncNotice(MainActivity instance,
      Lazy<SyncContentRepository> reuseSyncNotice) {
    instance.syncContentLazy = reuseSyncNotice;
  }

  public static void injectRoomStartManager(MainActivity instance,
      Lazy<RoomStartManager> roomStartManager) {
    instance.roomStartManagerLazy = roomStartManager;
  }

  public static void injectSettingServiceLazy(MainActivity instance,
      Lazy<ISettingService> settingServiceLazy) {
    instance.settingServiceLazy = settingServiceLazy;
  }

  public static void injectSkinManager(MainActivity instance, Lazy<SkinService> skinManager) {
    // The SkinService Lazy is stored as skinCheckerLazy.
    instance.skinCheckerLazy = skinManager;
  }

  public static void injectSplashInteractManager(MainActivity instance,
      Lazy<SplashService> splashInteractManager) {
    // SplashService goes to splashInteractManagerLazy.
    instance.splashInteractManagerLazy = splashInteractManager;
  }

  public static void injectSplashMigrationChecker(MainActivity instance,
      Lazy<SplashMigrationChecker> splashMigrationChecker) {
    // SplashMigrationChecker goes to splashServiceLazy, not to a field named after its own type,
    // so check both splash fields before changing either.
    instance.splashServiceLazy = splashMigrationChecker;
  }

  public static void injectSwitchTab(MainActivity instance, Lazy<TabSwitcher> switchTab) {
    // The TabSwitcher Lazy is stored as topTabLazy.
    instance.topTabLazy = switchTab;
  }

  public static void injectTabPosService(MainActivity instance,
      Lazy<TabShowService> tabPosService) {
    instance.tabPosServiceLazy = tabPosService;
  }

  public static void injectTtAccountUserCenter(MainActivity instance,
      Lazy<ITTAccountUserCenter> ttAccountUserCenter) {
    instance.ttAccountUserCenterLazy = ttAccountUserCenter;
  }

  public static void injectUserCenter(MainActivity instance, Lazy<IUserCenter> userCenter) {
    instance.userCenterLazy = userCenter;
  }

  /**
   * Plain instance, fetched eagerly by injectMembers.
   */
  public static void injectUserManager(MainActivity instance, IUserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectVigoUpdateHelper(MainActivity instance,
      VigoUpdateHelper vigoUpdateHelper) {
    // Plain instance, and the last field assigned by injectMembers.
    instance.vigoUpdateHelper = vigoUpdateHelper;
  }

  /**
   * Static factory equivalent to the constructor. Each parameter has a distinct Provider type, so
   * passing arguments in the wrong order fails to compile instead of wiring a wrong dependency.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<RedPointManager> redPointManager,
      Provider<NavCellService> navCellService,
      Provider<MineCellService> mineCellService,
      Provider<BootService> bootService,
      Provider<ILogin> login,
      Provider<ILaunchMonitor> launchMonitor,
      Provider<FeedDataManager> feedDataManager,
      Provider<IAntiSpam> antiSpam,
      Provider<IAppUpdater> appUpdater,
      Provider<IAlertManager> alertManager,
      Provider<TabSwitcher> switchTab,
      Provider<PublishNotifyService> publishNotifyService,
      Provider<IPlugin> plugin,
      Provider<ActivityMonitor> activityMonitor,
      Provider<IUserCenter> userCenter,
      Provider<ITTAccountUserCenter> ttAccountUserCenter,
      Provider<AppVersionProvider> hostApp,
      Provider<ContactsUploadManager> findFriendManager,
      Provider<TabViewModelFactory> feedTabViewModelFactory,
      Provider<RoomStartManager> roomStartManager,
      Provider<SyncContentRepository> reuseSyncNotice,
      Provider<PreloadCache> bloodlustService,
      Provider<ISettingService> settingServiceLazy,
      Provider<SplashMigrationChecker> splashMigrationChecker,
      Provider<SplashService> splashInteractManager,
      Provider<BegPraiseDialogManager> begPraiseDialogManager,
      Provider<DetailLaunchState> goDetail,
      Provider<TabRepository> feedTabRepository,
      Provider<LaunchHook> mLaunchMocService,
      Provider<AdPolicy> navAb,
      Provider<IUserManager> userManager,
      Provider<TabShowService> tabPosService,
      Provider<MinorStatusManager> minorControlService,
      Provider<IM> im,
      Provider<SkinService> skinManager,
      Provider<AppContext> appContext,
      Provider<FireNumCache> fireNumCache,
      Provider<PrivacyPolicyManager> privacyPolicyManager,
      Provider<IFollowRelationManager> followRelationManager,
      Provider<VigoUpdateHelper> vigoUpdateHelper) {
    // Arguments pass straight through in declaration order, and no provider is read here.
    return new MainActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, redPointManager, navCellService, mineCellService, bootService, login, launchMonitor, feedDataManager, antiSpam, appUpdater, alertManager, switchTab, publishNotifyService, plugin, activityMonitor, userCenter, ttAccountUserCenter, hostApp, findFriendManager, feedTabViewModelFactory, roomStartManager, reuseSyncNotice, bloodlustService, settingServiceLazy, splashMigrationChecker, splashInteractManager, begPraiseDialogManager, goDetail, feedTabRepository, mLaunchMocService, navAb, userManager, tabPosService, minorControlService, im, skinManager, appContext, fireNumCache, privacyPolicyManager, followRelationManager, vigoUpdateHelper);
  }

  /**
   * Only stores the providers; no get is called, so building the injector creates no dependency. A
   * null provider is not detected here and only fails once injectMembers reads or wraps it.
   */
  public MainActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<RedPointManager> redPointManager,
      Provider<NavCellService> navCellService,
      Provider<MineCellService> mineCellService,
      Provider<BootService> bootService,
      Provider<ILogin> login,
      Provider<ILaunchMonitor> launchMonitor,
      Provider<FeedDataManager> feedDataManager,
      Provider<IAntiSpam> antiSpam,
      Provider<IAppUpdater> appUpdater,
      Provider<IAlertManager> alertManager,
      Provider<TabSwitcher> switchTab,
      Provider<PublishNotifyService> publishNotifyService,
      Provider<IPlugin> plugin,
      Provider<ActivityMonitor> activityMonitor,
      Provider<IUserCenter> userCenter,
      Provider<ITTAccountUserCenter> ttAccountUserCenter,
      Provider<AppVersionProvider> hostApp,
      Provider<ContactsUploadManager> findFriendManager,
      Provider<TabViewModelFactory> feedTabViewModelFactory,
      Provider<RoomStartManager> roomStartManager,
      Provider<SyncContentRepository> reuseSyncNotice,
      Provider<PreloadCache> bloodlustService,
      Provider<ISettingService> settingServiceLazy,
      Provider<SplashMigrationChecker> splashMigrationChecker,
      Provider<SplashService> splashInteractManager,
      Provider<BegPraiseDialogManager> begPraiseDialogManager,
      Provider<DetailLaunchState> goDetail,
      Provider<TabRepository> feedTabRepository,
      Provider<LaunchHook> mLaunchMocService,
      Provider<AdPolicy> navAb,
      Provider<IUserManager> userManager,
      Provider<TabShowService> tabPosService,
      Provider<MinorStatusManager> minorControlService,
      Provider<IM> im,
      Provider<SkinService> skinManager,
      Provider<AppContext> appContext,
      Provider<FireNumCache> fireNumCache,
      Provider<PrivacyPolicyManager> privacyPolicyManager,
      Provider<IFollowRelationManager> followRelationManager,
      Provider<VigoUpdateHelper> vigoUpdateHelper) {
    // These assignments can run in any order, because nothing reads a provider until
    // injectMembers.
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.redPointManager = redPointManager;
    this.navCellService = navCellService;
    this.mineCellService = mineCellService;
    this.bootService = bootService;
    this.login = login;
    this.launchMonitor = launchMonitor;
    this.feedDataManager = feedDataManager;
    this.antiSpam = antiSpam;
    this.appUpdater = appUpdater;
    this.alertManager = alertManager;
    this.switchTab = switchTab;
    this.publishNotifyService = publishNotifyService;
    this.plugin = plugin;
    this.activityMonitor = activityMonitor;
    this.userCenter = userCenter;
    this.ttAccountUserCenter = ttAccountUserCenter;
    // hostApp is the provider that injectMembers later passes on without wrapping or reading it.
    this.hostApp = hostApp;
    this.findFriendManager = findFriendManager;
    this.feedTabViewModelFactory = feedTabViewModelFactory;
    this.roomStartManager = roomStartManager;
    this.reuseSyncNotice = reuseSyncNotice;
    this.bloodlustService = bloodlustService;
    this.settingServiceLazy = settingServiceLazy;
    this.splashMigrationChecker = splashMigrationChecker;
    this.splashInteractManager = splashInteractManager;
    this.begPraiseDialogManager = begPraiseDialogManager;
    this.goDetail = goDetail;
    this.feedTabRepository = feedTabRepository;
    this.mLaunchMocService = mLaunchMocService;
    this.navAb = navAb;
    this.userManager = userManager;
    this.tabPosService = tabPosService;
    this.minorControlService = minorControlService;
    this.im = im;
    this.skinManager = skinManager;
    this.appContext = appContext;
    this.fireNumCache = fireNumCache;
    this.privacyPolicyManager = privacyPolicyManager;
    this.followRelationManager = followRelationManager;
    // Once this assignment runs, every field is set and injectMembers may be called any number of
    // times.
    this.vigoUpdateHelper = vigoUpdateHelper;
  }
}
