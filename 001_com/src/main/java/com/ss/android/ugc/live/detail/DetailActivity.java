/*
 * Hosts the video detail screen. onCreate first fills the routed fields from the intent, cancels
 * unrelated preloads and may prepare the player early. It then builds the content either directly
 * or inside a SlideFrameLayout that drags the previous activity's window along, binds views, wires
 * view models and starts the enter animation. The setContentView(View) override puts
 * DetailFragments into the enj container each time content is set. Touches feed slideEventHub,
 * whose slide streams finish the screen, open a profile or ad browser, or log events. finish
 * releases the player and preloads, and transitions go through superOverridePendingTransition
 * because the public override forces one fixed animation.
 */
package com.ss.android.ugc.live.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.lightblock.LightBlock;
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
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.model.user.OrgEntBindInfo;
import com.ss.android.ugc.core.notice.RealtimeMsgModel;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.OverdrawOptimizer;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.SlideGestureListener;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarHelper;
import com.ss.android.ugc.core.widget.SlideFrameLayout;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.flameapi.util.FlameConstants;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.click.FreeFlowToastHelper;
import com.ss.android.ugc.live.detail.click.LotteryEggTracker;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.ui.SplitImageAnimView;
import com.ss.android.ugc.live.detail.ui.block.BlockRegistry;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.detail.vm.DetailScrollAndSlideViewModel;
import com.ss.android.ugc.live.detail.vm.PlayableAdViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.livewallpaper.LiveWallPaperMonitor;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.living.RoomStartViewModel;
import com.ss.android.ugc.live.main.LiveToastUtil;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.startup.AppStartupInitializer;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastDialog;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DetailActivity extends InjectableActivity {
    @Inject
    DetailListViewModelFactory detailViewModelFactory;
    @Inject
    FeedDataManager feedItemManager;
    @Inject
    VideoSlideTips enterHelper;
    @Inject
    ActivityMonitor activityMonitor;
    @Inject
    FeedVideoMonitor feedMonitor;
    DetailAndProfileViewModel detailViewModel;
    DetailScrollAndSlideViewModel scrollSlideViewModel;

    @Inject
    Share shareService;
    @Inject
    IPreloadService preloadService;
    @Inject
    IFinishAction finishAction;
    @Inject
    Lazy<TabSwitcher> tabViewModelLazy;
    @Inject
    IUserCenter userCenter;
    @Inject
    Lazy<IAlertManager> alertManagerLazy;
    @Inject
    Lazy<IAppUpdater> appUpdaterLazy;
    @Inject
    Lazy<ILogin> loginLazy;
    @Inject
    Lazy<IAntiSpam> antiSpamLazy;
    @Inject
    Lazy<IPlugin> pluginLazy;
    @Inject
    Lazy<WebHostService> webServiceLazy;
    @Inject
    ProfilePreloader profilePreloader;
    @Inject
    ListenableMediaPlayer playerManager;
    @Inject
    DetailLaunchState goDetailTracker;
    @Inject
    MocVideoTracker detailShowHelper;
    @Inject
    Lazy<ILaunchMonitor> launchMonitorLazy;
    @Inject
    Share shareHelper;
    @Inject
    IHSLiveService liveService;
    @Inject
    Lazy<PreloadCache> layoutCacheLazy;
    /**
     * Created lazily by getDetailFragments the first time setContentView(View) runs; null before
     * that, which is why callers check it.
     */
    DetailFragments fragments;
    /**
     * Assigned only in initSlideLayout when finger slide-finish is enabled and a previous activity
     * window exists; otherwise it stays null and the observers and configuration handling skip it.
     */
    public SlideFrameLayout mSlideFrameLayout;
    /**
     * Static, so it is shared by every DetailActivity instance. It is set while the zoom or
     * split-image enter animation runs, cleared when it ends, and also forced false by a post 3000
     * ms after the animation is scheduled.
     */
    static boolean zoomAnimating;
    /**
     * Touches whose y is above this value are not fed to slideEventHub. At 0, every touch is fed.
     * initRoomStart raises it to 110dp in pixels when a live-mix setting is on.
     */
    int topOffset = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    private AppStartupInitializer launchDelegate;
    /**
     * True when id is 1 or 2; set in onCreate.
     */
    private boolean isSpecialDetail = false;
    /**
     * True when id is 2. Such a detail disables finger slide-finish, uses animation type 1 with a
     * colored window background, runs the launch delegate, reports user-visible end on resume, and
     * on back clears the task while starting MainActivity.
     */
    private boolean isDoorDetail = false;
    /**
     * Read from the back_to_feed extra; when true, leaving through back starts MainActivity.
     */
    private boolean backToFeed = false;
    /**
     * Mirror of PlayableAdViewModel's show-playable value. While it is true, the left and right
     * slide handlers return early and the slide layout is not slideable.
     */
    public boolean mShowPlayable = false;
    /**
     * Set when the split-image animation starts and cleared by the isAdItem observer after it
     * reports one othershow event, so the report fires once per door animation.
     */
    public boolean mDoorAnim = false;
    private boolean hasPendingFlag = false;
    private RoomStartViewModel roomStartViewModel;
    /**
     * Registered with observeForever in onCreate, so it is not tied to the lifecycle and onDestroy
     * must remove it. A null value is ignored rather than treated as false.
     */
    Observer showPlayableObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean showPlayable) {
            if (showPlayable != null) {
                mShowPlayable = showPlayable;
                if (mSlideFrameLayout != null) {
                    mSlideFrameLayout.setSlideable(!mShowPlayable);
                }
            }
        }
    };
    /**
     * dispatchTouchEvent feeds raw touches here. Its onRightSlide, onLeftSlide and onUpSlide
     * streams are subscribed in prepareAndPlay.
     */
    SlideGestureListener slideEventHub = new SlideGestureListener();
    String enterFrom;
    String source;
    String v1Source;
    boolean filterV1Log;
    /**
     * Kept as the value when the intent has no push-type extra, because autowire passes the field
     * as the default.
     */
    int mPushType = 2;
    boolean mPushSlide;
    long mPushUserId;
    FeedDataKey feedDataKey;
    long id;
    String mEncryptedId;
    String mixId;
    /**
     * Filled by ButterKnife.bind in onCreate, which runs after the content view is set, and then
     * aliased as rootView.
     */
    @BindView(R.layout.bvm)
    ViewGroup viewPager;
    /**
     * Same view as viewPager. The enter animation sets its background, fades it and zooms it.
     */
    ViewGroup rootView;
    boolean detectUpSlide;
    ZoomAnimationUtils.ZoomInfo startInfo;
    /**
     * Alpha steps passed to ZoomAnimationUtils.startBackgroundAlphaAnim for the background during
     * the enter animation.
     */
    private static final int[] backgroundAlphas = new int[]{0, 10, 15, 20, 255};
    /**
     * Created in onCreate from color apa just before startEnterAnimation. applyBackground installs
     * it on rootView.
     */
    private ColorDrawable backgroundDrawable;
    /**
     * Posted on viewPager 40 ms after startEnterAnimation when start info exists.
     */
    private Runnable startAnimRunnable;
    private ViewPropertyAnimator zoomAnimator;
    /**
     * Created by createContentLayout only for a custom start with three non-null image URLs; when
     * it is null, the split animation returns early.
     */
    private SplitImageAnimView splitImageAnimView;

    /**
     * Delegates to detailViewModel, so it must not be called before initViewModels; the gesture
     * handlers that use it are subscribed inside that call chain.
     */
    private boolean isSeeking() {
        return detailViewModel.isSeeking();
    }

    private boolean hasNoStartInfo() {
        return startInfo == null;
    }

    /**
     * A custom start selects the split-image door animation and layout instead of the zoom-up
     * animation.
     */
    private boolean isCustomStart() {
        return (startInfo != null && startInfo.isCustom());
    }

    private void applyBackground() {
        if (rootView != null) {
            rootView.setBackgroundDrawable(backgroundDrawable);
        }
    }

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    /**
     * Reports BACK_DOWN before the default back handling finishes the activity, then
     * backToMainIfNeeded may start MainActivity.
     */
    @Override
    public void onBackPressed() {
        finishAction.onFinish(IFinishAction.ActionType.BACK_DOWN);
        super.onBackPressed();
        backToMainIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LotteryEggTracker.INSTANCE.onDetailPause();
    }

    @Override
    protected boolean isNeedChangeStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isNeedChangeStatusBarLightMode() {
        return true;
    }

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Detail.API;
    }

    /**
     * The content is built by createContentLayout, and the window background is dropped because
     * the content paints its own.
     */
    @MeasureFunction(message = "DetailActivity-initContentView", tag = "launch-profile")
    private void initContentView() {
        setContentView(createContentLayout());
        OverdrawOptimizer.INSTANCE.removeWindowBackground(getWindow());
    }

    /**
     * The current item may be null; it is passed to AdHelper unchanged.
     */
    private boolean isFakeAccountFeed() {
        return AdHelper.isFakeAccount((FeedItem) detailViewModel.feedItem().getValue());
    }

    /**
     * All four must hold: left-to-right layout, API above 19, the setting enabled, and not a door
     * detail. When true, the screen is closed by dragging the slide layout, and the right-slide
     * gesture handler does nothing.
     */
    private boolean canSlideFinishWithFinger() {
        return !RTLUtil.isAppRTL(this)
                && Build.VERSION.SDK_INT > 19
                && DetailSettings.DETAIL_ENABLE_SLIDE_FINISH_WITH_FINGER() && !isDoorDetail;
    }

    /**
     * The free-flow toast is shown here only without zoom start info. With start info it is shown
     * when the enter animation ends instead.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (hasNoStartInfo()) {
            FreeFlowToastHelper.showFreeFlowToast(this,
                    FreeFlowToastHelper.shouldShowClickableToast(), "video_detail",
                    webServiceLazy.get(), getSupportFragmentManager());
        }
    }

    /**
     * Below API 23 the full-screen flag hides the status bar; from API 23 it is handled by
     * StatusBarHelper.translateStatusBar. The slide layout calls this again when a drag returns to
     * rest.
     */
    public void setVideoDetailStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            StatusBarHelper.translateStatusBar(getWindow(), false);
        }
    }

    /**
     * If the item being opened is playable, its preload is kept and the others are cancelled;
     * otherwise every preload is cancelled.
     */
    private void cancelPreload() {
        FeedItem feedItem = feedItemManager.getFeedItem(feedDataKey, mixId);
        if (feedItem != null && feedItem.item instanceof IPlayable) {
            preloadService.cancelAllExcept((IPlayable) feedItem.item);
        } else {
            preloadService.cancelAllPreload();
        }
    }

    /**
     * Without a previous activity window it falls back to plain content. For a custom start, the
     * full content layout, which holds the enj container, is nested inside the slide layout.
     * Otherwise the slide layout itself takes id enj and starts invisible, so the fragment replace
     * in setContentView targets it.
     */
    private void initSlideLayout() {
        final View previousView = findPreviousDecorView();
        if (previousView == null) {
            initContentView();
        } else {
            mSlideFrameLayout = new SlideFrameLayout(this);
            if (isCustomStart()) {
                View contentView = createContentLayout();
                mSlideFrameLayout.addView(contentView);
            } else {
                mSlideFrameLayout.setId(R.id.enj);
                mSlideFrameLayout.setVisibility(View.INVISIBLE);
            }

            mSlideFrameLayout.addSlidingListener(new SlideFrameLayout.SlidingListener() {
                @Override
                public void onSlideStateChanged(int newState) {
                    // When the slide state becomes 1, the list view model pushes the current item
                    // back to the feed.
                    if (newState == 1) {
                        ViewModelProviders.of(DetailActivity.this,
                                detailViewModelFactory).get(DetailListViewModel.class).updateFeedItemOnFeed();
                    }
                }

                @Override
                public void continueSettling(View view, boolean b) {

                }

                @Override
                public void onPanelSlide(View view, float percent) {
                    // Slide callbacks can still arrive while the activity is finishing or
                    // destroyed; they are ignored then.
                    if (isFinishing() || isDestroyed() || isDestroyed2()) {
                        return;
                    }
                    // At percent 0 the layout is back at rest and the status bar is reapplied. At
                    // any other value, the fragments update their position.
                    if (percent == 0f) {
                        setVideoDetailStatusBar();
                    } else {
                        if (fragments != null) {
                            fragments.updatePosition();
                        }
                    }

                    // Moves the previous activity's root view in step with the drag.
                    mSlideFrameLayout.offsetPreviousSnapshot(previousView, percent, null);
                    // At 99% or more the drag counts as a finish. Children after the first are
                    // removed, ignoring failures, the finish action is reported, a live room is
                    // exited if the current item is a Room, and the activity finishes.
                    if (percent >= 0.99f) {
                        int childCount = mSlideFrameLayout.getChildCount();
                        if (childCount >= 2) {
                            try {
                                mSlideFrameLayout.removeViews(1, childCount - 1);
                            } catch (Exception e) {
                            }
                        }

                        finishAction.onFinish(IFinishAction.ActionType.SLIDE_FINISH);
                        FeedItem feedItem = ViewModelProviders.of(DetailActivity.this,
                                detailViewModelFactory).get(DetailListViewModel.class).getCurItem();
                        if (feedItem != null && feedItem.item != null && feedItem.item instanceof Room) {

                            if (GraphProvider.combinationGraph().provideIHSLiveService() != null) {
                                GraphProvider.combinationGraph().provideIHSLiveService()
                                        .slideToExitRoom();
                            }

                        }
                        finish();
                        // Called after finish(), so this transition is the last one set and
                        // follows the one overrideFinishAnim set inside finish().
                        superOverridePendingTransition(R.anim.by, R.anim.by);
                    }
                }
            });
            setContentView(mSlideFrameLayout);
        }
    }

    /**
     * Compares feedDataKey's id with the current item's author id. Any null link along the way
     * gives false.
     */
    private boolean isSameAuthor() {
        FeedItem feedItem = detailViewModel.feedItem().getValue();
        return feedItem != null && feedItem.item != null && feedItem.item.author() != null &&
                feedDataKey != null && feedDataKey.getId() == feedItem.item.author().getId();
    }

    /**
     * Without start info, the background is applied and the views are shown at once. Otherwise the
     * animation is scheduled 40 ms later on viewPager, and a separate post clears zoomAnimating
     * after 3000 ms even if no end callback came.
     */
    private void startEnterAnimation() {
        if (hasNoStartInfo()) {
            applyBackground();
            rootView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            startAnimRunnable = () -> {
                if (rootView != null) {
                    applyBackground();
                    if (rootView != null) {
                        rootView.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
                    }
                    ZoomAnimationUtils.startBackgroundAlphaAnim(rootView, backgroundDrawable,
                            backgroundAlphas);
                    if (isCustomStart()) {
                        // With fewer than three images, any null URL, or no split view, the door
                        // animation is skipped, though the background alpha animation has already
                        // started.
                        if (startInfo.getImages() == null || startInfo.getImages() == null ||
                                startInfo.getImages().size() < 3) {
                            return;
                        }

                        String leftUrl = startInfo.getImages().get(0);
                        String rightUrl = startInfo.getImages().get(1);
                        String coverUrl = startInfo.getImages().get(2);
                        if (leftUrl == null || rightUrl == null || coverUrl == null || splitImageAnimView == null) {
                            return;
                        }
                        // The list order is left, right, cover, but the view receives right,
                        // cover, left.
                        splitImageAnimView.start(rightUrl, coverUrl, leftUrl, new SplitImageAnimView.TransitionCallback() {

                            @Override
                            public void onStart() {
                                zoomAnimating = true;
                                mDoorAnim = true;
                            }

                            @Override
                            public void onClosed() {
                                // Makes rootView visible at full alpha once the split images have
                                // closed.
                                if (rootView != null) {
                                    rootView.setVisibility(View.VISIBLE);
                                    rootView.setAlpha(1f);
                                }
                            }

                            @Override
                            public void onEnd() {
                                zoomAnimating = false;

                                FreeFlowToastHelper.showFreeFlowToast(DetailActivity.this,
                                        FreeFlowToastHelper.shouldShowClickableToast(), "video_detail",
                                        webServiceLazy.get(), DetailActivity.this.getSupportFragmentManager());
                            }
                        });

                    } else {
                        zoomAnimator = ZoomAnimationUtils.startZoomUpAnim(startInfo, rootView,
                                new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        zoomAnimating = false;

                                        FreeFlowToastHelper.showFreeFlowToast(DetailActivity.this,
                                                FreeFlowToastHelper.shouldShowClickableToast(), "video_detail",
                                                webServiceLazy.get(), DetailActivity.this.getSupportFragmentManager());

                                    }
                                });
                    }
                    // zoomAnimator is set only by the zoom-up branch. The custom branch instead
                    // sets zoomAnimating in its onStart callback.
                    if (zoomAnimator != null) {
                        zoomAnimating = true;
                    }
                }
            };
            viewPager.postDelayed(startAnimRunnable, 40);
            viewPager.postDelayed(() -> {
                zoomAnimating = false;
            }, 3000);
        }
    }

    /**
     * Starts MainActivity with CLEAR_TOP when this detail is the task root, a door detail, or was
     * asked to return to the feed. A door detail also clears the task and marks the intent with
     * start_main_from_detail.
     */
    private void backToMainIfNeeded() {
        if (isTaskRoot() || isDoorDetail || backToFeed) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (isDoorDetail) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("start_main_from_detail", true);
            }
            startActivity(intent);
        }
    }

    /**
     * Built once from the routed fields and the full intent extras; later calls return the same
     * instance.
     */
    private DetailFragments getDetailFragments() {
        if (fragments == null) {
            fragments = DetailFragments.newInst(feedDataKey, id, mPushSlide, mPushType, mPushUserId, mEncryptedId,
                    startInfo, enterFrom, source, getIntent().getExtras());
        }
        return fragments;
    }

    /**
     * Climbs from the previous activity's decor view up to the topmost View parent. Returns null
     * when the monitor reports no previous activity.
     */
    private View findPreviousDecorView() {
        Activity previousActivity = activityMonitor.getPreviousActivity(this, false);
        View previousView = null;
        if (previousActivity != null) {
            previousView = previousActivity.getWindow().getDecorView();
            while (previousView.getParent() instanceof View) {
                previousView = (View) previousView.getParent();
            }
        }
        return previousView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unregistered in finish; the listener is registered in initViewModels.
        if (feedItemManager != null) {
            feedItemManager.unregisterItemRemoveListener(itemRemoveListener);
        }
        // Needed because the observer was added with observeForever and would otherwise outlive
        // the activity.
        ViewModelProviders.of(this).get(PlayableAdViewModel.class).getShowPlayable().removeObserver(showPlayableObserver);
    }

    @Override
    protected void onResume() {
        // The trace calls bracket onResume: true at entry and false at exit.
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.DetailActivity", "onResume", true);
        super.onResume();
        LotteryEggTracker.INSTANCE.onDetailResume();
        if (isDoorDetail) {
            launchMonitorLazy.get().onUserVisibleEnd(true);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.DetailActivity", "onResume", false);
    }

    /**
     * Uses the base class's viewModelFactory. It shows a toast for each non-null room-start
     * message.
     */
    @MeasureFunction(message = "DetailActivity-initRoomStart", tag = "launch-profile")
    private void initRoomStart() {
        roomStartViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(RoomStartViewModel.class);
        roomStartViewModel.tryInitRoomStart();
        roomStartViewModel.roomStartMessage().observe(this, message -> {
            if (message != null) {
                LiveToastUtil.showRoomStartToast(this, message);
            }
        });
        if (SettingKeys.CITY_LIVE_VIDEO_MIX.getValue().intValue() == 1 || SettingKeys.FOLLOW_ROOM_INSERT.getValue()) {
            // When either setting is on, touches in the top 110dp skip slide detection, for
            // example about 330 px at density 3.
            topOffset = ResourceUtils.dp2Px(110.0F);
        }
    }

    /**
     * Opens the organization's raw user profile, or finishes if that user is the one whose feed
     * this came from. gotoProfileEvent is posted in both cases.
     */
    private void gotoOrgEntProfile() {
        FeedItem feedItem = detailViewModel.feedItem().getValue();
        if (feedItem != null && feedItem.item != null && feedItem.item.author() != null && feedItem
                .item.author().getOrgEntBindInfo() != null) {
            OrgEntBindInfo orgEntBindInfo = feedItem.item.author().getOrgEntBindInfo();
            if (feedDataKey == null || (feedDataKey.getId() != feedItem.item.author().getOrgEntBindInfo()
                    .getRawUserId())) {
                UserProfileActivity.startActivity(this, orgEntBindInfo.getRawUserId(), "", -1,
                        feedItem.item.getId(), "organization_name", "video_detail", feedItem.resId, feedItem.logPb,
                        null);
            } else {
                // 如果是同一个人，直接返回
                finish();
            }
            detailViewModel.gotoProfileEvent().postValue(feedItem.item.getId());
        }
    }

    private void overrideFinishAnim() {
        // Setting values 1 to 4 each pick an enter and exit animation pair; any other value uses
        // the default pair. Calls go through the super helper so the forced override is bypassed.
        switch (PlaybackSettingKeys.DETAIL_FINISH_ANIM_DURATION.getValue().intValue()) {
            case 1:
                superOverridePendingTransition(R.anim.cd, R.anim.cp);
                break;
            case 2:
                superOverridePendingTransition(R.anim.cc, R.anim.co);
                break;
            case 3:
                superOverridePendingTransition(R.anim.cb, R.anim.cn);
                break;
            case 4:
                superOverridePendingTransition(R.anim.ca, R.anim.cm);
                break;
            default:
                superOverridePendingTransition(R.anim.c_, R.anim.cl);
                break;
        }
    }

    /**
     * Removes the last downloaded video after a share to Weibo.
     */
    private void deleteWeiboTempFile() {
        // Runs only in non-international builds and only when the last share platform key is
        // "weibo".
        if (!AppConfig2.IS_I18N && shareService.getLastSharePlatform() != null &&
                "weibo".equals(shareService.getLastSharePlatform().getKey())) {
            String lastDownloadPath = PreferenceKeys.LAST_DOWNLOAD_PATH.getValue();
            if (!TextUtils.isEmpty(lastDownloadPath)) {
                // A stored path without the extension gets .mp4 appended, so "clip" becomes
                // "clip.mp4" before the existence check. The media store is then refreshed for
                // that path, and a SecurityException is ignored.
                if (!lastDownloadPath.endsWith(".mp4")) {
                    lastDownloadPath += ".mp4";
                }
                File file = new File(lastDownloadPath);
                if (file.exists()) {
                    try {
                        file.delete();
                        StorageFileUtils.updateMediaStore(lastDownloadPath);
                    } catch (SecurityException e) {
                        // Ignore
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the contents of the enj container with DetailFragments and commits
     * immediately, allowing state loss. The view just set must therefore contain a view with id
     * enj: the slide layout itself or the content layout.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransation = supportFragmentManager.beginTransaction();
        fragmentTransation.replace(R.id.enj, getDetailFragments()).commitNowAllowingStateLoss();
    }

    /**
     * Runs only for a door detail. It sets up anti-spam from the intent on the main-thread
     * handler, app alerts and update checks, then starts plugin monitoring.
     */
    private void initLaunchDelegate(Intent intent) {
        launchDelegate = new AppStartupInitializer(alertManagerLazy,
                appUpdaterLazy, this, loginLazy, viewModelFactory, antiSpamLazy, pluginLazy);
        launchDelegate.initAntiSpam(intent, handler);
        launchDelegate.initAppAlert();
        launchDelegate.initUpdate();
        pluginLazy.get().monitorPlugins();
    }

    /**
     * Logs only when the detect_up_slide extra was set and the current item is Media. Circle id
     * and name are added only when the media has a circle.
     */
    private void sendFullScreenSlideEvent() {
        if (detectUpSlide) {
            FeedItem feedItem = detailViewModel.feedItem().getValue();
            if (feedItem != null && feedItem.item instanceof Media) {
                Media media = (Media) feedItem.item;
                V3Utils.newEvent().putEventPage("video_detail")
                        .putEnterFrom(enterFrom)
                        .put("item_id", media.id)
                        .putif(media.getCircle() != null,
                                builder -> builder.put("circle_id", media.getCircle().getId())
                                        .put("circle_name", media.getCircle().getTitle()))
                        .submit("pm_circle_full_screen_slide");

            }
        }
    }

    @Override
    public int showToastType() {
        return 1;
    }

    /**
     * First pushes the current item back to the feed, then picks animation type 3 for
     * right-to-left layouts or 0 otherwise. It notifies the fragments, posts a release event,
     * drops the remove listener, releases the player, sets the finish transition and finishes,
     * then cancels the remaining preloads.
     */
    @Override
    public void finish() {
        ViewModelProviders.of(this, detailViewModelFactory).get(DetailListViewModel.class).updateFeedItemOnFeed();

        if (RTLUtil.isAppRTL(this)) {
            mActivityAnimType = 3;
        } else {
            mActivityAnimType = 0;
        }
        if (fragments != null) {
            fragments.onFinish();
        }
        // The playing media id is read here, before playerManager.release runs below.
        if (detailViewModel != null && playerManager.getPlayingMedia() != null) {
            detailViewModel.releaseEvent().setValue(playerManager.getPlayingMedia().getId());
        }
        if (feedItemManager != null) {
            feedItemManager.unregisterItemRemoveListener(itemRemoveListener);
        }
        playerManager.release();
        overrideFinishAnim();
        super.finish();
        overrideFinishAnim();
        preloadService.cancelAllPreload();
        for (Class<LightBlock> block : BlockRegistry.getALL_BLOCK()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps before super.onCreate depend on the routed fields, so autowire must come first.
        // Window background and animation type are chosen before the base class runs.
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.DetailActivity", "onCreate", true);
        ExperimentConfigs.getAbSdkTest(true);
        // Start and end timestamps are written back into the intent around the setup work, read
        // from elapsedRealtime.
        getIntent().putExtra("activity_on_create_time_start", SystemClock.elapsedRealtime());
        SmartRouter.autowire(this);
        ActivityDisableUtils.disable(this);

        // With zoom start info the animation type is 1; without it the window background is made
        // transparent.
        if (!hasNoStartInfo()) {
            mActivityAnimType = 1;
        } else {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (ExperimentConfigs.isHideStatusBar(true).intValue() ==
                1) {
            StatusBarUtils2.hideStatusBar(this);
        }
        // The routed id selects the special modes: 1 or 2 is special, and 2 is also a door detail.
        isSpecialDetail = id == 2 || id == 1;
        backToFeed = getIntent().getBooleanExtra("back_to_feed", false);
        isDoorDetail = id == 2;
        if (isDoorDetail) {
            mActivityAnimType = 1;
            getWindow().setBackgroundDrawableResource(R.color.apa);
        }
        // The base class receives null, so saved instance state is not restored here.
        super.onCreate(null);
        // cancelPreload and prepareMedia need feedDataKey and mixId, which autowire has already
        // filled.
        cancelPreload();
        prepareMedia();
        if (canSlideFinishWithFinger()) {
            initSlideLayout();
        } else {
            initContentView();
        }

        // Must follow the content setup above, or the bound view would not be found.
        ButterKnife.bind(this);

        rootView = viewPager;

        // detailViewModel is created here, and the gesture handlers that read it are wired in the
        // same call.
        initViewModels();
        backgroundDrawable = new ColorDrawable(getResources().getColor(R.color.apa));
        startEnterAnimation();

        enterHelper.onEnterDetail(feedDataKey, id, mPushSlide);

        if (liveService != null && liveService.getLivePlayController() != null) {
            liveService.getLivePlayController().stopWhenPlayingOther(this);
        }
        getIntent().putExtra("activity_on_create_time_end", SystemClock.elapsedRealtime());
        if (isDoorDetail) {
            initLaunchDelegate(getIntent());
        }
        // A detail opened from a push enables showing without waiting for a draw.
        if (getIntent().getBooleanExtra("extra_from_push", false)) {
            detailShowHelper.enableShowWithoutDraw(true);
        }
        // Paired with removeObserver in onDestroy.
        ViewModelProviders.of(this).get(PlayableAdViewModel.class).getShowPlayable().observeForever(showPlayableObserver);
        initRoomStart();
        LastAdItemHelper.clear(2);
        // Each volume key-down event logs one event with down set to 1 or 0. The second stream is
        // debounced for 3 s, so presses at 0 s, 1 s and 2 s give one rd_detail_volume event at
        // about 5 s. Errors are consumed silently.
        register(volumeSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> V3Utils.newEvent().put("down", aBoolean ? 1 : 0).submit("rd_detail_volume_change"), throwable -> {
                }));

        register(volumeSubject.debounce(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> V3Utils.newEvent().submit("rd_detail_volume"), throwable -> {
                }));
        // Realtime message toasts start 3000 ms after creation.
        postDelayed(this::observeRealtimeMsg, 3000);
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.DetailActivity", "onCreate", false);
    }

    private boolean hasAd(SSAd ssAd) {
        return ssAd != null;
    }

    /**
     * Any call, including one from the base class or the framework, gets the by/by pair. This
     * activity's own transitions use superOverridePendingTransition.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.by, R.anim.by);
    }

    // The transition asked for by this activity itself, bypassing the override above.
    private void superOverridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Touches at or below topOffset reach the slide detector. Every event is still passed on to
     * super, so detection never consumes touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getY() >= topOffset) {
            slideEventHub.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.DetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        // Reports first display on every focus change, whether focus is gained or lost.
        launchMonitorLazy.get().onFirstActivityDisplayed(true);
    }

    /**
     * Landscape disables sliding and sets full screen; portrait re-enables sliding and clears the
     * flag.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (mSlideFrameLayout != null) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mSlideFrameLayout.setSlideable(false);
            } else {
                mSlideFrameLayout.setSlideable(true);
            }
        }
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Forwards removals from the feed data manager. It is registered in initViewModels and
     * unregistered in finish and onDestroy.
     */
    private FeedDataManager.ItemRemoveListener itemRemoveListener = new FeedDataManager.ItemRemoveListener() {
        @Override
        public void onItemRemove(String itemId) {
            onItemDelete(itemId);
        }
    };

    /**
     * Posts a delete event for the numeric id in front of the first '_' of the removed item id.
     */
    public void onItemDelete(String itemId) {
        if (!TextUtils.isEmpty(itemId) && detailViewModel != null) {
            try {
                // "123_456" posts 123. A string without '_' is parsed whole. A non-numeric prefix
                // such as "abc" throws NumberFormatException, which is swallowed, so no event is
                // posted.
                String[] split = itemId.split("_");
                if (split != null && split.length > 0) {
                    long id = Long.parseLong(split[0]);
                    detailViewModel.deleteEvent().postValue(id);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Acts only when the current item carries an ad. It opens the ad's browser and posts
     * gotoProfileEvent.
     */
    private void openLiveBrowser(boolean isFromVideo) {
        FeedItem feedItem = detailViewModel.feedItem().getValue();
        if (feedItem != null && feedItem.item != null && hasAd(AdHelper.fromFeed(feedItem))) {
            AdOpenHelper.startLiveBrowserActivity(this, feedItem, 6, feedItem.resId);
            detailViewModel.gotoProfileEvent().postValue(feedItem.item.getId());
        }
    }

    /**
     * The v3 event name depends on whether the item is an ad. Room items report page "live" and
     * source "live_cover". A missing author gives id 0. The v1 event is sent only when filterV1Log
     * is false, and the ad common event is sent last.
     */
    private void sendLeftDrawEvent(FeedItem feedItem) {
        if (feedItem != null && feedItem.item != null) {
            String otherProfileEvent;
            String enterProfileEvent;
            boolean isAd = AdHelper.isAd(feedItem.item);
            otherProfileEvent = EventNameFormatter.formatEvent(isAd, "other_profile");
            enterProfileEvent = EventNameFormatter.formatEvent(isAd, "enter_profile");

            long authorId = feedItem.item.author() != null ? feedItem.item.author().getId() : 0L;

            String eventPage = feedItem.item instanceof Room ? "live" : "video_detail";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                    .putModule("video")
                    .putEnterFrom(enterFrom)
                    .putSource(feedItem.item instanceof Room ? "live_cover" : source)
                    .putActionType("left_draw")
                    .putVideoId(feedItem.item.getId())
                    .putUserId(authorId)
                    .putRequestId(feedItem.resId)
                    .putLogPB(feedItem.logPb)
                    .putif(!filterV1Log, V3Utils.EventBuilder::compatibleWithV1)
                    .submit(enterProfileEvent);
            if (!filterV1Log) {
                EventFactory.newEvent(otherProfileEvent, "video_play", authorId)
                        .vid(feedItem.item.getId())
                        .logPB(feedItem.logPb)
                        .source(v1Source)
                        .requestId(feedItem.resId)
                        .submit()
                ;
            }
            AdEventReporter.mocAdCommonEvent(this, feedItem.item, "draw_ad", "slide", 6, true, false, false);
        }
    }

    /**
     * If the author owns the current feed or the item is a fake account, the activity just
     * finishes. Otherwise a bundle records whether the profile came from the video or the author
     * tab. Media items may add ad arguments and choose prefetch. Without prefetch, the profile
     * feed is preloaded here.
     */
    private void openProfile(boolean isFromVideo) {
        FeedItem feedItem = detailViewModel.feedItem().getValue();
        if (feedItem != null && feedItem.item != null && feedItem.item.author() != null) {
            // 左划进入个人资料详情 如果当前的作者就是视频所有者 直接返回
            if (isSameAuthor() || isFakeAccountFeed()) {
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("v3_source", isFromVideo ? "video" : "author_tab");

                boolean prefetchProfile = false;
                if (feedItem.item instanceof Media) {
                    Bundle adArguments = AdEventReporter.buildProfileArgs(
                            (Media) feedItem.item,
                            6);

                    if (adArguments != null) {
                        bundle.putAll(adArguments);
                    }
                    prefetchProfile = ((Media) feedItem.item).prefetchProfile || SettingKeys.PREFETCH_PROFILE_TEST.getValue();
                }
                if (!prefetchProfile && feedItem.item != null && feedItem.item.author() != null) {
                    profilePreloader.preloadFeedInitial(feedItem.item.author().getId(), feedItem.item.author().getEncryptedId());
                }
                bundle.putBoolean("extra_detail_enter_profile", true);
                bundle.putBoolean("extra_detail_enter_profile_prefetch", prefetchProfile);

                //goto personal profile activity
                UserProfileActivity.startActivity(this, feedItem.item.author().getId(),
                        feedItem.item.author().getEncryptedId(),
                        -1,
                        feedItem.item.getId(),
                        "video_play",
                        "video_detail", feedItem.resId, feedItem.logPb, bundle,
                        feedItem.item instanceof Room && (this.fragments == null || !this.fragments.isSimpleRoom()));
                // Only a left slide from the video sends the left-draw event.
                if (isFromVideo) {
                    sendLeftDrawEvent(feedItem);
                }
                detailViewModel.gotoProfileEvent().postValue(feedItem.item.getId());
            }
        }
    }

    private void prepareAndPlay() {
        // Recomputes isAdItem whenever the current item changes: true for fake native or custom
        // ads.
        detailViewModel.feedItem().observe(this, item -> {
            if (AdHelper.isFakeNativeAd(item) || AdHelper.isCustomAd(item)) {
                detailViewModel.setIsAdItem(true);
            } else {
                detailViewModel.setIsAdItem(false);
            }
        });
        // The door-animation flag is consumed here, so the othershow event fires once, and only
        // for an ad with finger-interaction data.
        detailViewModel.isAdItem().observe(this, isAdItem -> {
            SSAd ssAd = AdHelper.fromFeed(detailViewModel == null ? null : detailViewModel.feedItem().getValue());
            if (mDoorAnim && ssAd != null && ssAd.getFingerInteractionData() != null) {
                AdEventReporter2.onCommonEvent(this,
                        ssAd,
                        "feed_ad",
                        "othershow",
                        "switch_draw",
                        1);
                mDoorAnim = false;
            }
        });
        detailViewModel.userProfile().observe(this, position -> openProfile(false));
        detailViewModel.orgEntProfile().observe(this, feedItem -> gotoOrgEntProfile());

        scrollSlideViewModel = ViewModelProviders.of(this).get(DetailScrollAndSlideViewModel.class);
        // Lets the view model turn finger sliding of the slide layout on and off.
        scrollSlideViewModel.getAllowLeftSlide().observe(this, aBoolean -> {
            if (aBoolean != null && mSlideFrameLayout != null) {
                mSlideFrameLayout.setAllowSlide(aBoolean);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setVideoDetailStatusBar();

        // Ignored when finger slide-finish handles closing, a playable ad is shown, the user is
        // seeking, or right slide is disallowed. slideToFinish counts as true when the view model
        // or its LiveData is missing.
        register(slideEventHub.onRightSlide.subscribe(slide -> {
            if (canSlideFinishWithFinger()) {
                return;
            }
            if (mShowPlayable) {
                return;
            }
            if (isSeeking()) {
                return;
            }
            if (scrollSlideViewModel != null && scrollSlideViewModel.getAllowRightSlide().getValue() != null &&
                    !scrollSlideViewModel.getAllowRightSlide().getValue()) {
                return;
            }
            boolean slideToFinish = detailViewModel == null || detailViewModel.slideToFinish() == null || detailViewModel.slideToFinish().getValue();
            if (slideToFinish) {
                finishAction.onFinish(IFinishAction.ActionType.SLIDE_FINISH);
                onBackPressed();
            }
        }, throwable -> {
        }));
        // Ignored in landscape, while the flame touch interceptor flag is set, while a playable ad
        // is shown, while seeking, or when left slide is disallowed.
        register(slideEventHub.onLeftSlide.subscribe(slide -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
            if (FlameConstants.videoFlameTouchEventInteceptor) {
                return;
            }
            if (mShowPlayable) {
                return;
            }
            if (isSeeking()) {
                return;
            }
            if (scrollSlideViewModel != null && scrollSlideViewModel.getAllowLeftSlide().getValue() != null &&
                    !scrollSlideViewModel.getAllowLeftSlide().getValue()) {
                return;
            }
            boolean slideToFinish = detailViewModel == null || detailViewModel.slideToFinish() == null || detailViewModel.slideToFinish().getValue();
            FeedItem feedItem = detailViewModel == null ? null : detailViewModel.feedItem().getValue();
            // Ad items open the ad browser. Other items open the profile unless the author owns
            // this feed or it is a fake account, and the slide tips status is saved first.
            if (AdHelper.isCustomAd(feedItem) ||
                    AdHelper.isFakeNativeAd(feedItem)) {
                if (slideToFinish) {
                    openLiveBrowser(true);
                }
            } else {
                if (!isSameAuthor() && !isFakeAccountFeed()) {
                    if (slideToFinish) {
                        enterHelper.saveShowVideoLeftSlideTipsStatus();
                        openProfile(true);
                    }
                }
            }
        }, throwable -> {
        }));
        // Up slides are logged only when not seeking.
        register(slideEventHub.onUpSlide.subscribe(slide -> {
            if (!isSeeking()) {
                sendFullScreenSlideEvent();
            }
        }, throwable -> {
        }));
    }

    protected void observeRealtimeMsg() {
        // Each emission pairs a message model with a target page. A null pair is skipped.
        register(GraphProvider.combinationGraph().provideIRealtimeToastService()
                .observerRealtimeMsg().subscribe(pair -> {
                    if (pair != null) {
                        showRealtimeToast(pair.first, pair.second);
                    }
                }));
    }

    /**
     * The first cached view for enj is reused when the cache has one. Otherwise a full-size
     * invisible FrameLayout with id enj is built, and -1 is MATCH_PARENT. A custom start wraps the
     * content in a container and adds the split-image view on top when three URLs are present.
     */
    private View createContentLayout() {
        List<View> viewList = layoutCacheLazy.get().getLayoutCache(R.id.enj, 1);
        if (isCustomStart()) {
            FrameLayout container = new FrameLayout(this);
            container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

            FrameLayout content;
            if (viewList == null || viewList.isEmpty()) {
                content = new FrameLayout(this);
                content.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                content.setId(R.id.enj);
                content.setVisibility(View.INVISIBLE);
            } else {
                Iterator<View> iterator = viewList.iterator();
                // Only the first cached view is used; any others in the list are left untouched.
                FrameLayout prev = (FrameLayout) iterator.next();
                content = prev;
            }

            container.addView(content);

            if (startInfo.getImages() == null || startInfo.getImages() == null ||
                    startInfo.getImages().size() < 3) {
                return container;
            }

            String leftUrl = startInfo.getImages().get(0);
            String rightUrl = startInfo.getImages().get(1);
            String coverUrl = startInfo.getImages().get(2);
            if (leftUrl == null || rightUrl == null || coverUrl == null) {
                return container;
            }

            splitImageAnimView = new SplitImageAnimView(this);
            container.addView(splitImageAnimView);

            return container;
        } else {
            if (viewList == null || viewList.isEmpty()) {
                FrameLayout content = new FrameLayout(this);
                content.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                content.setId(R.id.enj);
                content.setVisibility(View.INVISIBLE);
                return content;
            }else {
                Iterator<View> iterator = viewList.iterator();
                FrameLayout prev = (FrameLayout) iterator.next();
                return prev;
            }
        }
    }

    /**
     * The remove listener is registered first. The activity-scoped view model must exist before
     * prepareAndPlay, which observes it.
     */
    private void initViewModels() {
        if (feedItemManager != null) {
            feedItemManager.registerItemRemoveListener(itemRemoveListener);
        }
        detailViewModel = ViewModelProviders.of(this).get(DetailAndProfileViewModel.class);
        prepareAndPlay();
    }

    @MeasureFunction(message = "DetailActivity-prepareMedia", tag = "launch-profile")
    private void prepareMedia() {
        // With prepare-in-advance type 1 and a feed key, the item is prepared muted unless the
        // player already holds it, and the prepare time is written into the intent.
        if (PlaybackSettingKeys.PREPARE_IN_ADVANCE_TYPE.getValue().intValue() == 1 && feedDataKey != null) {
            FeedItem feedItem = feedItemManager.getFeedItem(feedDataKey, mixId);
            if (feedItem != null && feedItem.item instanceof IPlayable) {
                getIntent().putExtra("media_start_prepare_time", SystemClock.elapsedRealtime());
                if (!PlayerUtils.isPlayCurrentMedia(playerManager, (IPlayable) feedItem.item)) {
                    playerManager.prepare((IPlayable) feedItem.item,
                            PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.getValue()).mute(true).build());
                }
            }
        }

        // If the player already holds this item and it is a landscape or top-view ad, the player
        // is muted when the mute setting is on.
        FeedItem feedItem = feedItemManager.getFeedItem(feedDataKey, mixId);
        if (feedItem != null && feedItem.item instanceof IPlayable && PlayerUtils.isPlayCurrentMedia(playerManager, (IPlayable) feedItem.item)) {
            if ((AdHelper.isLandscapeFeedAd(feedItem) || AdHelper.isTopViewdAd(feedItem)) && SettingKeys.DETAIL_PREPARE_MUTE.getValue()) {
                playerManager.setMute(true);
            }
        }
    }

    private void showRealtimeToast(RealtimeMsgModel model, String page) {
        // Only pages "video_detail" and "all" show the dialog here.
        if ("video_detail".equals(page) || "all".equals(page)) {
            RealtimeToastDialog.newInstance(model, page)
                    .show(getSupportFragmentManager(), "realtime_toast");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // true means volume down and false means volume up. The fragments get the key first; if
        // they consume it, the base class does not see it.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeSubject.onNext(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        if (fragments != null && fragments.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Declared below its first use, but field initializers run at construction, so it is set
     * before onCreate subscribes.
     */
    PublishSubject<Boolean> volumeSubject = PublishSubject.create();

    @Override
    public void onStart() {
        super.onStart();
        // Both popup streams end at STOP, so each onStart subscribes again. Comment-success popups
        // are shown only while PopupCenter reports a comment success.
        register(PopupCenter.inst().getPopupModel(PopupScene.COMMENT_SUCCESS)
                .filter(model -> PopupCenter.inst().isCommentSuccess())
                .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                .subscribe(popupModel -> {
                    PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), popupModel);
                }, throwable -> {
                }));

        register(PopupCenter.inst().getPopupModel(PopupScene.VIDEO_DETAIL)
                .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                .subscribe(popModel -> {
                    PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), popModel);
                }, throwable -> {
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4369 with RESULT_OK shows a toast. The share temp file check then runs for every
        // result, and request 100 checks whether the live wallpaper is now running.
        if (requestCode == 4369
                && resultCode == RESULT_OK) {
            IESUIUtils.displayToast(this, R.string.ix0);
        }

        deleteWeiboTempFile();
        if (requestCode == 100) {
            if (LiveWallPaperMonitor.INSTANCE.isLiveWallPaperRunning(this, getPackageName())) {
                IESUIUtils.displayToast(this, R.string.cph);
                LiveWallPaperMonitor.INSTANCE.monitorLiveWallPaper(1, true, "livewallpaper setting success");
            }
        }
    }
}
