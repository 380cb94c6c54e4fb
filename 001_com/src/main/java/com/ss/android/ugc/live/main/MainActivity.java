/*
 * Hosts the app's main screen in one of two layouts, chosen once in onCreate by isSideNavEnabled:
 * a bottom tab bar with main, follow, message and profile tabs, or a drawer around a single
 * MainFragment. onCreate either stops early, for a redirected launch or a direct jump to detail,
 * and sets a flag that later lifecycle callbacks check, or it runs initOnCreate and then
 * initAdvanced, the second stage delayed by 1500 ms on a cold launch. initOnCreate builds the
 * content view, the splash interception and the tabs or drawer. initAdvanced subscribes to view
 * models and the red point manager and turns their state into tab dots, numbers and bubbles
 * through showIndicatorWithFlags and the one shared tabBubblePopup. Tab changes go through
 * switchTabInternal, which reads intent extras, posts the selection to the tab host and then calls
 * onPrimaryFragmentChanged so fragments are told and the entered tab's red points are cleared.
 */
package com.ss.android.ugc.live.main;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.download.CommerceDownloadManager;
import com.ss.android.ugc.core.download.model.DownloadAdItem;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.feedback.IFeedBackShowActivity;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder;
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog;
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener;
import com.ss.android.ugc.core.fashionui.dialog.PrimaryButtonItem;
import com.ss.android.ugc.core.fashionui.dialog.SecondaryButtonItem;
import com.ss.android.ugc.core.fashionui.dialog.TextParams;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.nav.PointType;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.core.nav.RedPointKeys;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.nav.RedPointNode;
import com.ss.android.ugc.core.nav.RedPointNodeImpl;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.ui.IFragmentVisibleCollector;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.OverdrawOptimizer;
import com.ss.android.ugc.core.utils.ProfileFlags;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.UserIdConverter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarHelper;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LitePopUpWindow;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.account.vm.AccountViewModel;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.community.analytics.MomentUidClearer;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.detail.KeyDownHandler;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.prefeed.PreloadViewModel;
import com.ss.android.ugc.live.feed.synccontent.SyncContentRepository;
import com.ss.android.ugc.live.follow.RedPointEnterListener;
import com.ss.android.ugc.live.follow.FollowMainFragment;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.follow.publish.vm.UidClearUploadViewModel;
import com.ss.android.ugc.live.inappupdate.InAppUpdateManager;
import com.ss.android.ugc.live.larksso.LarkSsoViewModel;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.accountstatus.AccountStatusViewModel;
import com.ss.android.ugc.live.main.accountstatus.HealthWarningController;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.main.godetail.GoDetailHelper;
import com.ss.android.ugc.live.main.godetail.GoDetailViewViewModel;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.navigation.AvatarGuideDialogFragment;
import com.ss.android.ugc.live.main.navigation.FireNumCache;
import com.ss.android.ugc.live.main.navigation.SidebarFragment;
import com.ss.android.ugc.live.main.permission.location.LocationPermissionViewModel;
import com.ss.android.ugc.live.main.permission.push.PushStatusViewModel;
import com.ss.android.ugc.live.main.redpoint.vm.FollowRedPointViewModel;
import com.ss.android.ugc.live.main.redpoint.vm.MomentMineUpdateViewModel;
import com.ss.android.ugc.live.main.redpoint.vm.ProfileRedPointViewModel;
import com.ss.android.ugc.live.main.redpoint.widget.NoticeCountPopView;
import com.ss.android.ugc.live.main.skin.SkinService;
import com.ss.android.ugc.live.main.startup.AppStartupInitializer;
import com.ss.android.ugc.live.main.survey.lancet.UserSourceSurveyDialog;
import com.ss.android.ugc.live.main.survey.viewmodel.SurveyViewModel;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.main.tab.viewmodel.BottomNavUiViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.SplashViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.main.tab2.MainTabActivity;
import com.ss.android.ugc.live.main.tab2.TabIndicatorView;
import com.ss.android.ugc.live.manager.privacy.PrivacyViewModel;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;
import com.ss.android.ugc.live.nav.cell.event.EventTrigger;
import com.ss.android.ugc.live.nav.redpoint.RedPointExtensionsKt;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountMessageData;
import com.ss.android.ugc.live.notice.redpoint.vm.NoticeCountViewModel;
import com.ss.android.ugc.live.notice.ui.NoticeEntryListener;
import com.ss.android.ugc.live.notice.ui.NotificationMainFragment;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.profile.myprofile.MyProfileFragment;
import com.ss.android.ugc.live.profile.myprofile.model.GameCenterInfo;
import com.ss.android.ugc.live.profile.myprofile.model.MineGuideConfig;
import com.ss.android.ugc.live.profile.reddot.model.MainWindowRedDot;
import com.ss.android.ugc.live.profile.reddot.vm.MainWindowRedDotViewModel;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.DraftCountModel;
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper;
import com.ss.android.ugc.live.shortvideo.HeadsetDetectReceiver;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.splash.SplashHelper;
import com.ss.android.ugc.live.splash.SplashMigrationChecker;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;
import com.ss.android.ugc.live.tools.utils.AppOpenRecorder;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;
import com.ss.android.ugc.thermometer.annotation.MeasureLapBefore;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Of the download callbacks overridden below, only onInstalled does any work; onCanceled,
 * onDownloadFinished, onDownloadFailed and onDownloadStart are empty.
 */
