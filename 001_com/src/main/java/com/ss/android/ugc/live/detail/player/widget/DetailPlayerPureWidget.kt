/*
 * Drives one detail-page video: it binds the current feed item, lays out a texture view and cover
 * image for it, and starts, pauses or resumes a shared injected player. Events arrive from the
 * widget data center keys, the player's playback callbacks, the texture surface callbacks, view
 * model LiveData and lifecycle calls. Most of these events end in tryPlay, which checks
 * visibility, the primary-fragment flag, pause flags and prepare state before it prepares, starts
 * or resumes. The pausedByAction, pausedByPlayable, pausedForResume, prepared and videoRendered
 * flags carry state between these paths. Progress such as prepare, render and pause is written
 * back into the data center for other widgets.
 */
package com.ss.android.ugc.live.detail.player.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.uikit.base.SSActivity
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.player.IMediaPlayer
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.player.PlayOptions
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.DigHoleHelper
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.AudioFocusUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.TextureUtils
import com.ss.android.ugc.core.widget.FixedTextureView
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.AppInfo
import com.ss.android.ugc.live.ad.detail.ui.block.OneDrawGuideViewModel
import com.ss.android.ugc.live.detail.click.FreeFlowToastHelper
import com.ss.android.ugc.live.detail.click.PlayerUtils
import com.ss.android.ugc.live.detail.click.RsPostprocessor
import com.ss.android.ugc.live.detail.style.DetailStyleHelper
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel
import com.ss.android.ugc.live.detail.vm.DetailListViewModel
import com.ss.android.ugc.live.detail.vm.PlayableAdViewModel
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.setting.PlaybackSettingKeys
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting.model.getCoverToShow
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.splash.TopViewSplashHelper
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils

import dagger.MembersInjector

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * viewWidth and viewHeight stay -1 until an "event_resize" value replaces them, so a centre-inside
 * layout before then uses a ratio of -1/-1 = 1.0.
 */
