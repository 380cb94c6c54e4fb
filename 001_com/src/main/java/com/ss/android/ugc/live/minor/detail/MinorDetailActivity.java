/*
 * Shows a detail screen for a feed entry selected by feedDataKey and id. onCreate reads the Intent
 * extras into fields and picks a slide-to-close or plain layout. It then prepares the player and
 * builds a one-page pager whose fragment is created lazily, and zooms the content in when zoom
 * info was passed. Launches with id 1 or 2 turn on show monitoring, and id 2 also runs app startup
 * checks and routes back to MainActivity on exit. finish notifies the fragment, detaches the
 * item-remove listener, releases the player and cancels preloads.
 */
package com.ss.android.ugc.live.minor.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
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
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.ActivityDisableUtils.PageChangeTracker;
import com.ss.android.ugc.core.utils.SlideGestureListener;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.widget.SlideFrameLayout;
import com.ss.android.ugc.live.detail.click.FreeFlowToastHelper;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.startup.AppStartupInitializer;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.live.widget.RtlViewPager;

import dagger.Lazy;

import java.io.File;

import javax.inject.Inject;

public class MinorDetailActivity extends InjectableActivity {
    /**
     * Static, so it is shared by every instance. It becomes true only when startUpZoom returns an
     * animator, and is cleared by the animation's end callback or by the 3000 ms fallback posted
     * in startEnterAnimation.
     */
    static boolean isAnimating;
    /**
     * Passed unchanged to ZoomAnimationUtils.startBackgroundAlphaAnim during the zoom-in.
     */
    private static final int[] alphaSteps = new int[] { 0, 10, 15, 20, 255 };
    private AppStartupInitializer startupHelper;
    private Runnable zoomRunnable;
    private ViewPropertyAnimator zoomAnimator;
    private ColorDrawable backgroundDrawable;
    @Inject DetailListViewModelFactory listViewModelFactory;
    @Inject FeedDataManager feedDataManager;
    @Inject VideoSlideTips detailTracker;
    @Inject ActivityMonitor activityMonitor;

    @Inject FeedVideoMonitor feedMonitor;

    String enterFrom;

    @Inject Share share;
    FeedDataKey feedDataKey;
    @Inject IPreloadService preloadService;
    @Inject IFinishAction finishAction;
    @Inject Lazy<TabSwitcher> tabManagerLazy;
    long id;
    @Inject IUserCenter userCenter;
    @Inject Lazy<IAlertManager> alertManagerLazy;
    @Inject Lazy<IAppUpdater> appUpdaterLazy;
    @Inject Lazy<ILogin> loginLazy;
    String mEncryptedId;
    boolean mPushSlide;
    long mPushUserId;
    /**
     * Default kept by autowiring when the push-type extra is missing.
     */
    int mPushType = 2;
    /**
     * Main-looper handler handed to the startup helper's anti-spam initialisation.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isFromPush = false;
    private boolean isNotifyDetail = false;
    private boolean backToFeed = false;

    String mixId;
    @Inject Lazy<IAntiSpam> antiSpamLazy;
    @Inject Lazy<IPlugin> pluginLazy;
    @Inject Lazy<WebHostService> webServiceLazy;

    @Inject ListenableMediaPlayer player;
    @BindView(R.layout.bvm) RtlViewPager viewPager;
    /**
     * Aliased to viewPager after ButterKnife binds, and null before that; applyBackground and the
     * zoom runnable check it for null.
     */
    ViewGroup detailContainer;
    @Inject DetailLaunchState slideEventHub;
    /**
     * Receives every touch from dispatchTouchEvent and emits the onRightSlide and onLeftSlide
     * events that initViewPager subscribes to.
     */
    SlideGestureListener slideTouchHandler = new SlideGestureListener();

    String source;
    ZoomAnimationUtils.ZoomInfo startInfo;

    @Inject MocVideoTracker showMonitor;

    @Inject Lazy<ILaunchMonitor> launchMonitorLazy;

    @Inject Share secondShare;

    String v1Source;
    @Inject IHSLiveService liveService;

    /**
     * Created lazily by MinorDetailPagerAdapter.getItem(0) and null until then, so finish,
     * onKeyDown and the slide listener check it first.
     */
    MinorDetailFragments fragments;
    DetailAndProfileViewModel detailViewModel;
    MinorDetailPagerAdapter pagerAdapter;

