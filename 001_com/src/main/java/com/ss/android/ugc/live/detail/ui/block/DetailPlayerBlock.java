/*
 * Plays the video for one detail-page item and keeps the cover, loading indicator and volume in
 * step with the player. The current IPlayable arrives through the block's data channel: each valid
 * one loads a cover, sizes the TextureView and cover to the video's aspect ratio, and may start
 * playback on the shared ListenableMediaPlayer. Visibility changes, surface arrival, pause and
 * resume signals and player callbacks all lead into tryPlay or pausePlay. Those two methods read a
 * set of flags (isResumed, isPrepared, isPaused, isRendered, isPausedByAction, isPausedByPlayable)
 * to choose between preparing, resuming, starting or doing nothing. doOnViewCreated must run
 * first, because it binds the views, fetches the view models and makes every subscription;
 * onDestroyView and onDestroyBlock remove the listeners.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.TextureUtils;
import com.ss.android.ugc.core.utils.DigHoleHelper;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.ScreenUtils;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.ad.detail.ui.block.OneDrawGuideViewModel;
import com.ss.android.ugc.live.detail.VideoPlayListener;
import com.ss.android.ugc.live.detail.click.FreeFlowToastHelper;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.click.RsPostprocessor;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.PlayableAdViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.model.CoverShowKt;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A reusable view block that is also registered on the shared player for playback callbacks. The
 * optional width and height passed at construction are read only by the center-inside branch of
 * updateVideoLayout.
 */