class DetailPlayerPureWidget(private var viewWidth: Int = -1, private var viewHeight: Int = -1, private val membersInjector: MembersInjector<DetailPlayerPureWidget>)
    : BaseWidget(), Observer<KVData>, SSActivity.WindowFocusChangeListener, ListenableMediaPlayer.PlaybackListener {
    init {
        membersInjector.injectMembers(this)
    }

    lateinit @Inject var activityMonitor: ActivityMonitor

    lateinit @Inject var playerManager: ListenableMediaPlayer

    lateinit @Inject var preloadService: IPreloadService

    lateinit @Inject var detailConfig: PrimaryFeedFragment

    lateinit @Inject var diffStream: DiffStreamConfig

    lateinit @BindView(R2.id.loading_view) var loadingView: View

    lateinit @BindView(R2.id.video_view) var videoView: FixedTextureView

    lateinit @BindView(R2.id.video_cover) var videoCover: HSImageView

    lateinit @BindView(R2.id.pause_icon) var pauseIcon: View

    lateinit @BindView(R2.id.top_view) var topView: View

    lateinit @BindView(R2.id.player_container) var playerContainer: View
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private var unbinder: Unbinder? = null

    /**
     * Set by "action_pause_play" for the current media id and cleared by "action_resume_play";
     * while it is set, tryPlay and onResume do not restart playback.
     */
    private var pausedByAction: Boolean = false

    /**
     * Set when a playable ad is shown over a playing video; tryPlay returns early while it is
     * true, and playableObserver clears it and resumes when the ad goes away.
     */
    var pausedByPlayable: Boolean = false

    var playableItem: IPlayable? = null

    /**
     * Set by pausePlay and cleared by resumePlay; it tells tryPlay to resume instead of start, and
     * it makes onResume wait 200 ms before it retries.
     */
    private var pausedForResume: Boolean = false

    /**
     * Gives the starting alpha of the fade-in run by showVideoLoading(false, true).
     */
    private var hideVideoAlpha: Boolean = false
    private var detailAndProfileViewModel: DetailAndProfileViewModel? = null
    private var fragmentViewModel: DetailFragmentViewModel? = null
    private var listViewModel: DetailListViewModel? = null
    private var playableAdViewModel: PlayableAdViewModel? = null
    private var adaptFullScreenViewModel: DetailAdaptFullScreenViewModel? = null
    private var oneDrawGuideViewModel: OneDrawGuideViewModel? = null

    var hasShownBtn: Boolean = false
    /**
     * Cleared each time onFragmentVisibleChanged prepares a new item or the player reports an
     * error; set once per prepare cycle by onPlayPrepared.
     */
    private var prepared: Boolean = false
    /**
     * Computed by layoutChangeListener from the content view's bottom edge compared with the
     * screen height.
     */
    var navigationBarShown = false

    /**
     * Last bottom edge that reached the full real screen height; layout changes back to this value
     * do not recompute navigationBarShown.
     */
    var lastBottom: Int = 0
    /**
     * False until the first onRender of the current prepare; the 500 ms delayed loading check and
     * the one-time render work depend on it.
     */
    var videoRendered: Boolean = false
    var dismissBackground: Boolean = false
    /**
     * Time of the last signal-driven pause, used to hold back a resume that comes too soon.
     */
    private var pauseTimestamp: Long = 0
    private var intervalDisposable: Disposable? = null
    private var focusDisposable: Disposable? = null
    /**
     * Wraps the texture view's SurfaceTexture while it is available; null before the texture
     * exists and after it is destroyed, and resumePlay refuses to run while it is null.
     */
    var mSurface: Surface? = null
    /**
     * Media duration in milliseconds, taken from the video model's duration times 1000 in
     * bindPlayable.
     */
    var videoDuration = 0


    /**
     * Registered only for I18N builds; a transient loss of audio focus mutes the player, and every
     * other focus change, including a permanent loss or a gain, unmutes it.
     */
    private val audioFocusListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                playerManager.setMute(true)
            } else {
                playerManager.setMute(false)
            }
        }
    }

    private val isAdItem: Boolean
        get() {
            // Reads the current feed item from the data center, so the result follows the item
            // last stored there, which may differ from playableItem.
            val item = dataCenter.get<FeedItem>("DATA_EVENT_FEED_ITEM", null)
            return AdHelper.isNativeAd(item) || AdHelper.isCustomAd(item)
        }

    private val layoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft:
        Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Only real bound changes count; a layout pass with the same rectangle does nothing.
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                // Recomputes the bar state on the first layout (oldBottom 0), or when the bottom
                // edge moves to a value other than the last full-height bottom.
                if (oldBottom == 0 || (bottom != oldBottom && bottom != lastBottom)) {
                    val realHeight = UIUtils.getScreenHeight(context)
                    // First layout: the bar is taken as shown when the usable screen height is
                    // larger than the view's bottom. For example, a 2340 px screen with an 80 px
                    // cutout status bar gives 2260, and a bottom of 2200 means shown.
                    if (oldBottom == 0) {
                        val nextHeight: Int
                        var height = DisplayUtils.getScreenHeight()
                        if (DigHoleHelper.isDigHole(context)) {
                            nextHeight = UIUtils.getStatusBarHeight(context)
                            height -= nextHeight
                        }
                        if (height > bottom) {
                            navigationBarShown = true
                        } else {
                            navigationBarShown = false
                        }

                    } else {
                        // At or past full screen height, a bottom that shrank against the previous
                        // one means the bar appeared; below full height the earlier value is kept.
                        navigationBarShown = if (bottom >= realHeight) bottom < oldBottom else navigationBarShown
                    }
                    if (bottom >= realHeight) {
                        lastBottom = bottom
                    }
                }
                // Every bound change re-runs the video sizing, because the layout depends on the
                // current screen size.
                this@DetailPlayerPureWidget.resetVideoView()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.widget_detail_player_pure
    }

    private val isActivityFinishing: Boolean
        get() {
            // Treats a fragment without an activity as not finishing.
            val activity = widgetCallback.getFragment().activity
            return if (activity != null) {
                activity.isFinishing
            } else false
        }

    private val isPushedFromNotification: Boolean
        get() {
            // Draw mode never counts as coming from a push.
            val isDraw = detailAndProfileViewModel != null && detailAndProfileViewModel!!.isDraw()
            if (isDraw) {
                return false
            }
            // The push-type extra defaults to -1; any other value, or null, counts as opened from
            // a notification.
            val pushType: Int? = dataCenter.get("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", -1)
            return if (pushType == null || pushType != -1) {
                true
            } else false

        }

    private val isAudioEnabled: Boolean
        get() = if (SettingKeys2.PUSH_VIDEO_AUDIO_IN.value && isPushedFromNotification || isLandscapeAd) {
            true
        } else false

    private val isLiveAdDraw: Boolean
        get() {
            // True only in draw mode when the current feed item is a live ad.
            val isDraw = detailAndProfileViewModel != null && detailAndProfileViewModel!!.isDraw()
            return if (isDraw && AdHelper.isLiveAd(dataCenter.get<FeedItem>("DATA_EVENT_FEED_ITEM", null))) {
                true
            } else false

        }
    override fun onCreate() {
        super.onCreate()
        // Views must be bound first, because initViews and every later step read the lateinit view
        // fields.
        unbinder = ButterKnife.bind(this, contentView)
        // Records the creation time so that later stages stored as elapsedRealtime values can be
        // measured against it.
        dataCenter.put("block_create_time", SystemClock.elapsedRealtime())
        initViews()
        // Registers this widget for player callbacks; onDestroy removes it again.
        playerManager.addPlayStateListener(this)
        // View models must exist before observeViewModels and before the one-draw and playable
        // checks below read them.
        initViewModels()
        observeViewModels()
        // Only one-draw ad items start the guide and track the primary-fragment flag for it.
        if (detailConfig.isOneDraw && isAdItem) {
            if (oneDrawGuideViewModel != null) {
                oneDrawGuideViewModel!!.start()
            }
            dataCenter.observe("FRAGMENT_PRIMARY", this, true)
        }
        contentView.addOnLayoutChangeListener(layoutChangeListener)
        // The surface lifecycle controls mSurface; playback can only be bound to the texture once
        // onSurfaceTextureAvailable has run.
        videoView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                log(surfaceTexture.toString() + " onSurfaceTextureUpdated")
            }

            // Releases both the texture and the Surface wrapper and clears mSurface, so later
            // resume calls see that no surface is left; returning true tells TextureView that
            // nothing more will be rendered into this texture.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture?): Boolean {
                log(surfaceTexture.toString() + " on destroyed")
                surfaceTexture?.release();
                mSurface?.release()
                mSurface = null
                return true
            }

            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                log(surfaceTexture.toString() + " available " + width + ", " + height)
                // A new Surface is created for each available texture, and playback is tried at
                // once because the surface may have been the last missing piece.
                mSurface = Surface(surfaceTexture)
                tryPlay("onSurfaceTextureAvailable")
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                log(surfaceTexture.toString() + " onSurfaceTextureSizeChanged to " + width + ", " + height)
            }
        }

        if (playableAdViewModel != null && playableAdViewModel!!.showPlayable != null) {
            playableAdViewModel!!.showPlayable.observe(this, playableObserver)
        }
        val adOutService = GraphProvider.combinationGraph().provideIAdOutService()
        // When the splash ad status reaches 0 while this page is visible, playback starts, but
        // only if the recommend tab is the first one shown; errors are ignored.
        register(adOutService.splashAdStatus.subscribe(Consumer<Int> { integer ->
            val visible = dataCenter.get("FRAGMENT_USE_VISIBLE_HINT", false)
            if (visible && integer != null && integer == 0) {
                val tabPosService = GraphProvider.combinationGraph().provideITabPosService()
                if (tabPosService.firstShowRecommend()) {
                    tryPlay("splash ad end")
                }
            }
        }, Consumer<Throwable> { }))
        if (fragmentViewModel != null) {
            // If playback is disabled for this item, both cover and video are hidden;
            // isMediaDisabled reads the same LiveData to block tryPlay.
            fragmentViewModel!!.disablePlayResult.observe(this, Observer<Pair<Boolean, String>> { booleanStringPair ->
                if (booleanStringPair != null && booleanStringPair.first) {
                    videoCover.visibility = View.GONE
                    videoView.visibility = View.GONE
                }
            })
        }
        if (AppConfig2.IS_I18N) {
            AudioFocusUtils.registerAudioFocusListener(audioFocusListener)
        }
        // In one-draw mode a positive adapt result shows the top view at 44 dp plus the status bar
        // height.
        if (detailConfig.isOneDraw) {
            if (adaptFullScreenViewModel != null && adaptFullScreenViewModel!!.getAdaptRes() != null) {
                adaptFullScreenViewModel!!.adaptRes.observe(this, object : Observer<Int> {
                    override fun onChanged(integer: Int?) {
                        if (integer != null && integer > 0) {
                            topView.layoutParams.height = DisplayUtils.dp2Px(44f) + StatusBarUtils2.getStatusBarHeight(context)
                            topView.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }

        // Data-center keys are observed last, after the view models, listeners and surface
        // callbacks exist, so a callback from these keys finds them ready.
        observeDataCenterKeys()
    }

    private fun observeDataCenterKeys() {
        dataCenter.observe("FRAGMENT_USE_VISIBLE_HINT", this, true)
        dataCenter.observe("DATA_EVENT_FEED_ITEM", this, true)
        dataCenter.observe("go_detail_error_retry", this, true)
        dataCenter.observe("action_pause_play", this, true)
        dataCenter.observe("action_resume_play", this, true)
        dataCenter.observe("DETAIL_PAUSE_OR_PLAY_SIGNAL", this, true)
        dataCenter.observe("DETAIL_PLAYER_SEEK", this, true)
        dataCenter.observe("event_resize", this, true)
        dataCenter.observe("event_reset_surface", this, true)
    }

    fun resetVideoView() {
        // Sizing needs the video's own width and height, so nothing is done until an item with a
        // video model is bound.
        if (playableItem == null || playableItem!!.videoModel == null) {
            return
        }
        val videoModel = playableItem!!.videoModel
        val screenWidth = DisplayUtils.getScreenWidth()
        // Width over height of the video; for example, 720x1280 gives 0.5625, which is a 9:16
        // portrait.
        val videoRatio = (1.0f * videoModel.width) / videoModel.height
        val isCenterInside = dataCenter.get("DETAIL_PLAYER_CENTER_INSIDE", false)
        // Centre-inside fits the whole video into viewWidth x viewHeight. For a 1080x1920 view
        // (ratio 0.5625) and a 1280x720 video (ratio 1.78), the view is narrower, so w = 1080 and
        // h = 1080 / 1.78, about 607.
        if (isCenterInside) {
            val screenRatio = (viewWidth * 1.0f) / viewHeight
            val w: Int
            val h: Int
            if (screenRatio > videoRatio) {
                h = viewHeight
                w = (h * videoRatio).toInt()
            } else {
                w = viewWidth
                h = (w / videoRatio).toInt()
            }
            val videoViewParams = videoView.layoutParams as ViewGroup.MarginLayoutParams
            videoViewParams.height = h
            videoViewParams.width = w
            videoView.layoutParams = videoViewParams
            // The cover copies the video's size and top margin so that the poster sits exactly
            // where the frames will render.
            val coverParams = videoCover.layoutParams as ViewGroup.MarginLayoutParams
            coverParams.height = videoViewParams.height
            coverParams.width = videoViewParams.width
            coverParams.topMargin = videoViewParams.topMargin
            videoCover.layoutParams = coverParams
            showCover()
            contentView.setBackgroundResource(R.color.detail_player_background)
            return
        } else {
            // Videos wider than 9:16, or any video on screen type 0, are scaled to the screen
            // width and capped at the screen height. For a 1080-wide screen and a 720x1280 video,
            // the height is 1280 * 1080 / 720 = 1920 and the width is 1920 * 0.5625 = 1080.
            if (videoRatio > 0.5625f || FoldableScreen.getScreenType() == 0) {
                val screenHeight = DisplayUtils.getScreenHeight()
                val myHeight = Math.min(screenHeight, videoModel.height * screenWidth / videoModel.width)
                val videoViewParams = videoView.layoutParams as ViewGroup.MarginLayoutParams
                videoViewParams.height = myHeight
                videoViewParams.width = (myHeight * videoRatio).toInt()
                if (myHeight > screenHeight) {
                    videoViewParams.topMargin = screenHeight - myHeight
                }
                videoView.layoutParams = videoViewParams
                return
            }
        }
    }

    /**
     * Starts with the cover visible and the video transparent (alpha 0), so no frame shows until
     * onRender sets alpha back to 1.
     */
    private fun initViews() {
        topView.visibility = View.GONE
        videoCover.visibility = View.VISIBLE
        videoView.visibility = View.VISIBLE
        videoView.alpha = 0f
        if (AppInfo.I18N) {
            contentView.setBackgroundResource(R.color.detail_player_background)
        } else {
            if (SettingKeys2.REPLACE_DETAIL_BACKGROUND.value!!) {
                contentView.setBackgroundResource(R.drawable.detail_replaced_background)
            } else {
                contentView.setBackgroundResource(R.color.detail_player_background)
            }
        }
        dismissBackground = false
    }

    /**
     * Super-resolution cover loading needs the setting at value 1 or 2, an initialised
     * postprocessor, diff-stream play and a 360p cover; if any one of these is missing, the normal
     * cover is loaded.
     */
    private fun shouldUseCoverSr(): Boolean {
        val support = PlaybackSettingKeys.VIDEO_COVER_SR.value == 1 || PlaybackSettingKeys.VIDEO_COVER_SR.value == 2
        val initReady = RsPostprocessor.isInit()
        val openDiffStream = isDiffStreamPlay
        val has360Url = get360Cover(playableItem) != null
        return support && initReady && openDiffStream && has360Url
    }

    /**
     * Teardown undoes onCreate: listeners and subscriptions are removed before the views are
     * unbound, and super.onDestroy runs last.
     */
    override fun onDestroy() {
        if (TextureUtils.shouldGoneTextureWhenPause()) {
            videoView.visibility = View.GONE
        }
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value!!.detailPlayerLayoutListener) {
            if (contentView != null) {
                contentView.removeOnLayoutChangeListener(layoutChangeListener)
            }
        }
        videoView.surfaceTextureListener = null
        disposeFocusSubscription()
        playerManager.removePlayStateListener(this)
        disposeIntervalTimer()
        if (AppConfig2.IS_I18N) {
            AudioFocusUtils.unregisterAudioFocusListener(audioFocusListener)
        }

        // Errors from unbinding are swallowed, so teardown always reaches super.onDestroy.
        try {
            if (unbinder != null) {
                unbinder!!.unbind()
            }
        } catch (e: Throwable) {
        }

        super.onDestroy()
    }

    /**
     * Only a visible page pauses its player; it also stops focus events and marks that the user
     * left the page.
     */
    override fun onPause() {
        super.onPause()
        val visible = dataCenter.get("FRAGMENT_USE_VISIBLE_HINT", false)
        if (visible) {
            log("onPause visible")
            disposeFocusSubscription()
            dataCenter.put("event_media_video_pause", true);
            dataCenter.put("has_left_current_page", true)
            pausePlay("onPause")
        }
    }

    /**
     * Brings back the texture view when it was hidden on pause, then restarts playback unless an
     * explicit action or a playable ad paused it.
     */
    override fun onResume() {
        super.onResume()
        if (TextureUtils.shouldGoneTextureWhenPause()) {
            videoView.visibility = View.VISIBLE
        }
        val visible = dataCenter.get("FRAGMENT_USE_VISIBLE_HINT", false)
        if (visible) {
            subscribeFocusChange()
            if (pausedByAction || pausedByPlayable) {
                return
            }
            // After a pause the retry is delayed by 200 ms; otherwise it plays at once.
            if (pausedForResume) {
                videoCover.postDelayed(Runnable { tryPlay("onResume 1") }, 200)
            } else {
                tryPlay("onResume 2")
            }
        }
    }


    /**
     * Both network-state streams hide the loading view when a request fails.
     */
    private fun observeViewModels() {
        if (listViewModel == null) {
            return
        }
        listViewModel!!.autoGoDetailNetWorkstate().observe(this, Observer<NetworkStat> { networkStat ->
            if (networkStat != null && networkStat.isFailed) {
                showVideoLoading(false, false)
            }
        })
        listViewModel!!.oneDrawNetWorkState().observe(this, Observer<NetworkStat> { networkStat ->
            if (networkStat != null && networkStat.isFailed) {
                showVideoLoading(false, false)
            }
        })
        dataCenter.observe("go_detail_error_retry", this)
    }

    /**
     * get viewmodel
     */
    private fun initViewModels() {
        // The fragment view model and the one-draw guide are scoped to the fragment with the
        // factory kept in the data center; the others are scoped to the activity, so fragments of
        // the same activity share them. The activity!! calls throw if the fragment is detached.
        val factory = dataCenter.get<ViewModelProvider.Factory>("DATA_EVENT_VIEWMODEL_FACTORY")
        fragmentViewModel = ViewModelProviders.of(widgetCallback.getFragment(), factory).get<DetailFragmentViewModel>(DetailFragmentViewModel::class.java)
        listViewModel = ViewModelProviders.of(widgetCallback.getFragment().activity!!).get<DetailListViewModel>(DetailListViewModel::class.java)
        detailAndProfileViewModel = ViewModelProviders.of(widgetCallback.getFragment().activity!!).get(DetailAndProfileViewModel::class.java)
        playableAdViewModel = ViewModelProviders.of(widgetCallback.getFragment().activity!!).get(PlayableAdViewModel::class.java)
        adaptFullScreenViewModel = ViewModelProviders.of(widgetCallback.getFragment().activity!!).get<DetailAdaptFullScreenViewModel>(DetailAdaptFullScreenViewModel::class.java)
        oneDrawGuideViewModel = ViewModelProviders.of(widgetCallback.getFragment(), factory).get(OneDrawGuideViewModel::class.java);
    }

    /**
     * subscribe visibility event
     * and try play when visibility changed
     */
    private fun onFragmentVisibleChanged(visible: Boolean) {
        // Cancels a pending cover hide, so the cover shown next cannot be removed by an old
        // render.
        videoCover.removeCallbacks(hideCoverRunnable)

        if (!isMediaDisabled) {
            videoCover.visibility = View.VISIBLE
        }

        if (isActivityFinishing) {
            return
        }
        // While the top-view splash is playing, this widget leaves the player alone.
        if (TopViewSplashHelper.isPlayering()) {
            return
        }
        var interceptResume = false
        // For one-draw ads the guide can veto resuming; the guide is reset on every visibility
        // change.
        if (isAdItem && detailConfig.isOneDraw && oneDrawGuideViewModel != null) {
            interceptResume = oneDrawGuideViewModel?.interceptResumePlay() ?: false
            if (oneDrawGuideViewModel != null) {
                oneDrawGuideViewModel?.reset()
            }
        }
        if (visible && playableItem != null && playableItem!!.videoModel != null && !interceptResume) {
            dataCenter.put("block_visible_time", SystemClock.elapsedRealtime())
            // the player already holds the current media
            if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
                // The player already holds this media but is not playing: if it is already
                // prepared, the prepare bookkeeping is replayed, the video made opaque, and
                // tryPlay decides whether to resume.
                if (!playerManager.isPlaying()) {
                    if (IMediaPlayer.State.isPrepared(playerManager.getState())) {
                        dataCenter.put("DETAIL_PLAYER_PREPARE", playableItem!!.getId())
                        onPlayPrepared()
                    }
                    videoView.alpha = 1f
                    tryPlay("visible: true")
                    return
                } else if (playerManager.isPlaying() && mSurface != null) {
                    if (IMediaPlayer.State.isPrepared(playerManager.getState())) {
                        onPlayPrepared()
                    }
                    playerManager.setSurface(mSurface)
                    return
                }
            }

            // A different media forces a fresh prepare; the old player is released first when the
            // setting asks for it or when something is still playing.
            val shouldReleasePlayer = PlaybackSettingKeys.FIX_DETAIL_RELEASE_BUG.value!! || playerManager.isPlaying()
            if (shouldReleasePlayer) {
                playerManager.release()
            }
            subscribeFocusChange()
            dataCenter.put("DETAIL_PLAYER_PREPARE", playableItem!!.id)
            dataCenter.put("media_start_prepare_time", SystemClock.elapsedRealtime())
            if (mSurface != null) {
                playerManager.setSurface(mSurface)
            }
            playerManager.prepare(playableItem, PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.value!!).build())
            playerManager.setMute(false)
            // The prepare and render flags restart for this prepare; the delayed check shows
            // loading only if no frame has rendered within 500 ms.
            prepared = false
            videoRendered = false
            if (contentView != null) {
                contentView.postDelayed(object : Runnable {
                    override fun run() {
                        if (!videoRendered) {
                            showVideoLoading(true, false)
                        }
                    }
                }, 500)
            }
        } else if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
            pausePlay("onFragmentUseVisibleHint false")
        }
    }
    
    private fun onPlayPrepared() {
        // The prepared flag makes this run once per prepare cycle, whether it is called from the
        // player callback or from a visibility replay.
        if (!prepared) {
            if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
                dataCenter.put("media_end_prepare_time", SystemClock.elapsedRealtime())
                playerManager.setMute(false)
                prepared = true
                sendPlayAction()
                // Prepared audio starts at playVolume when full audio is allowed, otherwise at the
                // system volume; landscape and live draw ads then fade in and report a successful
                // play.
                playerManager.setVolume(if (isAudioEnabled) playVolume else getSystemVolume())
                if (isLandscapeAd || isLiveAdDraw) {
                    fadeInVolume()
                    dataCenter.put("event_play_success", playableItem?.id ?: 0L)
                    if (listViewModel != null) {
                        listViewModel!!.refreshDrawList(DetailListViewModel.RefreshAction.OTHER, playableItem?.id
                                ?: 0L)
                    }
                }
            }
            // tryPlay runs even when the player holds other media, as long as this cycle was not
            // yet prepared.
            tryPlay("onPrepared")
        }
    }

    private fun fadeInVolume() {
        // Raises the volume linearly over 16 ticks 100 ms apart, ticks 0 through 15. From 0.3 to
        // 1.0, tick 5 gives 0.3 + 0.7 * 5 / 15, about 0.53, and tick 15 reaches 1.0.
        if (isAudioEnabled && isMutedItem) {
            val from = playVolume
            val to = getSystemVolume()
            val steps = 15
            // raise the volume step by step from the start volume to the system volume
            register(Observable.interval(100, TimeUnit.MILLISECONDS).take(steps.toLong() + 1L)
                    .map { tick: Long -> from + (to - from) * tick / steps }
                    .subscribe(Consumer { vv -> playerManager.setVolume(vv) }, Consumer<Throwable> { }))
        }
    }

    private val isMutedItem: Boolean
        get() {
            val item = dataCenter.get<FeedItem>("DATA_EVENT_FEED_ITEM", null)
            return AdHelper.isMutedItem(item)

        }

    private fun sendPlayAction() {
        dataCenter.put("EVENT_SEND_PLAY_ACTION", true)
    }

    private fun disposeIntervalTimer() {
        if (intervalDisposable != null && !intervalDisposable!!.isDisposed) {
            intervalDisposable!!.dispose()
        }
    }

    private val isMediaDisabled: Boolean
        get() {
            // True only when the disable-play LiveData holds a pair whose first value is true.
            return fragmentViewModel?.disablePlayResult?.value?.first ?: false
        }

    private val playVolume: Float
        get() = if (isLandscapeAd) 0f else if (playerManager!!.isSystemPlayer) getSystemVolume() * 0.3f else 0.3f

    // cached stream volume of the system player, -1 until read
    private var savedVolume: Float = -1f
    /**
     * For the system player the stream volume index of the music stream is read once and cached;
     * every other case returns 1f.
     */
    private fun getSystemVolume(): Float {
        if (playerManager.isSystemPlayer) {
            if (savedVolume != -1f)
                return savedVolume

            val audioManager = widgetCallback.getFragment().activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (audioManager != null) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                return savedVolume
            }
        }
        return 1f
    }

    /**
     * Tapping the pause icon retries playback and clears the tap-to-pause flag that the pause
     * signal set.
     */
    @OnClick(R2.id.pause_icon)
    fun onPlayIconClick() {
        tryPlay("pause_icon_play")
        dataCenter.put("DETAIL_TAB_TO_PAUSE", false)
    }

    /**
     * Resume needs a free player, a live surface and a visible page; it clears pausedForResume, so
     * the next tryPlay goes down the prepare or start path.
     */
    fun resumePlay() {
        if (playerManager.isPlaying() || mSurface == null) {
            log("resumePlay end for player is playing or surface is destroyed")
            return
        }
        val visible = dataCenter.get("FRAGMENT_USE_VISIBLE_HINT", false)
        if (!visible) {
            log("resumePlay end for fragment use visible hint false")
            return
        }
        playerManager.resume(playableItem, PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.value!!).build())
        playerManager.setMute(false)
        dataCenter.put("DETAIL_PLAYER_RESUME", if (playableItem != null) playableItem!!.id else 0L)
        dataCenter.put("event_media_video_pause", false)
        pausedForResume = false
    }

    /**
     * Pauses only when the player holds this widget's media; that check keeps it from pausing
     * another page's video.
     */
    fun pausePlay(from: String) {
        if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
            log("pausePlay: $from")
            playerManager.pause()
            dataCenter.put("DETAIL_PLAYER_PAUSE", if (playableItem != null) playableItem!!.id else 0L)
            pausedForResume = true
        }
    }

    private fun disposeFocusSubscription() {
        if (focusDisposable != null && !focusDisposable!!.isDisposed) {
            focusDisposable!!.dispose()
        }
        focusDisposable = null
    }

    /**
     * Does nothing when a subscription is already active, so repeated resume and visibility calls
     * keep a single subscription; the weak activity reference may yield null.
     */
    private fun subscribeFocusChange() {
        if (focusDisposable != null && !focusDisposable!!.isDisposed) {
            return
        }

        focusDisposable = activityMonitor.focusChangeEvent()
                .subscribe(Consumer<android.util.Pair<WeakReference<Activity>, Boolean>> { this.onWindowFocusChanged(it.first.get(), it.second) }, Consumer<Throwable> { })
    }

    private fun getCoverImage(media: IPlayable?): ImageModel? {
        return if (media != null) getCoverToShow(media, isDiffStreamPlay) else null
    }

    private fun get360Cover(media: IPlayable?): ImageModel? {
        return media?.get360PCoverImage()
    }

    private fun hasValidId(media: IPlayable?): Boolean {
        // A null item is treated as id -1, so only positive ids count as valid.
        return (media?.id ?: -1L) > 0
    }

    private val isDiffStreamPlay: Boolean
        get() = diffStream.isDiffStream(dataCenter.get("play_monitor_status", null))

    /**
     * show video cover
     */
    private fun showCover() {
        // A drawable kept for the zoom transition is preferred over loading a cover image.
        val drawable = ZoomAnimationUtils.getDrawable(playableItem?.id ?: -1L)
        if (drawable != null) {
            showDrawableCover(drawable)
        } else {
            if (shouldUseCoverSr()) {
                loadBlurCover()
            } else {
                loadCoverImage()
            }
        }
    }

    private fun showDrawableCover(drawable: Drawable) {
        videoCover.setImageDrawable(drawable)
        // When the cover leaves the window, its bitmap is cleared from the view and recycled;
        // errors during this are ignored.
        videoCover.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                try {
                    var drawable: Drawable? = null
                    if (videoCover != null) {
                        drawable = videoCover.drawable
                    }
                    if (drawable is BitmapDrawable) {
                        val bitmap = drawable.bitmap
                        if (bitmap != null && !bitmap.isRecycled) {
                            videoCover.setImageDrawable(null)
                            bitmap.recycle()
                        }
                    }
                } catch (e: Exception) {
                }

            }
        })
    }

    private fun loadCoverImage() {
        FrescoImages.load(getCoverImage(playableItem)).into(videoCover)
    }


    private fun loadBlurCover() {
        // Loads the 360p cover through the renderscript postprocessor at full colour depth,
        // showing the normal cover while it is cached.
        FrescoImages.load(get360Cover(playableItem))
                .showWhenHasCache(getCoverImage(playableItem))
                .bmp565(false)
                .postprocessor(RsPostprocessor())
                .into(videoCover)
    }

    /**
     * Polls every 500 ms on the main thread and sets "show_watch_whole" once playback is within
     * 5000 ms of the end. For a 15 s video the threshold is 10000 ms.
     */
    private fun startWatchWholeTimer() {
        //avoid binding many rxjava timer with video playing
        if (intervalDisposable != null && !intervalDisposable!!.isDisposed) {
            return
        }
        intervalDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    @Throws(Exception::class)
                    override fun accept(aLong: Long?) {
                        if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)
                                && playerManager.getCurPlayTime() >= videoDuration - 5000
                                && !hasShownBtn) {
                            dataCenter.put("show_watch_whole", true)
                            hasShownBtn = true
                        }
                    }
                }, Consumer<Throwable> { })
    }

    private fun bindPlayable(item: IPlayable?) {
        if (item == null) {
            return
        }
        // An item without a positive id shows loading and is not stored.
        if (!hasValidId(item)) {
            showVideoLoading(true, false)
        } else {
            // Loading is hidden only on the change from an invalid stored item to a valid one.
            if (hasValidId(item) && !hasValidId(playableItem)) {
                //id valid
                showVideoLoading(false, false)
            }
            playableItem = item
            //check video model
            if (item.videoModel != null) {
                videoDuration = (item.videoModel.duration * 1000).toInt()
                // A long-video uri that has no long duration shows a toast.
                if (item.videoModel.longDuration == 0f && !TextUtils.isEmpty(item.videoModel.longUri)) {
                    IESUIUtils.displayToast(context, R.string.long_video_unavailable)
                }
            }
            // The watch-whole timer is used only for karaoke Media items when the short-with-long
            // setting is 1 and a long video with a uri and positive duration exists.
            if (item is Media
                    && item.karaoke == 1
                    && SettingKeys2.ENABLE_SHORT_WITH_LONG.value ?: 0 == 1
                    && item.videoModel?.longDuration ?: 0f > 0f
                    && !TextUtils.isEmpty(item.videoModel?.longUri ?: "")) {
                startWatchWholeTimer()
            }
            //show cover
            showCover()
            val rect = Rect()
            contentView.getGlobalVisibleRect(rect)
            resetVideoView()
            // After a pause the new item is not started here; the resume path starts it instead.
            if (!pausedForResume) {
                tryPlay("getmediaDetail")
            }
        }
    }

    override fun onChanged(kvData: KVData?) {
        // Ignores events once the widget's view is no longer valid, and ignores events without a
        // key.
        if (!isViewValid) {
            return
        }
        if (kvData == null || TextUtils.isEmpty(kvData.key)) {
            return
        }
        when (kvData.key) {
            "DATA_EVENT_FEED_ITEM" -> {
                kvData.getData<FeedItem>()?.let {
                    if (it.item != null && it.item is IPlayable) {
                        bindPlayable(it.item as IPlayable)
                    }
                }
            }
            "event_resize" -> {
                (kvData.getData<DetailPlayerBlock.VideoSize>())?.let {
                    viewWidth = it.width
                    viewHeight = it.height
                    resetVideoView()
                }
            }
            "event_reset_surface" -> {
                // Rebinds the saved surface; a true value also resumes and unmutes the player.
                val isMute = kvData.getData<Boolean>() ?: false
                if (mSurface != null && playableItem != null) {
                    playerManager.setSurface(mSurface)
                    if (isMute) {
                        playerManager.resume(playableItem, PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.value!!).build())
                        playerManager.setMute(false)
                    }
                }
            }
            "go_detail_error_retry" -> {
                if (listViewModel != null) {
                    listViewModel?.retryAutoGoDetail()
                }
                showVideoLoading(true, false)
            }
            "action_pause_play" -> {
                val mediaId = kvData.getData<Long>() ?: 0L
                // Action pause and resume apply only when the id matches the bound item, with a
                // missing id treated as 0.
                if (playableItem != null && playableItem!!.id == mediaId) {
                    pausedByAction = true
                    pausePlay("action_pause_play")
                }
            }
            "action_resume_play" -> {
                val mediaId = kvData.getData<Long>() ?: 0L
                if (playableItem != null && playableItem!!.id == mediaId) {
                    pausedByAction = false
                    tryPlay("action_resume_play")
                }
            }
            "DETAIL_PAUSE_OR_PLAY_SIGNAL" -> {
                // Tap toggling only works when the dig interval is above 200 ms. With an interval
                // of 300, a resume is accepted only 600 ms or more after the last signal pause;
                // since the pause time starts at 0, the first resume passes.
                val interval = (SettingKeys2.DETAIL_DIG_INTERVAL.value as Number).toInt()
                if (interval > 200) {
                    if (playerManager!!.isPlaying()) {
                        pausePlay("DETAIL_PAUSE_OR_PLAY_SIGNAL")
                        pauseIcon.visibility = View.VISIBLE
                        dataCenter!!.put("DETAIL_TAB_TO_PAUSE", true)
                        pauseTimestamp = SystemClock.elapsedRealtime()
                    } else {
                        val current = SystemClock.elapsedRealtime()
                        if (current - pauseTimestamp >= 2 * (SettingKeys2.DETAIL_DIG_INTERVAL.value as Number).toInt()) {
                            tryPlay("DETAIL_PAUSE_OR_PLAY_SIGNAL")
                            dataCenter!!.put("DETAIL_TAB_TO_PAUSE", false)
                        }
                    }
                }
            }
            "FRAGMENT_USE_VISIBLE_HINT" -> {
                // The value is forced non-null; the guide learns the visibility before the
                // playback logic runs.
                val visible = kvData.getData<Boolean>()!!
                if (oneDrawGuideViewModel != null) {
                    oneDrawGuideViewModel!!.setUserVisibleHint(visible)
                }
                onFragmentVisibleChanged(visible)
            }
            "FRAGMENT_PRIMARY" -> if (oneDrawGuideViewModel != null) {
                oneDrawGuideViewModel!!.setPrimaryFragment(kvData.getData<Boolean>()!!)
            }
            "DETAIL_PLAYER_SEEK" -> {
                val seek = kvData.getData<Int>() ?: 0
                // Only positive seek positions are applied.
                if (seek > 0) {
                    playerManager!!.seekToPlay(seek)
                }
            }
            else -> {
            }
        }
    }

    private val isLandscapeAd: Boolean
        get() {
            val item = dataCenter.get<FeedItem>("DATA_EVENT_FEED_ITEM", null)
            val isDraw = detailAndProfileViewModel != null && detailAndProfileViewModel!!.isDraw()
            // True only in draw mode when the item is a landscape feed ad or a top-view ad.
            return isDraw && (AdHelper.isLandscapeFeedAd(item) || AdHelper.isTopViewdAd(item))
        }

    fun tryPlay(from: String) {
        log("tryPlay: $from")

        // Guards run in order: disabled media, playable pause and page visibility each stop the
        // attempt before the player is touched.
        if (isMediaDisabled) {
            log("tryPlay $from end for media invalid")
            return
        }
        if (pausedByPlayable) {
            log("tryPlay $from end for paused by playable")
            return
        }

        val visible = dataCenter.get("FRAGMENT_USE_VISIBLE_HINT", false)
        if (!visible) {
            log("tryPlay $from end for fragment use visible hint false")
            return
        }

        // The player is used only when the widget is resumed, its fragment is primary and the
        // activity is not finishing.
        if (isResumed && dataCenter.get("FRAGMENT_PRIMARY", false) && !isActivityFinishing) {
            if (mSurface != null) {
                playerManager.setSurface(mSurface)
            }
            if (!playerManager.isPlaying()) {
                // Cases for an idle player: an action pause stops the attempt; a prepared item
                // paused for resume is resumed; an item not yet prepared is resumed if the player
                // holds it, or else prepared; a prepared item not paused for resume is started.
                if (pausedByAction) {
                    log("tryPlay $from end for paused by action")
                    return
                } else if (pausedForResume && prepared) {
                    log("tryPlay $from end for resume")
                    resumePlay()
                } else if (!prepared) {
                    log("tryPlay $from not prepared")
                    if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
                        log("tryPlay $from resume on not prepared")
                        resumePlay()
                    } else {
                        playerManager.prepare(playableItem, PlayOptions.newBuilder().hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.value!!).build())
                        playerManager.setMute(false)
                    }
                } else {
                    log("tryPlay $from try start")
                    dataCenter.put("start_play", videoDuration)
                    if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
                        log("tryPlay $from resume on start")
                        resumePlay()
                    } else {
                        log("tryPlay $from real start")
                        playerManager.start()
                    }
                }
                // The pause icon is hidden on every branch except the action-pause early return.
                pauseIcon.visibility = View.GONE
            }
        } else {
            log("tryPlay $from end for not visible or activity is finishing")
        }
    }

    override fun onWindowFocusChanged(activity: Activity?, hasFocus: Boolean) {

    }

    fun log(msg: String) {
    }

    override fun onPlayStateChanged(state: Int) {
    }

    override fun onPrepare(playable: IPlayable) {
    }

    /**
     * Also publishes whether the prepared play item uses super resolution; a null item counts as
     * false.
     */
    override fun onPrepared(playable: IPlayable, playItem: PlayItem?) {
        onPlayPrepared()
        dataCenter.put("media_use_sr", if (playItem != null) playItem.useSr else false)
    }

    override fun onBuffering(isBuffering: Boolean, bufferingTime: Long) {
        if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
            if (isBuffering) {
                // Loading shows only if buffering lasts 200 ms, and ending the buffering cancels
                // that pending show.
                contentView.postDelayed(showLoadingRunnable, 200)
            } else {
                contentView.removeCallbacks(showLoadingRunnable)
                showVideoLoading(false, false)
            }
        }
    }

    override fun onBufferUpdate(percent: Int) {

    }

    fun showVideoLoading(isShow: Boolean, animator: Boolean) {
        // The new vertical style draws its own loading bar, so only the flag is published.
        if (DetailStyleHelper.isNewVertical()) {
            dataCenter.put("new_style_loading_bar", isShow)
            return
        }
        if (isShow) {
            loadingView.visibility = View.VISIBLE
        } else {
            loadingView.visibility = View.GONE
            // Hiding with animation also makes the video visible and fades its alpha to 1 over 200
            // ms.
            if (animator) {
                videoView.visibility = View.VISIBLE
                val initAlpha = if (hideVideoAlpha) 0f else 1f
                ObjectAnimator.ofFloat(videoView, "alpha", initAlpha, 1f).apply {
                    duration = 200
                    start()
                }
            }
        }
    }

    override fun onError(what: Int, extra: Int, extraInfo: Any?) {
        val visible = dataCenter.get("FRAGMENT_USE_VISIBLE_HINT", false)
        if (visible && isResumed) {
            if (playableItem == null) {
                return
            }
            // Clearing prepared makes the next tryPlay prepare again; with a network, the
            // preloaded cache for the item is dropped.
            prepared = false
            IESUIUtils.displayToast(context, R.string.video_play_failed)
            showVideoLoading(false, false)
            if (NetworkUtils.isNetworkAvailable(context)) {
                preloadService.deleteCache(playableItem)
            }
        }
    }

    override fun onRender(renderStartTs: Long) {
        val visible = dataCenter.get("FRAGMENT_USE_VISIBLE_HINT", false)
        if (visible && isResumed) {
            dataCenter.put("media_start_render_time", SystemClock.elapsedRealtime())
            videoView.alpha = 1f
            // Work for the first frame of each prepare: fade volume, hide loading, announce the
            // render, hide the cover 100 ms later, and on an io thread count cellular plays and
            // show the free-flow toast.
            if (!videoRendered) {
                fadeInVolume()
                videoRendered = true
                showVideoLoading(false, true)
                if (playableItem != null) {
                    dataCenter.put("EVENT_ON_RENDER_ACTION", playableItem!!.id)
                }
                dataCenter.put("event_render", playableItem)
                videoCover.postDelayed(hideCoverRunnable, 100)
                register(Schedulers.io().scheduleDirect(Runnable {
                    if (!NetworkUtils.isWifi(context)) {
                        PreferenceKeys.VV_ON_GPRS.add()
                        try {
                            FreeFlowToastHelper.showFreeFlowToast(context, FreeFlowToastHelper.shouldShowClickableToast(), "video_detail", null, widgetCallback.getFragment().activity?.getSupportFragmentManager())
                        } catch (th: Throwable) {
                        }

                    }
                }))
            }
        } else {
            // Frames that render while the page is hidden or paused stay invisible.
            videoView.alpha = 0f
        }
    }

    private val hideCoverRunnable = Runnable {
        // Checks initialisation because this runnable may run before the view field is bound.
        if (this::videoCover.isInitialized) {
            videoCover.visibility = View.GONE
            // The background is removed only when dismissBackground is set.
            if (dismissBackground) {
                contentView.background = null
            }
        }
    }

    private val showLoadingRunnable = Runnable { showVideoLoading(true, false) }

    private val playableObserver = Observer<Boolean> {
        // Playable ads act only on this widget's media: showing the ad pauses a playing video and
        // marks it, and hiding the ad resumes only a video it had paused.
        if (PlayerUtils.isPlayCurrentMedia(playerManager, playableItem)) {
            if (it != null && it) {
                if (playerManager.isPlaying()) {
                    pausedByPlayable = true
                    pausePlay("on playable changed")
                } else {
                    pausedByPlayable = false
                }
            } else if (pausedByPlayable) {
                pausedByPlayable = false
                resumePlay()
            }
        }
    }

    companion object

}
