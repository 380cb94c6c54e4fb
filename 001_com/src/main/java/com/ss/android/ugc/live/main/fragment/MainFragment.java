/*
 * Runs the main feed screen. It builds a swipeable pager of tab fragments from the tab list that
 * FeedTabViewModel emits, with a tab strip inside a top container that a WidgetManager loads, and
 * a floating shot button. onCreateView inflates or reuses a cached root view and pager, binds the
 * views, and then initOnCreateView wires the view models and Rx subscriptions. Each tab-list
 * emission goes through initViewPager, which builds the adapter and page listeners once and later
 * only swaps the list. Page events drive analytics, red points, title and bottom-nav colour
 * progress, and edge swipes that open search, a profile or a browser page. The DataCenter shares
 * the current tab, visibility and shot-view flags with the widgets, and several methods read
 * pagerAdapter and viewPager directly, so they are meant to run after the first tab list has
 * arrived.
 */
package com.ss.android.ugc.live.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.bytedance.router.SmartRouter;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.live.dirty.UserCloseLiveEvent;
import com.ss.android.ugc.core.depend.live.dirty.UserLiveStateManager;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.SlideGestureListener;
import com.ss.android.ugc.core.utils.DisplayUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.KeyDownHandler;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.feed.FeedFollowFragment;
import com.ss.android.ugc.live.feed.SubTabSwitcher;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.discovery.tabviewmodel.DisSubTabLocateViewModel;
import com.ss.android.ugc.live.feed.discovery.OnSubTabClickListener;
import com.ss.android.ugc.live.feed.discovery.widget.SlipTabViewPager;
import com.ss.android.ugc.live.language.ContentLanguageAlert;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.living.RoomStartViewModel;
import com.ss.android.ugc.live.living.message.RoomStartMessage;
import com.ss.android.ugc.live.main.LiveToastUtil;
import com.ss.android.ugc.live.main.bubble.BubbleController;
import com.ss.android.ugc.live.main.feedback.FeedBackInhouseService;
import com.ss.android.ugc.live.main.guide.ChatGuideDialog;
import com.ss.android.ugc.live.main.guide.SlideGideViewModel;
import com.ss.android.ugc.live.main.navigation.NavigationGuideDialog;
import com.ss.android.ugc.live.main.redpoint.discovery.DisRedDotShowStrategyViewModel;
import com.ss.android.ugc.live.main.redpoint.vm.FollowRedPointViewModel;
import com.ss.android.ugc.live.main.e.ShareImgMessageListener;
import com.ss.android.ugc.live.main.e.ShareImgValidator;
import com.ss.android.ugc.live.main.f.ShotGuideService;
import com.ss.android.ugc.live.main.skin.SkinService;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.viewmodel.BottomNavUiViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.SplashViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.vigoupdate.dialog.UpdateDialogManager;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.live.widget.RtlViewPager;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;
import com.ss.android.ugc.thermometer.annotation.MeasureLapBefore;
import com.ss.dependency.graph.CombinationGraph;

import dagger.Lazy;
import dagger.MembersInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key events, bottom-tab clicks and primary-fragment changes are passed on to the page fragment
 * that is currently shown, when that fragment implements the matching interface. Sub-tab clicks
 * rename a tab in the strip.
 */
public class MainFragment extends InjectableFragment implements IPlugin.PluginInstallListener, KeyDownHandler, OnSubTabClickListener, TabBottomClickListener, PrimaryFragmentListener {

    @Inject ActivityMonitor activityMonitor;
    @Inject ContentLanguageAlert languageDialogManager;
    @Inject MinorStatusManager minorControl;
    @Inject UpdateDialogManager publishGuard;
    SplashViewModel splashViewModel;
    SlideGideViewModel slideGuideViewModel;
    DisRedDotShowStrategyViewModel disRedDotViewModel;
    DetailAndProfileViewModel detailViewModel;
    private View rootView;
    private FollowRedPointViewModel followRedPointViewModel;
    private BottomNavUiViewModel bottomNavViewModel;
    /**
     * True when the next follow-tab enter event should be logged as "negative", that is, reached
     * without a user tab tap. It is set for the initial position, by tabPos emissions and by
     * switchFeedTab, and mocFollowEnter resets it after logging.
     */
    private boolean followEnterFlag;
    /**
     * Same idea for the live tab, but only initViewPager sets it, and only when the pager starts
     * on a live tab; mockLiveEnter clears it.
     */
    private boolean liveEnterFlag;
    private RoomStartViewModel roomStartViewModel;
    /**
     * Chosen in initOnCreateView by the side-nav config. It supplies tabStrip and receives
     * onTopUIChange progress values, where 0 is the default look and 1 is the look used for tab id
     * 12.
     */
    private BaseTopViewContainer topViewContainer;