public class MainActivity extends MainTabActivity
        implements com.ss.android.download.api.download.a.a_2, IFeedBackShowActivity {
    /**
     * Static, so it is shared by every MainActivity instance. openRecordActivity sets it once the
     * record screen is entered, which makes checkAccountAndOpenRecord ignore further requests;
     * onResume on the normal launch path resets it to false.
     */
    public static boolean mHasGoVideoActivity = false;

    @Inject
    Lazy<SplashMigrationChecker> splashServiceLazy;

    @Inject
    Lazy<SplashService> splashInteractManagerLazy;

    @Inject
    Lazy<BegPraiseDialogManager> begPraiseDialogManagerLazy;

    /**
     * Holds a DetailLaunchState; in onCreate, its directlyGoDetail() decides whether a launcher
     * start jumps straight to detail, and preloadDetail passes the same answer to
     * PreloadViewModel.
     */
    @Inject
    Lazy<DetailLaunchState> goDetailHelperLazy;

    @Inject
    Lazy<TabRepository> tabManagerLazy;

    /**
     * Built in onCreate right after super.onCreate, before either early exit; interceptSplash,
     * initInstallDialogs, initAsyncTasks and initObservers all call into it, so none of them may
     * run before that assignment.
     */
    AppStartupInitializer startupManager;

    @Inject
    Lazy<LaunchHook> mainLauncherLazy;

    /**
     * onCreate reads its isSideNav() result once to set isSideNavEnabled, which fixes the drawer
     * or bottom tab layout for the life of the activity.
     */
    @Inject
    Lazy<AdPolicy> sideNavConfigLazy;

    @Inject
    IUserManager userManager;

    @Inject
    Lazy<TabShowService> tabShowServiceLazy;

    @Inject
    Lazy<MinorStatusManager> minorStatusManagerLazy;

    @Inject
    Lazy<IM> imLazy;

    @Inject
    Lazy<SkinService> skinCheckerLazy;

    @Inject
    Lazy<AppContext> manifestInfoLazy;

    /**
     * observeWalletFanTicket compares each new fan ticket count with getFireNum for the current
     * user id and the key "Main".
     */
    @Inject
    Lazy<FireNumCache> fireNumStoreLazy;

    @Inject
    Lazy<PrivacyPolicyManager> privacyManagerLazy;

    @Inject
    Lazy<IFollowRelationManager> relationManagerLazy;

    @Inject
    VigoUpdateHelper vigoUpdateHelper;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls outside the 2000 ms window in onBackPressed.
     */
    private long lastBackPressTime;

    /**
     * Set to true by setClickProfileIndicator, and only when a guide config exists.
     */
    private boolean hasClickProfileIndicator;

    View homeShotButton;
    /**
     * Set when the game center bubble is tapped and never reset; trackMineClick then skips its own
     * click report, so the tap that already logged ad_game_center_click is not logged twice.
     */
    private boolean hasClickGameCenterBubble;
    /**
     * One popup reused for every tab bubble and created lazily by showTabBubble, so at most one
     * bubble is on screen and its tag says which tab owns it.
     */
    private LitePopUpWindow tabBubblePopup;
    private LocationPermissionViewModel locationPermissionViewModel;
    private PushStatusViewModel pushStatusViewModel;

    private PreloadViewModel preloadViewModel;
    private FeedTabViewModel feedTabViewModel;
    private ProfileRedPointViewModel profileRedPointViewModel;
    private BottomNavUiViewModel bottomNavUiViewModel;
    private Handler mainHandler;
    private MainWindowRedDotViewModel mainWindowRedDotViewModel;
    private SplashViewModel splashViewModel;
    private GoDetailViewViewModel goDetailViewViewModel;
    private AccountStatusViewModel accountStatusViewModel;
    private MomentMineUpdateViewModel momentMineUpdateViewModel;
    private PrivacyViewModel privacyViewModel;
    private LarkSsoViewModel larkSsoViewModel;
    /**
     * True when onCreate finished the activity because a non-I18N launcher intent arrived in a
     * task that already has a root; onResume, onPause, onStop and onDestroy check it and skip work
     * that was never set up.
     */
    private boolean isLaunchRedirected;
    /**
     * True when onCreate handed the launch to GoDetailViewViewModel and returned early; the same
     * lifecycle methods skip their work, and onNewIntent restarts the activity for intents not
     * flagged start_main_from_detail.
     */
    private boolean isStartedFromDetail;
    private MainFragment mainFragment;
    private TopViewSplashHelper topViewSplashHelper;
    private UidClearUploadViewModel uidClearUploadViewModel;
    /**
     * Reentrancy guard for updateLastLoginUser, so a nested call during its three preference
     * writes does nothing.
     */
    private boolean isUpdatingLoginUid;

    /**
     * Fixed in onCreate. When true, the drawer layout holds a single MainFragment,
     * getCurrentTabTag always reports "main", and profile, message and follow are reached by
     * routes or the feed's top tab instead of bottom tabs.
     */
    private boolean isSideNavEnabled;

    /**
     * Outside I18N builds, limits the message bubble to one showing per activity;
     * handleMessageTabBubble sets it only when a bubble is actually shown.
     */
    private boolean hasShownMessageBubble;
    /**
     * False while a message bubble may be on screen, which makes observeMsgRedPoint skip updates.
     * It starts false, so message red point updates are held back until handleMessageTabBubble,
     * the end of the notice request, a bubble dismissal or entering the message tab sets it true.
     */
    private boolean isMessageBubbleDismissed;

    /**
     * Registered in initFromIntent and unregistered in onDestroy, both only on the normal launch
     * path, so an early-returning onCreate never unregisters a receiver it did not register.
     */
    private HeadsetDetectReceiver headsetDetectReceiver;
    DrawerLayout drawerLayout;
    @Inject ViewModelProvider.Factory vmFactory;
    @Inject RedPointManager redPointManager;
    @Inject Lazy<NavCellService> navCellDataLazy;
    @Inject Lazy<MineCellService> rootNavCellDataLazy;
    /**
     * Null until initFollowRedPoint runs; most callers check it before use, but
     * clearFollowRedPoint uses it directly.
     */
    public FollowRedPointViewModel followRedPointViewModel;
    @Inject BootService bootService;
    @Inject Lazy<ILogin> loginLazy;
    @Inject ILaunchMonitor launchMonitor;
    @Inject Lazy<FeedDataManager> feedEndLazy;
    @Inject Lazy<IAntiSpam> antiSpamLazy;
    @Inject Lazy<IAppUpdater> appUpdaterLazy;
    @Inject Lazy<IAlertManager> alertManagerLazy;
    /**
     * elapsedRealtime of the last user query started by opening the drawer; it starts at 0.
     */
    public long mLastRefreshTime;
    /**
     * Set in initMainViewModel; the drawer listener and onWindowFocusChanged check it for null
     * because they can fire before it is assigned.
     */
    public MainViewModel mainViewModel;
    @Inject Lazy<TabSwitcher> topTabLazy;
    /**
     * Replaced by a new instance each time initNavigationSidebar runs, for example after each
     * login.
     */
    public SidebarFragment navigationSidebarFragment;
    public NoticeCountViewModel noticeCountViewModel;
    @Inject Lazy<PublishNotifyService> followPublishLazy;
    /**
     * True only while the drawer was opened through setDrawerOpen(true); onDrawerClosed clears it.
     * onDrawerOpened uses it to choose "click" or "left_draw", and onResume uses it to decide on a
     * nav cell refresh.
     */
    public boolean openDrawerManual;
    @Inject Lazy<IPlugin> pluginLazy;
    @Inject Lazy<ActivityMonitor> activityMonitorLazy;
    @Inject Lazy<IUserCenter> userCenterLazy;
    @Inject Lazy<ITTAccountUserCenter> ttAccountUserCenterLazy;
    public SurveyViewModel surveyViewModel;
    @Inject Provider<AppVersionProvider> bottomTabDialogProvider;
    @Inject Lazy<ContactsUploadManager> contactsLazy;
    @Inject TabViewModelFactory feedTabViewModelFactory;
    @Inject Lazy<RoomStartManager> roomStartManagerLazy;
    @Inject Lazy<SyncContentRepository> syncContentLazy;
    @Inject Lazy<PreloadCache> layoutCacheLazy;
    @Inject Lazy<ISettingService> settingServiceLazy;

    /**
     * Keeps mainViewModel, the sidebar fragment's visibility hint and the content translation in
     * step with the drawer; initDrawer attaches it.
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerStateChanged(int state) {
        }

        @Override
        public void onDrawerClosed(View view) {
            // initContentView builds the drawer before initMainViewModel runs, so mainViewModel
            // can still be null when the first drawer event arrives.
            if (MainActivity.this.mainViewModel != null) {
                MainActivity.this.mainViewModel.setDrawerState(false);
                MainActivity.this.mainViewModel.clearAnimation(1);
            }
            MainActivity.this.openDrawerManual = false;
            // Only a sidebar fragment that is an IFragmentVisibleCollector gets the hint: false on
            // close here and true on open below, so it knows when it is on screen.
            if (MainActivity.this.navigationSidebarFragment != null
                    && MainActivity.this.navigationSidebarFragment instanceof IFragmentVisibleCollector) {
                MainActivity.this.navigationSidebarFragment.setUserVisibleHint(false);
            }
        }

        @Override
        public void onDrawerOpened(View view) {
            if (MainActivity.this.mainViewModel != null) {
                MainActivity.this.mainViewModel.setDrawerState(true);
            }
            // refresh the user at most every four minutes
            if (SystemClock.elapsedRealtime() - MainActivity.this.mLastRefreshTime >= 240000L) {
                MainActivity.this.userManager.queryUser(null, "");
                // The time is stored only after a query. With a query at 300000 ms, the next open
                // queries again only once elapsedRealtime reaches 540000.
                MainActivity.this.mLastRefreshTime = SystemClock.elapsedRealtime();
            }
            if (MainActivity.this.navigationSidebarFragment != null
                    && MainActivity.this.navigationSidebarFragment instanceof IFragmentVisibleCollector) {
                MainActivity.this.navigationSidebarFragment.setUserVisibleHint(true);
            }
            // openDrawerManual is still true here when setDrawerOpen opened the drawer, because it
            // is cleared only on close.
            V3Utils.newEvent().putActionType(MainActivity.this.openDrawerManual ? "click" : "left_draw")
                    .submit("navigation_sidebar_show");
            // Each open asks the mini app service to preload an empty process using the
            // application context.
            GraphProvider.combinationGraph().provideIMiniApp()
                    .preloadEmptyProcess(MainActivity.this.getApplicationContext());
            // The view is pre-created only when the experiment value is exactly 3 and the plugin
            // named by PluginType.Flutter is installed.
            if (com.bytedance.dataplatform.experiments.ExperimentConfigs.getRdFlutterFirstBlood(true).intValue() == 3
                    && GraphProvider.combinationGraph().provideIPlugin()
                    .checkPluginInstalled(PluginType.Flutter.getPackageName())) {
                GraphProvider.combinationGraph().provideIFlutter()
                        .preCreateFlutterView(MainActivity.this.getApplicationContext());
            }
            // refreshNavCell forces the refresh only when ENABLE_SIDEBAR_REQUEST_ON_OPEN is on.
            MainActivity.this.refreshNavCell();
        }

        @Override
        public void onDrawerSlide(View view, float slideOffset) {
            // Called on every slide event, so start() runs many times during one drag.
            if (MainActivity.this.navCellDataLazy != null) {
                MainActivity.this.navCellDataLazy.get().start();
            }
            // Child 0 is taken as the content and child 1 as the drawer panel, so the code depends
            // on that child order in the layout.
            View contentView = MainActivity.this.drawerLayout.getChildAt(0);
            View drawerView = MainActivity.this.drawerLayout.getChildAt(1);
            // Worked numbers for a 300 px drawer: at offset 0 the ratio is -0.6, giving
            // translation 0, left padding 180 and right padding -180; at 0.5 the ratio is -0.3,
            // giving translation 150 and paddings 90 and -90; at 1 both paddings are 0 and the
            // content moves the full 300.
            float paddingRatio = -0.6F + Math.abs(-0.6F) * slideOffset;
            // (1 - (1 - slideOffset)) equals slideOffset, so the content moves by the drawer width
            // times the offset.
            contentView.setTranslationX((1.0F - (1.0F - slideOffset)) * drawerView.getMeasuredWidth());
            drawerView.setPadding((int) Math.abs(drawerView.getMeasuredWidth() * paddingRatio), 0,
                    (int) (drawerView.getMeasuredWidth() * paddingRatio), 0);
            // Every slide calls clearAnimation(0); onDrawerClosed calls clearAnimation(1).
            if (MainActivity.this.mainViewModel != null) {
                MainActivity.this.mainViewModel.clearAnimation(0);
            }
        }
    };

    /**
     * Shared by all four bottom tab indicators, which addBottomTabDelay wires up. A tap on another
     * tab switches to it; a tap on the tab already selected goes to the fragment as
     * onTabBottomClick.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tagByView = MainActivity.this.getTagByView(view);
            if (tagByView != null) {
                Fragment currentFragment = MainActivity.this.getCurrentFragment();
                String currentTabTag = MainActivity.this.mTabHost.getCurrentTabTag();
                if (!TextUtils.equals(tagByView, currentTabTag)) {
                    MainActivity.this.switchTab(tagByView);
                } else if (currentFragment instanceof TabBottomClickListener) {
                    ((TabBottomClickListener) currentFragment).onTabBottomClick();
                }
                // For follow and message, a logged-in user may get a guide from
                // AppVersionProvider, with the guide keys matching the tab.
                if (view == MainActivity.this.getIndicatorView("follow")
                        || view == MainActivity.this.getIndicatorView("message")) {
                    if (MainActivity.this.userCenterLazy.get().isLogin()) {
                        if (view == MainActivity.this.getIndicatorView("follow")) {
                            MainActivity.this.bottomTabDialogProvider.get()
                                    .checkAndShowGuide(MainActivity.this, "moment", "moment",
                                            MainActivity.this.getString(R.string.k_e));
                        } else {
                            MainActivity.this.bottomTabDialogProvider.get()
                                    .checkAndShowGuide(MainActivity.this, "message", "message",
                                            MainActivity.this.getString(R.string.k_e));
                        }
                    }
                    // Red points are cleared here only on a repeat tap of the tab already
                    // selected; entering the tab clears them in onPrimaryFragmentChanged instead.
                    if (view == MainActivity.this.getIndicatorView("message")
                            && TextUtils.equals(tagByView, currentTabTag)
                            && MainActivity.this.noticeCountViewModel != null) {
                        MainActivity.this.noticeCountViewModel.clearRedPointData();
                    }
                    if (view == MainActivity.this.getIndicatorView("follow")
                            && TextUtils.equals(tagByView, currentTabTag)
                            && MainActivity.this.followRedPointViewModel != null) {
                        MainActivity.this.clearFollowRedPoint();
                    }
                }
                // When isBottomNavOnHuoShan is false, tapping profile hides the profile dot and
                // any profile bubble right away.
                if (TextUtils.equals(tagByView, "profile") && !MainActivity.this.isBottomNavOnHuoShan()) {
                    MainActivity.this.showTabRedPoint(false, "profile");
                    MainActivity.this.dismissTabBubble("profile");
                }
            }
        }
    };

    /**
     * Guards mocLaunchTab, so rd_cold_start_page is submitted once per activity.
     */
    private boolean hasReportedLaunchTab = false;

    /**
     * Called before super.onCreate, so the window flags are cleared before any content is set.
     */
    @MeasureFunction(message = "MainActivity-onCreate-exitFullScreenOnCreate", tag = "launch-profile")
    private void exitFullScreenOnCreate() {
        clearWindowFlags();
    }

    /**
     * Reports the feed API scene as this activity's quality scene.
     */
    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Feed.API;
    }

    /**
     * Sets the layout, strips backgrounds in drawer mode when the overdraw setting is on, then
     * starts splash interception, which creates the splashViewModel that initAdvanced later reads.
     * Finally it builds either bottom tabs or the drawer. The boolean is passed on to
     * addBottomTabs unchanged.
     */
    private void initContentView(boolean z) {
        setContentViewForLayout();
        // In drawer mode with VIEW_OVERDRAW_OPT on, the outer containers lose their backgrounds
        // and the two panels get opaque white (-1 is 0xFFFFFFFF), so each pixel is painted fewer
        // times.
        if (this.isSideNavEnabled && QualitySettingKeys.VIEW_OVERDRAW_OPT.getValue().booleanValue()) {
            findViewById(R.id.eqc).setBackground(null);
            findViewById(R.id.akn).setBackgroundColor(-1);
            findViewById(R.id.akp).setBackgroundColor(-1);
            findViewById(R.id.akm).setBackground(null);
            findViewById(R.id.ghq).setBackground(null);
        }
        OverdrawOptimizer.INSTANCE.removeWindowBackground(getWindow());
        interceptSplash();
        // I18N builds get the shot button and bottom tabs whatever isSideNavEnabled says;
        // otherwise drawer mode builds the drawer and adds no bottom tabs.
        if (AppConfig2.IS_I18N || !this.isSideNavEnabled) {
            initShotButton();
            addBottomTabs(z);
            return;
        }
        initDrawer();
    }

    /**
     * An empty tag falls back to follow when feedTabViewModel.isShowFollow() is true, else main.
     * Both paths pass true as the entry flag, so the entered fragment's enterFromPush runs if it
     * is a NoticeEntryListener.
     */
    @MeasureFunction(message = "MainActivity-onCreate-initTab", tag = "launch-profile")
    private void initTabWithIntent(String str, Intent intent) {
        if (!TextUtils.isEmpty(str)) {
            switchTabInternal(str, true, intent);
        } else {
            switchTabWithFlag(this.feedTabViewModel.isShowFollow() ? "follow" : "main", true);
        }
    }

    /**
     * For taps and internal switches: passes false as the entry flag and no intent.
     */
    protected void switchTab(String str) {
        switchTabWithFlag(str, false);
    }

    private void switchTabWithFlag(String str, boolean z) {
        switchTabInternal(str, z, null);
    }

    /**
     * Central tab switch. z marks a push or intent entry and reaches enterFromPushIfNeeded and
     * onPrimaryFragmentChanged; the intent may carry a feed type and a sub tab id for the main
     * tab.
     */
    private void switchTabInternal(final String str, final boolean z, final Intent intent) {
        // Drawer mode has no profile or message tabs, so those open as separate routes, and follow
        // becomes top tab id 1 of the feed.
        if (this.isSideNavEnabled && "profile".equals(str)) {
            SmartRouter.buildRoute(this, "//myprofile").open();
        } else if (this.isSideNavEnabled && "message".equals(str)) {
            SmartRouter.buildRoute(this, "//notification").open();
        } else if (this.isSideNavEnabled && TextUtils.equals(str, "follow")) {
            this.topTabLazy.get().changeTopTab(1L);
        } else {
            String currentTabTag = getCurrentTabTag();
            String feedType = "";
            long subTabId = 0L;
            if (intent != null) {
                // The long extra key wins over feed_type; feedType stays "" when there is no
                // intent.
                if (!TextUtils.isEmpty(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MAIN_SWITCH_FEED_TYPE"))) {
                    feedType = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MAIN_SWITCH_FEED_TYPE");
                } else {
                    feedType = intent.getStringExtra("feed_type");
                }
                // getStringExtra returns null when sub_tab_id is absent, and Long.parseLong throws
                // NumberFormatException for null or non-numeric text, so subTabId stays 0 in those
                // cases.
                try {
                    subTabId = Long.parseLong(intent.getStringExtra("sub_tab_id"));
                } catch (NumberFormatException e) {
                }
            }
            // Tells mainViewModel, before the switch, whether main is the target.
            if (isBottomNavOnHuoShan() && this.mainViewModel != null) {
                this.mainViewModel.updateSwitchMainEvent("main".equals(str));
            }
            // A feed switch is wanted only when going to main with a non-empty feed type: main
            // with feed_type "follow" gives true, while profile with the same extra gives false.
            final boolean z2 = "main".equals(str) && !TextUtils.isEmpty(feedType);
            // Already on the target tab: no fragment change happens, so only the push entry and
            // the feed switch apply, and the method returns.
            if (TextUtils.equals(currentTabTag, str)) {
                enterFromPushIfNeeded(getCurrentFragment(), z);
                if (z2) {
                    switchFeed(feedType, subTabId);
                }
                return;
            }
            // Captured before the switch so the callback can compare the old and new fragments.
            final Fragment currentFragment = getCurrentFragment();
            // Leaving main resets the scroll progress to 0; the bottomNavUIProgress observer in
            // onCreate also forces 0 on any tab other than main.
            if (!"main".equals(str)) {
                updateScrollProgress(0.0f);
            }
            final long j2 = subTabId;
            // Runs after the posted selectTab, and never runs when a login prompt replaces the
            // switch.
            switchTabWithCallback(str, new OnCompletedCallback() {
                @Override
                public void onCompleted() {
                    Fragment newFragment = MainActivity.this.getCurrentFragment();
                    // onPrimaryFragmentChanged fires only when the fragment object really changed.
                    if (currentFragment != newFragment) {
                        MainActivity.this.onPrimaryFragmentChanged(currentFragment, newFragment, z);
                    }
                    if (z2 && intent != null) {
                        String str2;
                        // The feed type is read again from the intent, with the same key priority
                        // as above.
                        if (!TextUtils.isEmpty(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MAIN_SWITCH_FEED_TYPE"))) {
                            str2 = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MAIN_SWITCH_FEED_TYPE");
                        } else {
                            str2 = intent.getStringExtra("feed_type");
                        }
                        MainActivity.this.switchFeed(str2, j2);
                    }
                    // A publish intent makes the new follow fragment choose its default child,
                    // just as handlePublishIntent does for a follow fragment already on screen.
                    if ((newFragment instanceof FollowMainFragment) && intent != null
                            && intent.hasExtra("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID")) {
                        ((FollowMainFragment) newFragment).chooseDefaultFragment();
                    }
                    MainActivity.this.enterFromPushIfNeeded(newFragment, z);
                }
            });
        }
    }

    /**
     * Accepts only main, follow, message and profile; any other or empty tag, or a missing tab
     * host, does nothing and the callback never runs. Follow and message need a logged-in user,
     * otherwise a login prompt is shown instead of a switch. The selection is posted to the tab
     * host, so it runs on the UI thread after the current work, and the callback runs right after
     * selectTab in that same task.
     */
    protected void switchTabWithCallback(final String str, final OnCompletedCallback onCompletedCallback) {
        if (!TextUtils.isEmpty(str) && this.mTabHost != null) {
            if (TextUtils.equals(str, "message")) {
                if (!this.userCenterLazy.get().isLogin()) {
                    this.loginLazy.get().login(this, null, null);
                } else {
                    this.mTabHost.post(() -> {
                        selectTab(str);
                        if (onCompletedCallback != null) {
                            onCompletedCallback.onCompleted();
                        }
                    });
                }
            } else if (TextUtils.equals(str, "follow")) {
                if (!this.userCenterLazy.get().isLogin()) {
                    this.loginLazy.get().login(this, null, null);
                } else {
                    this.mTabHost.post(() -> {
                        selectTab(str);
                        if (onCompletedCallback != null) {
                            onCompletedCallback.onCompleted();
                        }
                    });
                }
            } else if (TextUtils.equals(str, "main")) {
                this.mTabHost.post(() -> {
                    selectTab(str);
                    if (onCompletedCallback != null) {
                        onCompletedCallback.onCompleted();
                    }
                });
            } else if (TextUtils.equals(str, "profile")) {
                this.mTabHost.post(() -> {
                    selectTab(str);
                    if (onCompletedCallback != null) {
                        onCompletedCallback.onCompleted();
                    }
                });
            }
        }
    }

    /**
     * Opens the login panel only when the int extra show_login_panel is exactly 1; a missing extra
     * reads as 0.
     */
    @MeasureFunction(message = "MainActivity-onCreate-showLoginPanel", tag = "launch-profile")
    protected void showLoginPanelIfNeeded(Intent intent) {
        if (intent != null && intent.getIntExtra("show_login_panel", 0) == 1) {
            this.loginLazy.get().login(this, null, null);
        }
    }

    /**
     * Tap handler of homeShotButton; a long press goes to startLongLive instead.
     */
    final void onShotButtonClick(View view) {
        startLive();
    }

    /**
     * Puts a 37.5 dp margin on the facing sides of the follow and message indicators. With the tab
     * order main, follow, message, profile, LTR gives follow a right margin and message a left
     * margin; in RTL the visual order flips, so message gets the right margin and follow the left,
     * keeping a 75 dp gap between them.
     */
    @Override
    protected TabIndicatorView createIndicator(String str, int i, int i2, View view) {
        TabIndicatorView createIndicator = super.createIndicator(str, i, i2, view);
        boolean equals = RTLUtil.isAppRTL(getApplicationContext()) ? TextUtils.equals("message", str)
                : TextUtils.equals("follow", str);
        boolean equals2 = RTLUtil.isAppRTL(getApplicationContext()) ? TextUtils.equals("follow", str)
                : TextUtils.equals("message", str);
        if (equals) {
            ((ViewGroup.MarginLayoutParams) createIndicator.getLayoutParams()).rightMargin = (int) UIUtils.dip2Px(this, 37.5f);
        } else if (equals2) {
            ((ViewGroup.MarginLayoutParams) createIndicator.getLayoutParams()).leftMargin = (int) UIUtils.dip2Px(this, 37.5f);
        }
        return createIndicator;
    }

    final void onMessageIndicatorClick(View view) {
        switchTab("message");
    }

    /**
     * z selects the custom indicator and z2 the number indicator; with both false it checks the
     * "new" dot, and z wins when both are true. Returns false when the view is not valid or no
     * TabIndicatorView exists for the tag.
     */
    private boolean hasIndicator(String str, boolean z, boolean z2) {
        if (!isViewValid()) {
            return false;
        }
        TabIndicatorView indicatorView = getIndicatorView(str);
        if (!(indicatorView instanceof TabIndicatorView)) {
            return false;
        }
        if (z) {
            return indicatorView.isIndicatorCustomVisible();
        }
        if (z2) {
            return indicatorView.isIndicatorNumberVisible();
        }
        return indicatorView.isIndicatorNewVisible();
    }

    /**
     * Also the click handler of the follow author bubble, so tapping the bubble switches to follow
     * and clears the follow red point.
     */
    final void onFollowIndicatorClick(View view) {
        switchTab("follow");
        clearFollowRedPoint();
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "").putModule("toast").submit("new_video_bubble_click");
    }

    /**
     * Shown only when the view is valid, no profile bubble is already up, an icon and a title
     * exist, and profile is not the current tab. The second inflated layout is the anchor, and the
     * alignment is 1.0 and 0.9 instead of the default 0.5 and 0.5.
     */
    private void showGameCenterBubble(final MainWindowRedDot mainWindowRedDot, ImageModel imageModel, String str, long j) {
        if (isViewValid() && !StringUtils.equal("profile", getBubbleTag()) && imageModel != null && !StringUtils.isEmpty(str)
                && !TextUtils.equals("profile", getCurrentTabTag())) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.iet, null, false);
            View inflate2 = LayoutInflater.from(this).inflate(R.layout.ieh, null, false);
            TextView textView = (TextView) inflate2.findViewById(R.id.fw8);
            HSImageView hSImageView = (HSImageView) inflate2.findViewById(R.id.fw2);
            textView.setText(str);
            FrescoImages.bindImage(hSImageView, imageModel);
            inflate2.setOnClickListener(view -> onGameCenterBubbleClick(mainWindowRedDot, view));
            showTabBubble("profile", j, inflate2, inflate, 1.0f, 0.9f);
            // The show event uses plan id "0" when there is no bubble data, and empty vid and
            // log_extra when there is no game center info.
            if (mainWindowRedDot != null) {
                GameCenterInfo gameCenterInfo = mainWindowRedDot.getGameCenterInfo();
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("plan_id", mainWindowRedDot.getBubbleData() == null ? "0" : String.valueOf(mainWindowRedDot.getBubbleData().getBubbleId()));
                hashMap.put("vid", gameCenterInfo == null ? "" : gameCenterInfo.getVid());
                hashMap.put("log_extra", gameCenterInfo == null ? "" : gameCenterInfo.getLogExtra());
                hashMap.put("position", "bubble");
                hashMap.put("is_red_dot", mainWindowRedDot.isShowRedDot() ? "1" : "0");
                EventLogger.onEventV3("ad_game_center_show", hashMap);
            }
        }
    }

    /**
     * The flag is set before switchTab, so trackMineClick, which runs after the posted switch,
     * sees it and does not log a second click.
     */
    final void onGameCenterBubbleClick(MainWindowRedDot mainWindowRedDot, View view) {
        this.hasClickGameCenterBubble = true;
        switchTab("profile");
        showTabRedPoint(false, "profile");
        dismissTabBubble("profile");
        if (mainWindowRedDot != null) {
            GameCenterInfo gameCenterInfo = mainWindowRedDot.getGameCenterInfo();
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("plan_id", mainWindowRedDot.getBubbleData() == null ? "0" : String.valueOf(mainWindowRedDot.getBubbleData().getBubbleId()));
            hashMap.put("vid", gameCenterInfo == null ? "" : gameCenterInfo.getVid());
            hashMap.put("log_extra", gameCenterInfo == null ? "" : gameCenterInfo.getLogExtra());
            hashMap.put("position", "bubble");
            hashMap.put("is_red_dot", mainWindowRedDot.isShowRedDot() ? "1" : "0");
            EventLogger.onEventV3("ad_game_center_click", hashMap);
        }
    }

    /**
     * Default placement: content and target are both aligned at their middles (0.5).
     */
    private void showDefaultTabBubble(String str, long j, View view) {
        showTabBubble(str, j, view, null, 0.5f, 0.5f);
    }

    /**
     * Any bubble with the same tag is dismissed first, and the one popup is then reset and reused.
     * A duration of 0 or less becomes 3000 ms. The content view is tagged with the tab, so
     * getBubbleTag can find the owner later.
     */
    private void showTabBubble(final String str, long j, View view, View view2, float f, float f2) {
        if (isViewValid()) {
            final TabIndicatorView tabIndicatorView = getIndicatorView(str);
            if (tabIndicatorView != null && view != null) {
                dismissTabBubble(str);
                if (j <= 0L) {
                    j = 3000L;
                }
                if (this.tabBubblePopup == null) {
                    this.tabBubblePopup = new LitePopUpWindow();
                }
                view.setTag(str);
                // On dismissal, a follow bubble clears the author icon state and the icon layer; a
                // message bubble in bottom nav mode rebinds the held-back message red point and
                // sets isMessageBubbleDismissed so later updates apply again.
                this.tabBubblePopup.reset().setTag(str).setOnDismissListener(() -> {
                    if ("follow".equals(str)) {
                        this.followRedPointViewModel.authorIconShowing(false);
                        tabIndicatorView.hideIconLayerSafely();
                    } else if ("message".equals(str) && isBottomNavOnHuoShan()) {
                        bindMessageRedPoint();
                        this.isMessageBubbleDismissed = true;
                    }
                }).setContentAlignPosition(f).setTargetAlignPosition(f2).setPositionRelateToTarget(0)
                        .setShowDuration(j);
                // Only showGameCenterBubble passes an anchor view.
                if (view2 != null) {
                    this.tabBubblePopup.withAnchor(view2);
                }
                this.tabBubblePopup.show(tabIndicatorView, view);
            }
        }
    }

    /**
     * Dot or custom icon variant; the number text is left empty.
     */
    private void showIndicator(boolean z, String str, boolean z2, int i) {
        showIndicatorWithFlags(z, str, z2, i, "");
    }

    /**
     * Number variant, with z2 false and icon -1: a non-empty str2 selects showIndicatorNumber, and
     * an empty one falls back to a plain dot.
     */
    private void showIndicatorNumberText(boolean z, String str, String str2) {
        showIndicatorWithFlags(z, str, false, -1, str2);
    }

    /**
     * Draws custom icon i with fixed dp margins; for the follow tab it also tells
     * followRedPointViewModel that the flash icon is showing.
     */
    private void showFollowCustomIndicator(String str, int i) {
        if (isViewValid()) {
            TabIndicatorView indicatorView = getIndicatorView(str);
            if (indicatorView instanceof TabIndicatorView) {
                indicatorView.showIndicatorCustomWithMargins(i, 0, ResourceUtils.dp2Px(4.0f), ResourceUtils.dp2Px(20.0f), 0);
                if (this.followRedPointViewModel != null && TextUtils.equals(str, "follow")) {
                    this.followRedPointViewModel.updateFlashIconShow(true);
                }
            }
        }
    }

    /**
     * Applies one indicator state and mirrors it into followRedPointViewModel for the follow tab.
     * With z true: z2 picks custom icon i (live showing), a non-empty str2 picks the number, and
     * otherwise a dot is drawn, with drawable kv in bottom nav mode or as the plain new dot
     * elsewhere. With z false, all indicators are hidden, and for follow every follow flag and the
     * icon layer are cleared as well.
     */
    private void showIndicatorWithFlags(boolean z, String str, boolean z2, int i, String str2) {
        if (isViewValid()) {
            TabIndicatorView indicatorView = getIndicatorView(str);
            if (indicatorView != null) {
                if (z) {
                    if (z2) {
                        indicatorView.showIndicatorCustom(i);
                        if (this.followRedPointViewModel != null && TextUtils.equals(str, "follow")) {
                            this.followRedPointViewModel.liveShowing(true);
                            this.followRedPointViewModel.redPointShowing(false);
                        }
                    } else if (!TextUtils.isEmpty(str2)) {
                        indicatorView.showIndicatorNumber(str2);
                        if (this.followRedPointViewModel != null && TextUtils.equals(str, "follow")) {
                            this.followRedPointViewModel.liveShowing(false);
                            this.followRedPointViewModel.redPointShowing(false);
                        }
                    } else if (isBottomNavOnHuoShan()) {
                        indicatorView.changeNewIndicatorWithCustom(R.drawable.kv);
                        if (this.followRedPointViewModel != null && TextUtils.equals(str, "follow")) {
                            this.followRedPointViewModel.liveShowing(false);
                            this.followRedPointViewModel.redPointShowing(true);
                        }
                    } else {
                        indicatorView.showIndicatorNew();
                        if (this.followRedPointViewModel != null && TextUtils.equals(str, "follow")) {
                            this.followRedPointViewModel.liveShowing(false);
                            this.followRedPointViewModel.redPointShowing(true);
                        }
                    }
                } else {
                    indicatorView.hideIndicators();
                    if (this.followRedPointViewModel != null && TextUtils.equals(str, "follow")) {
                        this.followRedPointViewModel.liveShowing(false);
                        this.followRedPointViewModel.redPointShowing(false);
                        this.followRedPointViewModel.updateFlashIconShow(false);
                        this.followRedPointViewModel.authorIconShowing(false);
                        indicatorView.hideIconLayerSafely();
                    }
                }
            }
        }
    }

    /**
     * Logs the change with its source: 1 from the user status observer, 2 from addBottomTabDelay.
     * Guest mode hides the bottom nav and removes the follow, notification and profile fragments
     * from the tab host; leaving guest mode shows the nav again.
     */
    private void setGuestMode(boolean z, int i) {
        V3Utils.newEvent().put("is_guest", z).put("from", i).submit("set_guest_mode");
        updateBottomNavVisibility(z);
        if (z && this.mTabHost != null) {
            this.mTabHost.removeFragment(FollowMainFragment.class);
            this.mTabHost.removeFragment(NotificationMainFragment.class);
            this.mTabHost.removeFragment(MyProfileFragment.class);
        }
    }

    /**
     * Returns true when an install dialog took the back press; quitApp is handed to the dialog as
     * a callback. onBackPressed shows the exit toast only when this returns false.
     */
    private boolean tryShowInstallDialog2() {
        return com.ss.android.downloadlib.addownload.a.a_2.Instance().tryShowInstallDialog(this, true, () -> quitApp());
    }

    /**
     * Counts drafts in the old and new draft tables and submits one video_draft_num event with the
     * total and both parts: 3 old and 2 new drafts log num 5, old_num 3 and new_num 2.
     * initAsyncTasks schedules it through bootService.
     */
    private void reportDraftCount() {
        register(RxUtil.create(() -> {
            int oldCount = DraftCoverHelper.inst(GlobalContext.getContext()).getDraftCountByDB(false, "table_video_draft");
            int newCount = DraftCoverHelper.inst(GlobalContext.getContext()).getDraftCountByDB(true, "new_table_video_draft");
            DraftCountModel draftCountModel = new DraftCountModel();
            draftCountModel.setNewCount(newCount);
            draftCountModel.setOldCount(oldCount);
            return draftCountModel;
        }).subscribe((Consumer<DraftCountModel>) draftCountModel -> {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("num", String.valueOf(draftCountModel.getOldCount() + draftCountModel.getNewCount()));
            hashMap.put("old_num", String.valueOf(draftCountModel.getOldCount()));
            hashMap.put("new_num", String.valueOf(draftCountModel.getNewCount()));
            EventLogger.onEventV3("video_draft_num", hashMap);
        }));
    }

    /**
     * In drawer mode, returns the MainFragment set by initDrawer instead of a tab host fragment;
     * it is null before initDrawer runs.
     */
    @Override
    public Fragment getCurrentFragment() {
        return this.isSideNavEnabled ? this.mainFragment : super.getCurrentFragment();
    }

    /**
     * Returns -1 before feedTabViewModel exists; openRecordActivity maps ids 5, 6 and 1 to
     * entrance tabs.
     */
    public long getCurrentTabId() {
        return this.feedTabViewModel != null ? this.feedTabViewModel.getCurrentTabId() : -1L;
    }

    /**
     * Drawer mode always reports "main", so tab comparisons elsewhere treat it as the main tab and
     * onSaveInstanceState saves "main".
     */
    @Override
    public String getCurrentTabTag() {
        return this.isSideNavEnabled ? "main" : super.getCurrentTabTag();
    }

    /**
     * True only for bottom tabs in non-I18N builds; many red point and bubble paths branch on it.
     */
    public boolean isBottomNavOnHuoShan() {
        return !this.isSideNavEnabled && !AppConfig2.IS_I18N;
    }

    /**
     * Asks for a status bar color change only below API 23.
     */
    @Override
    protected boolean isNeedChangeStatusBarColor() {
        return Build.VERSION.SDK_INT < 23;
    }

    /**
     * Only wraps super.onStart in a thermometer measurement.
     */
    @Override
    @MeasureFunction(message = "MainActivity-onStart-Annotation", tag = "launch-profile")
    protected void onStart() {
        com.ss.android.ugc.thermometer.ThermometerManager.measureFunction(() -> {
            super.onStart();
        }, "launch-profile", "MainActivity-onStart-super", null);
    }

    /**
     * Kept in a field because trackMineClick, onFeedEndStart and the zip in initObservers read it.
     * This observer sets the profile dot and may show the game center bubble.
     */
    private void observeWindowRedDot() {
        this.mainWindowRedDotViewModel = ViewModelProviders.of(this, this.vmFactory).get(MainWindowRedDotViewModel.class);
        this.mainWindowRedDotViewModel.mainWindowRedDot().observe(this, mainWindowRedDot -> {
            if (mainWindowRedDot != null) {
                if (mainWindowRedDot.isShowRedDot()) {
                    showTabRedPoint(true, "profile");
                    V3Utils.newEvent().put("from", "ad_game_center_show").submit("debug_profile_red_point");
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("vid", mainWindowRedDot.getVid());
                    hashMap.put("position", "mine");
                    hashMap.put("is_red_dot", mainWindowRedDot.isShowRedDot() ? "1" : "0");
                    hashMap.put("is_tag", "0");
                    hashMap.put("plan_id", String.valueOf(mainWindowRedDot.getRedDotId()));
                    hashMap.put("log_extra", mainWindowRedDot.getGameCenterInfo() != null ? mainWindowRedDot.getGameCenterInfo().getLogExtra() : "");
                    EventLogger.onEventV3("ad_game_center_show", hashMap);
                }
                // A game center bubble is skipped while any tab bubble is on screen. The show time
                // arrives in seconds and is converted, so 5 becomes 5000 ms.
                if (mainWindowRedDot.isShowBubble() && (this.tabBubblePopup == null || !this.tabBubblePopup.isShowing())) {
                    showGameCenterBubble(mainWindowRedDot, mainWindowRedDot.getBubbleData().getBubbleIcon(),
                            mainWindowRedDot.getBubbleData().getBubbleTitle(),
                            1000L * mainWindowRedDot.getBubbleData().getBubbleShowTime());
                }
            }
        });
    }

    /**
     * Only a PointType.Text shows the profile dot; any other point type hides it.
     */
    private void observeRedPointMine() {
        register(this.redPointManager.observe(RedPointKeys.getRP_MINE().getId())
                .subscribe((Consumer<PointType>) pointType -> showTabRedPoint(pointType instanceof PointType.Text, "profile")));
    }

    /**
     * Clears FLAG_FULLSCREEN (0x400) and FLAG_LAYOUT_NO_LIMITS (512) from the window.
     */
    private void clearWindowFlags() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags &= ~0x400;
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(512);
    }

    /**
     * Drops both the message number node and the message dot node; called on logout and on account
     * switch.
     */
    private void removeMessageRedPoints() {
        this.redPointManager.remove(RedPointKeys.Companion.getRP_NAV_MSG_MSG_NUM().getId());
        this.redPointManager.remove(RedPointKeys.Companion.getRP_NAV_MSG_MSG_POINT().getId());
    }

    /**
     * I18N only. Each schema emitted by VigoPrivacyViewModel shows a dialog: the secondary button
     * opens that schema, the primary button just closes it, and onShow is reported right after
     * show().
     */
    private void showPrivacyDialog() {
        if (AppConfig2.IS_I18N) {
            VigoPrivacyViewModel vigoPrivacyViewModel = ViewModelProviders.of(this, this.vmFactory).get(VigoPrivacyViewModel.class);
            vigoPrivacyViewModel.showDialog().observe(this, schema -> {
                new DialogBuilder(this)
                        .setContentTitle(ResourceUtils.getString(R.string.d0_))
                        .setContentText(ResourceUtils.getString(R.string.d09))
                        .addButton(new SecondaryButtonItem(new TextParams(ResourceUtils.getString(R.string.d08)),
                                new ItemClickListener() {
                                    @Override
                                    public void onItemClick(FashionDialog fashionDialog) {
                                        SchemaHelper.openScheme(MainActivity.this, schema, null, true);
                                        fashionDialog.dismiss();
                                    }
                                }))
                        .addButton(new PrimaryButtonItem(new TextParams(ResourceUtils.getString(R.string.d07)),
                                new ItemClickListener() {
                                    @Override
                                    public void onItemClick(FashionDialog fashionDialog) {
                                        fashionDialog.dismiss();
                                    }
                                })).show();
                vigoPrivacyViewModel.onShow();
            });
        }
    }

    /**
     * Added as a tagged transaction on the back stack with state loss allowed, so the commit still
     * goes through after the activity's state has been saved.
     */
    private void showGuideFragment() {
        AvatarGuideDialogFragment avatarGuideDialogFragment = new AvatarGuideDialogFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(avatarGuideDialogFragment, "guide");
        beginTransaction.addToBackStack("guide");
        beginTransaction.commitAllowingStateLoss();
    }

    // true when no video synthesis is running
    private boolean isSynthOngoing2() {
        return !((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().getShortVideoFunction().isSynthOngoing();
    }

    /**
     * Creates the main-thread handler used by initLaunchDelayed and initAntiSpam. It also fetches
     * feedTabViewModel, which ViewModelProviders returns as the same instance created earlier in
     * onCreate.
     */
    @MeasureFunction(message = "MainActivity-onCreate-initFieldsBasic", tag = "launch-profile")
    private void initFieldsBasic() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.feedTabViewModel = ViewModelProviders.of(this, this.feedTabViewModelFactory).get(FeedTabViewModel.class);
    }

    /**
     * A true value marks the discovery-mine node with an Empty point; false and null do nothing.
     */
    private void observeMomentMineUpdate() {
        this.momentMineUpdateViewModel = ViewModelProviders.of(this, this.vmFactory).get(MomentMineUpdateViewModel.class);
        this.momentMineUpdateViewModel.isRealUpdate().observe(this, bool -> {
            if (bool != null && bool) {
                RedPointExtensionsKt.update(RedPointKeys.getRP_MOMENT_DISCOVERY_MINE(), PointType.Empty.INSTANCE);
            }
        });
    }

    /**
     * Runs when the account refresh pair starts with true. The phone nickname comes from
     * PlatformItemConstants.MOBILE first and the spipe preference second. When it is empty and
     * BIND_PHONE_BLOCK_RED_POINT_SHOW is on, a bind-phone point goes on the setting node that
     * matches the current nav mode.
     */
    private void observeAccountRefresh() {
        register(this.loginLazy.get().onAccountRefresh().subscribe((Consumer<Pair>) pair -> {
            if (pair != null && (Boolean) pair.first) {
                SharedPreferences sharedPreferences = getSharedPreferences("com.ss.spipe_setting", 0);
                if (StringUtils.isEmpty(!StringUtils.isEmpty(PlatformItemConstants.MOBILE.mNickname)
                        ? PlatformItemConstants.MOBILE.mNickname : sharedPreferences.getString("mobile_nick_name", ""))
                        && PreferenceKeys.BIND_PHONE_BLOCK_RED_POINT_SHOW.getValue().booleanValue()) {
                    if (isBottomNavOnHuoShan()) {
                        RedPointExtensionsKt.update(RedPointKeys.getRP_MINE_SETTING(), PointType.Empty.INSTANCE);
                    } else {
                        RedPointExtensionsKt.update(RedPointKeys.getRP_NAV_SETTING_BIND_PHONE(), PointType.Empty.INSTANCE);
                    }
                }
            }
        }));
    }

    /**
     * Passes only lifecycle value 2, then tells the command share helper that the activity
     * resumed; errors are swallowed.
     */
    private void observeSplashLifeCycle() {
        SplashService provideISplashInteractManager = GraphProvider.combinationGraph().provideISplashInteractManager();
        if (provideISplashInteractManager != null) {
            register(provideISplashInteractManager.splashLifeCycleEvent().filter(num -> num.intValue() == 2).subscribe(num -> {
                SharePopupChecker commandShareHelper = GraphProvider.combinationGraph().provideICommandShareHelper();
                if (commandShareHelper != null) {
                    commandShareHelper.onActivityResumed();
                }
            }, throwable -> {
            }));
        }
    }

    /**
     * Runs initUpdate and an ad download event check with 1; quitApp makes the same check with 2.
     */
    private void initInstallDialogs() {
        this.startupManager.initUpdate();
        TTDownloader.inst(this).getAdDownloadCompletedEventHandler().checkEventStatus(1);
    }

    /**
     * Paired with the unregister in onDestroy; only initFromIntent calls it.
     */
    @MeasureFunction(message = "MainActivity-onCreate-registerHeadsetPlugReceiver", tag = "launch-profile")
    private void registerHeadsetPlugReceiver() {
        this.headsetDetectReceiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(this.headsetDetectReceiver, intentFilter);
    }

    /**
     * Applies RP_NAV_MSG updates only when isMessageBubbleDismissed is true, so no count is drawn
     * while a message bubble is showing; bindMessageRedPoint later picks up the skipped state. The
     * IM and notice parts are read back only for the log line.
     */
    private void observeMsgRedPoint() {
        register(this.redPointManager.observe(RedPointKeys.getRP_NAV_MSG().getId()).subscribe(pointType -> {
            if (!this.isMessageBubbleDismissed) {
                ALogWrapper.d("MsgRedPoint", "MainActivity bottom nav observe RP_NAV_MSG bubble is showing return");
            } else {
                updateMessageRedPoint(pointType);
                PointType pointType2 = this.redPointManager.get(RedPointKeys.getRP_NAV_MSG_IM().getId());
                PointType pointType3 = this.redPointManager.get(RedPointKeys.getRP_NAV_MSG_MSG().getId());
                ALogWrapper.d("MsgRedPoint", "MainActivity bottom nav observe RP_NAV_MSG total: " + pointType.getPointNum()
                        + ", im: " + pointType2.getPointNum() + ", notice: " + pointType3.getPointNum() + " it: " + pointType);
            }
        }, throwable -> {
        }));
    }

    /**
     * Reads the current RP_NAV_MSG state and applies it only when valid, which recovers updates
     * that observeMsgRedPoint skipped while a bubble was up.
     */
    private void bindMessageRedPoint() {
        ALogWrapper.d("MsgRedPoint", "MainActivity bindMessageRedPoint");
        PointType pointType = this.redPointManager.get(RedPointKeys.getRP_NAV_MSG().getId());
        if (pointType.isValid()) {
            updateMessageRedPoint(pointType);
        }
    }

    /**
     * The profile dot shows only when the model says true and profile is not the current tab, so a
     * value that arrives while on profile hides the dot.
     */
    private void initProfileRedPoint() {
        this.profileRedPointViewModel = ViewModelProviders.of(this, this.vmFactory).get(ProfileRedPointViewModel.class);
        this.profileRedPointViewModel.redPoint().observe(this,
                bool -> showTabRedPoint(!TextUtils.equals(getCurrentTabTag(), "profile") && bool != null && bool, "profile"));
    }

    /**
     * Requires initFollowRedPoint to have run, because followRedPointViewModel is used directly.
     */
    public void clearFollowRedPoint() {
        this.followRedPointViewModel.clear();
        dismissTabBubble("follow");
        showTabRedPoint(false, "follow");
    }

    /**
     * Submits rd_cold_start_page once, for the first tab id that maps to a known TabItem, with the
     * time since app start; ids without a TabItem are skipped and the next emission is tried.
     */
    public void mocLaunchTab() {
        if (this.feedTabViewModel != null) {
            this.feedTabViewModel.getTabId().observe(this, tabId -> {
                if (!this.hasReportedLaunchTab) {
                    TabItem tabById = this.tabManagerLazy.get().getTabById(tabId);
                    if (tabById != null) {
                        this.hasReportedLaunchTab = true;
                        V3Utils.newEvent().put("page", tabById.getEvent())
                                .put("duration", System.currentTimeMillis() - this.launchMonitor.getAppStartTime())
                                .submit("rd_cold_start_page");
                    }
                }
            });
        }
    }

    /**
     * Unregisters only on the normal launch path, where the receiver was registered; unregistering
     * a receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!this.isLaunchRedirected && !this.isStartedFromDetail) {
            unregisterReceiver(this.headsetDetectReceiver);
        }
    }

    /**
     * onResume adds the download listener only on the normal path, so it is removed under the same
     * condition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.topViewSplashHelper != null) {
            this.topViewSplashHelper.onPause();
        }
        if (!this.isLaunchRedirected && !this.isStartedFromDetail) {
            TTDownloader.inst(this).removeDownloadCompletedListener(this);
        }
    }

    /**
     * Cancels the launch monitor when the activity stops, on the normal path only.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!this.isLaunchRedirected && !this.isStartedFromDetail) {
            this.launchMonitor.cancelMonitor();
        }
    }

    /**
     * The shot button may be absent from the layout, in which case no listeners are set.
     */
    @MeasureFunction(message = "MainActivity-onCreate-initI18nHomeBottomShotButton", tag = "launch-profile")
    private void initShotButton() {
        this.homeShotButton = findViewById(R.id.gfp);
        if (this.homeShotButton != null) {
            this.homeShotButton.setOnClickListener(view -> onShotButtonClick(view));
            this.homeShotButton.setOnLongClickListener(view -> startLongLive());
        }
    }

    /**
     * Shows the avatar guide once: both guide preferences must be unset and minor mode off, and
     * the shown flag is saved before the fragment is added.
     */
    private void initNewNavigationGuideIfNeeded() {
        if (!PreferenceKeys.HAS_SHOW_NEW_NAVIGATION_GUIDE.getValue().booleanValue()
                && !PreferenceKeys.HAS_SHOW_LOGIN_ANIMATION_AT_NEW_NAVIGATION.getValue().booleanValue()
                && !this.minorStatusManagerLazy.get().currentStatusOpen()) {
            PreferenceKeys.HAS_SHOW_NEW_NAVIGATION_GUIDE.setValue(true);
            showGuideFragment();
        }
    }

    /**
     * Maps the follow indicator to a code: 0 for a custom icon, 1 for a dot, 2 for a number and -1
     * for none, checked in that order, so a custom icon wins over a dot.
     */
    private int getFollowRedPointState() {
        boolean hasIndicator = hasIndicator("follow", false, false);
        boolean hasIndicator2 = hasIndicator("follow", false, true);
        if (hasIndicator("follow", true, false)) {
            return 0;
        }
        if (hasIndicator) {
            return 1;
        }
        return hasIndicator2 ? 2 : -1;
    }

    /**
     * I18N builds add red_point_type "normal" when the message dot shows, or "" otherwise, and
     * also submit a message_type event.
     */
    private void trackMessageClick() {
        if (!AppConfig2.IS_I18N) {
            V3Utils.newEvent().submit("message_enter");
        } else {
            String str = hasIndicator("message", false, false) ? "normal" : "";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "tab_click", "").put("red_point_type", str).submit("message_enter");
            EventFactory.newEvent("message_type", "message", 0L).submit();
        }
    }

    /**
     * Returns the tab tag of the bubble on screen, taken from the content view tag set in
     * showTabBubble, or null when no bubble is showing.
     */
    private String getBubbleTag() {
        if (this.tabBubblePopup == null || !this.tabBubblePopup.isShowing() || this.tabBubblePopup.getContentView() == null) {
            return null;
        }
        return (String) this.tabBubblePopup.getContentView().getTag();
    }

    /**
     * Calls the superclass onBackPressed directly, which skips this class's double-press logic. It
     * then tells the alert, activity monitor, splash ad and download handlers that the app is
     * quitting, and resets the install dialog state.
     */
    private void quitApp() {
        super.onBackPressed();
        this.alertManagerLazy.get().onAppQuit();
        this.activityMonitorLazy.get().onAppQuit();
        SplashHelper.getSplashAdLifecycleHandler(this).onAppDestroy();
        TTDownloader.inst(this).getAdDownloadCompletedEventHandler().checkEventStatus(2);
        com.ss.android.downloadlib.addownload.a.a_2.Instance().resetInstallDialogHasShown();
    }

    /**
     * Reports the coarse location permission as on or off.
     */
    private void trackLbsPermission() {
        V3Utils.newEvent()
                .put("lbs", com.ss.android.permission.PermissionUtils.hasPermissions(this, "android.permission.ACCESS_COARSE_LOCATION") ? "on" : "off")
                .submit("pm_lbs_permission");
    }

    /**
     * Starts preloading with the direct-to-detail decision; only the onCreate path that jumps to
     * detail calls it.
     */
    @MeasureFunction(message = "MainActivity-onCreate-preload", tag = "launch-profile")
    private void preloadDetail() {
        this.preloadViewModel = ViewModelProviders.of(this, this.vmFactory).get(PreloadViewModel.class);
        this.preloadViewModel.start(this.goDetailHelperLazy.get().directlyGoDetail());
    }

    /**
     * Opens or closes the drawer on each emission of observeShowDrawer; errors are swallowed.
     */
    private void initMainViewModel() {
        this.mainViewModel = ViewModelProviders.of(this, this.vmFactory).get(MainViewModel.class);
        register(this.mainViewModel.observeShowDrawer().subscribe(open -> setDrawerOpen((boolean) open), throwable -> {
        }));
    }

    /**
     * Requests the phone permission at once when privacy is already allowed, otherwise waits for
     * an allow event; a false event does nothing.
     */
    private void checkPrivacyAndRequestPhone() {
        if (this.privacyManagerLazy.get().isPrivacyAllowed()) {
            requestPhoneState();
        } else {
            register(this.privacyManagerLazy.get().observeAllowPrivacyEvent().subscribeOn(AndroidSchedulers.mainThread()).subscribe(bool -> {
                if (bool) {
                    requestPhoneState();
                }
            }, throwable -> {
            }));
        }
    }

    /**
     * Requests READ_PHONE_STATE only when it is not granted (0 is PERMISSION_GRANTED) and the
     * experiment allows it. Both callbacks are empty, so the result is not used here.
     */
    private void requestPhoneState() {
        if (PermissionChecker.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0
                && com.bytedance.dataplatform.experiments.ExperimentConfigs.getRequestPhoneOnStart(true)) {
            com.ss.android.permission.PermissionRequest.with(this).neverAskDialog(null).request(new com.ss.android.permission.callback.PermissionCallback() {
                @Override
                public void onPermissionDenied(String... strArr) {
                }

                @Override
                public void onPermissionsGrant(String... strArr) {
                }
            }, "android.permission.READ_PHONE_STATE");
        }
    }

    /**
     * The chain keeps login or update events, with minor mode off and a non-zero fan ticket count.
     * A count above getFireNum for the current user under "Main" sets the wallet point: 120
     * against 100 sets it, 100 against 100 does not. Bottom nav mode puts a Text point on the mine
     * wallet node; other modes put an Empty point on the nav wallet node.
     */
    private void observeWalletFanTicket() {
        register(this.userCenterLazy.get().currentUserStateChange().filter(event -> event.isLogin() || event.isUpdate())
                .filter(event -> !this.minorStatusManagerLazy.get().currentStatusOpen())
                .map(event -> event.getUser().getFanTicketCount())
                .filter(count -> count.longValue() != 0L).subscribe(count -> {
                    long fireNum = this.fireNumStoreLazy.get().getFireNum(this.userCenterLazy.get().currentUserId(), "Main");
                    if (count > fireNum) {
                        ALogWrapper.d("WalletPoint", "Main : curUserId = " + this.userCenterLazy.get().currentUserId()
                                + "; nowFireMoneyNum = " + String.valueOf(count) + "; proFireMoneyNum = " + fireNum);
                        if (isBottomNavOnHuoShan()) {
                            RedPointExtensionsKt.update(RedPointKeys.getRP_MINE_WALLET(), new PointType.Text(""));
                        } else {
                            RedPointExtensionsKt.update(RedPointKeys.getRP_NAV_WALLET(), PointType.Empty.INSTANCE);
                        }
                    }
                }, throwable -> {
                }));
    }

    /**
     * The view model is always created, because openRecordActivity passes it on. The status check
     * itself runs only for a logged-in, non-I18N user whose stored ACCOUNT_STATUS is negative.
     */
    private void initAccountStatus() {
        this.accountStatusViewModel = ViewModelProviders.of(this, this.vmFactory).get(AccountStatusViewModel.class);
        if (PreferenceKeys.ACCOUNT_STATUS.getValue().intValue() < 0 && this.userCenterLazy.get().isLogin() && !AppConfig2.IS_I18N) {
            this.accountStatusViewModel.checkAccountStatus();
        }
    }

    /**
     * Shows the profile dot for a refused sync unless a dot is already there, and always logs
     * sync_reddot_show while the view is valid.
     */
    public void handleRefuseSyncDialog() {
        if (isViewValid()) {
            if (!hasIndicator("profile", false, false)) {
                showTabRedPoint(true, "profile");
                V3Utils.newEvent().put("from", "sync_reddot_show").submit("debug_profile_red_point");
            }
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "").putModule("bottom_tab").submit("sync_reddot_show");
        }
    }

    /**
     * Forces a refresh only when ENABLE_SIDEBAR_REQUEST_ON_OPEN is on.
     */
    public void refreshNavCell() {
        if (this.navCellDataLazy != null && this.navCellDataLazy.get() != null
                && SettingKeys2.ENABLE_SIDEBAR_REQUEST_ON_OPEN.getValue().booleanValue()) {
            this.navCellDataLazy.get().forceRefresh();
        }
    }

    /**
     * Creates splashViewModel, which initNoticeCount, initFollowRedPoint and initObservers read
     * later, so this must run before initAdvanced. An existing helper intercepts at once when a
     * splash check is pending or the app quit. A later true from getIsNeedCheckSplashAd builds a
     * fresh helper, intercepts again and resets the flag, so each such signal is handled once.
     */
    @MeasureFunction(message = "MainActivity-onCreate-interceptSplash", tag = "launch-profile")
    private void interceptSplash() {
        this.splashViewModel = ViewModelProviders.of(this, this.vmFactory).get(SplashViewModel.class);
        EventLogger.onEvent(getApplicationContext(), "load_splash_start", "video");
        this.mainLauncherLazy.get().mainLaunch(getIntent(), this);
        // z is false after an app quit. Drawer mode uses container ghq and tab mode uses bb9.
        if ((SplashHelper.isSplashCheck() || SplashHelper.isAppQuit()) && this.topViewSplashHelper != null) {
            boolean z = !SplashHelper.isAppQuit();
            int containerId = this.isSideNavEnabled ? R.id.ghq : R.id.bb9;
            this.topViewSplashHelper.interceptSplash(this, this.splashViewModel, this.splashServiceLazy, this.splashInteractManagerLazy, containerId, z, true);
        }
        SplashHelper.getIsNeedCheckSplashAd().observe(this, bool -> {
            if (bool != null && bool && !SplashHelper.isAppQuit()) {
                this.topViewSplashHelper = new TopViewSplashHelper();
                int containerId = this.isSideNavEnabled ? R.id.ghq : R.id.bb9;
                this.topViewSplashHelper.interceptSplash(this, this.splashViewModel, this.splashServiceLazy, this.splashInteractManagerLazy, containerId, false, true);
                SplashHelper.setIsNeedCheckSplashAd(false);
            }
        });
        this.startupManager.monitorPlugin();
    }

    /**
     * Skipped in minor mode. Each survey emission shows a dialog wired back to the view model;
     * errors go to ApiErrorHelper while the view is valid. A loading state of HIDE dismisses the
     * progress dialog, and any other state shows it.
     */
    private void initSurvey() {
        if (!this.minorStatusManagerLazy.get().currentStatusOpen()) {
            this.surveyViewModel = ViewModelProviders.of(this, this.vmFactory).get(SurveyViewModel.class);
            this.surveyViewModel.start();
            this.surveyViewModel.surveyData().observe(this, surveyData -> new UserSourceSurveyDialog(this, surveyData,
                    new UserSourceSurveyDialog.SurveyListener() {
                        @Override
                        public void onShow() {
                            MainActivity.this.surveyViewModel.onSurveyShow();
                        }

                        @Override
                        public void submitSurvey(String str, String str2) {
                            MainActivity.this.surveyViewModel.submitSurvey(str, str2);
                        }
                    }).show());
            register(this.surveyViewModel.exception().subscribeOn(AndroidSchedulers.mainThread()).filter(th -> isViewValid())
                    .subscribe(th -> ApiErrorHelper.handleException(this, th), throwable -> {
                    }));
            this.surveyViewModel.surveyLoadingStatus().observe(this, state -> {
                if (state == SurveyViewModel.State.HIDE) {
                    DialogManager.dismiss(this);
                } else {
                    DialogManager.show(this, getString(R.string.krt));
                }
            });
        }
    }

    /**
     * Removes the listener before adding it, so repeated calls never attach it twice; any error
     * from the removal is ignored. The drawer is unlocked only for a logged-in user. MainFragment
     * goes into container akm, and then the sidebar is built.
     */
    private void initDrawer() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.eqc);
        if (this.drawerLayout != null) {
            try {
                this.drawerLayout.removeDrawerListener(this.drawerListener);
            } catch (Exception unused) {
            }
            this.drawerLayout.addDrawerListener(this.drawerListener);
            if (this.userCenterLazy != null && this.userCenterLazy.get() != null && this.userCenterLazy.get().isLogin()) {
                setDrawerEnabled(true);
            } else {
                setDrawerEnabled(false);
            }
            this.mainFragment = new MainFragment();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.akm, this.mainFragment, "content");
            beginTransaction.commitAllowingStateLoss();
            initNavigationSidebar();
        }
    }

    /**
     * Waits for the first resume event after this call, then hands join_group_url to the group QR
     * presenter; take(1) ends the subscription after that one use.
     */
    private void handleJoinGroupIntent() {
        if (getIntent() != null && getIntent().getBooleanExtra("show_join_group_dialog", false)) {
            final String stringExtra = getIntent().getStringExtra("join_group_url");
            register(this.activityMonitorLazy.get().activityStatus().observeOn(AndroidSchedulers.mainThread())
                    .filter(event -> event.isResume()).take(1L)
                    .subscribe(event -> GraphProvider.combinationGraph().provideIGroupQrPresenter()
                            .interceptGroupCodeUrl(stringExtra, this), throwable -> {
                    }));
        }
    }

    /**
     * With HTS_TEST_RECOMMEND_QUERY_NOT_ALL_TIME off, the query runs on every create; with it on,
     * only when shouldQueryRecommendLogin allows. It sends the last login encrypted id and
     * platform.
     */
    private void queryRecommendLoginType() {
        if (!CoreSettingKeys.HTS_TEST_RECOMMEND_QUERY_NOT_ALL_TIME.getValue().booleanValue() || shouldQueryRecommendLogin()) {
            AccountViewModel accountViewModel = ViewModelProviders.of(this, this.vmFactory).get(AccountViewModel.class);
            Map hashMap = new HashMap<>();
            hashMap.put("key_sec_uid", com.ss.android.ugc.core.config.PreferenceKeys.HOTSOON_LAST_LOGIN_ENCRYPTED_ID.getValue());
            hashMap.put("key_last_login_platform", com.ss.android.ugc.core.config.PreferenceKeys.HOTSOON_LAST_LOGIN_PLATFORM.getValue());
            accountViewModel.getRecommendLoginType(hashMap);
        }
    }

    // query at most once a day
    private boolean shouldQueryRecommendLogin() {
        // Returns false whenever HTS_RECOMMEND_LOGIN_TYPE is off.
        if (!CoreSettingKeys.HTS_RECOMMEND_LOGIN_TYPE.getValue().booleanValue()) {
            return false;
        }
        // 86400000 ms is 24 hours, and a stored 0 means no query yet. A last query 25 hours ago
        // qualifies; one 23 hours ago does not.
        return com.ss.android.ugc.core.config.PreferenceKeys.HTS_LAST_GET_RECOMMEND_LOGIN_TYPE_TIME.getValue().longValue() == 0L
                || System.currentTimeMillis() - com.ss.android.ugc.core.config.PreferenceKeys.HTS_LAST_GET_RECOMMEND_LOGIN_TYPE_TIME.getValue().longValue() > 86400000L;
    }

    /**
     * Uses the first preloaded view for the chosen layout when the cache holds one, otherwise
     * inflates the layout.
     */
    @MeasureFunction(message = "MainActivity-onCreate-setContentView", tag = "launch-profile")
    private void setContentViewForLayout() {
        int sideNavLayout = R.layout.hsg;
        int layoutId = this.isSideNavEnabled ? R.layout.hsg : R.layout.hsf;
        List<View> layoutCache = this.layoutCacheLazy.get().getLayoutCache(layoutId, 1);
        if (layoutCache != null && !layoutCache.isEmpty()) {
            setContentView(layoutCache.iterator().next());
        } else {
            setContentView(!this.isSideNavEnabled ? R.layout.hsf : sideNavLayout);
        }
        // On API 19 exactly, drawer mode pads container akm by the status bar height; above 19,
        // the window gets FLAG_TRANSLUCENT_STATUS (67108864 is 0x04000000) and a translucent
        // status bar.
        if (this.isSideNavEnabled && Build.VERSION.SDK_INT == 19) {
            findViewById(R.id.akm).setPadding(0, StatusBarUtils2.getStatusBarHeight(this), 0, 0);
        }
        if (Build.VERSION.SDK_INT > 19) {
            getWindow().addFlags(67108864);
            StatusBarHelper.translateStatusBar(getWindow(), true);
        }
        // I18N sets fitsSystemWindows on the tab host, so its content is inset by the system bars.
        if (AppConfig2.IS_I18N) {
            findViewById(android.R.id.tabhost).setFitsSystemWindows(true);
        }
    }

    /**
     * Bubble data is combined with the end of splash. lastElement on the filtered splash status
     * emits only when that stream completes, so no message bubble appears before splash is over;
     * after that, each new bubble data passes straight through.
     */
    private void initNoticeCount() {
        this.noticeCountViewModel = ViewModelProviders.of(this, this.vmFactory).get(NoticeCountViewModel.class);
        register(Observable.combineLatest(this.splashViewModel.getSplashStatus().filter(bool -> !bool).lastElement().toObservable(),
                this.noticeCountViewModel.bubbleData(), (bool, data) -> data)
                .subscribe(data -> handleMessageTabBubble(data), throwable -> {
                }));
        // NORMAL and CLEAR hide the message bubble, and HAS_NEW sets the message dot node. The tab
        // dot itself is drawn here only in drawer mode or I18N, because bottom nav mode draws it
        // from the red point tree in observeMsgRedPoint.
        this.noticeCountViewModel.redPointData().observe(this, state -> {
            if (state == NoticeCountViewModel.State.NORMAL || state == NoticeCountViewModel.State.CLEAR) {
                if (this.isSideNavEnabled || AppConfig2.IS_I18N) {
                    showTabRedPoint(false, "message");
                }
                dismissTabBubble("message");
            } else if (state == NoticeCountViewModel.State.HAS_NEW) {
                if (this.isSideNavEnabled || AppConfig2.IS_I18N) {
                    showTabRedPoint(true, "message");
                }
                RedPointExtensionsKt.update(RedPointKeys.Companion.getRP_NAV_MSG_MSG_POINT(), PointType.Empty.INSTANCE);
            }
        });
        // In bottom nav mode, a notice request that ends with false means no bubble will come, so
        // the held-back red point is bound now and later updates are let through.
        if (isBottomNavOnHuoShan()) {
            observeMsgRedPoint();
            register(this.noticeCountViewModel.getRequestNoticeEnd().subscribe(bool -> {
                if (!bool) {
                    ALogWrapper.d("MsgRedPoint", "MainActivity getRequestNoticeEnd no bubble");
                    bindMessageRedPoint();
                    this.isMessageBubbleDismissed = true;
                }
            }, throwable -> {
            }));
        }
    }

    /**
     * A second press within 2000 ms quits. Otherwise an open drawer is closed first, then an
     * install dialog may take the press; only when neither happens is the timer set, the toast
     * shown and an optional feed refresh started. Presses at 10000 and 11500 quit; presses at
     * 10000 and 12500 just show the toast again.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = TimeFormatUtils2.currentTimeMillis() - this.lastBackPressTime;
        if (currentTimeMillis <= 2000L) {
            V3Utils.newEvent().put("is_quit", "yes").put("time", currentTimeMillis).submit("quit_app_click");
            quitApp();
        } else if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            setDrawerOpen(false);
        } else if (!tryShowInstallDialog2()) {
            this.lastBackPressTime = TimeFormatUtils2.currentTimeMillis();
            IESUIUtils.displayToast(this, R.string.ipl);
            V3Utils.newEvent().put("is_quit", "no").submit("quit_app_click");
            if (SettingKeys2.ENABLE_BACK_REFRESH.getValue().booleanValue() && this.feedTabViewModel != null) {
                this.feedTabViewModel.refreshWhenBack();
            }
        }
    }

    /**
     * On redirected or detail launches only super runs. Otherwise the record flag is cleared so a
     * new record screen can open, dialogs are tried, and the download listener that onPause
     * removes is added.
     */
    @Override
    @MeasureFunction(message = "MainActivity-onResume-Annotation", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "MainActivity-onResume-Annotation", tag = "launch-profile")
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onResume", true);
        com.ss.android.ugc.thermometer.ThermometerManager.lap("MainActivity-onResume");
        com.ss.android.ugc.thermometer.ThermometerManager.measureFunction(() -> {
            super.onResume();
        }, "launch-profile", "MainActivity-onResume-super", null);
        if (this.isLaunchRedirected || this.isStartedFromDetail) {
            ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onResume", false);
            return;
        }
        mHasGoVideoActivity = false;
        this.launchMonitor.onUserVisibleEnd(false);
        this.begPraiseDialogManagerLazy.get().showBegPraiseDialog(this);
        com.ss.android.downloadlib.addownload.a.a_2.Instance().tryShowOpenAppDialog(this);
        TTDownloader.inst(this).addDownloadCompletedListener(this);
        com.ss.android.ugc.thermometer.ThermometerManager.measureLapAndClean("MainActivity-onResume", "launch-profile", "MainActivity-onResume", null);
        // After a manual drawer open, the nav cells are refreshed when getOneceRecordEvent returns
        // true for flame_nav_cell_click.
        if (this.openDrawerManual && EventTrigger.getOneceRecordEvent("flame_nav_cell_click")) {
            refreshNavCell();
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onResume", false);
    }

    /**
     * Blocked in minor mode and when the update helper wants to show its video_publish dialog.
     * With no synthesis running, it opens the recorder with a 15000 ms cap; otherwise only a toast
     * is shown.
     */
    public void startLive() {
        if (this.minorStatusManagerLazy.get().currentStatusOpen()) {
            IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.cu4));
        } else if (this.vigoUpdateHelper.canShow("video_publish")) {
            this.vigoUpdateHelper.showDialog("video_publish", getSupportFragmentManager());
        } else if (isSynthOngoing2()) {
            openVideoRecord(15000L);
            EventLogger.onEvent(this, "publish", TextUtils.equals(getCurrentTabTag(), "profile") ? "my_profile" : "main");
        } else {
            IESUIUtils.displayToast(this, R.string.ktf);
        }
    }

    /**
     * In drawer mode it only marks the model as new nav and returns, so none of the follow tab
     * observers exist there.
     */
    private void initFollowRedPoint() {
        this.followRedPointViewModel = ViewModelProviders.of(this, this.vmFactory).get(FollowRedPointViewModel.class);
        if (this.isSideNavEnabled) {
            this.followRedPointViewModel.setNewNav(true);
            return;
        }
        this.followRedPointViewModel.showFollowNum().observe(this, str -> {
            if (!TextUtils.isEmpty(str)) {
                showIndicatorNumberText(true, "follow", str);
            }
        });
        this.followRedPointViewModel.showFollowTabPoint().observe(this, value -> {
            if (value != null) {
                showTabRedPoint(true, "follow");
                this.followRedPointViewModel.clearShowFollowTabPoint();
            }
        });
        // Waits for splash to end, as initNoticeCount does, and keeps pairs with a first value
        // above 0 and a user. A value of 1 shows the author bubble, 2 sets the author icon on the
        // tab, and any other positive value only records the shown uid.
        register(Observable.combineLatest(this.splashViewModel.getSplashStatus().filter(bool -> !bool).lastElement().toObservable(),
                this.followRedPointViewModel.showFollowAuthorAvatar()
                        .filter(pair -> pair != null && ((Integer) pair.first).intValue() > 0 && pair.second != null),
                (bool, pair) -> pair).subscribe(pair -> {
                    if (((Integer) pair.first).intValue() == 1) {
                        showFollowAuthorBubble(((IUser) pair.second).getAvatarThumb());
                        this.followRedPointViewModel.clearShowFollowBubble();
                    } else if (((Integer) pair.first).intValue() == 2) {
                        setFollowAuthorIcon(((IUser) pair.second).getAvatarThumb());
                        this.followRedPointViewModel.clearShowFollowBubble();
                    }
                    this.relationManagerLazy.get().setCurrentRelationShownUid(((IUser) pair.second).getId());
                }, throwable -> {
                }));
        this.followRedPointViewModel.showLiving().observe(this, value -> {
            if (value != null) {
                // Live state shows the custom live icon, cmz when AppInfo.I18N is false and cmy
                // otherwise, then clears the signal so it is handled once.
                showIndicator(true, "follow", true, !AppInfo.I18N.booleanValue() ? R.drawable.cmz : R.drawable.cmy);
                EventLogger.onEvent(this, "follow_point", "show");
                V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "").putModule("bottom_tab").compatibleWithV1()
                        .put("type", "live").submit("followed_point_show");
                this.followRedPointViewModel.clearShowLiving();
            }
        });
        // Only value 1 draws the flash icon, but any non-null value is cleared.
        this.followRedPointViewModel.getFlashRedPointShowLiveData().observe(this, num -> {
            if (num != null) {
                if (num.intValue() == 1) {
                    showFollowCustomIndicator("follow", R.drawable.s9);
                    V3Utils.newEvent().putType("show").putEventPage("video").putActionType("red").submit("pm_flashbubble_show");
                }
                this.followRedPointViewModel.clearFlashIndictorType();
            }
        });
        this.followRedPointViewModel.removeAllRedPointLiveData().observe(this, bool -> {
            if (bool != null && bool) {
                showTabRedPoint(false, "follow");
            }
        });
    }

    /**
     * Bottom nav mode: download status events set the download_ad node to Empty or Zero when
     * PROFILE_DOWNLOAD_STYLE is 1. Other modes show the profile dot when downloads are hidden,
     * some exist and the style is 1. Logged-out users may get an install toast for uninstalled
     * items, and downloads may resume at launch, both per the experiment config.
     */
    private void initCommerceDownload() {
        CommerceDownloadManager provideICommerceDownloadService = GraphProvider.combinationGraph().provideICommerceDownloadService();
        if (provideICommerceDownloadService != null) {
            if (isBottomNavOnHuoShan()) {
                register(provideICommerceDownloadService.downloadStatus()
                        .filter(pair -> CoreSettingKeys.PROFILE_DOWNLOAD_STYLE.getValue().intValue() == 1)
                        .filter(pair -> pair != null && pair.second != null)
                        // -3 marks a finished download
                        .subscribe(pair -> createDownloadRedPointNode(((Integer) pair.second).intValue() == -3
                                ? PointType.Empty.INSTANCE : PointType.Zero.INSTANCE), throwable -> {
                        }));
                provideICommerceDownloadService.start();
            } else {
                register(provideICommerceDownloadService.downloadVisible().subscribe(bool -> {
                    if (!bool && provideICommerceDownloadService.size() > 0
                            && CoreSettingKeys.PROFILE_DOWNLOAD_STYLE.getValue().intValue() == 1) {
                        showTabRedPoint(true, "profile");
                        V3Utils.newEvent().put("from", "ICommerceDownloadService2").submit("debug_profile_red_point");
                    }
                }, throwable -> {
                }));
            }
            int profileDmConfig = com.bytedance.dataplatform.experiments.ExperimentConfigs.getProfileDmConfig(true);
            if (this.userCenterLazy != null && this.userCenterLazy.get() != null && !this.userCenterLazy.get().isLogin()
                    && ProfileFlags.isShowInstallTip(profileDmConfig)) {
                register(provideICommerceDownloadService.unInstalledItem().observeOn(AndroidSchedulers.mainThread())
                        .filter(downloadAdItem -> downloadAdItem != null)
                        .subscribe(downloadAdItem -> showDownloadToast(downloadAdItem), throwable -> {
                        }));
                provideICommerceDownloadService.checkUninstalledItems();
            }
            if (ProfileFlags.isResumeOnAppLaunch(profileDmConfig)) {
                provideICommerceDownloadService.resumeDownload(0);
            }
        }
    }

    /**
     * Runs on the main thread when feedEndState emits. It needs followRedPointViewModel,
     * noticeCountViewModel and momentMineUpdateViewModel, which initObservers sets before it
     * subscribes to feedEndState. On login it fetches the window red dot after 300 ms outside
     * bottom nav mode, unlocks the drawer and rebuilds the sidebar. Logout and account switch
     * clear the message and follow red points, and logout also locks the drawer.
     */
    private void onFeedEndStart() {
        this.followRedPointViewModel.tryStart();
        this.noticeCountViewModel.tryStart();
        this.momentMineUpdateViewModel.startCheckUpdate();
        this.contactsLazy.get().onFeedEnd();
        this.locationPermissionViewModel = ViewModelProviders.of(this, this.vmFactory).get(LocationPermissionViewModel.class);
        this.locationPermissionViewModel.sendLocationPermissionState();
        this.pushStatusViewModel = ViewModelProviders.of(this, this.vmFactory).get(PushStatusViewModel.class);
        this.pushStatusViewModel.start();
        register(this.syncContentLazy.get().onGetRefuseSyncEvent().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> handleRefuseSyncDialog(), throwable -> {
                }));
        register(this.userCenterLazy.get().currentUserStateChange().subscribe(event -> {
            if (event.isLogin()) {
                if (!isBottomNavOnHuoShan()) {
                    register(Observable.timer(300L, TimeUnit.MILLISECONDS)
                            .subscribe(time -> this.mainWindowRedDotViewModel.getMainWindowRedDot(), throwable -> {
                            }));
                }
                setDrawerEnabled(true);
                initNavigationSidebar();
            } else if (event.getStatus() == IUserCenter.Status.Logout) {
                setDrawerEnabled(false);
                removeMessageRedPoints();
                clearFollowRedPoint();
                ALogWrapper.d("MsgRedPoint", "MainActivity logout remove redpoint");
            } else if (event.getStatus() == IUserCenter.Status.Switch) {
                removeMessageRedPoints();
                clearFollowRedPoint();
                ALogWrapper.d("MsgRedPoint", "MainActivity Switch remove redpoint");
            }
        }, throwable -> {
        }));
        showPrivacyDialog();
    }

    /**
     * Drawer mode only. Both the field's fragment and any fragment tagged navigation, such as one
     * the FragmentManager restored, are removed before a fresh one is added, so only one sidebar
     * exists; commitNow makes it present at once.
     */
    private void initNavigationSidebar() {
        if (this.isSideNavEnabled) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (this.navigationSidebarFragment != null) {
                ALog.d("Sidebar", "navigationSidebarFragment != null, remove it + " + this.navigationSidebarFragment);
                beginTransaction.remove(this.navigationSidebarFragment);
            }
            Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("navigation");
            if (findFragmentByTag != null) {
                ALog.d("Sidebar", "findFragmentByTag != null, remove it + " + findFragmentByTag);
                beginTransaction.remove(findFragmentByTag);
            }
            this.navigationSidebarFragment = SidebarFragment.Companion.inst();
            ALog.d("Sidebar", "create new Fragment " + this.navigationSidebarFragment);
            beginTransaction.replace(R.id.akp, this.navigationSidebarFragment, "navigation");
            beginTransaction.commitNowAllowingStateLoss();
            CommerceDownloadManager provideICommerceDownloadService = GraphProvider.combinationGraph().provideICommerceDownloadService();
            if (provideICommerceDownloadService != null) {
                provideICommerceDownloadService.start();
            }
        }
    }

    /**
     * I18N only: reports a game center click from the mine tab, unless the bubble click already
     * reported one, then marks the dot as not shown so it is not reported again.
     */
    private void trackMineClick() {
        if (!AppConfig2.IS_I18N) {
            V3Utils.newEvent().submit("mine_enter");
        } else {
            if (this.mainWindowRedDotViewModel == null) {
                this.mainWindowRedDotViewModel = ViewModelProviders.of(this, this.vmFactory).get(MainWindowRedDotViewModel.class);
            }
            MainWindowRedDot redDot = (MainWindowRedDot) this.mainWindowRedDotViewModel.mainWindowRedDot().getValue();
            if (redDot != null && redDot.isShowRedDot() && !this.hasClickGameCenterBubble) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("vid", redDot.getVid());
                hashMap.put("position", "mine");
                hashMap.put("is_red_dot", redDot.isShowRedDot() ? "1" : "0");
                hashMap.put("is_tag", "0");
                hashMap.put("plan_id", String.valueOf(redDot.getRedDotId()));
                hashMap.put("log_extra", redDot.getGameCenterInfo() != null ? redDot.getGameCenterInfo().getLogExtra() : "");
                EventLogger.onEventV3("ad_game_center_click", hashMap);
                redDot.setShowRedDot(false);
            }
        }
    }

    /**
     * Long-press handler that returns true only when the recorder opens. A false return leaves the
     * long press unconsumed, so the platform can still deliver the ordinary click on release,
     * which calls startLive. With VIDEO_DURATION at 15 s or less it returns false; with 60 it
     * opens the recorder with a 60000 ms cap.
     */
    public boolean startLongLive() {
        if (this.minorStatusManagerLazy.get().currentStatusOpen()) {
            IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.cu4));
            return false;
        } else if (this.vigoUpdateHelper.canShow("video_like")) {
            this.vigoUpdateHelper.showDialog("video_like", getSupportFragmentManager());
            return false;
        } else if (isSynthOngoing2()) {
            if (SettingKeys2.VIDEO_DURATION.getValue().intValue() * 1000L <= 15000L) {
                return false;
            }
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("is_login", this.userCenterLazy.get().isLogin() ? "login" : "logoff");
            hashMap.put("action_type", "press");
            EventLogger.onEventV3("camera", hashMap);
            openVideoRecord(SettingKeys2.VIDEO_DURATION.getValue().intValue() * 1000L);
            EventLogger.onEvent(this, "publish", TextUtils.equals(getCurrentTabTag(), "profile") ? "my_profile" : "main");
            return true;
        } else {
            IESUIUtils.displayToast(this, R.string.ktf);
            return false;
        }
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
    }

    /**
     * Needs mTabHost; it is only called from the posted tasks in switchTabWithCallback, which
     * check mTabHost first.
     */
    private void selectTab(String str) {
        this.mTabHost.setCurrentTabByTag(str);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        ApplicationPatcher.patchNougatApplication(context);
    }

    /**
     * Shows a custom toast naming the app, with an action view that passes the item to the
     * commerce download service.
     */
    private void showDownloadToast(final DownloadAdItem downloadAdItem) {
        IESUIUtils.displayToast(this, R.layout.huw, view -> {
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.gok);
                TextView actionView = (TextView) view.findViewById(R.id.goj);
                if (textView != null) {
                    textView.setText(getString(R.string.lsd, downloadAdItem.getAppName()));
                }
                if (actionView != null) {
                    actionView.setText(R.string.lsc);
                    actionView.setOnClickListener(clicked -> onDownloadToastActionClick(downloadAdItem, clicked));
                }
            }
        });
    }

    /**
     * Saves the current tab; onCreate copies it back into the intent, so the restored activity
     * reopens on that tab.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", getCurrentTabTag());
    }

    /**
     * Only the opening branch sets openDrawerManual; the drawer listener clears it on close. In
     * tab mode there is no drawer, so this does nothing.
     */
    private void setDrawerOpen(boolean z) {
        if (this.drawerLayout != null) {
            if (z) {
                this.drawerLayout.openDrawer(GravityCompat.START);
                this.openDrawerManual = true;
            } else {
                this.drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Dismisses only a bubble owned by tag str; a bubble of another tab stays on screen.
     */
    public void dismissTabBubble(String str) {
        if (isViewValid() && this.tabBubblePopup != null && TextUtils.equals(str, this.tabBubblePopup.getTag())) {
            this.tabBubblePopup.dismiss();
        }
    }

    /**
     * Saves the guide config id under key str in sp_live_setting; nothing happens when there is no
     * guide config.
     */
    public void setClickProfileIndicator(String str) {
        MineGuideConfig mineGuideConfig = SettingKeys2.GUIDE_SETTINGS.getValue();
        if (mineGuideConfig != null) {
            this.hasClickProfileIndicator = true;
            SharedPrefHelper.from(this, "sp_live_setting").putEnd(str, mineGuideConfig.getId());
        }
    }

    /**
     * A null user goes to the account check, allow status 20 shows a toast, status 0 proceeds, and
     * any other status does nothing.
     */
    private void openVideoRecord(long j) {
        IUser currentUser = this.userCenterLazy.get().currentUser();
        if (currentUser == null) {
            checkAccountAndOpenRecord(j);
        } else if (currentUser.getAllowVideoStatus() == 20) {
            IESUIUtils.displayToast(this, R.string.iqt);
        } else if (currentUser.getAllowVideoStatus() == 0) {
            checkAccountAndOpenRecord(j);
        }
    }

    /**
     * Puts a download_ad node under the mine cell chosen by DM_NAV_CELL_ID; when there is no red
     * point manager, it does nothing and returns null.
     */
    private RedPointNode createDownloadRedPointNode(PointType pointType) {
        RedPointManager provideIRedPointManager = GraphProvider.combinationGraph().provideIRedPointManager();
        RedPointNodeImpl redPointNodeImpl;
        if (provideIRedPointManager == null) {
            redPointNodeImpl = null;
        } else {
            String mineCellId = RedPointExtensionsKt.getMineCellId(provideIRedPointManager, AdSettingKeys.DM_NAV_CELL_ID.getValue());
            redPointNodeImpl = new RedPointNodeImpl("download_ad", mineCellId, false, pointType, true);
            provideIRedPointManager.put(redPointNodeImpl);
        }
        return redPointNodeImpl;
    }

    /**
     * Returns true when the intent carries the publish id extra. It then notifies the publish
     * service, updates the praise dialog flag with 4, and lets a follow fragment already on screen
     * choose its default child; callers then pick the follow tab.
     */
    private boolean handlePublishIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID")) {
            return false;
        }
        String stringExtra = intent.getStringExtra("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID");
        this.followPublishLazy.get().notifyPublish(stringExtra);
        this.begPraiseDialogManagerLazy.get().updateShowFlag(4);
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof FollowMainFragment) {
            ((FollowMainFragment) currentFragment).chooseDefaultFragment();
        }
        return true;
    }

    /**
     * Builds the tabs only once, while mTabHost is still null.
     */
    @MeasureFunction(message = "MainActivity-onCreate-addTabForBottomTabNav", tag = "launch-profile")
    private void addBottomTabs(boolean z) {
        if (this.mTabHost == null) {
            initTabs(null, new ArrayList(), new ArrayList());
            this.tabWidget.setDividerDrawable(null);
            addBottomTabDelay(z);
        }
    }

    /**
     * Reports first display to the launch monitor on every focus change, and passes the focus
     * state to mainViewModel once it exists.
     */
    @Override
    @MeasureLapBefore(lapKey = "app-launch", message = "MainActivity-onWindowFocusChanged-Annotation", tag = "launch-profile")
    public void onWindowFocusChanged(boolean z) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onWindowFocusChanged", true);
        com.ss.android.ugc.thermometer.ThermometerManager.measureLap("app-launch", "launch-profile", "MainActivity-onWindowFocusChanged", null);
        super.onWindowFocusChanged(z);
        this.launchMonitor.onFirstActivityDisplayed(false);
        if (this.mainViewModel != null) {
            this.mainViewModel.updateWindowFocusState(z);
        }
    }

    /**
     * Ignored while a record screen is already open (mHasGoVideoActivity). The health warning
     * appears only for ACCOUNT_STATUS 2, with no health center visit, outside I18N and after the
     * daily gap; then the recorder opens from the dialog callback and the alert time is saved.
     */
    private void checkAccountAndOpenRecord(long j) {
        if (!mHasGoVideoActivity) {
            EventLogger.onEvent(this, "publish_video", "enter");
            final HealthWarningController healthWarningController = new HealthWarningController(this);
            long longValue = PreferenceKeys.TIME_LAST_ALERT_WINDOW.getValue().longValue();
            // the health warning is shown at most once a day
            boolean z = (long) (1.0F * (System.currentTimeMillis() - longValue) / 1000.0F) > 86400L;
            // A last alert 90000 s ago passes the 86400 check; a stored 0 makes the gap the whole
            // epoch time in seconds, which also passes.
            if (PreferenceKeys.ACCOUNT_STATUS.getValue().intValue() == 2
                    && !PreferenceKeys.HAS_GO_HEALTH_CENTER.getValue().booleanValue()
                    && !AppConfig2.IS_I18N && z) {
                healthWarningController.showHealthWarningDialog(() -> openRecordActivity(j, healthWarningController));
                PreferenceKeys.TIME_LAST_ALERT_WINDOW.setValue(System.currentTimeMillis());
            } else {
                openRecordActivity(j, healthWarningController);
            }
        }
    }

    /**
     * Schedules the anti-spam setup and the draft report through bootService after boot: on the
     * delay_background stage when getEnableDispatchOther is non-zero, else on background. The same
     * runnable is passed both as the callback and as the task.
     */
    @MeasureFunction(message = "MainActivity-onCreate-initAsyncTasks", tag = "launch-profile")
    private void initAsyncTasks(final Intent intent) {
        Runnable antiSpamTask = () -> this.startupManager.initAntiSpam(intent, this.mainHandler);
        if (this.bootService.getEnableDispatchOther() != 0) {
            this.bootService.tryDelayAfterBootFinish(e -> antiSpamTask.run(), "delay_background", antiSpamTask);
        } else {
            this.bootService.tryDelayAfterBootFinish(e -> antiSpamTask.run(), "background", antiSpamTask);
        }
        Runnable draftCountTask = () -> reportDraftCount();
        if (this.bootService.getEnableDispatchOther() != 0) {
            this.bootService.tryDelayAfterBootFinish(e -> draftCountTask.run(), "delay_background", draftCountTask);
        } else {
            this.bootService.tryDelayAfterBootFinish(e -> draftCountTask.run(), "background", draftCountTask);
        }
    }

    /**
     * Hides the tab widget and the shot button in guest mode (8 is GONE, 0 is VISIBLE) and
     * publishes the bottom nav height: 0 when hidden, the iz dimension when shown. Drawer mode
     * does nothing here.
     */
    private void updateBottomNavVisibility(boolean z) {
        int i = 8;
        if (!this.isSideNavEnabled) {
            this.tabWidget.setVisibility(z ? 8 : 0);
            if (this.homeShotButton != null) {
                this.homeShotButton.setVisibility(!z ? 0 : i);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mTabHost.getTabContentView().getLayoutParams();
            if (this.tabWidget.getVisibility() != 0) {
                this.bottomNavUiViewModel.getBottomNavHeight().setValue(0);
            } else {
                int height = (int) getApplicationContext().getResources().getDimension(R.dimen.iz);
                this.bottomNavUiViewModel.getBottomNavHeight().setValue(height);
            }
        }
    }

    /**
     * Skipped in minor mode. The dot is cleared first; then a count shows as a number capped at
     * "99+" (150 gives "99+", 7 gives "7"), an Empty point shows the dot, and anything else leaves
     * the tab blank.
     */
    private void updateMessageRedPoint(PointType pointType) {
        if (this.minorStatusManagerLazy.get().currentStatusOpen()) {
            ALogWrapper.d("MsgRedPoint", "MainActivity bindMessageRedPoint minorControlService Open");
            return;
        }
        showTabRedPoint(false, "message");
        if (pointType.getPointNum() > 0) {
            showIndicatorNumberText(true, "message", pointType.getPointNum() > 99 ? "99+" : "" + pointType.getPointNum());
        } else if (pointType instanceof PointType.Empty) {
            showTabRedPoint(true, "message");
        }
    }

    /**
     * I18N only. The follow state code uses getFollowRedPointState's mapping, replaced by 3 while
     * the author icon shows, and the number text is sent only when a number is showing. z makes
     * enter_type "negative" instead of "positive".
     */
    private void trackMomentClick(boolean z) {
        int i = 2;
        if (!AppConfig2.IS_I18N) {
            V3Utils.newEvent().submit("moment_enter");
        } else {
            boolean hasIndicator = hasIndicator("follow", false, false);
            boolean hasIndicator2 = hasIndicator("follow", false, true);
            boolean hasIndicator3 = hasIndicator("follow", true, false);
            EventFactory.newEvent("moment", "enter", 0L).put("source", "click").put("value", hasIndicator ? 1 : 2).submit();
            if (hasIndicator3) {
                i = 0;
            } else if (hasIndicator) {
                i = 1;
            } else if (!hasIndicator2) {
                i = -1;
            }
            TabIndicatorView tabIndicatorView;
            String indicatorNumber;
            if (hasIndicator2 && (tabIndicatorView = getIndicatorView("follow")) instanceof TabIndicatorView) {
                indicatorNumber = tabIndicatorView.getIndicatorNumber();
            } else {
                indicatorNumber = null;
            }
            int followPointState = this.followRedPointViewModel != null && this.followRedPointViewModel.isAuthorIconShowing() ? 3 : i;
            V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventBelong(V3Utils.BELONG.VIDEO)
                    .put("event_module", "bottom_tab").put("is_follow_point_show", followPointState)
                    .put("follow_cnt", indicatorNumber).put("enter_type", z ? "negative" : "positive")
                    .put("type", "create_update").submit("moment_icon_click");
        }
    }

    /**
     * Fixes the tab order main, follow, message, profile, which the margins in createIndicator
     * rely on. All four indicators share tabClickListener, and guest mode then follows the login
     * state.
     */
    @MeasureFunction(message = "MainActivity-addBottomTabDelay-Annotation", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "MainActivity-addBottomTabDelay-Annotation", tag = "launch-profile")
    private void addBottomTabDelay(boolean z) {
        List<MainTabActivity.TabInfo> arrayList = new ArrayList<>();
        arrayList.add(new MainTabActivity.TabInfo("main", R.string.kt5, TabIconProvider.getTabHomeIcon(), MainFragment.class, null));
        arrayList.add(new MainTabActivity.TabInfo("follow", R.string.kt3, TabIconProvider.getTabFollowIcon(), FollowMainFragment.class, new Bundle()));
        arrayList.add(new MainTabActivity.TabInfo("message", R.string.kt7, TabIconProvider.getTabMessageIcon(), NotificationMainFragment.class, null));
        arrayList.add(new MainTabActivity.TabInfo("profile", R.string.d6b, TabIconProvider.getTabUserIcon(), MyProfileFragment.class, null));
        List<View> layoutCache = this.layoutCacheLazy.get().getLayoutCache(R.layout.i31, 4);
        if (!layoutCache.isEmpty()) {
        }
        addTabs(arrayList, layoutCache);
        getIndicatorView("main").setOnClickListener(this.tabClickListener);
        getIndicatorView("profile").setOnClickListener(this.tabClickListener);
        getIndicatorView("follow").setOnClickListener(this.tabClickListener);
        getIndicatorView("message").setOnClickListener(this.tabClickListener);
        setGuestMode(!this.userCenterLazy.get().isLogin(), 2);
    }

    /**
     * An activity started from detail restarts itself for any intent that lacks
     * start_main_from_detail. Otherwise the tab comes from a publish intent (follow, or main with
     * feed_type follow in drawer mode), then MAIN_SWITCH_TAB, then switch_tab. With none found the
     * tag stays empty, and switchTabWithCallback ignores an empty tag, so the tab does not change.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.isStartedFromDetail) {
            if (!intent.getBooleanExtra("start_main_from_detail", false)) {
                finish();
                startActivity(intent);
            }
            return;
        }
        setIntent(intent);
        String stringExtra = "";
        if (handlePublishIntent(intent)) {
            if (this.isSideNavEnabled) {
                stringExtra = "main";
                intent.putExtra("feed_type", "follow");
            } else {
                stringExtra = "follow";
            }
        } else if (intent == null) {
            stringExtra = "";
        } else if (!TextUtils.isEmpty(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB"))) {
            stringExtra = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("switch_tab"))) {
            stringExtra = intent.getStringExtra("switch_tab");
        }
        switchTabInternal(stringExtra == null && !this.userCenterLazy.get().isLogin() ? "main" : stringExtra, true, intent);
        showLoginPanelIfNeeded(intent);
        if (getIntent() != null && TextUtils.equals(getIntent().getStringExtra("r_push_exception"), "1")) {
            IESUIUtils.displayToast(this, R.string.jvl);
        }
        handleJoinGroupIntent();
    }

    /**
     * Passes the pair's second and first ids, in that order, to the drafts, the unposted moments
     * and the upload view model, then updates the last login user.
     */
    private void clearUid(android.support.v4.util.Pair<Long, Long> pair) {
        ALogWrapper.i("uidClear", "startClearUid");
        DraftCoverHelper.inst(this).updateUidInAllDrafts(pair.second.longValue(), pair.first.longValue());
        new MomentUidClearer().handleUnPostMoment(pair.second.longValue(), pair.first.longValue());
        this.uidClearUploadViewModel.startClear(pair.second.longValue(), pair.first.longValue());
        updateLastLoginUser(GraphProvider.combinationGraph().provideIUserCenter().currentUser());
    }

    /**
     * Turns the notice count into a Num point on the message number node.
     */
    private void updateNoticeRedPoint(NoticeCountMessageData noticeCountMessageData) {
        RedPointExtensionsKt.update(RedPointKeys.Companion.getRP_NAV_MSG_MSG_NUM(), new PointType.Num(noticeCountMessageData.getNoticeCountInt()));
    }

    /**
     * Sets up the long-lived observers. It runs in initAdvanced after initOnCreate, whose
     * splashViewModel, mainViewModel and feedTabViewModel it needs.
     */
    private void initObservers(final Intent intent) {
        // On logout, enters guest mode, returns to the intent's tab or to main, and hides the dots
        // on all four tabs.
        this.mainViewModel.userStatus().observe(this, status -> {
            setGuestMode(status == IUserCenter.Status.Logout, 1);
            if (status == IUserCenter.Status.Logout) {
                String stringExtra = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB");
                switchTab(TextUtils.isEmpty(stringExtra) ? "main" : stringExtra);
                for (String tab : Arrays.asList(new String[]{"main", "follow", "message", "profile"})) {
                    showTabRedPoint(false, tab);
                }
            }
        });
        this.mainViewModel.updateCurrentTabFragment(getCurrentFragment());
        // The avatar guide waits for splash to end and is offered only in drawer mode to a
        // logged-in user.
        if (this.isSideNavEnabled && this.userCenterLazy.get().isLogin()) {
            register(this.splashViewModel.getSplashStatus().filter(bool -> !bool).lastElement().subscribe(bool -> {
                if (!bool) {
                    initNewNavigationGuideIfNeeded();
                }
            }, throwable -> {
            }));
        }
        // IM unread counts feed the IM node; I18N also shows a main tab dot for a positive count
        // unless main is the current tab.
        register(this.imLazy.get().getUnreadCount().subscribe(num -> {
            if (num != null) {
                ALogWrapper.d("MsgRedPoint", " mainActivity observe getUnreadCount" + num);
                RedPointExtensionsKt.update(RedPointKeys.Companion.getRP_NAV_MSG_IM(), new PointType.Num(num));
                if (AppConfig2.IS_I18N) {
                    if (num.intValue() > 0 && !TextUtils.equals(getCurrentTabTag(), "main")) {
                        showTabRedPoint(true, "main");
                    } else {
                        showTabRedPoint(false, "main");
                    }
                }
            }
        }, th -> ALogWrapper.w("MsgRedPoint", " mainActivity  getUnreadCount onError " + th.getMessage())));
        // These calls, and observeMomentMineUpdate below, must come before the feedEndState
        // subscription, because onFeedEndStart uses the view models they create.
        initFollowRedPoint();
        initNoticeCount();
        initSurvey();
        // Bottom nav mode takes the profile dot from the red point tree; other modes take it from
        // the window red dot and profile red point view models.
        if (isBottomNavOnHuoShan()) {
            observeRedPointMine();
        } else {
            observeWindowRedDot();
            initProfileRedPoint();
        }
        initCommerceDownload();
        observeWalletFanTicket();
        observeSplashLifeCycle();
        observeAccountRefresh();
        observeMomentMineUpdate();
        register(this.topTabLazy.get().switchTabBottom().subscribe(this::switchTab, throwable -> {
        }));
        register(this.feedEndLazy.get().feedEndState().observeOn(AndroidSchedulers.mainThread())
                .subscribe(bool -> onFeedEndStart(), throwable -> {
                }));
        // zip waits for one true feed end, the end of splash and a true message status, then
        // fetches the window red dot for logged-in users outside bottom nav mode.
        register(Observable.zip(this.feedEndLazy.get().feedEndState().filter(bool -> bool),
                this.splashViewModel.getSplashStatus().filter(bool -> !bool).lastElement().toObservable(),
                this.noticeCountViewModel.getMessageStatus().filter(bool -> bool), (bool, bool2, bool3) -> true).subscribe(bool -> {
                    if (this.userCenterLazy != null && this.userCenterLazy.get() != null && this.userCenterLazy.get().isLogin()
                            && !isBottomNavOnHuoShan()) {
                        this.mainWindowRedDotViewModel.getMainWindowRedDot();
                    }
                }, throwable -> {
                }));
        this.startupManager.initAppAlert();
        // Lifecycle value 2 starts the privacy check and the phone permission request.
        register(this.splashInteractManagerLazy.get().splashLifeCycleEvent().filter(num -> true).filter(num -> num.intValue() == 2)
                .subscribe(num -> checkPrivacyAndRequestPhone(), throwable -> {
                }));
        // The result of the delayed skin check is ignored here.
        register(this.skinCheckerLazy.get().checkNeedChangeSkin().delay(3L, TimeUnit.SECONDS).subscribe(bool -> {
        }, throwable -> {
        }));
        // Minor status 1 hides the message and follow red points; any other value rebinds the
        // message red point.
        register(this.minorStatusManagerLazy.get().minorStatusChanged().subscribe(num -> {
            if (num.intValue() == 1) {
                showTabRedPoint(false, "message");
                clearFollowRedPoint();
            } else {
                bindMessageRedPoint();
            }
            ALog.d("MsgRedPoint", "minorControlService change  " + num);
        }, throwable -> {
        }));
    }

    /**
     * Replaces every follow indicator with the author avatar layered over the follow icon, and
     * updates the model flags to match.
     */
    private void setFollowAuthorIcon(ImageModel imageModel) {
        if (isViewValid()) {
            TabIndicatorView indicatorView = getIndicatorView("follow");
            if (indicatorView != null) {
                indicatorView.hideIndicators();
                this.followRedPointViewModel.liveShowing(false);
                this.followRedPointViewModel.redPointShowing(false);
                this.followRedPointViewModel.updateFlashIconShow(false);
                indicatorView.setIconLayer(imageModel, TabIconProvider.getTabFollowIcon());
                this.followRedPointViewModel.authorIconShowing(true);
            }
        }
    }

    /**
     * Skipped while a follow bubble is up. FOLLOW_BUBBLE_SHOW_TIME is in seconds, so 4 shows the
     * bubble for 4000 ms, and 0 falls back to 3000 ms in showTabBubble.
     */
    private void showFollowAuthorBubble(ImageModel imageModel) {
        if (isViewValid() && !StringUtils.equal("follow", getBubbleTag()) && imageModel != null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.c6v, null);
            FrescoImages.bindAvatar((HSImageView) inflate.findViewById(R.id.aee), imageModel);
            inflate.setOnClickListener(view -> onFollowIndicatorClick(view));
            this.followRedPointViewModel.authorIconShowing(true);
            showDefaultTabBubble("follow", SettingKeys2.FOLLOW_BUBBLE_SHOW_TIME.getValue().intValue() * 1000L, inflate);
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "").putModule("toast").submit("new_video_bubble_show");
        }
    }

    /**
     * 0 unlocks the drawer and 1 locks it closed (DrawerLayout.LOCK_MODE_UNLOCKED and
     * LOCK_MODE_LOCKED_CLOSED).
     */
    private void setDrawerEnabled(boolean z) {
        if (this.drawerLayout != null) {
            this.drawerLayout.setDrawerLockMode(z ? 0 : 1);
        }
    }

    /**
     * Order matters: the window flags, the bottom nav view model and the splash helper are set
     * before super.onCreate, and isSideNavEnabled and the injected fields are read after it. Two
     * early exits set flags that the other lifecycle methods check. The main path restores the
     * saved tab into the intent, then runs initLaunchDelayed on a cold launch and initLaunch
     * otherwise.
     */
    @Override
    @MeasureFunction(message = "MainActivity-onCreate-Annotation", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "MainActivity-onCreate-Annotation", tag = "launch-profile")
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onCreate", true);
        com.ss.android.ugc.thermometer.ThermometerManager.measureLap("app-launch", "launch-profile", "MainActivity-onCreate", null);
        com.ss.android.ugc.thermometer.ThermometerManager.lap("MainActivity-onCreate");
        // Taken before any work, so onFirstActivityStart gets the real start of onCreate.
        long currentTimeMillis = System.currentTimeMillis();
        exitFullScreenOnCreate();
        this.bottomNavUiViewModel = ViewModelProviders.of(this).get(BottomNavUiViewModel.class);
        I18nSwipeRefreshLayout.setOnRefreshBeforeAnimation(SettingKeys2.SWIPE_REFRESH_BEFORE_ANIMATION.getValue().booleanValue());
        this.topViewSplashHelper = new TopViewSplashHelper();
        GraphProvider.combinationGraph().provideBootService().stageAnyActivity(this);
        super.onCreate(bundle);
        this.isSideNavEnabled = this.sideNavConfigLazy.get() != null && this.sideNavConfigLazy.get().isSideNav();
        // Bottom nav mode roots the mine cell service at the mine node; other modes start the nav
        // cell service.
        if (isBottomNavOnHuoShan()) {
            if (this.rootNavCellDataLazy != null) {
                this.rootNavCellDataLazy.get().setRootId(RedPointKeys.getRP_MINE().getId());
                this.rootNavCellDataLazy.get().start();
            }
        } else if (this.navCellDataLazy != null) {
            this.navCellDataLazy.get().start();
        }
        this.startupManager = new AppStartupInitializer(this.alertManagerLazy, this.appUpdaterLazy, this, this.loginLazy,
                this.viewModelFactory, this.antiSpamLazy, this.pluginLazy);
        // A non-I18N launcher start into a task that already has a root is finished at once, and
        // isLaunchRedirected then makes the lifecycle callbacks skip their work.
        if (!AppConfig2.IS_I18N && !isTaskRoot() && getIntent() != null && isLauncherIntent(getIntent(), bundle)) {
            finish();
            this.isLaunchRedirected = true;
            ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onCreate", false);
            return;
        }
        if (this.launchMonitor != null) {
            this.launchMonitor.onFirstActivityStart(currentTimeMillis);
        }
        ActivityDisableUtils.disable(this);
        Intent intent = getIntent();
        // Restores the tab saved in onSaveInstanceState by writing it into the intent that
        // initFromIntent reads.
        if (bundle != null) {
            String string = bundle.getString("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB");
            if (!TextUtils.isEmpty(string)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", string);
            }
        }
        this.vigoUpdateHelper.showLaunchSceneActivity(this);
        this.feedTabViewModel = ViewModelProviders.of(this, this.feedTabViewModelFactory).get(FeedTabViewModel.class);
        // A fresh launcher start may go straight to detail. Setup then stops here, with no tabs,
        // receiver or observers.
        if (isLauncherIntent(intent, bundle) && this.goDetailHelperLazy.get().directlyGoDetail()) {
            this.goDetailViewViewModel = ViewModelProviders.of(this, this.viewModelFactory.get()).get(GoDetailViewViewModel.class);
            this.goDetailViewViewModel.start(this);
            this.mainLauncherLazy.get().mainLaunch(getIntent(), this);
            preloadDetail();
            this.isStartedFromDetail = true;
            ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onCreate", false);
            return;
        }
        this.larkSsoViewModel = ViewModelProviders.of(this, this.viewModelFactory.get()).get(LarkSsoViewModel.class);
        this.larkSsoViewModel.innerChannelSSO();
        this.privacyViewModel = ViewModelProviders.of(this, this.viewModelFactory.get()).get(PrivacyViewModel.class);
        this.privacyViewModel.startCheck();
        // A cold launch runs initOnCreate now and initAdvanced 1500 ms later; other starts run
        // both stages back to back.
        if (isFirstLaunch(intent, bundle)) {
            initLaunchDelayed(intent, bundle);
        } else {
            initLaunch(intent, bundle);
        }
        initAccountStatus();
        // A start that follows a language change forces a settings update on the io scheduler.
        if (getIntent().getBooleanExtra("from_change_language", false)) {
            register(this.settingServiceLazy.get().forceUpdateSetting().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
                    }, throwable -> {
                    }));
        }
        if (TextUtils.equals(getIntent().getStringExtra("r_push_exception"), "1")) {
            IESUIUtils.displayToast(this, R.string.jvl);
        }
        AppOpenRecorder.monitorForeground(this.activityMonitorLazy.get());
        com.ss.android.ugc.thermometer.ThermometerManager.measureLapAndClean("MainActivity-onCreate", "launch-profile", "MainActivity-onCreate", null);
        // The I18N in-app update check starts 4000 ms later, and only if the view is still valid
        // then.
        if (AppConfig2.IS_I18N && SettingKeys2.ENABLE_INAPP_UPDATE.getValue().booleanValue()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.this.isViewValid()) {
                        new InAppUpdateManager(MainActivity.this, MainActivity.this.manifestInfoLazy.get().getManifestVersionCode())
                                .startCheckAppUpdateInfo(MainActivity.this, false);
                    }
                }
            }, 4000L);
        }
        handleJoinGroupIntent();
        trackLbsPermission();
        this.uidClearUploadViewModel = ViewModelProviders.of(this, this.vmFactory).get(UidClearUploadViewModel.class);
        // Outside I18N, each user id clear event runs clearUid.
        if (!AppConfig2.IS_I18N) {
            register(this.ttAccountUserCenterLazy.get().getClearUserIDEvent().subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<android.support.v4.util.Pair>) pair -> clearUid(pair)));
        }
        queryRecommendLoginType();
        // Applies scroll progress from bottomNavUiViewModel while the tab host is visible, forcing
        // 0 on any tab other than main.
        this.bottomNavUiViewModel.getBottomNavUIProgress().observe(this, progress -> {
            if (progress != null && !AppConfig2.IS_I18N && this.mTabHost != null && this.mTabHost.getVisibility() == 0) {
                updateScrollProgress((!"main".equals(getCurrentTabTag()) ? Float.valueOf(0.0f) : progress).floatValue());
            }
        });
        ActivityAgent.onTrace("com.ss.android.ugc.live.main.MainActivity", "onCreate", false);
    }

    /**
     * Writes the new id, encrypted id and nickname when UserIdConverter allows the conversion from
     * the stored uid and no update is already in progress.
     */
    private void updateLastLoginUser(IUser iUser) {
        if (UserIdConverter.canConvertWithValueOfUser(com.ss.android.ugc.core.config.PreferenceKeys.HOTSOON_LAST_LOGIN_UID.getValue().longValue(),
                iUser.getOldUserId(), iUser.getId()) && !this.isUpdatingLoginUid) {
            this.isUpdatingLoginUid = true;
            com.ss.android.ugc.core.config.PreferenceKeys.HOTSOON_LAST_LOGIN_UID.setValue(iUser.getId());
            com.ss.android.ugc.core.config.PreferenceKeys.HOTSOON_LAST_LOGIN_ENCRYPTED_ID.setValue(iUser.getEncryptedId());
            com.ss.android.ugc.core.config.PreferenceKeys.HOTSOON_LAST_LOGIN_NICKNAME.setValue(iUser.getNickName());
            this.isUpdatingLoginUid = false;
        }
    }

    /**
     * Marks the bubble as dismissed first, so red point updates apply unless a bubble is really
     * shown. Valid data updates the notice count node. The bubble shows every time in I18N and
     * once elsewhere, and an empty pop view shows nothing. Showing it hides the message dot in
     * bottom nav mode and holds back red point updates until it is dismissed.
     */
    private void handleMessageTabBubble(NoticeCountMessageData noticeCountMessageData) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mainActivity handleMessageTabBubble ");
        stringBuilder.append(noticeCountMessageData != null ? Integer.valueOf(noticeCountMessageData.getNoticeCountInt()) : null);
        stringBuilder.append(" hasshow: ");
        stringBuilder.append(this.hasShownMessageBubble);
        Log.d("MsgRedPoint", stringBuilder.toString());
        this.isMessageBubbleDismissed = true;
        if (noticeCountMessageData != null && noticeCountMessageData != NoticeCountMessageData.VOID_VALUE) {
            updateNoticeRedPoint(noticeCountMessageData);
            if (AppConfig2.IS_I18N || !this.hasShownMessageBubble) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.ies, null);
                NoticeCountPopView noticeCountPopView = (NoticeCountPopView) inflate.findViewById(R.id.fvu);
                noticeCountPopView.setData(noticeCountMessageData.getNoticeList());
                inflate.setOnClickListener(view -> onMessageIndicatorClick(view));
                if (noticeCountPopView.getChildCount() != 0) {
                    if (isBottomNavOnHuoShan()) {
                        showTabRedPoint(false, "message");
                    }
                    this.isMessageBubbleDismissed = false;
                    showDefaultTabBubble("message", noticeCountMessageData.getVisibleTime() * 1000L, inflate);
                    this.hasShownMessageBubble = true;
                }
            }
        }
    }

    @Override
    public void onDownloadFinished(DownloadInfo downloadInfo, String str) {
    }

    /**
     * Non-cold path: both init stages run back to back.
     */
    private void initLaunch(Intent intent, Bundle bundle) {
        initOnCreate(intent, bundle, false);
        initAdvanced(intent, bundle, false);
    }

    /**
     * After an install completes, tryShowOpenAppDialog is called, as it is in onResume.
     */
    @Override
    public void onInstalled(DownloadInfo downloadInfo, String str) {
        com.ss.android.downloadlib.addownload.a.a_2.Instance().tryShowOpenAppDialog(this);
    }

    /**
     * Dot only; false hides every indicator on the tab.
     */
    public void showTabRedPoint(boolean z, String str) {
        showIndicator(z, str, false, -1);
    }

    /**
     * initOnCreate runs now; initAdvanced runs 1500 ms later on mainHandler and is skipped if the
     * view is no longer valid by then.
     */
    private void initLaunchDelayed(final Intent intent, final Bundle bundle) {
        initOnCreate(intent, bundle, true);
        Runnable advancedInitTask = () -> {
            if (isViewValid()) {
                initAdvanced(intent, bundle, true);
            }
        };
        this.mainHandler.postDelayed(advancedInitTask, 1500L);
    }

    /**
     * Like isLauncherIntent, but also requires the task root; bundle == null rules out restores.
     */
    private boolean isFirstLaunch(Intent intent, Bundle bundle) {
        return intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(intent.getAction())
                && isTaskRoot() && bundle == null;
    }

    private boolean isLauncherIntent(Intent intent, Bundle bundle) {
        return intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(intent.getAction())
                && bundle == null;
    }

    static final void onDownloadToastActionClick(DownloadAdItem downloadAdItem, View view) {
        CommerceDownloadManager provideICommerceDownloadService = GraphProvider.combinationGraph().provideICommerceDownloadService();
        if (provideICommerceDownloadService != null) {
            provideICommerceDownloadService.action(downloadAdItem, false);
        }
    }

    /**
     * The current fragment sees keys first unless the drawer is open. An unhandled back key (4 is
     * KEYCODE_BACK) goes to onBackPressed, yet the method still returns false in that case.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        boolean onKeyDown = false;
        if ((this.drawerLayout == null || !this.drawerLayout.isDrawerOpen(GravityCompat.START))
                && getCurrentFragment() instanceof KeyDownHandler) {
            onKeyDown = ((KeyDownHandler) getCurrentFragment()).onKeyDown(i, keyEvent);
        }
        if (!onKeyDown && i == 4) {
            onBackPressed();
        }
        return onKeyDown;
    }

    /**
     * Acts only on the main tab with a MainFragment and a non-empty feed type, and closes the
     * drawer after switching.
     */
    public void switchFeed(String str, long j) {
        if (!TextUtils.isEmpty(str) && TextUtils.equals("main", getCurrentTabTag()) && (getCurrentFragment() instanceof MainFragment)) {
            ((MainFragment) getCurrentFragment()).switchFeed(str, j);
            setDrawerOpen(false);
        }
    }

    /**
     * Picks the start tab from the intent, trying a publish intent, then MAIN_SWITCH_TAB, then
     * switch_tab. The headset receiver and GoDetailHelper are set up even without an intent.
     */
    private void initFromIntent(Intent intent, Bundle bundle) {
        if (intent != null) {
            String tab;
            if (handlePublishIntent(intent)) {
                tab = "follow";
            } else if (!TextUtils.isEmpty(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB"))) {
                tab = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB");
            } else {
                tab = intent.getStringExtra("switch_tab");
            }
            initTabWithIntent(tab, intent);
            showLoginPanelIfNeeded(intent);
        }
        registerHeadsetPlugReceiver();
        GoDetailHelper.create(this.viewModelFactory.get());
    }

    /**
     * Tab ids 5, 6 and 1 map to video, city and follow, and any other id maps to none; the
     * entrance tab is sent only in I18N. A cap of 0 or less keeps the default recording time.
     * Success sets mHasGoVideoActivity, so repeat requests are ignored until onResume.
     */
    private void openRecordActivity(long j, HealthWarningController healthWarningController) {
        healthWarningController.updateDateAccountHealthStatus(this.accountStatusViewModel);
        ShortVideoClient.VideoRecordEntranceRequest requestEnterVideoRecordActivity = ((ShortVideoGraph) GraphProvider.graph())
                .shortVideoClient().requestEnterVideoRecordActivity();
        if (j > 0L) {
            requestEnterVideoRecordActivity.setMaxRecordingTime(j);
        }
        long currentTabId = getCurrentTabId();
        String entranceTab = "";
        if (currentTabId == 5L) {
            entranceTab = "video";
        } else if (currentTabId == 6L) {
            entranceTab = "city";
        } else if (currentTabId == 1L) {
            entranceTab = "follow";
        }
        if (AppConfig2.IS_I18N && !TextUtils.isEmpty(entranceTab)) {
            requestEnterVideoRecordActivity.setEntranceTab(entranceTab);
        }
        requestEnterVideoRecordActivity.setEnterSource(2).setEventModule("bottom_tab")
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                    @Override
                    public void onEnterFailed() {
                    }

                    @Override
                    public void onEnterSuccess() {
                        if (!MainActivity.mHasGoVideoActivity) {
                            MainActivity.mHasGoVideoActivity = true;
                        }
                    }

                    @Override
                    public void onCheckFailed(int i) {
                    }
                }).apply(this);
    }

    /**
     * Only push entries (z true) reach NoticeEntryListener fragments.
     */
    private void enterFromPushIfNeeded(Fragment fragment, boolean z) {
        if (z && (fragment instanceof NoticeEntryListener)) {
            ((NoticeEntryListener) fragment).enterFromPush();
        }
    }

    @Override
    public void onDownloadFailed(DownloadInfo downloadInfo, BaseException baseException, String str) {
    }

    @Override
    public void onDownloadStart(DownloadModel downloadModel, DownloadController downloadController, DownloadEventConfig downloadEventConfig) {
    }

    /**
     * Second init stage. It needs the fields from initOnCreate and is called either directly or
     * after the delay.
     */
    @MeasureFunction(message = "MainActivity-initAdvanced-Annotation", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "MainActivity-initAdvanced-Annotation", tag = "launch-profile")
    private void initAdvanced(Intent intent, Bundle bundle, boolean z) {
        initObservers(intent);
        initInstallDialogs();
    }

    /**
     * -1 is RESULT_OK; request 4369 with that result shows toast ix0.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 4369 && i2 == -1) {
            IESUIUtils.displayToast(this, R.string.ix0);
        }
    }

    /**
     * Order: the handler and feedTabViewModel; the content view with splashViewModel and the tabs
     * or drawer; the async tasks; mainViewModel; then the tab from the intent, which may post a
     * switch through the tab host built just before.
     */
    private void initOnCreate(Intent intent, Bundle bundle, boolean z) {
        initFieldsBasic();
        initContentView(z);
        initAsyncTasks(intent);
        initMainViewModel();
        initFromIntent(intent, bundle);
    }

    /**
     * Tells the old and new fragments about the change, then handles the tab entered: follow logs
     * the click, passes the red point state and clears the dot; message clears bubble or red point
     * state; profile reports the click; main hides its dot. mainViewModel hears about the new
     * fragment last.
     */
    private void onPrimaryFragmentChanged(Fragment fragment, Fragment fragment2, boolean z) {
        if (fragment instanceof PrimaryFragmentListener) {
            ((PrimaryFragmentListener) fragment).onUnsetAsPrimaryFragment();
        }
        if (fragment2 instanceof PrimaryFragmentListener) {
            ((PrimaryFragmentListener) fragment2).onSetAsPrimaryFragment();
        }
        if ((fragment instanceof FollowMainFragment) && this.followRedPointViewModel != null) {
            this.followRedPointViewModel.inFollow(false);
        }
        if (fragment2 instanceof FollowMainFragment) {
            trackMomentClick(z);
            ((FollowMainFragment) fragment2).setRedPointData(getFollowRedPointState(), z);
            if (this.followRedPointViewModel != null) {
                this.followRedPointViewModel.inFollow(true);
            }
            // Any follow indicator counts as entering with a red point, and the fragment is called
            // as a RedPointEnterListener.
            if (hasIndicator("follow", true, false) || hasIndicator("follow", false, false) || hasIndicator("follow", false, true)) {
                ((RedPointEnterListener) fragment2).onEnterWithRedPoint();
            }
            showTabRedPoint(false, "follow");
        } else if (fragment2 instanceof NoticeEntryListener) {
            trackMessageClick();
            // Bottom nav mode only ends the bubble and lets red point updates through; other modes
            // report the red point to the fragment and then clear it.
            if (isBottomNavOnHuoShan()) {
                dismissTabBubble("message");
                this.isMessageBubbleDismissed = true;
            } else if (hasIndicator("message", true, false) || hasIndicator("message", false, false)) {
                ((NoticeEntryListener) fragment2).onEnterWithRedPoint();
                showTabRedPoint(false, "message");
                dismissTabBubble("message");
                if (this.noticeCountViewModel != null) {
                    this.noticeCountViewModel.clearRedPointData();
                }
            }
        } else if (fragment2 instanceof MyProfileFragment) {
            if (this.profileRedPointViewModel != null) {
                this.profileRedPointViewModel.onClick();
            }
            trackMineClick();
        } else if (fragment2 instanceof MainFragment) {
            showTabRedPoint(false, "main");
            if (!AppConfig2.IS_I18N) {
                V3Utils.newEvent().submit("main_page_enter");
            }
        }
        if (this.mainViewModel != null) {
            this.mainViewModel.updateCurrentTabFragment(fragment2);
        }
    }

    /**
     * switchTabWithCallback invokes it right after the posted tab selection.
     */
    interface OnCompletedCallback {
        void onCompleted();
    }
}