public class DetailPlayerBlock extends ReusableViewBlock implements SSActivity.WindowFocusChangeListener,
        ListenableMediaPlayer.PlaybackListener {

    /**
     * Used to check whether this block's activity is the top activity, and as the source of window
     * focus events.
     */
    @Inject
    ActivityMonitor activityMonitor;

    /**
     * Its SurfaceTexture is wrapped into mSurface and handed to the player. resetView sets it to
     * alpha 0, and it becomes opaque when a frame is rendered.
     */
    @BindView(2131498256)
    FixedTextureView mVideoView;

    /**
     * Covers the video area until the first frame renders; hideCoverRunnable hides it 100 ms after
     * onRender.
     */
    @BindView(2131498209)
    HSImageView mVideoCover;

    /**
     * Shown and hidden directly only when the new vertical style is off; otherwise loading is
     * published as the "new_style_loading_bar" data value.
     */
    @BindView(2131495691)
    View mLoadingView;

    /**
     * Made visible when a tap signal pauses playback; clicking it plays again through play().
     */
    @BindView(2131496169)
    View pauseIcon;
    /**
     * Bar that is shown only in one-draw mode when the full-screen adapt result is positive. Its
     * height is taken away from the space the video may use.
     */
    @BindView(2131496253)
    View topView;

    /**
     * Its current height is the lower bound for the space used by the fill layout branch.
     */
    @BindView(2131496252)
    View playerContainer;
    /**
     * One player shared with other blocks. PlayerUtils.isPlayCurrentMedia tells whether it
     * currently holds this block's playable, and most actions here check that first.
     */
    @Inject
    ListenableMediaPlayer playerManager;
    /**
     * Used only in onError, where the cached data of the failing item is deleted.
     */
    @Inject
    IPreloadService preloadService;
    /**
     * Decides whether the current feed data key belongs to the diff stream. That choice selects
     * the cover image and is required before the post-processed cover can be used.
     */
    @Inject
    DiffStreamConfig diffStreamChecker;

    /**
     * Only isOneDraw() is read from it; it gates the guide view model, the guide checks in tryPlay
     * and the top bar.
     */
    @Inject
    PrimaryFeedFragment oneDrawChecker;
    /**
     * Elapsed-realtime of the last tap that paused playback. A tap that would resume is ignored
     * until twice DETAIL_DIG_INTERVAL has passed since then.
     */
    private long lastDigTime;
    /**
     * False from the moment a new prepare starts until the first rendered frame. The 500 ms
     * loading timer and onRender's first-frame work both depend on it.
     */
    private boolean isRendered;
    /**
     * True once handlePrepared has handled the current media. Cleared by a fresh prepare and by
     * onError, which makes tryPlay prepare again.
     */
    private boolean isPrepared;
    /**
     * Last valid playable received. It stays null until the first one arrives, and invalid values
     * never replace it.
     */
    private IPlayable playable;
    /**
     * True between onShow and onPauseBlock. tryPlay, onRender and onError ignore calls while it is
     * false.
     */
    private boolean isResumed;

    /**
     * 由 action_pause_play 事件暂停, action_resume_play 后再播放
     */
    private boolean isPausedByAction;
    /**
     * 可玩广告展示时暂停, 关闭后恢复播放
     */
    private boolean isPausedByPlayable;

    /**
     * Video duration in milliseconds. The watch-whole timer fires within the last 5000 ms of it.
     */
    private int durationMs;
    /**
     * Wraps the TextureView's SurfaceTexture while that texture exists and is null otherwise.
     * resumePlayer refuses to resume while it is null.
     */
    public Surface mSurface;

    /**
     * -1 when built with the default constructor; event_resize replaces both values. Read only
     * when DETAIL_PLAYER_CENTER_INSIDE is set.
     */
    private int resizeWidth = -1;
    private int resizeHeight = -1;

    /**
     * 500 ms polling subscription for the watch-whole prompt; it is disposed in onDestroyView.
     */
    private Disposable progressTimer;
    /**
     * Subscription to activity focus events. Created by subscribeWindowFocus and disposed and
     * cleared on pause and destroy, so it can be made again later.
     */
    private Disposable focusDisposable;

    /**
     * Created only for ad items in one-draw mode, so it is null otherwise and every use checks for
     * that.
     */
    OneDrawGuideViewModel guideViewModel;
    DetailAndProfileViewModel profileViewModel;
    /**
     * Can be null; playByFragment and isPlayDisabled both allow for that.
     */
    DetailFragmentViewModel fragmentViewModel;
    DetailListViewModel listViewModel;
    DetailAdaptFullScreenViewModel fullScreenViewModel;

    /**
     * Set when onPrepare yields the boot compute task. Each path that awakens the task clears it
     * first, so there is one awake call per yield.
     */
    private boolean isComputeTaskYielded;
    /**
     * Registered only when IS_I18N. A transient focus loss mutes the player and a focus gain
     * unmutes it; other focus changes leave mute as it is.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                playerManager.setMute(true);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                playerManager.setMute(false);
            }
        }
    };
    /**
     * Last layout bottom seen that reached the screen height; a later layout with this same bottom
     * does not change the navigation bar guess.
     */
    private int fullScreenHeight;
    /**
     * Guess of whether a navigation bar takes screen space. The fill layout branch subtracts the
     * bar's height when it is true.
     */
    private boolean hasNavigationBar;
    private View.OnLayoutChangeListener layoutChangeListener = (v, l, t, r, b, oldl, oldt, oldr, oldb) -> {
        // Only real bounds changes are handled.
        if (l != oldl || r != oldr || t != oldt || b != oldb) {
            // The navigation bar is guessed again on the first layout (old bottom 0), or when the
            // bottom moves to a value other than the remembered full-screen height.
            if ((oldb == 0 || (b != oldb && b != fullScreenHeight))) {
                int screenHeight = UIUtils.getScreenHeight(mContext);
                // On the first layout, the screen height (less the status bar on a display with a
                // cut-out) is compared with the bottom. For example, a screen height of 2340 and a
                // bottom of 2214 gives hasNavigationBar true.
                if (oldb == 0) {
                    int newScreenH = ResourceUtils.getScreenHeight();
                    if (DigHoleHelper.isDigHole(mContext)) newScreenH -= UIUtils.getStatusBarHeight(mContext);
                    hasNavigationBar = newScreenH > b;
                } else {
                    // On later layouts whose bottom reaches the screen height, a bottom that
                    // shrank means a bar appeared and one that grew means no bar. Below the screen
                    // height the old guess is kept.
                    hasNavigationBar = b >= screenHeight ? b < oldb : this.hasNavigationBar;
                }
                if (b >= screenHeight) {
                    fullScreenHeight = b;
                }
            }
            // The layout is recomputed on every bounds change, even when the navigation bar guess
            // stays the same.
            updateVideoLayout();
        }
    };

    /**
     * Observed with observeForever on the activity-scoped PlayableAdViewModel; onDestroyBlock
     * removes it.
     */
    Observer<Boolean> playableAdObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean showPlayable) {
            onPlayableAdChanged(showPlayable);
        }
    };

    /**
     * Passes -1 for both sizes.
     */
    public DetailPlayerBlock() {
        this(-1, -1);
    }

    /**
     * Tells the fragment view model that this block plays; does nothing when that view model is
     * missing.
     */
    private void playByFragment() {
        if (fragmentViewModel != null) {
            fragmentViewModel.play(this);
        }
    }

    private boolean isDiffStream() {
        return diffStreamChecker.isDiffStream(getData(FeedDataKey.class));
    }

    /**
     * Loads the regular cover with no post-processing.
     */
    private void loadCoverImage() {
        FrescoImages.load(getCoverImage(playable))
                .into(mVideoCover);
    }

    /**
     * Returning true means the view is reused, so resetView must bring it back to its first state.
     */
    @Override
    public boolean enableReuseView() {
        return true;
    }

    public DetailPlayerBlock(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hjw;
    }

    @Override
    protected boolean isAutoPlayEnabled() {
        return false;
    }

    @Override
    protected String getBlockTag() {
        return "DetailPlayerBlock";
    }

    /**
     * Walks from this block's fragment up through every parent. Each one that is a
     * VideoPlayListener is told, not just the nearest.
     */
    private void notifyFragmentVideoPlay(boolean play) {
        Fragment fragment = getFragment();
        while (fragment != null) {
            if (fragment instanceof VideoPlayListener) {
                ((VideoPlayListener) fragment).videoPlay(play);
            }
            fragment = fragment.getParentFragment();
        }
    }

    private boolean isMutedItem() {
        FeedItem item = getData(FeedItem.class);
        return AdHelper.isMutedItem(item);
    }

    /**
     * Clicking the pause icon tries to play and clears the tap-to-pause flag that the tap handler
     * sets.
     */
    @OnClick(2131496169)
    void play() {
        tryPlay("pause_icon_play");
        putData("DETAIL_TAB_TO_PAUSE", false);
    }

    /**
     * True for native or custom ads. Together with one-draw mode it decides whether the guide view
     * model is created.
     */
    private boolean isAdItem() {
        FeedItem feedItem = getData(FeedItem.class);
        return AdHelper.isNativeAd(feedItem) || AdHelper.isCustomAd(feedItem);
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    /**
     * The field is not cleared; startWatchWholeTimer also checks isDisposed, so a new timer can
     * still start.
     */
    private void disposeProgressTimer() {
        if (progressTimer != null && !progressTimer.isDisposed()) progressTimer.dispose();
    }

    /**
     * Clears the field after disposing, so subscribeWindowFocus subscribes again next time.
     */
    private void disposeFocusListener() {
        if (focusDisposable != null && !focusDisposable.isDisposed()) {
            focusDisposable.dispose();
            focusDisposable = null;
        }
    }

    /**
     * Cover sources in priority order: a drawable kept by ZoomAnimationUtils for this id, then the
     * post-processed 360p cover if canUseCoverCache allows it, then the regular cover. Requires a
     * non-null playable.
     */
    private void showCover() {
        Drawable drawable = ZoomAnimationUtils.getDrawable(playable.getId());
        if (drawable == null) {
            if (canUseCoverCache()) {
                loadCoverWithPostprocess();
            } else {
                loadCoverImage();
            }
        } else {
            setCoverDrawable(drawable);
        }
    }

    /**
     * Grouped as (setting && push type) || landscape-or-top ad, so landscape and top-view ads use
     * push audio mode even when the setting is off.
     */
    private boolean isPushAudioMode() {
        return SettingKeys2.PUSH_VIDEO_AUDIO_IN.getValue() && hasPushType() || isLandscapeOrTopAd();
    }

    private boolean isLiveAdItem() {
        return !profileViewModel.isDraw() && AdHelper.isLiveAd(getData(FeedItem.class));
    }

    /**
     * -1 in the push type extra means there is no push type; draw mode always counts as no push.
     */
    private boolean hasPushType() {
        return !profileViewModel.isDraw() && getInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE") != -1;
    }

    /**
     * Start volume for the fade in adjustVolume. It is 0 for landscape and top-view ads, 0.3 times
     * the system volume on the system player, and 0.3 otherwise. For example, the system player
     * with stream volume 10 gives 3.0.
     */
    private float getTargetVolume() {
        float targetVolume = 0.3f;
        if (isLandscapeOrTopAd()) {
            targetVolume = 0;
        } else if (playerManager.isSystemPlayer()) {
            targetVolume = 0.3f * getSystemVolume();
        }
        return targetVolume;
    }

    /**
     * Buffering UI reacts only when this block's activity is on top and the player holds its
     * media.
     */
    private boolean isCurrentTopPlaying() {
        return activityMonitor.topActivity() == getActivity() && PlayerUtils.isPlayCurrentMedia(playerManager, playable);
    }

    /**
     * A missing activity counts as finishing, so tryPlay and the visibility handler stop.
     */
    private boolean isActivityFinishing() {
        return getActivity() == null ? true : getActivity().isFinishing();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // When this setting is on, the texture view is hidden with the block; onShow makes it
        // visible again.
        if (TextureUtils.shouldGoneTextureWhenPause()) {
            mVideoView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreate() {
        // 记录 Block 实例化时间
        putData("block_create_time", SystemClock.elapsedRealtime());
        return super.onCreate();
    }

    /**
     * Subscribes only when there is no live subscription, so repeated calls from onShow and the
     * visibility handler add nothing. Errors are swallowed.
     */
    private void subscribeWindowFocus() {
        if (focusDisposable == null || focusDisposable.isDisposed()) {
            focusDisposable = activityMonitor.focusChangeEvent()
                    .subscribe(t -> onWindowFocusChanged(t.first.get(), t.second), throwable -> {});
        }
    }

    /**
     * Every 500 ms on the main thread, checks that the player holds this media and has reached
     * durationMs minus 5000. For example, a 30000 ms video triggers at 25000 ms.
     * "show_watch_whole" is sent once, because isWatchWholeShown is only ever set here.
     */
    private void startWatchWholeTimer() {
        if (progressTimer == null || progressTimer.isDisposed()) {
            progressTimer = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (PlayerUtils.isPlayCurrentMedia(playerManager, playable) &&
                        playerManager.getCurPlayTime() >= durationMs - 5000 && !isWatchWholeShown) {

                    notifyData("show_watch_whole");
                    isWatchWholeShown = true;
                }
            }, throwable -> {});
        }
    }

    private boolean isWatchWholeShown;

    @Override
    public void onDestroyView() {
        // The layout listener is removed only when this memory-leak setting allows it.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getDetailPlayerLayoutListener() && mView != null) {
            mView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        // Stops player callbacks, the watch timer and, on i18n builds, the audio focus listener
        // before the base class tears the view down.
        playerManager.removePlayStateListener(this);
        disposeProgressTimer();
        if (AppConfig2.IS_I18N) {
            AudioFocusUtils.unregisterAudioFocusListener(audioFocusListener);
        }
        super.onDestroyView();
    }

    /**
     * Cached music stream volume for the system player; -1 until the first read.
     */
    private int systemVolume = -1;

    /**
     * In push audio mode for muted items, fades from getTargetVolume to the system volume in 16
     * steps of 100 ms. Step k sets start + (end - start) * k / 15, so step 0 is the start and step
     * 15 the end, about 1.6 s in all. From 0 to 1 it goes 0, 0.067, and so on up to 1. An error
     * jumps straight to the end volume; the registered subscription ends with the block.
     */
    private void adjustVolume() {
        if (isPushAudioMode() && isMutedItem()) {
            final float startVolume = getTargetVolume();
            final float endVolume = getSystemVolume();
            Observable<Float> mediaObservable = Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).take
                    (16).map(second -> startVolume + (endVolume - startVolume) * second / 15);
            register(mediaObservable.subscribe(playerManager::setVolume, error -> playerManager.setVolume(endVolume)));
        } else {
            playerManager.setVolume(getSystemVolume());
        }
    }

    /**
     * The system player uses the stream volume, read once from AudioManager and cached. Any other
     * player, or a failed read, gets 1.0.
     */
    private float getSystemVolume() {
        // mediaplayer使用1代表100%
        if (playerManager.isSystemPlayer()) {
            if (systemVolume != -1) {
                return systemVolume;
            }

            if (getActivity() != null) {
                AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    return systemVolume;
                }
            }
        }
        return 1.0f;
    }

    /**
     * Guarded by isPrepared, so repeated prepared callbacks for the same media do the work once.
     * If the player holds other media, isPrepared stays false and the tryPlay at the end prepares
     * this one.
     */
    private void handlePrepared() {
        if (!isPrepared) {
            if (PlayerUtils.isPlayCurrentMedia(playerManager, playable)) {
                putData("media_end_prepare_time", SystemClock.elapsedRealtime());
                playerManager.setMute(false);
                isPrepared = true;
                playByFragment();
                // Starts at the fade's start volume in push audio mode, otherwise at the system
                // volume.
                playerManager.setVolume(isPushAudioMode() ? getTargetVolume() : getSystemVolume());
                // Only landscape, top-view and live ads get the fade, the play-success event and a
                // draw list refresh at prepare time.
                if (isLandscapeOrTopAd() || isLiveAdItem()) {
                    adjustVolume();
                    putData("event_play_success", playable.getId());
                    DetailListViewModel listViewModel = getViewModelActivity(DetailListViewModel.class);
                    if (listViewModel != null) {
                        listViewModel.refreshDrawList(DetailListViewModel.RefreshAction.OTHER, playable.getId());
                    }
                }
            }
            tryPlay("onPrepared");
        }
    }


    @Override
    protected void onShow() {
        super.onShow();

        // Set before any tryPlay, which returns early while isResumed is false.
        isResumed = true;

        if (TextureUtils.shouldGoneTextureWhenPause()) {
            mVideoView.setVisibility(View.VISIBLE);
        }
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            subscribeWindowFocus();

            // Playback paused by an action or a playable ad is not resumed here; it waits for its
            // own resume signal.
            if (!isPausedByAction && !isPausedByPlayable) {
                // After an earlier pause, playback resumes after a 200 ms delay; otherwise tryPlay
                // runs at once.
                if (isPaused) {
                    mVideoCover.postDelayed(() -> tryPlay("onResume 1"), 200L);
                } else {
                    tryPlay("onResume 2");
                }
            }
        }
    }

    @Override
    protected void onPauseBlock() {
        super.onPauseBlock();
        // Cleared first, so callbacks that arrive later are ignored.
        isResumed = false;
        // Only a visible fragment records that the page was left, drops focus events, publishes
        // the pause event and pauses the player.
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            putData("has_left_current_page", true);
            log("onPause visible");
            disposeFocusListener();
            putData("event_media_video_pause", true);
            pausePlay("onPause");
        }
    }

    @Override
    protected void onDestroyBlock() {
        super.onDestroyBlock();
        // Awakens the boot compute task if it is still yielded when the block goes away.
        if (isComputeTaskYielded) {
            isComputeTaskYielded = false;
            GraphProvider.combinationGraph().provideBootService().awakeComputeTask();
        }
        disposeFocusListener();
        // The forever observer is not tied to a lifecycle, so it has to be removed by hand.
        ViewModelProviders.of(getActivity()).get(PlayableAdViewModel.class).getShowPlayable().removeObserver(playableAdObserver);
    }

    /**
     * A failed auto-go-detail or one-draw network state hides loading. A retry event asks the view
     * model to retry and shows loading again. None of this is set up when the activity has no list
     * view model.
     */
    private void initNetworkObservers() {
        listViewModel = getViewModelActivity(DetailListViewModel.class);
        if (listViewModel != null) {
            Observer<NetworkStat> networkObserver = stat -> {
                if (stat != null && stat.isFailed()) {
                    setLoadingState(false, false);
                }
            };
            listViewModel.autoGoDetailNetWorkstate().observe(getLifeCyclerOwner(), networkObserver);
            listViewModel.oneDrawNetWorkState().observe(getLifeCyclerOwner(), networkObserver);
            register(getObservableNotNull("go_detail_error_retry", Integer.class).subscribe(retry -> {
                getViewModelActivity(DetailListViewModel.class).retryAutoGoDetail();
                setLoadingState(true, false);
            }, throwable -> {}));
        }
    }

    /**
     * Puts the reused view back to its first state: top bar hidden, cover shown, video in place
     * but transparent until it renders, pause icon hidden. The background comes from the i18n flag
     * or a setting.
     */
    @Override
    public void resetView() {
        topView.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setAlpha(0.0f);
        pauseIcon.setVisibility(View.GONE);
        if (AppInfo.I18N) {
            mView.setBackgroundResource(R.color.aaf);
        } else if (SettingKeys2.REPLACE_DETAIL_BACKGROUND.getValue()) {
            mView.setBackgroundResource(R.drawable.qt);
        } else {
            mView.setBackgroundResource(R.color.aaf);
        }
        // Cleared so hideCoverRunnable keeps the background unless the fill layout sets the flag
        // again.
        isCoverBackgroundSet = false;
    }

    @Override
    public void doOnViewCreated() {
        // Views are bound before resetView, which touches them.
        ButterKnife.bind(this, mView);
        resetView();

        playerManager.addPlayStateListener(this);
        fragmentViewModel = getViewModel(DetailFragmentViewModel.class);
        profileViewModel = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);

        // The guide view model is created only for ad items in one-draw mode, and it follows the
        // primary-fragment and visibility signals.
        if (oneDrawChecker.isOneDraw() && isAdItem()) {
            guideViewModel = getViewModel(OneDrawGuideViewModel.class);
            guideViewModel.start();
            register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(isPrimary -> {
                if (guideViewModel != null) guideViewModel.setPrimaryFragment(isPrimary);
            }, throwable -> {}));

            register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(visible -> {
                if (guideViewModel != null) guideViewModel.setUserVisibleHint(visible);
            }, throwable -> {}));
        }
        initNetworkObservers();
        getObservable(IPlayable.class).subscribe(playable -> {
            // A null playable or one whose id is not positive shows loading and keeps the previous
            // playable.
            if (!isValidPlayable(playable)) {
                setLoadingState(true, false);

                return;
            }

            // The first valid playable after having none clears the loading state.
            if (isValidPlayable(playable) && !isValidPlayable(this.playable)) {
                // 清掉loading
                setLoadingState(false, false);
            }
            this.playable = playable;

            VideoModel videoModel = playable.getVideoModel();

            if (videoModel != null) {
                // Seconds to milliseconds, for example 15.5 becomes 15500.
                durationMs = (int) (videoModel.getDuration() * 1000);

                // A toast is shown when a long version URI exists but its duration is 0.
                if (videoModel.getLongDuration() == 0 && !TextUtils.isEmpty(videoModel.getLongUri())) {
                    IESUIUtils.displayToast(mContext, R.string.ki8);
                }
            }
            FeedDataKey feedDataKey = getData(FeedDataKey.class);

            // The watch-whole timer starts only for media with karaoke 1 when
            // ENABLE_SHORT_WITH_LONG is 1 and the long version has a positive duration and a URI.
            if (playable instanceof Media && ((Media) playable).karaoke == 1 && SettingKeys2.ENABLE_SHORT_WITH_LONG.getValue() == 1
                    && videoModel.getLongDuration() > 0 && !TextUtils.isEmpty(videoModel.getLongUri())) {
                startWatchWholeTimer();
            }
            showCover();

            Rect bounds = new Rect();
            mView.getGlobalVisibleRect(bounds);
            updateVideoLayout();

            // While paused, new media only updates the cover and layout and does not start
            // playing.
            if (isPaused) return;
            tryPlay("getMediaDetail");
        }, throwable -> {});

        mView.addOnLayoutChangeListener(layoutChangeListener);

        mVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Both the texture and its Surface wrapper are released, and mSurface is cleared
                // so later calls never pass a released surface to the player.
                log("onSurfaceTextureDestroyed: ");
                surface.release();
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                log("onSurfaceTextureSizeChanged: ");
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                log("onSurfaceTextureAvailable: " + getData("FRAGMENT_USE_VISIBLE_HINT"));
                // tryPlay runs as soon as a surface exists, because playback depends on one.
                mSurface = new Surface(surface);
                tryPlay("onSurfaceTextureAvailable");
            }
        });
        ViewModelProviders.of(getActivity()).get(PlayableAdViewModel.class).getShowPlayable().observeForever(playableAdObserver);
        getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .subscribe(visible -> {
                    // A pending cover hide is cancelled and the cover shown again, unless play is
                    // disabled, so the cover stays until the next render.
                    mVideoCover.removeCallbacks(hideCoverRunnable);
                    if (!isPlayDisabled()) {
                        mVideoCover.setVisibility(View.VISIBLE);
                    }

                    // Nothing happens while finishing, while the splash top view plays, or when
                    // visible while a playable ad holds playback.
                    if (isActivityFinishing() || TopViewSplashHelper.isPlayering() || visible && isPausedByPlayable) {
                    } else if (visible && guideViewModel != null && (guideViewModel.interceptResumePlay() || guideViewModel.getStatus())) {
                        guideViewModel.reset();
                    } else if (visible && playable != null && playable.getVideoModel() != null) {
                        putData("block_visible_time", SystemClock.elapsedRealtime());
                        // When the player already holds this media, it is not prepared again. A
                        // paused player gets prepared handling if needed, an opaque video view and
                        // tryPlay. A playing one just gets the surface again.
                        if (PlayerUtils.isPlayCurrentMedia(playerManager, playable)) {
                            if (!playerManager.isPlaying()) {
                                if (IMediaPlayer.State.isPrepared(playerManager.getState())) {
                                    putData("DETAIL_PLAYER_PREPARE", playable.getId());
                                    handlePrepared();
                                }
                                mVideoView.setAlpha(1.0f);
                                tryPlay("visible: true");
                                return;
                            } else if (playerManager.isPlaying() && mSurface != null) {
                                if (IMediaPlayer.State.isPrepared(playerManager.getState())) {
                                    handlePrepared();
                                }
                                playerManager.setSurface(mSurface);
                                return;
                            }
                        }
                        // Any other media in the player is released, when the fix setting is on or
                        // it is playing, before this playable is prepared.
                        if (PlaybackSettingKeys.FIX_DETAIL_RELEASE_BUG.getValue() || playerManager.isPlaying()) {
                            playerManager.release();
                        }
                        subscribeWindowFocus();
                        putData("DETAIL_PLAYER_PREPARE", playable.getId());
                        log("onViewCreated: playerManager.prepare");
                        putData("media_start_prepare_time", SystemClock.elapsedRealtime());
                        // The surface is attached before prepare if it already exists; otherwise
                        // onSurfaceTextureAvailable attaches it later through tryPlay.
                        if (mSurface != null) {
                            playerManager.setSurface(mSurface);
                        }

                        PlayOptions playOptions = PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE
                                .getValue()).build();
                        playerManager.prepare(playable, playOptions);
                        playerManager.setMute(false);
                        // Reset so the prepared and render callbacks treat this as new media.
                        isPrepared = false;
                        isRendered = false;

                        // Loading is shown if no frame has rendered within 500 ms; onRender hides
                        // it.
                        getHandler().postDelayed(() -> {
                            if (!isRendered) {
                                setLoadingState(true, false);
                            }
                        }, 500);
                    } else if (PlayerUtils.isPlayCurrentMedia(playerManager, playable)) {
                        pausePlay("onViewCreated: visible");
                    }
                }, throwable -> {});

        register(GraphProvider.combinationGraph().provideIAdOutService().getSplashAdStatus().subscribe(status -> {
            // When the splash ad status becomes 0 while visible and the recommend tab is shown
            // first, playback starts.
            if (getBoolean("FRAGMENT_USE_VISIBLE_HINT") && status == 0 && GraphProvider.combinationGraph().provideITabPosService().firstShowRecommend()) {
                tryPlay("splash ad end");
            }
        }, throwable -> {}));

        // Only the block whose playable id matches reacts. The flag is set before pausing so that
        // tryPlay will not start again until action_resume_play.
        getObservableNotNull("action_pause_play", Long.class)
                .filter(id -> playable != null && playable.getId() == id)
                .subscribe(id -> {
                    isPausedByAction = true;
                    pausePlay("pausedByAction");
                }, throwable -> {});
        getObservableNotNull("action_resume_play", Long.class)
                .filter(id -> playable != null && playable.getId() == id)
                .subscribe(id -> {
                    // The flag is cleared before tryPlay, which skips every start path while it is
                    // set.
                    isPausedByAction = false;
                    tryPlay("action_resume_play");
                }, throwable -> {});

        // Negative seek positions are dropped.
        getObservableNotNull("DETAIL_PLAYER_SEEK", Integer.class)
                .filter(seek -> seek >= 0).subscribe((Consumer<Integer>) this::seekToPosition, throwable -> {});

        // The tap toggle works only when DETAIL_DIG_INTERVAL is above 200. A tap while playing
        // pauses, shows the icon and records the time. A tap while paused resumes only after twice
        // the interval; with an interval of 300, taps within 600 ms of the pause are ignored.
        register(getObservableNotNull("DETAIL_PAUSE_OR_PLAY_SIGNAL", Integer.class).filter(aBoolean -> SettingKeys2
                .DETAIL_DIG_INTERVAL.getValue() > 200
        ).subscribe(aBoolean -> {
            if (playerManager.isPlaying()) {
                pausePlay("DETAIL_PAUSE_OR_PLAY_SIGNAL");
                pauseIcon.setVisibility(View.VISIBLE);
                putData("DETAIL_TAB_TO_PAUSE", true);
                lastDigTime = SystemClock.elapsedRealtime();
            } else if (SystemClock.elapsedRealtime() - lastDigTime >= SettingKeys2.DETAIL_DIG_INTERVAL
                    .getValue() * 2) {
                tryPlay("DETAIL_PAUSE_OR_PLAY_SIGNAL");
                putData("DETAIL_TAB_TO_PAUSE", false);

            }
        }, throwable -> {}));

        // New target size for the center-inside layout; the layout is recomputed at once.
        register(getObservable("event_resize", VideoSize.class).subscribe(videoSize -> {
            if (videoSize != null) {
                resizeHeight = videoSize.height;
                resizeWidth = videoSize.width;
                updateVideoLayout();
            }
        }, throwable -> {}));

        // Attaches the current surface again. When the value is true, the player also resumes this
        // playable.
        register(getObservable("event_reset_surface", Boolean.class).subscribe(play -> {
            if (mSurface != null && playable != null) {
                playerManager.setSurface(mSurface);
                if (play) {
                    PlayOptions playOptions = PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE
                            .getValue()).build();
                    playerManager.resume(playable, playOptions);
                    playerManager.setMute(false);
                }
            }
        }, throwable -> {}));
        if (fragmentViewModel != null) {
            // When play is disabled, the cover and the video are both hidden.
            fragmentViewModel.getDisablePlayResult().observe(getLifeCyclerOwner(), t -> {
                if (t != null && t.first) {
                    mVideoCover.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.GONE);
                }
            });
        }

        if (AppConfig2.IS_I18N) AudioFocusUtils.registerAudioFocusListener(audioFocusListener);
        fullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
        if (oneDrawChecker.isOneDraw()) {
            // A positive adapt result shows the top bar with a height of 44 dp plus the status
            // bar, for example 132 + 72 = 204 px at density 3, and relays out the video. Any other
            // result sets the height to 0 but leaves the bar's visibility as it is.
            fullScreenViewModel.getAdaptRes().observe(getLifeCyclerOwner(), r -> {
                if (r != null && r > 0) {
                    topViewHeight = ResourceUtils.dp2Px(44) + StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext());
                    topView.getLayoutParams().height = topViewHeight;
                    topView.setVisibility(View.VISIBLE);
                    updateVideoLayout();
                } else {
                    topViewHeight = 0;
                }
            });
        }
    }

    /**
     * Taken away from the available height in both layout paths that read it.
     */
    private int topViewHeight;

    /**
     * The first value of the disable-play pair; false when the view model, its LiveData or the
     * value is null.
     */
    private boolean isPlayDisabled() {
        return fragmentViewModel != null && fragmentViewModel.getDisablePlayResult() != null
                && fragmentViewModel.getDisablePlayResult().getValue() != null ?
                fragmentViewModel.getDisablePlayResult().getValue().first : false;
    }

    /**
     * When true, the render fade starts from alpha 0; otherwise it starts from 1.
     */
    private boolean isStartAlphaZero = false;

    private void seekToPosition(int seekTo) {
        this.playerManager.seekToPlay(seekTo);
    }

    /**
     * A playable is valid only when it is non-null and its id is positive.
     */
    private static boolean isValidPlayable(IPlayable playable) {
        return playable != null && playable.getId() > 0;
    }

    /**
     * Sizes the video and cover to the video's ratio in one of three ways: fit inside the resize
     * box, fit the screen width, or fill the available height. It does nothing until a playable
     * with a video model exists.
     */
    private void updateVideoLayout() {
        if (playable == null || playable.getVideoModel() == null) {
            return;
        }
        VideoModel videoModel = playable.getVideoModel();
        int screenWidth = ResourceUtils.getScreenWidth();

        String walletCenterInside = "DETAIL_PLAYER_CENTER_INSIDE";
        // Width over height; for example 720x1280 gives 0.5625 (9:16).
        final float radio = (float) videoModel.getWidth() / videoModel.getHeight();
        if (getData(walletCenterInside, false)) {
            int width;
            int height;
            ViewGroup.MarginLayoutParams params;
            // Box ratio with the top bar removed. A wider box fits by height, otherwise by width.
            // For example, a 1080x1920 box with a 1280x720 video gives 1080 wide and 607 high.
            float radioReal = (1f * resizeWidth / (resizeHeight - topViewHeight));
            if (radioReal > radio) {
                height = resizeHeight - topViewHeight;
                width = (int) (height * radio);
            } else {
                width = resizeWidth;
                height = (int) (width / radio);
            }
            params = (ViewGroup.MarginLayoutParams) mVideoView.getLayoutParams();
            params.height = height;
            params.width = width;
            mVideoView.setLayoutParams(params);
            params = (ViewGroup.MarginLayoutParams) mVideoCover.getLayoutParams();
            params.height = mVideoView.getLayoutParams().height;
            params.width = mVideoView.getLayoutParams().width;
            params.topMargin = ((ViewGroup.MarginLayoutParams)mVideoView.getLayoutParams()).topMargin;
            mVideoCover.setLayoutParams(params);
            showCover();
            mView.setBackgroundResource(R.color.aaf);
        } else {
            ViewGroup.MarginLayoutParams params;
            // 比例大于 9:16 或非异形屏时按屏幕宽度缩放, 否则铺满播放区域
            if (radio > 0.5625F || FoldableScreen.getScreenType() == 0) {
                int viewHeight = ResourceUtils.getScreenHeight();
                int videoHeight = videoModel.getHeight() * screenWidth / videoModel.getWidth();
                videoHeight = Math.min(viewHeight, videoHeight);

                params = (ViewGroup.MarginLayoutParams) mVideoView.getLayoutParams();
                params.height = videoHeight;
                params.width = (int) (videoHeight * radio);
                if (videoHeight > viewHeight) {
                    params.topMargin = viewHeight - videoHeight;
                }
                mVideoView.setLayoutParams(params);
                params = (ViewGroup.MarginLayoutParams) mVideoCover.getLayoutParams();
                params.height = mVideoView.getLayoutParams().height;
                params.width = mVideoView.getLayoutParams().width;
                params.topMargin = ((ViewGroup.MarginLayoutParams)mVideoView.getLayoutParams()).topMargin;
                mVideoCover.setLayoutParams(params);
                showCover();
                mView.setBackgroundResource(R.color.aaf);
            } else {
                ALogWrapper.v("ALog_Player", "<= RADIO_9_16");
                // Narrower than 9:16 on another screen type: the larger of the width and height
                // scales is used, so the video covers the area. The available height is the screen
                // height less the navigation bar, 44 dp and the top bar, but no less than the
                // container height.
                int navigationBarH = hasNavigationBar ? ScreenUtils.getNavigationBarHeight(mContext) : 0;
                float cacheHeight = Math.max((int) (ResourceUtils.getScreenHeight() - navigationBarH - UIUtils.dip2Px(ResourceUtils.getContext(), 44)) - topViewHeight, playerContainer.getHeight());
                float scaleX = (float) screenWidth / videoModel.getWidth();
                float scaleY = cacheHeight / videoModel.getHeight();

                // For example, a 1080x2400 screen, no navigation bar, 132 px for 44 dp and a
                // 720x1600 video give a height of 2268, scaleX 1.5 and scaleY 1.4175. The scale is
                // 1.5, so the video is 1080x2400, taller than the space.
                float finalScale = Math.max(scaleX, scaleY);
                params = (ViewGroup.MarginLayoutParams) mVideoView.getLayoutParams();
                params.height = (int) (videoModel.getHeight() * finalScale);
                params.width = (int) (videoModel.getWidth() * finalScale);
                params.topMargin = 0;
                mVideoView.setLayoutParams(params);
                params = (ViewGroup.MarginLayoutParams) mVideoCover.getLayoutParams();
                params.height = mVideoView.getLayoutParams().height;
                params.width = mVideoView.getLayoutParams().width;
                params.topMargin = ((ViewGroup.MarginLayoutParams)mVideoView.getLayoutParams()).topMargin;
                showCover();
                // Marks the root background to be cleared when the cover hides.
                isCoverBackgroundSet = true;
            }
        }
    }

    @Override
    public void onBufferUpdate(int percent) {

    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    /**
     * Ancestors are told about playback before any early return. It returns when the guide is
     * active, the player is already playing or there is no surface.
     */
    private void resumePlayer() {
        notifyFragmentVideoPlay(true);
        if (oneDrawChecker.isOneDraw() && guideViewModel!=null && guideViewModel.getStatus()){
            return;
        }
        if (playerManager.isPlaying() || mSurface==null){
            return;
        }

        // isPaused is cleared even when the fragment is not visible; the player resumes only when
        // it is.
        isPaused = false;
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            PlayOptions playOptions = PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.getValue()).build();
            playerManager.resume(playable, playOptions);
            playerManager.setMute(false);

            // Records the resumed playable's id, or 0 when there is none.
            long startFrom = playable == null ? 0 : playable.getId();
            putData("DETAIL_PLAYER_RESUME", startFrom);
            putData("event_media_video_pause", false);
        }
    }


    /**
     * Acts only when the player holds this media, so it never pauses another block's video.
     * isPaused makes the next tryPlay take the resume path.
     */
    private void pausePlay(String reason) {
        if (PlayerUtils.isPlayCurrentMedia(playerManager, playable)) {
            log("pausePlay: " + reason);
            isPaused = true;
            playerManager.pause();

            putData("DETAIL_PLAYER_PAUSE", playable.getId());
            notifyFragmentVideoPlay(false);
        }
    }

    /**
     * All four must hold: VIDEO_COVER_SR is 1 or 2, the post-processor is initialized, the item is
     * in the diff stream, and a 360p cover exists.
     */
    private boolean canUseCoverCache() {
        boolean isPowerTypeEnabled = PlaybackSettingKeys.VIDEO_COVER_SR.getValue() == 1
                 || PlaybackSettingKeys.VIDEO_COVER_SR.getValue() == 2;
        boolean isPostProcessorEnabled = RsPostprocessor.isInit();
        boolean hasAuthority = isDiffStream();
        boolean has360Cover = get360CoverImage(playable) != null;
        return isPowerTypeEnabled && isPostProcessorEnabled && hasAuthority && has360Cover;
    }

    /**
     * Loads the 360p cover through RsPostprocessor, showing the regular cover meanwhile if it is
     * cached, and asks for a non-565 bitmap.
     */
    private void loadCoverWithPostprocess() {
        FrescoImages.load(get360CoverImage(playable)).showWhenHasCache(getCoverImage(playable)).bmp565(false)
                .postprocessor(new RsPostprocessor()).into(mVideoCover);
    }

    public void log(String content) {
        if (getFragment() != null) {
            String message = content + " -> " + getFragment() + " -> " + (playable == null ? "null" : playable.toString
                    ());
        }
    }

    /**
     * Hides the cover. The root background is cleared only when the fill layout set
     * isCoverBackgroundSet; other layouts keep it behind the smaller video.
     */
    Runnable hideCoverRunnable = () -> {
        mVideoCover.setVisibility(View.GONE);
        if (this.isCoverBackgroundSet) {
            mView.setBackground(null);
        }
    };

    /**
     * Posted 200 ms after buffering starts, so short stalls never show loading.
     */
    Runnable bufferingRunnable = () -> setLoadingState(true, false);

    /**
     * Set by pausePlay and cleared by resumePlayer; tryPlay uses it to choose between resuming and
     * starting.
     */
    private boolean isPaused = false;
    private boolean isLandscapeOrTopAd() {
        return !profileViewModel.isDraw() && (AdHelper.isLandscapeFeedAd(getData(FeedItem.class)) || AdHelper.isTopViewdAd(getData(FeedItem.class)));
    }

    /**
     * Yields the boot compute task while media prepares; onRender, a later onRender or
     * onDestroyBlock awakens it.
     */
    @Override
    public void onPrepare(IPlayable iPlayable) {
        if (!isComputeTaskYielded) {
            isComputeTaskYielded = true;
            GraphProvider.combinationGraph().provideBootService().yieldComputeTask();
        }
    }

    @Override
    public void onRender(long c) {
        // Outside a visible, resumed block, the video stays transparent and only the compute task
        // is awakened.
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT") && isResumed) {
            putData("media_start_render_time", SystemClock.elapsedRealtime());
            mVideoView.setAlpha(1.0f);
            // Later renders only awaken the compute task; the first-frame work runs once per
            // prepare.
            if (isRendered) {
                if (isComputeTaskYielded) {
                    isComputeTaskYielded = false;
                    GraphProvider.combinationGraph().provideBootService().awakeComputeTask();
                }
            } else {
                // The first frame starts the volume fade, hides loading with the video fade-in,
                // notifies the list view model, publishes event_render and hides the cover after
                // 100 ms.
                adjustVolume();
                isRendered = true;
                setLoadingState(false, true);
                DetailListViewModel listViewModel = getViewModelActivity(DetailListViewModel.class);
                if (listViewModel != null && playable != null) {
                    listViewModel.onRender(this);
                    listViewModel.refreshDrawList(DetailListViewModel.RefreshAction.OTHER, playable.getId());
                }
                putData("event_render", playable);
                mVideoCover.postDelayed(hideCoverRunnable, 100);
                // On an io thread, a view without Wi-Fi is counted and the free-flow toast may be
                // shown; exceptions from the toast are ignored.
                register(Schedulers.io().scheduleDirect(() -> {
                    if (!NetworkUtils.isWifi(getContext())) {
                        PreferenceKeys.VV_ON_GPRS.add();
                        try {
                            FreeFlowToastHelper.showFreeFlowToast(getContext(), FreeFlowToastHelper
                                    .shouldShowClickableToast(), "video_detail", null, getActivity()
                                    .getSupportFragmentManager());
                        } catch (Exception ignored) {
                        }
                    }
                }));
                if (isComputeTaskYielded) {
                    isComputeTaskYielded = false;
                    GraphProvider.combinationGraph().provideBootService().awakeComputeTask();
                }

            }
        } else {
            mVideoView.setAlpha(0);
            if (isComputeTaskYielded) {
                isComputeTaskYielded = false;
                GraphProvider.combinationGraph().provideBootService().awakeComputeTask();
            }

        }
    }

    /**
     * Checks in order: play disabled, playable-ad pause or active guide, then not resumed, not
     * visible or finishing; any one of these returns. After that it attaches the surface and tells
     * ancestors, even when the player is already playing.
     */
    public void tryPlay(String reason) {
        if (isPlayDisabled()) {
            return;
        }

        if (isPausedByPlayable || oneDrawChecker.isOneDraw() && guideViewModel != null && guideViewModel.getStatus()) {
            return;
        }

        if (!isResumed || !getBoolean("FRAGMENT_USE_VISIBLE_HINT") || isActivityFinishing()) {

            return;
        }

        if (mSurface != null) {
            playerManager.setSurface(mSurface);
        }

        notifyFragmentVideoPlay(true);

        if (playerManager.isPlaying()) {
            return;
        }

        log("tryPlay: " + reason);

        // With no action pause: paused and prepared resumes. Not prepared resumes if the player
        // holds this media, otherwise prepares it. Prepared and not paused resumes or starts. For
        // example, a surface that arrives while other media is loaded leads to prepare.
        if (!isPausedByAction) {
            if (isPaused && isPrepared) {
                log("resumePlay: ");
                resumePlayer();
            } else if (!isPrepared) {
                log("prepare: ");
                if (PlayerUtils.isPlayCurrentMedia(playerManager, playable)) {
                    resumePlayer();
                } else {
                    PlayOptions playOptions = PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.getValue()).build();
                    playerManager.prepare(this.playable, playOptions);
                    playerManager.setMute(false);
                }
            } else {
                log("start: ");
                putData("start_play", durationMs);
                if (PlayerUtils.isPlayCurrentMedia(playerManager, playable)) {
                    resumePlayer();
                } else {
                    playerManager.start();
                }
            }
            pauseIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void onError(int i, int extra, Object o) {
        // Handled only when the block is visible and resumed. isPrepared is cleared so the next
        // tryPlay prepares again, a toast is shown and loading is hidden.
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT") && isResumed) {
            IPlayable mediaItem = getData(IPlayable.class);
            if (mediaItem != null) {
                isPrepared = false;
                IESUIUtils.displayToast(mContext, R.string.lvc);
                setLoadingState(false, false);
                // The preload cache for the item is deleted only while a network is available.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    preloadService.deleteCache(mediaItem);
                }
            }
        }
    }

    @Override
    public void onPrepared(IPlayable media, PlayItem data) {
        // Records whether the prepared item uses SR; data is read without a null check.
        handlePrepared();
        putData("media_use_sr", data.getUseSr());
    }

    /**
     * Set by the fill layout; read and reset elsewhere to decide whether hiding the cover also
     * clears the root background.
     */
    private boolean isCoverBackgroundSet = false;

    @Override
    public void onBuffering(boolean buffering, long cacheLen) {
        // Only the top, currently held media affects loading. Buffering start posts the delayed
        // loading runnable; buffering end cancels it and hides loading.
        if (isCurrentTopPlaying()) {
            if (buffering) {
                getHandler().postDelayed(bufferingRunnable, 200L);
            } else {
                getHandler().removeCallbacks(bufferingRunnable);
                setLoadingState(false, false);
            }
        }
    }

    /**
     * 设置loading状态
     *
     * @param isLoading true显示，false隐藏
     * @param onRender  是否onRender后
     */
    private void setLoadingState(boolean isLoading, boolean onRender) {
        if (DetailStyleHelper.isNewVertical()) {
            putData("new_style_loading_bar", isLoading);
        } else {
            if (isLoading) mLoadingView.setVisibility(View.VISIBLE);
            else {
                mLoadingView.setVisibility(View.GONE);
                // The video is made visible and its alpha animated to 1 over 200 ms.
                if (onRender) {     // 渲染完成，显示视频
                    mVideoView.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mVideoView, "alpha", isStartAlphaZero ? 0f : 1f, 1f);
                    objectAnimator.setDuration(200L);
                    objectAnimator.start();
                }
            }
        }
    }

    public void onPlayableAdChanged(Boolean show) {
        // Acts only when the player holds this media. Showing the ad while playing pauses and sets
        // the flag. Showing it while not playing clears the flag, so no resume follows. Hiding it
        // with the flag set clears the flag and resumes.
        if (PlayerUtils.isPlayCurrentMedia(playerManager, playable)) {
            if (show != null && show) {
                if (playerManager.isPlaying()){
                    isPausedByPlayable = true;
                    pausePlay("pausedByPlayable");
                }else{
                    isPausedByPlayable = false;
                }

            } else if (isPausedByPlayable) {
                isPausedByPlayable = false;
                resumePlayer();
            }
        }
    }

    /**
     * Shows the drawable from the zoom animation. When the cover detaches, its bitmap is recycled
     * if it is not already, and the image is cleared; exceptions there are ignored.
     */
    private void setCoverDrawable(Drawable drawable) {

        mVideoCover.setImageDrawable(drawable);

        mVideoCover.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                try {
                    Drawable d = mVideoCover.getDrawable();
                    if (d instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            mVideoCover.setImageDrawable(null);
                            bitmap.recycle();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private ImageModel getCoverImage(IPlayable playable) {
        // Cover choice depends on the item and whether it is in the diff stream.
        return CoverShowKt.getCoverToShow(playable, isDiffStream());
    }

    private ImageModel get360CoverImage(IPlayable playable) {
        // Returns null when there is no playable, which makes canUseCoverCache false.
        return playable != null ? playable.get360PCoverImage() : null;
    }

    /**
     * Payload of the event_resize signal; its width and height replace the resize box.
     */
    public static class VideoSize {
        public int height;
        public int width;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Width comes before height, the reverse of the field order.
         */
        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