    /**
     * Registered in initViewPager and unregistered in finish, so the feed manager does not keep
     * calling into a finished activity.
     */
    private FeedDataManager.ItemRemoveListener itemRemoveListener = new FeedDataManager.ItemRemoveListener() {
        @Override
        public void onItemRemove(String itemId) {
            MinorDetailActivity.this.onItemDelete(itemId);
        }
    };

    @Override
    protected boolean isNeedChangeStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isNeedChangeStatusBarLightMode() {
        return true;
    }

    @Override
    public int showToastType() {
        return 1;
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * No zoom info means the content appears at once and the free-flow toast may show on resume;
     * with zoom info the zoom-in animation runs.
     */
    private boolean hasNoStartInfo() {
        return this.startInfo == null;
    }

    /**
     * Attaches the shared backgroundDrawable, which is created in onCreate before
     * startEnterAnimation calls this.
     */
    private void applyBackground() {
        if (this.detailContainer != null) {
            this.detailContainer.setBackgroundDrawable(this.backgroundDrawable);
        }
    }

    /**
     * All four conditions must hold. An RTL layout, API level 19 or lower, the setting being off,
     * or an id of 2 (notify detail) each disable finger slide-to-finish.
     */
    private boolean canSlideFinish() {
        return !RTLUtil.isAppRTL(this)
                && Build.VERSION.SDK_INT > 19
                && DetailSettings.DETAIL_ENABLE_SLIDE_FINISH_WITH_FINGER()
                && !this.isNotifyDetail;
    }

    @Override
    public void onBackPressed() {
        // With the pager on page 1, back returns to page 0 instead of leaving.
        if (this.viewPager.getCurrentItem() == 1) {
            this.viewPager.setCurrentItem(0);
        } else {
            // Reports BACK_DOWN before the activity finishes, then backToMain may relaunch the
            // main screen.
            this.finishAction.onFinish(IFinishAction.ActionType.BACK_DOWN);
            super.onBackPressed();
            backToMain();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The free-flow toast is shown only for launches without zoom info.
        if (hasNoStartInfo()) {
            FreeFlowToastHelper.showFreeFlowToast(this,
                    FreeFlowToastHelper.shouldShowClickableToast(),
                    "video_detail",
                    this.webServiceLazy.get(),
                    getSupportFragmentManager());
        }
    }

    /**
     * Below API level 23 this uses light status-bar mode; from 23 on it makes the status bar
     * translucent with a flag of true.
     */
    public void setProfileStatusBar() {
        if (Build.VERSION.SDK_INT < 23) {
            StatusBarUtils2.statusBarLightMode(getWindow());
        } else {
            StatusBarUtils2.translateStatusBar(getWindow(), true);
        }
    }

    /**
     * Video counterpart of setProfileStatusBar: below API level 23 it adds window flag 1024;
     * otherwise it calls translateStatusBar with false.
     */
    public void setVideoDetailStatusBar() {
        if (Build.VERSION.SDK_INT < 23) {
            getWindow().addFlags(1024);
        } else {
            StatusBarUtils2.translateStatusBar(getWindow(), false);
        }
    }

    /**
     * Needs a previous activity's decor view to slide over. Without one it falls back to the plain
     * layout. Otherwise it wraps the layout in a SlideFrameLayout whose drag moves a snapshot of
     * the previous screen along with it.
     */
    private void setupSlidingContent() {
        View previousDecor = findPreviousDecorView();
        if (previousDecor == null) {
            setContentView(R.layout.hbm);
        } else {
            View content = ActivityLayoutInflater.createLayoutInflater(this).inflate(R.layout.hbm, null);
            final SlideFrameLayout slideFrameLayout = new SlideFrameLayout(this);
            slideFrameLayout.addView(content);
            slideFrameLayout.addSlidingListener(new SlideFrameLayout.SlidingListener() {
                @Override
                public void onSlideStateChanged(int state) {}

                @Override
                public void continueSettling(View capturedChild, boolean settleToOpen) {}

                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    // An offset of exactly 0 means the panel is back at rest, so the video status
                    // bar is restored; any other offset asks the fragment to update its position.
                    if (slideOffset == 0.0f) {
                        MinorDetailActivity.this.setVideoDetailStatusBar();
                    } else if (MinorDetailActivity.this.fragments != null) {
                        MinorDetailActivity.this.fragments.updatePosition();
                    }
                    // Moves the previous screen's snapshot by the same offset, so it tracks the
                    // finger beneath this page.
                    slideFrameLayout.offsetPreviousSnapshot(previousDecor, slideOffset, null);
                    // Panel slid almost fully away: drop extra children and close the page
                    if (slideOffset >= 0.99f) {
                        int childCount = slideFrameLayout.getChildCount();
                        if (childCount >= 2) {
                            slideFrameLayout.removeViews(1, childCount - 1);
                        }
                        MinorDetailActivity.this.finishAction.onFinish(IFinishAction.ActionType.SLIDE_FINISH);
                        MinorDetailActivity.this.finish();
                        // The same animation resource is used for both enter and exit after a
                        // slide-finish.
                        MinorDetailActivity.this.superOverridePendingTransition(R.anim.by, R.anim.by);
                    }
                }
            });
            setContentView(slideFrameLayout);
        }
    }

    /**
     * True only when the feed item, its inner item and its author are all present, feedDataKey is
     * set, and the key's id equals the author's id. For example, key id 42 with author id 42 is
     * true, and key id 42 with author id 7 is false.
     */
    private boolean isCurrentAuthor() {
        FeedItem value = (FeedItem) this.detailViewModel.feedItem().getValue();
        return value != null
                && value.item != null
                && value.item.author() != null
                && this.feedDataKey != null
                && this.feedDataKey.getId() == value.item.author().getId();
    }

    private void startEnterAnimation() {
        // Without zoom info the background is applied and both views are made visible at once.
        if (hasNoStartInfo()) {
            applyBackground();
            this.detailContainer.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.VISIBLE);
            return;
        }

        // Re-checks detailContainer because this runs 40 ms later through the pager's message
        // queue.
        this.zoomRunnable = () -> {
            if (this.detailContainer != null) {
                applyBackground();
                if (this.detailContainer != null) {
                    // Turns on the container's persistent drawing cache before the scale animation
                    // starts.
                    this.detailContainer.setPersistentDrawingCache(1);
                }
                ZoomAnimationUtils.startBackgroundAlphaAnim(this.detailContainer, this.backgroundDrawable, alphaSteps);
                this.zoomAnimator = ZoomAnimationUtils.startZoomUpAnim(this.startInfo, this.detailContainer, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        MinorDetailActivity.isAnimating = false;
                    }
                });
                // Raises isAnimating only when an animator was actually started, so a null return
                // leaves the flag false.
                if (this.zoomAnimator != null) {
                    isAnimating = true;
                }
            }
        };

        // Delays the zoom by 40 ms after onCreate queues it.
        this.viewPager.postDelayed(this.zoomRunnable, 40);
        // Fallback that clears isAnimating after 3000 ms even if onAnimationEnd never runs, for
        // example when no animator was created.
        this.viewPager.postDelayed(() -> {
            isAnimating = false;
        }, 3000);
    }

    private void backToMain() {
        // Relaunches MainActivity when this activity is the task root, was opened as notify detail
        // (id 2), or the back_to_feed extra was true.
        if (isTaskRoot() || this.isNotifyDetail || this.backToFeed) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(67108864);
            // Notify-detail launches add a second flag and mark the start with
            // start_main_from_detail.
            if (this.isNotifyDetail) {
                intent.addFlags(32768);
                intent.putExtra("start_main_from_detail", true);
            }
            startActivity(intent);
        }
    }

    /**
     * Climbs parents from the previous activity's decor view up to the topmost View ancestor. It
     * returns null when the activity monitor reports no previous activity.
     */
    private View findPreviousDecorView() {
        View previousDecorView = null;
        Activity previousActivity = this.activityMonitor.getPreviousActivity(this, false);
        if (previousActivity != null) {
            previousDecorView = previousActivity.getWindow().getDecorView();
            while (previousDecorView.getParent() instanceof View) {
                previousDecorView = (View) previousDecorView.getParent();
            }
        }
        return previousDecorView;
    }

    @Override
    public void finish() {
        // RTL apps use animation type 3; others use 0.
        if (RTLUtil.isAppRTL(this)) {
            this.mActivityAnimType = 3;
        } else {
            this.mActivityAnimType = 0;
        }
        if (this.fragments != null) {
            this.fragments.onFinish();
        }
        if (this.feedDataManager != null) {
            this.feedDataManager.unregisterItemRemoveListener(this.itemRemoveListener);
        }

        // Releases the shared player before the activity finishes, then cancels any preloads after
        // super.finish.
        this.player.release();
        applyFinishAnimation();
        super.finish();
        applyFinishAnimation();
        this.preloadService.cancelAllPreload();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.detail.MinorDetailActivity", "onResume", true);
        super.onResume();
        if (this.isNotifyDetail) {
            this.launchMonitorLazy.get().onUserVisibleEnd(true);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.detail.MinorDetailActivity", "onResume", false);
    }

    /**
     * The setting value picks an animation pair: 1 to 4 map to their own pairs, and any other
     * value, including 0, uses the default pair.
     */
    private void applyFinishAnimation() {
        switch (PlaybackSettingKeys.DETAIL_FINISH_ANIM_DURATION.getValue().intValue()) {
            case 1:
                superOverridePendingTransition(R.anim.cd, R.anim.cp);
                return;
            case 2:
                superOverridePendingTransition(R.anim.cc, R.anim.co);
                return;
            case 3:
                superOverridePendingTransition(R.anim.cb, R.anim.cn);
                return;
            case 4:
                superOverridePendingTransition(R.anim.ca, R.anim.cm);
                return;
            default:
                superOverridePendingTransition(R.anim.c_, R.anim.cl);
                return;
        }
    }

    private void clearWeiboDownload() {
        // Runs only in non-i18n builds when the last share went to the platform keyed "weibo".
        if (!AppConfig2.IS_I18N && this.share.getLastSharePlatform() != null && "weibo".equals(this.share.getLastSharePlatform().getKey())) {
            String videoPath = PreferenceKeys.LAST_DOWNLOAD_PATH.getValue();
            if (!TextUtils.isEmpty(videoPath)) {
                // Adds the .mp4 extension when it is missing, for example "/sdcard/v" becomes
                // "/sdcard/v.mp4", before checking the file.
                if (!videoPath.endsWith(".mp4")) {
                    videoPath = videoPath + ".mp4";
                }
                File videoFile = new File(videoPath);
                if (videoFile.exists()) {
                    try {
                        videoFile.delete();
                        // Updates the media store after deleting, so galleries stop listing the
                        // file; a SecurityException skips both steps silently.
                        StorageFileUtils.updateMediaStore(videoPath);
                    } catch (SecurityException e) {
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions end at STOP and are re-created on every start. The comment-success popup
        // shows only while isCommentSuccess is true, and errors from both streams are ignored.
        PopupCenter.inst().getPopupModel(PopupScene.COMMENT_SUCCESS)
                .filter(popupModel -> PopupCenter.inst().isCommentSuccess())
                .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                .subscribe(popupModel -> PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), popupModel), throwable -> {});
        PopupCenter.inst().getPopupModel(PopupScene.VIDEO_DETAIL)
                .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                .subscribe(popupModel -> PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), popupModel), throwable -> {});
    }

    private void prepareFeedPlayer() {
        // Advance preparation applies only when the setting equals 1 and a feed key is present. It
        // records the prepare time in the Intent and prepares muted, unless the player already
        // holds that media.
        if (PlaybackSettingKeys.PREPARE_IN_ADVANCE_TYPE.getValue().intValue() == 1 && this.feedDataKey != null) {
            FeedItem feed = this.feedDataManager.getFeedItem(this.feedDataKey, this.mixId);
            if (feed != null && (feed.item instanceof IPlayable)) {
                getIntent().putExtra("media_start_prepare_time", SystemClock.elapsedRealtime());
                if (!PlayerUtils.isPlayCurrentMedia(this.player, (IPlayable) feed.item)) {
                    this.player.prepare((IPlayable) feed.item, PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.getValue().booleanValue()).mute(true).build());
                }
            }
        }
        // Looks the item up again regardless of the setting, and mutes it if the player is on this
        // media, the item is a landscape-feed or top-view ad, and the mute-on-prepare setting is
        // on.
        FeedItem feedItem = this.feedDataManager.getFeedItem(this.feedDataKey, this.mixId);
        if (feedItem != null
                && (feedItem.item instanceof IPlayable)
                && PlayerUtils.isPlayCurrentMedia(this.player, (IPlayable) feedItem.item)
                && ((AdHelper.isLandscapeFeedAd(feedItem) || AdHelper.isTopViewdAd(feedItem))
                && SettingKeys2.DETAIL_PREPARE_MUTE.getValue().booleanValue())) {
            this.player.setMute(true);
        }
    }

    /**
     * Registers the removal listener, obtains the view model, and installs the one-page adapter.
     * It then wires page listeners, sets window and status-bar state, and subscribes to slide
     * gestures and profile events.
     */
    private void initViewPager() {
        if (this.feedDataManager != null) {
            this.feedDataManager.registerItemRemoveListener(this.itemRemoveListener);
        }
        this.detailViewModel = ViewModelProviders.of(this).get(DetailAndProfileViewModel.class);
        this.pagerAdapter = new MinorDetailPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new PageChangeTracker(this.viewPager));
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll state 0 is ViewPager's idle state, so the status bar switches once
                // scrolling settles; settling on page 1 also saves the left-slide tips status.
                if (MinorDetailActivity.this.getWindow() != null && state == 0) {
                    if (MinorDetailActivity.this.viewPager.getCurrentItem() == 0) {
                        MinorDetailActivity.this.setVideoDetailStatusBar();
                    } else {
                        MinorDetailActivity.this.detailTracker.saveShowVideoLeftSlideTipsStatus();
                        MinorDetailActivity.this.setProfileStatusBar();
                    }
                }
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll state 1 is the start of a drag, which is reported to the list view model
                // on each drag.
                if (state == 1) {
                    ViewModelProviders.of(MinorDetailActivity.this, MinorDetailActivity.this.listViewModelFactory).get(DetailListViewModel.class).dragPage();
                }
            }
        });
        // Selects page 0 without a scroll animation.
        this.viewPager.setCurrentItem(0, false);

        // Adds window flag 67108864 on API level 19 and above, before the video status bar is
        // applied.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(67108864);
        }

        setVideoDetailStatusBar();

        // When slide-to-finish is unavailable and page 0 is shown, a right swipe reports
        // SLIDE_FINISH and then goes through onBackPressed.
        register(this.slideTouchHandler.onRightSlide.subscribe(o -> {
            if (!canSlideFinish() && this.viewPager.getCurrentItem() == 0) {
                this.finishAction.onFinish(IFinishAction.ActionType.SLIDE_FINISH);
                onBackPressed();
            }
        }, throwable -> {}));
        // Each userProfile emission shows the profile tips.
        this.detailViewModel.userProfile().observe(this, integer -> MinorProfileTips.showForProfile(this));

        // A left swipe shows the profile tips unless the item's author matches the feed key's id.
        register(this.slideTouchHandler.onLeftSlide.subscribe(o -> {
            if (!isCurrentAuthor()) {
                MinorProfileTips.showForProfile(this);
            }
        }, throwable -> {}));
    }

    public void onItemDelete(String feedId) {
        if (TextUtils.isEmpty(feedId)) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the slide detector before normal dispatch, so swipes are seen even
        // when child views consume the event.
        this.slideTouchHandler.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.detail.MinorDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        // Reports first display on every focus change, whether focus is gained or lost.
        this.launchMonitorLazy.get().onFirstActivityDisplayed(true);
    }

    /**
     * The helper runs anti-spam, then app alerts, then update checks, and plugin monitoring starts
     * afterwards. onCreate calls this only for notify-detail launches.
     */
    private void initStartup(Intent intent) {
        this.startupHelper = new AppStartupInitializer(this.alertManagerLazy, this.appUpdaterLazy, this, this.loginLazy, this.viewModelFactory, this.antiSpamLazy, this.pluginLazy);
        this.startupHelper.initAntiSpam(intent, this.mainHandler);
        this.startupHelper.initAppAlert();
        this.startupHelper.initUpdate();

        this.pluginLazy.get().monitorPlugins();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.detail.MinorDetailActivity", "onCreate", true);
        ExperimentConfigs.getAbSdkTest(true);
        getIntent().putExtra("activity_on_create_time_start", SystemClock.elapsedRealtime());
        // Must run before hasNoStartInfo and the id checks below, because it fills startInfo and
        // id from the Intent.
        SmartRouter.autowire(this);
        ActivityDisableUtils.disable(this);
        // With zoom info the enter animation type is 1; otherwise the window background is set to
        // the apa color.
        if (!hasNoStartInfo()) {
            this.mActivityAnimType = 1;
        } else {
            getWindow().setBackgroundDrawableResource(R.color.apa);
        }
        // Worked example: id 1 sets isFromPush only; id 2 sets both isFromPush and isNotifyDetail;
        // any other id sets neither.
        this.isFromPush = this.id == 2 || this.id == 1;
        this.backToFeed = getIntent().getBooleanExtra("back_to_feed", false);
        this.isNotifyDetail = this.id == 2;
        if (this.isNotifyDetail) {
            this.mActivityAnimType = 1;
            getWindow().setBackgroundDrawableResource(R.color.apa);
        }
        // Passing null discards saved state, so the pager and fragment are rebuilt from the Intent
        // each time.
        super.onCreate(null);
        this.preloadService.cancelAllPreload();
        // Runs after existing preloads are cancelled, so the preparation just started is not
        // cancelled in onCreate.
        prepareFeedPlayer();
        if (canSlideFinish()) {
            setupSlidingContent();
        } else {
            setContentView(R.layout.hbm);
        }
        // Binding must precede the alias and initViewPager, which use viewPager.
        ButterKnife.bind(this);
        this.detailContainer = this.viewPager;
        initViewPager();
        // Created before startEnterAnimation, which applies and animates it.
        this.backgroundDrawable = new ColorDrawable(getResources().getColor(R.color.apa));
        startEnterAnimation();
        this.detailTracker.onEnterDetail(this.feedDataKey, this.id, this.mPushSlide);

        if (this.liveService != null && this.liveService.getLivePlayController() != null) {
            this.liveService.getLivePlayController().stopWhenPlayingOther(this);
        }
        getIntent().putExtra("activity_on_create_time_end", SystemClock.elapsedRealtime());
        // Push launches (id 1 or 2) and the extra_from_push extra each enable show-without-draw
        // monitoring.
        if (this.isFromPush) {
            this.showMonitor.enableShowWithoutDraw(true);
        }
        if (this.isNotifyDetail) {
            initStartup(getIntent());
        }
        if (getIntent().getBooleanExtra("extra_from_push", false)) {
            this.showMonitor.enableShowWithoutDraw(true);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.detail.MinorDetailActivity", "onCreate", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.fragments != null) {
            // The fragment gets the key first; an unhandled key falls through to the default
            // handling.
            if (this.fragments.onKeyDown(keyCode, event)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of -1 for request 4369 shows a toast; clearWeiboDownload runs for every result.
        if (requestCode == 4369 && resultCode == -1) {
            IESUIUtils.displayToast(this, R.string.ix0);
        }
        clearWeiboDownload();
    }

    // Single-page adapter holding the detail fragment
    class MinorDetailPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The count is 1, so the pager requests only position 0; the else branch returns a blank
         * Fragment.
         */
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                // Reuses the fragment already in the fragments field, so later getItem(0) calls
                // return the same instance instead of a new one.
                if (MinorDetailActivity.this.fragments == null) {
                    MinorDetailActivity.this.fragments = MinorDetailFragments.newInst(MinorDetailActivity.this.feedDataKey,
                            MinorDetailActivity.this.id, MinorDetailActivity.this.mPushSlide,
                            MinorDetailActivity.this.mPushType, MinorDetailActivity.this.mPushUserId,
                            MinorDetailActivity.this.mEncryptedId, MinorDetailActivity.this.startInfo,
                            MinorDetailActivity.this.enterFrom, MinorDetailActivity.this.source,
                            MinorDetailActivity.this.getIntent().getExtras());
                }
                fragment = MinorDetailActivity.this.fragments;
            } else {
                fragment = new Fragment();
            }
            return fragment;
        }

        MinorDetailPagerAdapter(FragmentManager manager) {
            super(manager);
        }
    }
}