    /**
     * The first call creates the adapter at the last really shown position and registers three
     * page listeners; the third is registered only outside i18n. Later calls keep the adapter and
     * its listeners, anchor the adapter at the page now shown and replace its list. Both paths
     * then reset the title colour, tab spacing, strip binding, red points and top-click listener.
     */
    @MeasureFunction(message = "MainFragment-initViewPager", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "MainFragment-initViewPager", tag = "launch-profile")
    private void initViewPager(List<TabItem> itemList) {
        // Runs before the adapter is built or refreshed, so the strip shows the renamed tab label
        // from the start.
        updateDisTabName(itemList);
        reportTabShow(itemList);
        NavPositionTracker.INSTANCE.initOneDrawPosition(itemList);
        if (pagerAdapter == null) {
            // The same stored position is used both as the adapter's initial position and as the
            // pager's current item, so the two agree on the opening page.
            int currentPos = feedTabViewModel.getLastRealShowPos();
            pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), itemList, currentPos);
            viewPager.setAdapter(pagerAdapter,false);
            pagerAdapter.setViewPager(viewPager);
            // Keeps up to three pages on each side of the current one alive, so moving between
            // nearby tabs does not recreate their fragments.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setCurrentItem(currentPos);
            // The opening tab was not tapped by the user, so its enter event is flagged before it
            // is logged and goes out as "negative".
            if (pagerAdapter.getTab(currentPos).isFollowItem()) {
                followEnterFlag = true;
                mocFollowEnter();
            }
            if (pagerAdapter.getTab(currentPos).isLiveItem()) {
                liveEnterFlag = true;
                mockLiveEnter();
            }
            if (pagerAdapter.getTab(currentPos).isRecommendItem()) {
                if (getActivity() != null) StatusBarUtils2.translateStatusBar(getActivity().getWindow(), false);
            }
            // Records the opening tab id in the view model before any page selection happens,
            // because setCurrentItem on a pager with no listeners yet reports nothing.
            feedTabViewModel.setCurrentTabId(pagerAdapter.getTab(currentPos).getId());
            // Publishes the tab to the widgets. getTabName yields "" for any id other than 5, 6 or
            // 1.
            mWidgetDataCenter.put("current_tab_name", getTabName());
            mWidgetDataCenter.put("current_tab_id", feedTabViewModel.getCurrentTabId());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    triggerShowContentLanguageDialog();
                }
            });
            // The gesture listener is attached only when the pager is a SlipTabViewPager. The
            // subscription is registered either way.
            SlideGestureListener gestureListener = new SlideGestureListener();
            if (viewPager instanceof SlipTabViewPager) {
                ((SlipTabViewPager) viewPager).setMoveGestureListener(gestureListener);
            }
            // On a left slide, and only when the commerce service allows it, real native ads open
            // the author profile and every other item opens the browser page. The empty error
            // consumer keeps a stream error from crashing the app.
            register(gestureListener.onLeftSlide
                .subscribe(value -> {
                    if (GraphProvider.combinationGraph().provideICommerceService().enableLeftSlidGotoH5()) {
                        if (AdHelper.isRealNativeAd(detailViewModel.feedItem().getValue())) {
                            gotoUserProfileActivity(true);
                        } else {
                            gotoBrowserActivity(true);
                        }
                    }
                }, throwable -> { }));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Both slide flags are re-armed by every scroll-state change and cleared after
                    // every onPageScrolled, so only the first scroll callback after a state change
                    // can fire. Position 0 with zero offset and zero pixels means the pager did
                    // not move off the first page, as when dragging past its left edge.
                    if (AppConfig2.IS_I18N && isSlideToSearch && i == 0 && v == 0 && i1 == 0 && SettingKeys2.I18N_SLIDE_TO_SEARCH.getValue()) {
                        onSearchStart("video");
                    }
                    isSlideToSearch = false;

                    // The profile jump needs the last page to be current with tab id 12 (see
                    // isOneDrawEndOfTab) and no movement. Custom and fake native ads go to the
                    // browser page instead of the profile.
                    if (!AppConfig2.IS_I18N && isSlideToProfile && isOneDrawEndOfTab(i) && v == 0 && i1 == 0) {
                        FeedItem feedItem = detailViewModel.feedItem().getValue();

                        if (!AdHelper.isCustomAd(feedItem) && !AdHelper.isFakeNativeAd(feedItem)) {
                            gotoUserProfileActivity(true);
                        } else {
                            gotoBrowserActivity(true);
                        }
                    }
                    isSlideToProfile = false;
                }

                @Override
                public void onPageSelected(int i) {
                    // The shot button depends on the tab's feed type, so it is re-evaluated on
                    // every page change.
                    changeShotGuideState();
                    tabStrip.setShowRedPoint(i,false);
                    TabItem tab = pagerAdapter.getTab(i);
                    feedTabViewModel.setCurrentTabId(tab.getId());
                    if (tab.isFollowItem()) {
                        mocFollowEnter();
                    }
                    if (tab.isLiveItem()) {
                        mockLiveEnter();
                    }
                    // dismissRedNumBubble reports whether a number or live bubble was actually
                    // removed. Only then is the bubble click event sent.
                    if (tabStrip.dismissRedNumBubble(i)) {
                        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
                            .putEventPage("video")
                            .submit("pm_momentlivebubble_click");
                    }
                    // Selecting tab 6 or tab 17 stores that its red dot has been seen, in that
                    // tab's own preference key.
                    if (tab != null) {
                        if (tab.getId() == 6) {
                            PreferenceKeys.LOCATION_TAB_RED_DOT_SHOWED.setValue(true);
                        } else if (tab.getId() == 17) {
                            PreferenceKeys.DIS_TAB_RED_DOT_SHOWED.setValue(true);
                        }
                        setEnableLeftSlideGotoH5();
                    }
                    // Created only in observeSlideGuide, which runs only for i18n, so it is null
                    // elsewhere.
                    if (slideGuideViewModel != null) {
                        slideGuideViewModel.slideTabChange(i);
                    }
                    mWidgetDataCenter.put("current_tab_name", getTabName());
                    mWidgetDataCenter.put("current_tab_id", tab.getId());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Any scroll-state change (dragging, settling, idle) re-arms both edge-swipe
                    // checks for the next onPageScrolled.
                    isSlideToSearch = true;
                    isSlideToProfile = true;
                }
            });

            if (!AppConfig2.IS_I18N) {
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {}

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // 0 is ViewPager.SCROLL_STATE_IDLE. When scrolling ends, the colours snap
                        // to the resting value for the current tab, whatever fraction the last
                        // scroll left.
                        if (state == 0) {
                            initTitleColor();
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // While a drag is in progress, the colour follows the fractional offset,
                        // and NavPositionTracker decides per position whether it fades in, fades
                        // out or stays at the default.
                        changeTitleColor(positionOffset, NavPositionTracker.INSTANCE.getNavChangeMode(position));
                    }
                });
            }
        } else {
            // Anchoring at the page now shown before swapping the list keeps the user on their
            // page, not on the position first used at creation.
            pagerAdapter.setInitPos(viewPager.getCurrentItem());
            pagerAdapter.setList(itemList);
            if (viewPager.getAdapter() == null) viewPager.setAdapter(pagerAdapter);
        }
        initTitleColor();
        // In side-nav layouts, crowded strips get tighter spacing: for example, 4 tabs get 20dp
        // gaps and 3 tabs get 35dp.
        if (lazyNavConfig.get() != null && lazyNavConfig.get().isSideNav() && itemList != null) {
            if (itemList.size() >= 4) {
                tabStrip.setTabSpaceing(DisplayUtils.dp2Px(20));
            } else {
                tabStrip.setTabSpaceing(DisplayUtils.dp2Px(35));
            }
        }
        tabStrip.setTextSize(DisplayUtils.dp2Px(18));
        tabStrip.setViewPager(viewPager);
        updateRedPoints(itemList);
        // onTabChange updates the adapter's anchor position on each strip selection. A tap on the
        // already selected tab is passed to the page fragment when it implements
        // TabTopClickListener.
        tabStrip.setTabTopClickListener(new PagerSlidingTabStrip.OnTabSelectListener() {
            @Override
            public void onTabChange(int position) {
                pagerAdapter.setInitPos(position);
            }

            @Override
            public void onTabTopClick(int index) {
                if (pagerAdapter != null) {
                    Fragment currentFragment = pagerAdapter.getCurrentFragment();
                    if (currentFragment instanceof TabTopClickListener) {
                        ((TabTopClickListener) currentFragment).onTabTopClick();
                    }
                }
            }
        });
        changeShotGuideState();
    }

    /**
     * Subscribed in onCreate. On login, the shot button is re-evaluated and, outside i18n and with
     * the normal nav, the nav guide is tried only while this fragment's activity is the foreground
     * one per activityMonitor. On profile updates, only side-nav layouts refresh the shot button.
     * Login and logout both reset the title colour.
     */
    protected void onUserStateChanged(IUserCenter.UserEvent event) {
        if (event.getStatus() == IUserCenter.Status.Login) {
            changeShotGuideState();
            if (!AppConfig2.IS_I18N) {
                if (lazyNavConfig.get() != null && !lazyNavConfig.get().isSideNav()) {
                    if (activityMonitor.currentActivity() == getContext()) {
                        tryShowNewNavGuide();
                    }
                }
            }
        } else if (event.getStatus() == IUserCenter.Status.Update) {
            if (lazyNavConfig.get() != null && lazyNavConfig.get().isSideNav()) {
                changeShotGuideState();
            }
        }
        if (event.isLogOut() || event.isLogin()) {
            initTitleColor();
        }
    }

    /**
     * Needs pagerAdapter, so it is meant for after the first tab list.
     */
    public Fragment getCurrentFragment() {
        return pagerAdapter.getCurrentFragment();
    }

    @Inject IPlugin plugin;

    RtlViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    WidgetManager widgetManager;

    @Inject MembersInjector<SideNavTopViewContainer> sideNavTopInjector;
    @Inject MembersInjector<NormalTopViewContainer> normalTopInjector;
    public FeedTabViewModel feedTabViewModel;
    /**
     * Armed by onPageScrollStateChanged and cleared by each onPageScrolled; see the page listener
     * in initViewPager.
     */
    public boolean isSlideToSearch = true;
    public boolean isSlideToProfile = true;
    @Inject RedPointManager mainHelper;
    @Inject Lazy<BubbleController> lazyMainConfig;
    TabFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.bl2) ViewGroup mTopLayout;
    @BindView(R.id.bli) View mTopRoot;
    /**
     * Guards animateShotButton so a second slide cannot start while one is running. Each
     * animation's end callback clears it.
     */
    public boolean isShotButtonAnimating;
    @BindView(R.id.by8) ImageView mBtnShot;
    @Inject TabViewModelFactory feedTabViewModelFactory;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject IUserCenter userCenter;
    @Inject FeedBackInhouseService feedbackViewBinder;
    public DataCenter mWidgetDataCenter;
    public MainViewModel mainViewModel;
    @Inject ShotGuideService guideView;
    @Inject Lazy<ViewModelFactory> lazyViewModelFactory;
    @Inject Lazy<ShareImgMessageListener> lazyShareMessageProvider;
    @Inject Lazy<Share> lazyShareService;
    @Inject SkinService mainEventHelper;
    @Inject IVcdGrant vcdGrantService;
    @Inject Lazy<ProfilePreloader> preProfileLoader;
    @Inject Lazy<TabShowService> lazyAccountHelper;
    @Inject IM imService;
    @Inject ILogin loginService;
    @Inject ISettingService settingService;
    @Inject PreloadCache layoutCache;
    // -1: nothing shown, 0: live bubble, 1: red point, 2: number bubble on the follow tab
    private int followPointShowState = -1;
    /**
     * Receives only true window-focus states, forwarded in initOnCreateView. It is one of the four
     * inputs that gate the vcd grant dialog.
     */
    private PublishSubject<Boolean> windowFocusSubject = PublishSubject.create();
    /**
     * Emits true on every tryShowNewNavGuide call, whether or not the guide shows, and so marks
     * the main screen as shown for the vcd grant gate.
     */
    private PublishSubject<Boolean> mainVisibleSubject = PublishSubject.create();
    /**
     * Bound to the main looper, so switchFeed can be called from any thread and still touch the
     * views safely.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    @Inject Lazy<AdPolicy> lazyNavConfig;

    /**
     * Closes the drawer through the shared MainViewModel when run.
     */
    private Runnable hideDrawerTask = new Runnable() {
        @Override
        public void run() {
            mainViewModel.showDrawer(false);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the DIALOG style is shown here, in the child fragment manager, with the automatic show
     * source. Any other style does nothing.
     */
    private void showVcdGrantDialog() {
        IVcdGrant.VcdGrantStyle style = vcdGrantService.getVcdGrantStyle(IVcdGrant.VcdGrantScene.FEED);
        if (IVcdGrant.VcdGrantStyle.DIALOG == style) {
            vcdGrantService.showVcdGrantFragment(getChildFragmentManager(), IVcdGrant.VcdGrantScene.FEED, IVcdGrant.DialogShowSource.AUTO, null);
        }
    }

    /**
     * The dialog is added with a back-stack entry, so Back removes it. commitAllowingStateLoss
     * avoids the IllegalStateException a plain commit throws once the activity state has been
     * saved.
     */
    private void showNewNavGuide() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            NavigationGuideDialog guideDialog = new NavigationGuideDialog();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(guideDialog, "new_nav_guide");
            transaction.addToBackStack("new_nav_guide");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * This method only reads the preference and never sets it.
     */
    private void showChatGuide() {
        if (!PreferenceKeys.HAS_SHOW_CHAT_GUIDE.getValue()) {
            new ChatGuideDialog().show(getFragmentManager(), "chat_guide");
        }
    }

    /**
     * Whether the adapter reference is dropped here depends on a remote memory-leak setting.
     */
    @Override
    public void onDestroy() {
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getMainPagerAdapterNull()) {
            pagerAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * The plugin listener added in initOnCreateView is removed here only when the matching
     * memory-leak setting is on.
     */
    @Override
    public void onDestroyView() {
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getMainFragmentPluginListener()) {
            plugin.removePluginInstallListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onTabBottomClick() {
        if (pagerAdapter != null) {
            Fragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment instanceof TabBottomClickListener) {
                ((TabBottomClickListener) currentFragment).onTabBottomClick();
            }
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        if (pagerAdapter != null) {
            Fragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) currentFragment).onUnsetAsPrimaryFragment();
            }
        }
    }

    /**
     * The view model is scoped to the activity, so the feed item set by the detail pages is
     * visible here. Each new item updates the ad flag and the left-slide permission. A userProfile
     * emission opens the author profile as a non-slide entry, with v3_source "author_tab".
     */
    private void observeDetailViewModel() {
        if (!AppConfig2.IS_I18N && getActivity() != null) {
            detailViewModel = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);
            // Fake native and custom ads count as ad items here; real native ads do not.
            detailViewModel.feedItem().observe(this, fd -> {
                if (AdHelper.isFakeNativeAd(fd) || AdHelper.isCustomAd(fd)) {
                    detailViewModel.setIsAdItem(true);
                } else {
                    detailViewModel.setIsAdItem(false);
                }
                setEnableLeftSlideGotoH5();
            });
            detailViewModel.userProfile().observe(this, integer -> gotoUserProfileActivity(false));
        }
    }

    /**
     * Only valid share items that arrive while the fragment is active open the screenshot share
     * panel.
     */
    private void observeShareMessage() {
        register(lazyShareMessageProvider.get().shareMessageGet()
            .filter(item -> ShareImgValidator.valid(item) && isActive())
            .subscribe(item -> {
                String title = item.getSharePanelTitle();
                // Turns the two-character sequence backslash-n from the server title into a real
                // line break.
                if (!TextUtils.isEmpty(title))
                    title = title.replace("\\n", "\n");
                // Each channel's degrade level falls back to 0 when the item has no degrade model.
                lazyShareService.get().shareScreenshot(getFragmentManager(), title, item.getUrl(), item.getWidth(), item.getHeight(), item.getPage(), item.getSource(), null, null, null)
                    .weiXinDegrade(item.getDegradeModel() == null ? 0 : item.getDegradeModel().getWeiXin())
                    .weiXinMomentDegrade(item.getDegradeModel() == null ? 0 : item.getDegradeModel().getWeiXinMoment())
                    .qqDegrade(item.getDegradeModel() == null ? 0 : item.getDegradeModel().getQq())
                    .qZoneDegrade(item.getDegradeModel() == null ? 0 : item.getDegradeModel().getqZone());
            }));
    }

    /**
     * Runs only for i18n (see initOnCreateView). Each true emission shows a full-screen popup,
     * where -1 is MATCH_PARENT, which any touch dismisses.
     */
    private void observeSlideGuide() {
        slideGuideViewModel = ViewModelProviders.of(getActivity(), lazyViewModelFactory.get()).get(SlideGideViewModel.class);
            register(slideGuideViewModel.getShowSlideAni().subscribe(showSlide -> {
                if (showSlide && isViewValid()) {
                    LayoutInflater layoutInflater = LayoutInflaterProvider.createLayoutInflater(getActivity());
                    View layout = layoutInflater.inflate(R.layout.i2j, null);
                    final PopupWindow popupWindow = new PopupWindow(layout, -1, -1);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, 0, 0);
                    layout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            popupWindow.dismiss();
                            return true;
                        }
                    });
                    // Dismisses the popup automatically after 3000 ms, but only while the fragment
                    // is resumed and the layout is still attached. Any exception thrown by dismiss
                    // is ignored.
                    layout.postDelayed(() -> {
                        if (popupWindow != null && MainFragment.this.isResumed() && ViewCompat.isAttachedToWindow(layout)) {
                            try {
                                popupWindow.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }, 3000L);
                }
            }));
    }

    /**
     * Looks for the first follow tab only. If it is not the current page, its number bubble is
     * replaced by a plain red point (state 1). The loop stops at that tab either way.
     */
    private void showFollowRedBubble() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getTab(i) != null && pagerAdapter.getTab(i).isFollowItem()) {
                if (viewPager.getCurrentItem() != i) {
                    tabStrip.clearRedNumBubble(i);
                    tabStrip.setShowRedPoint(i, true);
                    setFollowPointState(1);
                }
                break;
            }
        }
    }

    /**
     * Unlike the show methods, this clears the follow tab's indicators even when it is the current
     * page, and resets the state to -1.
     */
    private void hideFollowRedBubble() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getTab(i) != null && pagerAdapter.getTab(i).isFollowItem()) {
                tabStrip.clearRedNumBubble(i);
                tabStrip.setShowRedPoint(i, false);
                setFollowPointState(-1);
                break;
            }
        }
    }

    /**
     * Maps tab ids to analytics names: 5 to "video", 6 to "city", 1 to "follow". Every other id, a
     * missing tab or a missing adapter or pager yields "".
     */
    public String getTabName() {
        if (pagerAdapter != null && viewPager != null) {
            TabItem item = pagerAdapter.getTab(viewPager.getCurrentItem());
            if (item != null) {
                long tabId = item.getId();
                if (tabId == 5) {
                    return "video";
                } else if (tabId == 6) {
                    return "city";
                } else if (tabId == 1) {
                    return "follow";
                }
            }
        }
        return "";
    }

    /**
     * Sets the resting colour: progress 1 for a tab with id 12, otherwise 0, applied to both the
     * top container and the bottom nav. It needs pagerAdapter, viewPager and topViewContainer to
     * exist.
     */
    public void initTitleColor() {
     if (pagerAdapter.getTab(viewPager.getCurrentItem()).getId() == 12) {
            topViewContainer.onTopUIChange(1);
            bottomNavViewModel.getBottomNavUIProgress().setValue(1f);
        } else  {
            topViewContainer.onTopUIChange(0);
            bottomNavViewModel.getBottomNavUIProgress().setValue(0f);
        }
    }

    /**
     * Logged as "negative" only when the pager opened on the live tab. The flag is then cleared,
     * so every later entry logs "positive".
     */
    public void mockLiveEnter() {
        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
            .putEventBelong(V3Utils.BELONG.LIVE)
            .put("enter_type", liveEnterFlag ? "negative" : "positive")
            .submit("rd_live_tab_enter");
        liveEnterFlag = false;
    }

    /**
     * When this screen becomes primary again, the colours are reapplied, the page fragment is
     * notified, a follow page logs its enter event, and the normal-nav guide gets another chance.
     */
    @Override
    public void onSetAsPrimaryFragment() {
        if (pagerAdapter != null) {
            initTitleColor();
            Fragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment instanceof PrimaryFragmentListener) {
                ((PrimaryFragmentListener) currentFragment).onSetAsPrimaryFragment();
            }
            if (currentFragment instanceof FeedFollowFragment) {
                mocFollowEnter();
            }
            if (lazyNavConfig.get() != null && !lazyNavConfig.get().isSideNav()) {
                tryShowNewNavGuide();
            }
        }
    }

    /**
     * Only logged-in users on tab 5 ("video") or tab 6 ("city") reach the language alert; any
     * other tab returns early. Whether the dialog actually appears is up to ContentLanguageAlert.
     */
    public void triggerShowContentLanguageDialog() {
        if (pagerAdapter != null) {
            TabItem item = pagerAdapter.getTab(viewPager.getCurrentItem());
            if (item != null && userCenter.isLogin()) {
                String tabPosition;
                long tabId = item.getId();
                if (tabId == 5) {
                    tabPosition = "video";
                } else if (tabId == 6) {
                    tabPosition = "city";
                } else {
                    return;
                }
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    languageDialogManager.onShowDialog(fm, tabPosition);
                }
            }
        }
    }

    /**
     * Called only for side-nav layouts. Each LiveData drives one kind of follow-tab indicator, and
     * the one-shot signals are consumed by clearing them once handled.
     */
    private void observeFollowRedPoint() {
        followRedPointViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(FollowRedPointViewModel.class);
        followRedPointViewModel.showFollowNum().observe(this, num -> {
            // A follow count shows as a number bubble when the remote setting is 1, and as a plain
            // red point otherwise. An empty count shows nothing.
            if (!TextUtils.isEmpty(num)) {
                if (DetailSettings.FOLLOW_TAB_RED_POINT_ENABLE_RECOMMEND() == 1) {
                    showFollowNumBubble(num);
                } else {
                    showFollowRedBubble();
                }
            }
        });
        followRedPointViewModel.showFollowTabPoint().observe(this, status -> {
            if (status != null) {
                showFollowRedBubble();
                followRedPointViewModel.clearShowFollowTabPoint();
            }
        });
        followRedPointViewModel.showLiving().observe(this, status -> {
            if (status != null) {
                // With the setting at 1, the first follow tab shows a "LIVE" bubble (state 0) and
                // a show event, unless it is the current page. The signal is cleared whether or
                // not a bubble was shown.
                if (SettingKeys2.SHOW_LIVE_BUBBLE_AT_FOLLOW.getValue() == 1) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        if (pagerAdapter.getTab(i) != null && pagerAdapter.getTab(i).isFollowItem()) {
                            if (viewPager.getCurrentItem() != i) {
                                tabStrip.showRedNumBubbleInfo(i, "LIVE");
                                setFollowPointState(0);
                                V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW)
                                    .putEventPage("video")
                                    .submit("pm_momentlivebubble_show");
                            }
                            break;
                        }
                    }
                }
                followRedPointViewModel.clearShowLiving();
            }
        });
        followRedPointViewModel.removeAllRedPointLiveData().observe(this, status -> {
            if (status != null && status) {
                hideFollowRedBubble();
            }
        });
    }

    /**
     * When the host app reports a new user, the flag is stored and true is returned. Otherwise the
     * stored flag decides, so a user once marked new stays new for the guide, because this method
     * never clears it.
     */
    private boolean isNewUserForGuide() {
        boolean isNewUser = true;
        if (GraphProvider.combinationGraph().provideIHostApp().isNewUser()) {
            ALog.d("NewNavGuide", "save as new user");
            PreferenceKeys.IS_NEW_USER_FOR_GUIDE.setValue(true);
        } else {
            isNewUser = PreferenceKeys.IS_NEW_USER_FOR_GUIDE.getValue();
            ALog.d("NewNavGuide", "is new user = " + isNewUser);
        }
        return isNewUser;
    }

    /**
     * Hidden without an adapter or pager, for logged-in users and in minor mode. Otherwise i18n
     * tab 6 shows it, and any tab whose feed type is "video" shows it. For example, a logged-out
     * user on a "video" tab gets true, and the same user after logging in gets false.
     */
    private boolean shouldShowShotButton() {
        if (pagerAdapter == null || viewPager == null || userCenter.isLogin()) {
            return false;
        }
        TabItem tabItem = pagerAdapter.getTab(viewPager.getCurrentItem());
        if (minorControl.currentStatusOpen()) {
            return false;
        }
        if (AppConfig2.IS_I18N && tabItem != null && tabItem.getId() == 6) {
            return true;
        }
        return tabItem != null && TextUtils.equals("video", tabItem.getFeedType());
    }


    /**
     * Applies the minor-mode and shouldShowShotButton rules to the button, its guide and the
     * show_shot_view flag for the widgets.
     */
    public void changeShotGuideState() {
        if (minorControl.currentStatusOpen()) {
            mBtnShot.setVisibility(View.GONE);
            guideView.setVisibility(false);
            mWidgetDataCenter.put("show_shot_view", false);
        } else {
            if (shouldShowShotButton()) {
                // Runs before the button is made visible, because animateShotButton starts the
                // slide-in only while the button is not yet visible. A button that scrolled away
                // therefore slides back in instead of jumping.
                if (shotButtonHidden) {
                    onScrollUpAndDown(1);
                }
                mBtnShot.setVisibility(View.VISIBLE);
                // The guide appears only when the button rests at its home position. During a
                // slide-in, the animation's end callback shows it instead.
                if (mBtnShot.getTranslationY() == 0) {
                    guideView.setVisibility(true);
                }
                mWidgetDataCenter.put("show_shot_view", false);
            } else {
                mBtnShot.setVisibility(View.GONE);
                guideView.setVisibility(false);
                // With the button hidden, widgets get show_shot_view true only outside i18n for
                // logged-in users. For example, a logged-in user outside i18n gives true, and a
                // logged-out i18n user gives false.
                mWidgetDataCenter.put("show_shot_view", AppConfig2.IS_I18N || !userCenter.isLogin() ? false : true);
            }
        }
    }

    /**
     * Sends the legacy and the v3 follow-enter events.
     */
    public void mocFollowEnter() {
        EventFactory.newEvent("moment", "enter", 0L).put("source", "click").put("value", 0).submit();
        V3Utils.newEvent()
            .putEventType(V3Utils.TYPE.CLICK)
            .putEventBelong(V3Utils.BELONG.VIDEO)
            .put("event_module", "bottom_tab")
            .put("is_follow_point_show", followPointShowState)
            .put("enter_type", followEnterFlag ? "negative" : "positive")
            .put("type", "create_update")
            .submit("moment_icon_click");
        // Reset after logging so later follow-tab entries count as "positive" and report no
        // indicator.
        followEnterFlag = false;
        setFollowPointState(-1);
    }

    @MeasureFunction(message = "MainFragment-onResume", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "MainFragment-onResume", tag = "launch-profile")
    @Override
    public void onResume() {
        // Each resume rebinds the feedback view and the shot guide to the root view, re-evaluates
        // the shot button and resets the video-record flag.
        super.onResume();
        feedbackViewBinder.bindView(rootView);
        guideView.inflateGuideView(rootView);
        changeShotGuideState();
        VideoRecordLauncher.setHasGoVideoActivity(false);

        // Once the splash status reports false, the nav guide and the language dialog are tried on
        // the main thread. This subscription is registered on every resume.
        register(splashViewModel.getSplashStatus()
            .filter(splashing -> !splashing)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(splashing -> {
                if (lazyNavConfig.get() != null && !lazyNavConfig.get().isSideNav()) {
                    tryShowNewNavGuide();
                }
                triggerShowContentLanguageDialog();
            }));
        // Also tries the guide straight away, for the case where no splash is involved.
        if (lazyNavConfig.get() != null && !lazyNavConfig.get().isSideNav()) {
            tryShowNewNavGuide();
        }
    }

    /**
     * For ad items that carry an SSAd, the left slide to H5 is allowed only when the current tab
     * has id 12, the rightmost tab does not, and the ad's left-draw action is 1. Every other item
     * disables it. For example, current tab 12, rightmost tab 17 and action 1 give true; the same
     * on a non-ad item gives false.
     */
    public void setEnableLeftSlideGotoH5() {
        if (detailViewModel != null && detailViewModel.feedItem() != null) {
            FeedItem feedItem =  detailViewModel.feedItem().getValue();
            SSAd ad = AdHelper.fromFeed(feedItem);

            if ((AdHelper.isFakeNativeAd(feedItem) || AdHelper.isCustomAd(feedItem) || AdHelper.isRealNativeAd(feedItem)) && ad != null) {
                GraphProvider.combinationGraph().provideICommerceService().setEnableLeftSlidGotoH5(
                           GraphProvider.combinationGraph().provideITabPosService().getRightmostTabId() != 12 &&
                           pagerAdapter.getTab(viewPager.getCurrentItem()).getId() == 12 &&
                           ad.getLeftDrawAction() == 1);
            } else {
                    GraphProvider.combinationGraph().provideICommerceService().setEnableLeftSlidGotoH5(false);
            }
        }
    }

    /**
     * Emits to mainVisibleSubject before any check, so the vcd grant gate learns that the main
     * screen is shown even when the guide is not.
     */
    private void tryShowNewNavGuide() {
        mainVisibleSubject.onNext(true);
        if (!AppConfig2.IS_I18N) {
            if (lazyNavConfig.get() != null && !lazyNavConfig.get().isSideNav() && isViewValid() && isAdded() && !isDestroyed()) {
                // Requires the fragment to be user-visible and the main screen to be the selected
                // destination per switchMainEvent.
                if (getUserVisibleHint() && mainViewModel != null && mainViewModel.getSwitchMainEvent().getValue() != null && mainViewModel.getSwitchMainEvent().getValue()) {
                    // 在闪屏关闭后才显示
                    boolean showSplash = splashViewModel.getSplashStatus().hasValue() && splashViewModel.getSplashStatus().getValue();
                    // The guide is only for logged-in users who are not in minor mode, have not
                    // seen it yet and are not new users per isNewUserForGuide.
                    if (userCenter.isLogin() &&
                        !showSplash &&
                        !PreferenceKeys.HAS_SHOW_NEW_NAV_GUIDE.getValue() &&
                        !minorControl.currentStatusOpen() &&
                        !isNewUserForGuide() &&
                        pagerAdapter != null && viewPager != null) {
                        TabItem item = pagerAdapter.getTab(viewPager.getCurrentItem());
                        // The guide is skipped on the recommend tab. After it shows, the
                        // preference is set, so it appears at most once.
                        if (item != null && !item.isRecommendItem()) {
                            showNewNavGuide();
                            PreferenceKeys.HAS_SHOW_NEW_NAV_GUIDE.setValue(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Step order matters. The DataCenter exists before the top container loads, tabStrip comes
     * from the container before any tab list can reach initViewPager, and the tab list
     * subscription exists before queryTabSync asks for data.
     */
    @MeasureFunction(message = "MainFragment-onCreateView-init", tag = "launch-profile")
    private void initOnCreateView() {
        if (AppConfig2.IS_I18N) {
            observeSlideGuide();
        }
        widgetManager = WidgetManager.of(this, mTopLayout);
        mWidgetDataCenter = DataCenter.create(ViewModelProviders.of(this), this);
        widgetManager.setDataCenter(mWidgetDataCenter);
       // The normal and side-nav containers get their own injectors and supply different tab
       // strips.
       if (!lazyNavConfig.get().isSideNav()) {
           topViewContainer = new NormalTopViewContainer(normalTopInjector);
       } else {
         topViewContainer = new SideNavTopViewContainer(sideNavTopInjector);
       }
        widgetManager.load(R.id.gq1, topViewContainer);
        // Seeds the visibility flag that setUserVisibleHint keeps up to date later.
        mWidgetDataCenter.put("fragment_user_visible", getUserVisibleHint());
        tabStrip = topViewContainer.getPagerSlidingTabStrip();
        feedTabViewModel = ViewModelProviders.of(getActivity(), feedTabViewModelFactory).get(FeedTabViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MainViewModel.class);
        bottomNavViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BottomNavUiViewModel.class);
        // Forwards only gained focus, so lost focus never resets the vcd gate's focus input.
        mainViewModel.getWindowFocusState().observe(this, state -> {
            if (state != null && state) {
                windowFocusSubject.onNext(state);
            }
        });
        register(feedTabViewModel.tabList().subscribe(tabItems -> {
            initViewPager(tabItems);
        }, throwable -> { }));
        feedTabViewModel.queryTabSync();
        // Out-of-range positions are ignored: with 4 tabs, pos 5 does nothing. The follow flag is
        // set before setCurrentItem, whose page selection then logs the follow entry as
        // "negative".
        register(feedTabViewModel.tabPos().subscribe(pos -> {
            if (pagerAdapter != null && viewPager != null && pos >= 0 && pos < pagerAdapter.getCount()) {
                TabItem item = pagerAdapter.getTab(pos);
                followEnterFlag = item.isFollowItem();
                viewPager.setCurrentItem(pos);
            }
        }, throwable -> { }));
        // The live-exit guide is requested only while this fragment is visible.
        register(UserLiveStateManager.inst().toObservable(UserCloseLiveEvent.class)
            .subscribe(userCloseLiveEvent -> {
                if (isVisible()) {
                    GraphProvider.binding(CombinationGraph.class).provideIHostApp().checkAndShowGuide(getActivity(), "live_exit", "live_exit", getString(R.string.k_e));
                }
            }, throwable -> { }));
        // Direction 0 slides the shot button away and 1 brings it back; see animateShotButton.
        feedTabViewModel.getScrollDirect().observe(this, direct -> onScrollUpAndDown(direct));
        plugin.addPluginInstallListener(this);
        // Asks for the unread count only when the IM service reports a login.
        if (imService.isLogin()) {
            imService.queryUnReadCount();
        }
        observeShareMessage();
        if (lazyNavConfig.get() != null && lazyNavConfig.get().isSideNav()) {
            observeFollowRedPoint();
        }
        splashViewModel = getViewModel(SplashViewModel.class);
        // A change in minor status can hide or show the shot button, so its state is rebuilt.
        register(minorControl.minorStatusChanged().subscribe(integer -> {
            changeShotGuideState();
            ALog.d("RedPointManager", "avatar minor control: ");
        }, throwable -> { }));
        // combineLatest emits only after all four sources have emitted, and yields true only when
        // vcd is ready, the window has focus, the minor guide dialog status is 0 and the main
        // screen has been shown. firstElement shows the dialog at most once for this subscription.
        register(Observable.combineLatest(vcdGrantService.vcdGrantReadyEvent(), windowFocusSubject, minorControl.minorGuideDialogStatus(), mainVisibleSubject, (ready, focuse, minorDialogStatus, mainSelected) -> ready && focuse && minorDialogStatus == 0 && mainSelected)
            .filter(ready -> ready != null && ready)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ready -> {
                showVcdGrantDialog();
            }));
        observeClickAvatar();
        observeDetailViewModel();
    }

    /**
     * Any change to click_avatar in the DataCenter opens the drawer; the value itself is ignored.
     */
    private void observeClickAvatar() {
        mWidgetDataCenter.observe("click_avatar", new Observer<KVData>() {
            @Override
            public void onChanged(@Nullable KVData kvData) {
               mainViewModel.showDrawer(true);
            }
        });
    }

    public void onScrollUpAndDown(int direction) {
        animateShotButton(direction);
    }

    public void onSearchStart(String enterFrom) {
        SearchActivity.start(getActivity(), "video", enterFrom, "video", "icon");
    }

    /**
     * The activity reference is kept only while the memory-leak setting for it is off.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getMainFragmentActivity())
            activity = (AppCompatActivity) context;
    }

    private AppCompatActivity activity;

    /**
     * Subscribed in onCreate, so one user-state subscription serves the whole fragment instance,
     * not each created view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register(userCenter.currentUserStateChange().subscribe(this::onUserStateChanged, throwable -> { }));
    }

    /**
     * Passes the visibility to the current page fragment and the widgets. It needs pagerAdapter
     * and mWidgetDataCenter to exist when called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Fragment frag = pagerAdapter.getCurrentFragment();
        if (frag != null)
            frag.setUserVisibleHint(isVisibleToUser);
        mWidgetDataCenter.put("fragment_user_visible", isVisibleToUser);
    }

    /**
     * Tells the red-point view model which indicator is showing: state 0 means the live bubble and
     * 1 the red point. States 2 and -1 report neither as showing.
     */
    private void setFollowPointState(int state) {
        followPointShowState = state;
        if (followRedPointViewModel != null) {
            followRedPointViewModel.liveShowing(state == 0);
            followRedPointViewModel.redPointShowing(state == 1);

        }
    }

    /**
     * Set when a slide-out starts and cleared when a slide-in starts. changeShotGuideState uses it
     * to bring the button back by animation.
     */
    private boolean shotButtonHidden = false;

    /**
     * Needs a feed item with an item, an SSAd and the commerce service's slip-tab switch on. After
     * opening the browser page, it posts the item id as a profile-navigation event.
     */
    public void gotoBrowserActivity(boolean isSlide) {
        FeedItem feedItem =  (FeedItem)  detailViewModel.feedItem().getValue();
        if (feedItem != null && feedItem.item != null && enableSlipTab(AdHelper.fromFeed(feedItem))) {
            AdOpenHelper.startLiveBrowserActivity(getContext(), feedItem, 6, feedItem.resId);
            detailViewModel.gotoProfileEvent().postValue(feedItem.item.getId());
        }
    }

    /**
     * True only when pos is the last index and the current tab has id 12. For example, with 4
     * tabs, pos 3 and current tab id 12 give true.
     */
    public boolean isOneDrawEndOfTab(int pos) {
        TabItem tabItem = pagerAdapter.getTab(viewPager.getCurrentItem());
        return pos == pagerAdapter.getCount() - 1 && tabItem.getId() == 12;
    }

    /**
     * Returning true consumes the long press, so the plain click handler does not run as well.
     * Logged-out users get no action.
     */
    @OnLongClick(R.id.by8)
    public boolean onLoginShotClick(View view) {
        if (userCenter.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("tab_name", this.getTabName());
            VideoRecordLauncher.startLongLive(getContext(), userCenter, bundle);
        }
        return true;
    }

    /**
     * A cached pager is reused only if it was created with this activity's context, otherwise a
     * new one is built. Adding it at index 0 places it beneath the root's other children in
     * drawing order.
     */
    @MeasureFunction(message = "MainFragment-createViewPager", tag = "launch-profile")
    private RtlViewPager createViewPager(View view) {
        SlipTabViewPager viewPager;
        List<View> caches = layoutCache.getLayoutCache(R.id.h6k, 1);
        if (caches != null && !caches.isEmpty() && caches.get(0).getContext() == getActivity()) {
            viewPager = (SlipTabViewPager)caches.get(0);

        } else {
            viewPager = (SlipTabViewPager) new DiscoveryViewCreator().create(view.getContext());
        }
        if (GraphProvider.combinationGraph().provideINavAb().isSideNav()) {
            viewPager.supportNestViewPagerNoScroll(false);
        }
        ((ViewGroup) view).addView(viewPager, 0);
        return viewPager;
    }

    /**
     * Number bubble on the first follow tab (state 2), skipped when that tab is the current page.
     */
    private void showFollowNumBubble(String content) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getTab(i) != null && pagerAdapter.getTab(i).isFollowItem()) {
                if (viewPager.getCurrentItem() != i) {
                    tabStrip.showRedNumBubbleInfo(i, content);
                    setFollowPointState(2);
                }
                break;
            }
        }
    }

    /**
     * Runs only when both discovery-tab preferences are on. It renames the first tab with id 17 to
     * the sub-tab that the view model last located, which assumes that tab has sub-tabs and that
     * the returned index is within them.
     */
    private void updateDisTabName(List<TabItem> itemList) {
        if (itemList == null || !PreferenceKeys.HAS_IN_DIS_TAB_NEW.getValue() || !SettingKeys2.USE_DIS_TAB_SUB_NAME.getValue()) {
            return;
        }
        TabItem disTabItem = null;
        for (TabItem item : itemList) {
            if (item.getId() == 17) {
                disTabItem = item;
                break;
            }
        }
        if (disTabItem == null) {
            return;
        }
        List<TabItem> subTabItems = disTabItem.getSubTabs();
        DisSubTabLocateViewModel viewModel = ViewModelProviders.of(getActivity()).get(DisSubTabLocateViewModel.class);
        disTabItem.setName(subTabItems.get(viewModel.getLastDisSubTabIndex(subTabItems)).getName());
    }

    /**
     * Outside i18n, each tab flagged for a red point gets one along with a show event named from
     * the tab's event. The index of tab 17 is captured so the discovery strategy can light its dot
     * later. If there is no such tab, the captured index is -1 and nothing is shown.
     */
    private void updateRedPoints(List<TabItem> itemList) {
        if (AppConfig2.IS_I18N) {
            return;
        }
        int disTabIndex = -1;
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            TabItem item = itemList.get(i);
            if (item.isShowRedPoint()) {
                tabStrip.setShowRedPoint(i, true);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "")
                    .submit(item.getEvent() + "_red_dot_show");
            }
            if (item.getId() == 17) {
                disTabIndex = i;
            }
        }
        disRedDotViewModel = ViewModelProviders.of(getActivity(), lazyViewModelFactory.get())
            .get(DisRedDotShowStrategyViewModel.class);
        int finalDisTabIndex = disTabIndex;
        disRedDotViewModel.getDisRedDotShow().observe(this, needShow -> {
            if (needShow && finalDisTabIndex != -1) {
                tabStrip.setShowRedPoint(finalDisTabIndex, true);
            }
        });
    }

    /**
     * Builds the root view and pager only once per fragment instance, so a recreated view reuses
     * them. A cached root is accepted only if it belongs to this activity.
     */
    @MeasureFunction(message = "MainFragment-onCreateView-doInflate", tag = "launch-profile")
    private void inflateRootView(LayoutInflater inflater) {
        if (rootView == null) {
            List<View> caches = layoutCache.getLayoutCache(R.layout.hnr, 1);
            if (caches != null && !caches.isEmpty() && caches.get(0) != null && caches.get(0).getContext() == getActivity()) {
                rootView = caches.get(0);

            } else {
                rootView = new MainFragmentViewCreator().create(getActivity());
            }
            viewPager = createViewPager(rootView);
        }
    }

    /**
     * Does nothing in minor mode, during a running slide or for logged-in users. Any direction
     * other than 0 or 1 is ignored.
     */
    private void animateShotButton(int direction) {
        boolean hasLogin = userCenter.isLogin();
        if (minorControl.currentStatusOpen() || isShotButtonAnimating || hasLogin) {
            return;
        }
        final boolean isButtonViewVisible = mBtnShot.getVisibility() == View.VISIBLE;
        // The button slides 100dp down when it leaves and starts 100dp below its home position
        // when it comes back.
        float distance = DisplayUtils.dp2Px(100);
        switch (direction) {
            case 0:
                // Direction 0: if the button is visible, the guide hides at once, the button
                // slides down over 300 ms and only then becomes GONE.
                if (isButtonViewVisible) {
                    shotButtonHidden = true;
                    isShotButtonAnimating = true;
                    guideView.setVisibility(false);
                    mBtnShot.animate()
                        .setDuration(300)
                        .translationY(distance)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mBtnShot.setVisibility(View.GONE);
                                isShotButtonAnimating = false;
                            }
                        })
                        .start();
                }
                break;
            case 1:
                // Direction 1: only a hidden button that shouldShowShotButton allows is brought
                // back. It slides up over 300 ms, and the guide appears when it lands.
                if (!isButtonViewVisible && shouldShowShotButton()) {
                    shotButtonHidden = false;
                    isShotButtonAnimating = true;
                    mBtnShot.setVisibility(View.VISIBLE);
                    mBtnShot.setTranslationY(distance);
                    mBtnShot.animate()
                        .setDuration(300)
                        .translationY(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isShotButtonAnimating = false;
                                guideView.setVisibility(true);
                            }
                        })
                        .start();
                }
                break;
        }
    }

    /**
     * A null or empty list reports nothing. Tabs without an event name send no show event, but
     * their ids still go to TabShowService.
     */
    private void reportTabShow(List<TabItem> tabItems) {
        if (!Lists.isEmpty(tabItems)) {
            List<Long> tabIds = new ArrayList<>();
            for (TabItem tabItem : tabItems) {
                if (tabItem != null && !TextUtils.isEmpty(tabItem.getEvent())) {
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "")
                            .put("is_login", userCenter.isLogin() ? 1 : 0)
                            .submit(tabItem.getEvent() + "_tab_show");
                }
                if (tabItem != null) {
                    tabIds.add(tabItem.getId());
                }
            }
            lazyAccountHelper.get().onTabShow(tabIds);
        }
    }

    /**
     * Needs a feed item with an author. A slide sets v3_source "video" and also sends the
     * left-draw event. The profile-navigation event is posted after the activity starts.
     */
    public void gotoUserProfileActivity(boolean isSlide) {
        FeedItem feedItem = detailViewModel.feedItem().getValue();
        if (feedItem != null && feedItem.item != null && feedItem.item.author() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("v3_source", isSlide ? "video" : "author_tab");
            boolean prefetchProfile = false;
            if (feedItem.item instanceof Media) {
                Bundle ext = AdEventReporter.buildProfileArgs((Media) feedItem.item, 6);
                if (ext != null) {
                    bundle.putAll(ext);
                }
                // Prefetch comes from the media's own flag or the test setting. When neither
                // applies, the author's feed is preloaded here before the profile opens.
                prefetchProfile = ((Media) feedItem.item).prefetchProfile || SettingKeys2.PREFETCH_PROFILE_TEST.getValue();
            }
            if (!prefetchProfile && feedItem.item != null && feedItem.item.author() != null) {
                preProfileLoader.get().preloadFeedInitial(feedItem.item.author().getId(), feedItem.item.author().getEncryptedId());
            }
            bundle.putBoolean("extra_detail_enter_profile", true);
            bundle.putBoolean("extra_detail_enter_profile_prefetch", prefetchProfile);
            // The last argument tells the profile whether the item is a live Room.
            UserProfileActivity.startActivity(getActivity(), feedItem.item.author().getId(), feedItem.item.author().getEncryptedId(), -1L, feedItem.item.getId() , "video_play", "video_detail", feedItem.resId, feedItem.logPb, bundle, feedItem.item instanceof Room);
            if (isSlide) {
                reportLeftDrawEvent(feedItem);
            }
            detailViewModel.gotoProfileEvent().postValue(feedItem.item.getId());
        }
    }

    /**
     * If the update dialog guard wants to show its dialog for publishing, that dialog replaces the
     * recording flow. Taps within 2000 ms of the last one are ignored.
     */
    @OnClick(R.id.by8)
    public void onGuestShotClick(View view) {
        if (publishGuard.canShow("video_publish")) {
            publishGuard.showDialog("video_publish", getFragmentManager());
            return;
        }
        if (!ClickGuard.isDoubleClick(R.id.fdk, 2000L)) {
            JSONObject jso = new JSONObject();
            try {
                // Elapsed time since app start in milliseconds; for example, a launch 12,000 ms
                // ago gives 12000. A JSON error only drops the field, and the duration is still
                // reported.
                long cost = System.currentTimeMillis() - GraphProvider.combinationGraph().provideILaunchMonitor().getAppStartTime();
                jso.put("start_record_cost_time", cost);
            } catch (JSONException e) {
            }
            MonitorManager.monitorDuration("hotsoon_video_edit_launch_record_duration", jso, null);

            ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterVideoRecordActivity();
            String tabName = getTabName();
            // The entrance tab is sent only for i18n, and only when the current tab has a name.
            if (AppConfig2.IS_I18N && !TextUtils.isEmpty(tabName)) {
                request.setEntranceTab(tabName);
            }
            // The recording limit is 15000 ms. The entrance callbacks take no action.
            request.setEnterFrom("camera")
                .setMaxRecordingTime(15000L)
                .setEnterSource(1)
                .setEventModule("bottom_tab")
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                    @Override
                    public void onEnterSuccess() {
                    }

                    @Override
                    public void onEnterFailed() {

                    }

                    @Override
                    public void onCheckFailed(int failType) {

                    }
                })
                .apply(getActivity());
        }
    }

    /**
     * Requires an SSAd and the commerce service's slip-tab switch.
     */
    private boolean enableSlipTab(SSAd ssAd) {
        return ssAd != null && GraphProvider.combinationGraph().provideICommerceService().enableSlipTab();
    }

    /**
     * The event name depends on whether the item is an ad. A missing author is reported as id 0,
     * and live Rooms change both the page type and the source.
     */
    private void reportLeftDrawEvent(FeedItem feedItem) {
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        boolean isAd = AdHelper.isAd(feedItem.item);
        String otherEvent = EventNameFormatter.formatEvent(isAd, "other_profile");
        String enterEvent = EventNameFormatter.formatEvent(isAd, "enter_profile");
        long authorId = 0;
        if (feedItem.item.author() != null) {
            authorId = feedItem.item.author().getId();
        }
        String pageType = "video_detail";
        if (feedItem.item instanceof Room) {
            pageType = "live";
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, pageType).putModule("video").putEnterFrom("recommand")
            .putSource(feedItem.item instanceof Room ? "live_cover" : "recommand")
            .putActionType("left_draw")
            .putVideoId(feedItem.item.getId())
            .putUserId(authorId)
            .putRequestId(feedItem.resId)
            .putLogPB(feedItem.logPb)
            .submit(enterEvent);
        AdEventReporter.mocAdCommonEvent(getActivity(), feedItem.item, "draw_ad", "slide", 6, true, false, false);
    }

    @Override
    public void onInstall(@NonNull String id, boolean loadedNow) {
    }

    /**
     * Posts to the main handler, so callers on any thread reach switchFeedTab on the main thread.
     */
    public void switchFeed(final String type, final long catid) {
        mainHandler.post(() -> switchFeedTab(type, catid));
    }

    /**
     * Returns false unless the current page fragment handles the key and consumes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (getCurrentFragment() instanceof KeyDownHandler) {
            consumed = ((KeyDownHandler) getCurrentFragment()).onKeyDown(keyCode, event);
        }

        return consumed;
    }
    //根据positionoffset变化标题颜色
    public void changeTitleColor(float offset, int change) {
        // An offset of 0 changes nothing, because the idle state is handled by initTitleColor.
        // Mode 0 resets only the top container. Mode -1 fades out: offset 0.25 gives progress
        // 0.75. Any other mode uses the offset as it is.
        if (offset != 0) {
                if (change == 0) {
                    topViewContainer.onTopUIChange(0);
                } else {
                if (change == -1) {
                    topViewContainer.onTopUIChange(1-offset);
                    bottomNavViewModel.getBottomNavUIProgress().setValue(1-offset);
                } else {
                    topViewContainer.onTopUIChange(offset);
                    bottomNavViewModel.getBottomNavUIProgress().setValue(offset);
                }
            }
        }
    }

    /**
     * Only when sub-tab names are enabled and the strip has a pager, the tab with the default id
     * takes the clicked sub-tab's name. That tab must exist in the adapter.
     */
    @Override
    public void onClickSubTab(long defaultTabId, TabItem tabItem) {
            if (SettingKeys2.USE_DIS_TAB_SUB_NAME.getValue() && tabStrip.getPager() != null) {
                pagerAdapter.findTabById(defaultTabId).setName(tabItem.getName());
                tabStrip.notifyDataSetChanged();
            }
    }


    /**
     * Inflation comes first so ButterKnife can bind against rootView, and binding comes before
     * initOnCreateView, which uses the bound views.
     */
    @Override
    @MeasureFunction(message = "MainFragment-onCreateView", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "MainFragment-onCreateView", tag = "launch-profile")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater);
        bindButterKnife();
        initOnCreateView();
        return rootView;
    }

    @MeasureFunction(message = "MainFragment-onCreateView-doButterKnife", tag = "launch-profile")
    private void bindButterKnife() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomStartViewModel = getViewModel(RoomStartViewModel.class);
        roomStartViewModel.tryInitRoomStart();
        // A room-start toast appears only while this fragment is visible and the drawer is closed.
        roomStartViewModel.roomStartMessage().observe(this, (RoomStartMessage startMessage) -> {
            if (startMessage != null && isVisible() && !mainViewModel.getDrawerState().getValue()) {
                LiveToastUtil.showRoomStartToast(getContext(), startMessage);
            }
        });

        // For i18n, logged-in users get the chat guide unless it has been shown before.
        if (AppConfig2.IS_I18N && userCenter.isLogin()) {
            showChatGuide();
        }
    }

    /**
     * Ignored until the view, adapter and pager exist. A "follow" target is flagged so its entry
     * logs as "negative".
     */
    private void switchFeedTab(String feedType, long catid) {
        if (!isViewValid() || pagerAdapter == null || viewPager == null) {
            return;
        }
        followEnterFlag = TextUtils.equals(feedType, "follow");
        int targetIndex = -1;
        boolean found = false;
        int count = pagerAdapter.getCount();
        // Picks the first tab whose feed type equals the requested type.
        for (int i = 0; i < count; i++) {
            TabItem item = pagerAdapter.getTab(i);
            if (item != null && TextUtils.equals(feedType, item.getFeedType())) {
                targetIndex = i;
                found = true;
                break;
            }
        }
        if (!found || pagerAdapter.getCount() <= targetIndex) {
            // When the "city" feed is not among the tabs, the city page opens through the router
            // instead. Other missing types do nothing.
            if (TextUtils.equals(feedType, "city")) {
                SmartRouter.buildRoute(getActivity(), "//city").open();
            }
            return;
        }
        // A positive category for the "find" feed is handed to the locate view model before the
        // tab is selected.
        if (catid > 0 && TextUtils.equals(feedType, "find")) {
            DisSubTabLocateViewModel locateViewModel = ViewModelProviders.of(getActivity()).get(DisSubTabLocateViewModel.class);
            locateViewModel.jumpDisSubTabId(catid);
        }
        final int finalTargetIndex = targetIndex;
        // Selection is posted to the pager and runs later, so view validity is checked again
        // inside. After the smooth switch, a positive category is passed on to the page when it
        // can switch sub-tabs.
        viewPager.post(() -> {
            if (isViewValid()) {
                viewPager.setCurrentItem(finalTargetIndex, true);
                if (catid > 0 && pagerAdapter.getCurrentFragment() instanceof SubTabSwitcher) {
                    ((SubTabSwitcher)pagerAdapter.getCurrentFragment()).switchToSubTab(catid);
                }
            }
        });
    }
}
