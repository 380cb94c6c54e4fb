/*
 * Drives the video player view of a detail page by binding a texture view, a cover image, a
 * loading indicator, a pause icon and a top bar, and keeping them in step with the state of the
 * host's shared player view model. onCreate binds the views, resets them to the cover-showing
 * start state, then subscribes to state fields. Each change re-sizes the texture and cover,
 * reloads the cover, toggles loading or pause, or forwards the rendering surface. The texture
 * view's surface callbacks hand a Surface to the view model, and once the first frame renders the
 * cover is hidden 100 ms later. Layout changes re-run sizing, and every delayed loading toggle
 * goes through one cancellable timer.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.jedi.BaseJediWidget
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.AudioFocusUtils
import com.ss.android.ugc.core.utils.DigHoleHelper
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.TextureUtils
import com.ss.android.ugc.core.widget.FixedTextureView
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.ScreenUtils
import com.ss.android.ugc.live.detail.click.FreeFlowToastHelper
import com.ss.android.ugc.live.detail.click.RsPostprocessor
import com.ss.android.ugc.live.detail.jedi.player.PlayStatus
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerViewModel
import com.ss.android.ugc.live.detail.style.DetailStyleHelper
import com.ss.android.ugc.live.detail.ui.DetailFragment
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel
import com.ss.android.ugc.live.detail.vm.DetailListViewModel
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig
import com.ss.android.ugc.live.setting.PlaybackSettingKeys
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * widgetWidth and widgetHeight start at -1, are replaced by the widgetSize state, and are read
 * only by center-inside sizing.
 */
class DetailPlayerWidget(
    private var widgetWidth: Int = -1,
    private var widgetHeight: Int = -1
) : BaseJediWidget() {
    @Inject
    lateinit var preloadService: IPreloadService
    @Inject
    lateinit var playerManager: ListenableMediaPlayer
    @Inject
    lateinit var activityMonitor: ActivityMonitor
    /**
     * Typed as PrimaryFeedFragment but used here only to ask isOneDraw, which gates the top bar
     * setup in onCreate.
     */
    @Inject
    lateinit var detailConfig: PrimaryFeedFragment

    /**
     * Supplies the auto-go-detail and one-draw network states, the retry call and draw list
     * refreshes.
     */
    private val detailListViewModel: DetailListViewModel by normalViewModel(DetailListViewModel::class)
    /**
     * Looked up in onCreate from the host DetailFragment; until then it is null and sendPlayAction
     * returns without acting.
     */
    private var actionViewModel: DetailFragmentViewModel? = null
    /**
     * Wraps the current SurfaceTexture; created when the texture becomes available, released and
     * nulled when it is destroyed, and re-sent to the view model on a forceReleaseSurface change.
     */
    private var mSurface: Surface? = null
    /**
     * Set only by the smaller sizing path and cleared by resetPlayerViews; when true, the cover
     * dismiss also removes the root background.
     */
    private var dismissBackground = false
    /**
     * Estimated by the layout listener; when true the smaller sizing path subtracts the navigation
     * bar height from the available height.
     */
    private var navigationBarShown = false
    /**
     * Last bottom edge seen at or beyond the screen height, so a layout returning to that edge
     * does not re-estimate the navigation bar.
     */
    private var lastBottom = 0
    /**
     * Holds at most one pending loading timer; each new delayed request disposes the previous one
     * first.
     */
    private var delayedLoadingDisposable: Disposable? = null
    /**
     * Chooses the fade-in start alpha in showVideoLoading: 0 when true, 1 when false.
     */
    private var coverHidden = false
    @Inject
    lateinit var diffStream: DiffStreamConfig


    /**
     * These views are bound by ButterKnife in onCreate; the isInitialized checks elsewhere stop
     * cover work that runs before binding.
     */
    @BindView(R.id.root)
    lateinit var playerContainer: View

    @BindView(R.id.video_view)
    lateinit var mVideoView: FixedTextureView

    @BindView(R.id.video_loading)
    lateinit var mLoadingView: View

    @BindView(R.id.pause_icon)
    lateinit var pauseIcon: View

    @BindView(R.id.iv_cover)
    lateinit var mVideoCover: HSImageView

    @BindView(R.id.top_view)
    lateinit var topView: View

    private val adaptFullScreenViewModel: DetailAdaptFullScreenViewModel by normalViewModel(DetailAdaptFullScreenViewModel::class)
    /**
     * Shared with the host, so every state subscription and surface update in this widget goes
     * through this one view model.
     */
    private val detailPlayerViewModel: DetailPlayerViewModel by hostViewModel(DetailPlayerViewModel::class)

    private var unbinder: Unbinder? = null

    override fun getLayoutId(): Int {
        return R.layout.hjw
    }

    override fun onPause() {
        super.onPause()
        // The view model is told the page was left before it is paused, in that order.
        detailPlayerViewModel.leftCurrentPage()
        detailPlayerViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On platforms where textures should be hidden while paused, onStop hides the texture view
        // and this restores it on resume.
        if (TextureUtils.shouldGoneTextureWhenPause()) mVideoView?.visibility = View.VISIBLE
        detailPlayerViewModel.onResume()
    }

    override fun onStop() {
        super.onStop()
        if (TextureUtils.shouldGoneTextureWhenPause()) mVideoView?.visibility = View.GONE
    }

    /**
     * Reads a state snapshot and returns early if the cover is not bound yet or there is no
     * playable; a drawable held by ZoomAnimationUtils under the playable id wins over any network
     * load.
     */
    private fun loadCover() = withState(detailPlayerViewModel) {state->

        if (!this::mVideoCover.isInitialized) return@withState

        val playable = state.playable ?: return@withState
        val drawable = ZoomAnimationUtils.getDrawable(playable.id)

        if (drawable == null) {
            // The super-resolution path loads the 360P cover, shows the normal cover while that is
            // cached, keeps full colour depth and runs the RsPostprocessor on the result.
            if (isCoverSREnable(state.feedDataKey,playable)) {
                FrescoImages.load(playable.get360PCoverImage())
                    .showWhenHasCache(getCover(playable))
                    .bmp565(false)
                    .postprocessor(RsPostprocessor())
                    .into(mVideoCover)
            } else {
                FrescoImages.load(getCover(playable)).into(mVideoCover)
            }
        } else {
            mVideoCover?.setImageDrawable(drawable)
            // When the cover leaves the window its bitmap is recycled, with the image cleared
            // first so the view never draws a recycled bitmap; errors here are ignored.
            mVideoCover?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {

                }

                override fun onViewDetachedFromWindow(v: View) {
                    try {
                        val image = (mVideoCover?.drawable as? BitmapDrawable)?.bitmap
                        if (image != null && !image.isRecycled) {
                            mVideoCover?.setImageDrawable(null)
                            image.recycle()
                        }
                    } catch (e: Exception) {
                    }
                }

            })
        }
    }

    private fun getCover(playable: IPlayable): ImageModel? {
        return playable.videoCoverImage
    }

    /**
     * Acts only for Media items once the action view model exists; a missing session id or owner
     * id is sent as -1.
     */
    private fun sendPlayAction() = withState(detailPlayerViewModel) {state->
        if (state.feedItem?.item !is Media || actionViewModel == null) return@withState
        actionViewModel?.play(
            context, state.feedItem?.item as Media, state.sessionId
                ?: -1, state.ownerId ?: -1, state.source
        )
    }

    private fun showFreeFlowToast() {
        // Runs on the io scheduler; off Wi-Fi it counts the view under VV_ON_GPRS and shows the
        // free-flow toast, ignoring any throwable from the toast.
        val disposable = Schedulers.io().scheduleDirect {
            if (!NetworkUtils.isWifi(context)) {
                PreferenceKeys.VV_ON_GPRS.add()
                try {
                    FreeFlowToastHelper.showFreeFlowToast(
                        context,
                        FreeFlowToastHelper.shouldShowClickableToast(),
                        "video_detail",
                        null,
                        activity.supportFragmentManager
                    )
                } catch (throwable: Throwable) {
                }
            }
        }
        // The scheduled task is passed to register so its disposal is tied to the widget.
        register(disposable)
    }

    private fun initAutoGoDetail() {
        // Hide the loading view when the request fails, and retry auto-go-detail on demand
        detailListViewModel.autoGoDetailNetWorkstate()
            .observe(lifecycleOwner, Observer<NetworkStat> {
                if (it != null && it.isFailed) showVideoLoading(false, false)
            })

        detailListViewModel.oneDrawNetWorkState()
            .observe(lifecycleOwner, Observer<NetworkStat> {
                if (it != null && it.isFailed) showVideoLoading(false, false)
            })
        // A non-null retry signal re-runs auto-go-detail and shows the loading view at once,
        // without a fade.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::autoGoDetailRetry) {
            if (it != null) {
                detailListViewModel.retryAutoGoDetail()
                showVideoLoading(true, false)
            }
        }
    }

    /**
     * Sets the start visuals: top bar hidden, cover visible, video view visible but at alpha 0, so
     * the cover stays on top until frames arrive; the background depends on the I18N flag and the
     * replace-background setting.
     */
    private fun resetPlayerViews() {
        if (!this::mVideoCover.isInitialized) {
            return
        }
        topView.visibility = View.GONE
        mVideoCover?.visibility = View.VISIBLE
        mVideoView?.visibility = View.VISIBLE
        mVideoView?.alpha = 0.0f
        if (AppConfig2.IS_I18N) {
            mView.setBackgroundResource(R.color.aaf)
        } else {
            if (SettingKeys2.REPLACE_DETAIL_BACKGROUND.value) {
                mView.setBackgroundResource(R.drawable.qt)
            } else {
                mView.setBackgroundResource(R.color.aaf)
            }
        }

        dismissBackground = false
    }

    /**
     * Picks a sizing rule from radio = video width / height: center-inside when the state asks for
     * it, else the smaller path for ratios at or below 9:16 when the screen type is nonzero, else
     * the bigger path. For example, 720x1280 gives 0.5625, which is not above RADIO_9_16.
     */
    private fun resetVideoView(msg: String) = withState(detailPlayerViewModel) {state->
        if (!this::mVideoCover.isInitialized) {
            return@withState
        }
        logMe("reset video view $msg")
        val videoModel = state.playable?.videoModel ?: return@withState
        val radio = 1.0f * videoModel.width / videoModel.height
        logMe("reset video view, radio = $radio")
        if (state.playerCenterInside) {
            resetVideoViewWithCenterInside(radio)
        } else if (!(radio > RADIO_9_16)
            && FoldableScreen.getScreenType() != 0
        ) {
            resetVideoViewSmaller(videoModel)
        } else {
            resetVideoViewBigger(radio, videoModel)
        }
    }

    /**
     * The texture height is the smaller of the screen height and the height that fills the screen
     * width, and its width follows the ratio. For example, a 1080x2340 screen and a 1280x720 video
     * give 1080*720/1280 = 607 (integer division), so 607 high and 607*1.778 = 1079 wide.
     */
    private fun resetVideoViewBigger(
        radio: Float,
        videoModel: VideoModel
    ) {
        // default max height
        val max = ResourceUtils.getScreenHeight()
        val min = Math.min(
            max,
            ResourceUtils.getScreenWidth() * videoModel.height / videoModel.width
        )
        val textureParams = mVideoView?.layoutParams as ViewGroup.MarginLayoutParams
        textureParams?.apply {
            height = min
            width = (min * radio).toInt()
            if (min > max) {
                topMargin = max - min
            }
        }

        mVideoView?.layoutParams = textureParams

        // The cover copies the texture's size and top margin so it sits exactly over the video,
        // then the cover is reloaded for the new size.
        val coverParams = mVideoCover?.layoutParams as ViewGroup.MarginLayoutParams
        coverParams?.apply {
            height = textureParams.height
            width = textureParams.width
            topMargin = textureParams.topMargin
        }

        mVideoCover?.layoutParams = coverParams
        loadCover()
        logMe("resetVideoView2: ${textureParams.width} X ${textureParams.height}")
    }


    /**
     * Fits the video inside the widget box; max and min end up holding the width and height. If
     * the widget is relatively wider than the video, the height fills it; otherwise the width
     * does. For example, a 1080x1920 widget (0.5625) and a 16:9 video (1.778) take the else
     * branch: 1080 wide by 1080/1.778 = 607 high.
     */
    private fun resetVideoViewWithCenterInside(radio: Float) {
        val max: Float
        val min: Float
        if (1.0f * widgetWidth / widgetHeight > radio) {
            min = widgetHeight.toFloat()
            max = min * radio
        } else {
            max = widgetWidth.toFloat()
            min = max / radio
        }
        val textureParams = mVideoView?.layoutParams as ViewGroup.MarginLayoutParams
        textureParams?.apply {
            height = min.toInt()
            width = max.toInt()
        }
        mVideoView?.layoutParams = textureParams

        val coverParams = mVideoCover?.layoutParams as ViewGroup.MarginLayoutParams
        coverParams?.apply {
            height = textureParams.height
            width = textureParams.width
            topMargin = textureParams.topMargin
        }

        mVideoCover?.layoutParams = coverParams
        loadCover()
        logMe("resetVideoView1: ${textureParams.width} X ${textureParams.height}")
    }

    /**
     * Scales the video by the larger of two factors so it covers both the screen width and the
     * available height, cropping the other axis. For example, width 1080, available height 2000
     * and a 720x1280 video give max(1.5, 1.5625) = 1.5625, so 1125x2000.
     */
    private fun resetVideoViewSmaller(videoModel: VideoModel) {
        logMe("resetVideoView <= RADIO_9_16")
        val width = ResourceUtils.getScreenWidth()
        val navBarHeight =
            if (navigationBarShown) ScreenUtils.getNavigationBarHeight(mContext) else 0
        // Available height is the screen height minus the navigation bar when it is thought shown,
        // minus 44dp, but never less than the container's current height.
        val maxHeight = ResourceUtils.getScreenHeight() - navBarHeight -
                UIUtils.dip2Px(ResourceUtils.getContext(), 44f).toInt()
        val containerHeight = Math.max(maxHeight, playerContainer.getHeight())
        val max = Math.max(1.0f * width / videoModel.width, 1.0f * containerHeight / videoModel.height)
        mVideoCover?.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.height = (videoModel.height * max).toInt()
            params.width = (max * videoModel.width).toInt()
            params.topMargin = 0
            // The cover's edited params object is also set on the video view, so both take this
            // size with a zero top margin.
            mVideoView?.layoutParams = params
            mVideoCover?.run {
                val coverParams = layoutParams as ViewGroup.MarginLayoutParams
                coverParams.height = params.height
                coverParams.width = params.width
                coverParams.topMargin = params.topMargin
                loadCover()
                // Marks the background for removal when the cover is dismissed after the first
                // frame.
                dismissBackground = true
            }
            logMe("resetVideoView3: ${params.width} X ${params.height}")
        }
    }

    override fun onDestroy() {
        // The layout listener is removed only when the memory-leak setting's
        // detailPlayerLayoutListener flag is on.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.detailPlayerLayoutListener) {
            mView?.removeOnLayoutChangeListener(layoutChangeListener)
        }
        if (AppConfig2.IS_I18N) {
            // Mirrors the I18N-only registration in onCreate.
            AudioFocusUtils.unregisterAudioFocusListener(audioFocusListener)
        }

        mVideoView?.surfaceTextureListener = null
        try {
            // Unbind errors are swallowed so super.onDestroy still runs last.
            unbinder?.unbind()
        } catch (t: Throwable) {
        }
        super.onDestroy()
    }

    /**
     * Acts only when the bounds change; the navigation bar is re-estimated on the first layout
     * (oldBottom 0) or when the bottom moves to a value other than lastBottom, and the video is
     * re-sized on every bounds change.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                if (oldBottom == 0 || bottom != oldBottom && bottom != lastBottom) {
                    // Guess whether the navigation bar is shown from the new bottom edge
                    val screenHeight = ResourceUtils.getScreenHeight()
                    // On the first layout the bar counts as shown if the bottom falls short of the
                    // visible height. Later, a bottom at or past the screen height counts as shown
                    // only if it shrank; for example, with a 2340 screen, a bottom going from 2400
                    // to 2340 gives shown. A shorter bottom keeps the previous guess.
                    navigationBarShown = when (oldBottom) {
                        0 -> {
                            val visibleHeight = if (DigHoleHelper.isDigHole(context))
                                screenHeight - UIUtils.getStatusBarHeight(context)
                            else
                                screenHeight
                            visibleHeight > bottom
                        }
                        else -> if (bottom >= screenHeight) bottom < oldBottom else navigationBarShown
                    }
                    if (bottom >= screenHeight) {
                        lastBottom = bottom
                    }
                }
                resetVideoView("view.OnLayoutChangeListener")
            }
        }

    /**
     * A transient focus loss mutes the player and a focus gain unmutes it; all other focus changes
     * are ignored.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> playerManager?.setMute(true)
            AudioManager.AUDIOFOCUS_GAIN -> playerManager?.setMute(false)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Binding must come first, because resetPlayerViews and the subscriptions below touch the
        // bound views.
        unbinder = ButterKnife.bind(this, mView)

        resetPlayerViews()
        detailPlayerViewModel.onWidgetCreate()
        initAutoGoDetail()
        actionViewModel = ViewModelProviders.of(host as DetailFragment, viewModelFactory)
            .get(DetailFragmentViewModel::class.java)
        // The state carries a triple that is passed on as delay, show flag and animate flag.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::delayedVideoLoading) {
            if (it != null) {
                showVideoLoading(it.first, it.second, it.third)
            }
        }
        // A new playable reloads the cover and re-sizes both views for its video size.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::playable) {
            logMe(this.toString())
            loadCover()
            val videoRect = Rect()
            mView?.getGlobalVisibleRect(videoRect)
            resetVideoView("update play view")
        }
        // Showing waits 200 ms while hiding uses delay 0, and both share the one timer, so a hide
        // within 200 ms cancels a pending show and the indicator never flashes.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::showLoading) {
            if (it != null) {
                if (it) {
                    showVideoLoading(200L, true, false)
                } else {
                    showVideoLoading(0L, false, false)
                }
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::showToast) {
            if (it != null) {
                IESUIUtils.displayToast(
                    context,
                    R.string.ki8
                )
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::videoAlpha) {
            if (it != null)
                mVideoView?.alpha = it
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::updatePlayView) {
            if (it != null && it) {
                loadCover()
                val videoRect = Rect()
                mView.getGlobalVisibleRect(videoRect)
                resetVideoView("update play view")
            }
        }
        // A null or false paused value hides the pause icon.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::paused) {
            pauseIcon?.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // Stores the new widget box used by center-inside sizing and re-sizes at once.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::widgetSize) {
            if (it != null) {
                widgetWidth = it.first
                widgetHeight = it.second
                resetVideoView("resize event")
            }
        }
        // Re-sends the current surface with the force flag, treating null as false; nothing
        // happens while no surface exists.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::forceReleaseSurface) {
            val forceRelease= it?:false
            mSurface?.run {
                detailPlayerViewModel.updateSurface(this,forceRelease)
            }
        }

        // On the first rendered frame the draw list is refreshed with the playable id (or -1), the
        // cover is hidden 100 ms later and the free-flow check runs; an error shows a toast.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::playerStatus) {
            when (it?.status) {
                PlayStatus.RENDER -> {
                    detailListViewModel.refreshDrawList(
                        DetailListViewModel.RefreshAction.OTHER,
                        it?.playable?.id ?: -1L
                    )
                    mVideoView?.postDelayed(videoCoverDismiss, 100)
                    showFreeFlowToast()
                }
                PlayStatus.ERROR -> {
                    IESUIUtils.displayToast(activity, R.string.lvc)
                }
            }
        }
        // The first element of the pair is the id passed to the draw list refresh.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::drawListRefresh) {
            it?.run {
                detailListViewModel.refreshDrawList(DetailListViewModel.RefreshAction.OTHER, first)
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::sendPlayAction) {
            if (it != null) {
                sendPlayAction()
            }
        }
        // When play is disabled (first is true), both the video and the cover are hidden.
        actionViewModel?.disablePlayResult?.observe(lifecycleOwner, Observer {
            it?.run {
                if (first == true) {
                    mVideoView?.visibility = View.GONE
                    mVideoCover?.visibility = View.GONE
                }
            }
        })
        mView.addOnLayoutChangeListener(layoutChangeListener)
        mVideoView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
            }

            // Releases both the texture and its wrapping Surface, then clears the view model's
            // surface so the player stops using it.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                logMe("onSurfaceTextureDestroyed")
                surface?.release()
                mSurface?.release()
                mSurface = null
                detailPlayerViewModel.updateSurface(null)
                return true
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture?,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture?,
                width: Int,
                height: Int
            ) {
                logMe("onSurfaceTextureAvailable $surface")
                // Wraps each new texture in a Surface, keeps it for later force-release updates
                // and hands it to the view model.
                mSurface = Surface(surface)
                detailPlayerViewModel.updateSurface(mSurface!!)
            }

        }
        if (AppConfig2.IS_I18N) {
            AudioFocusUtils.registerAudioFocusListener(audioFocusListener)
        }
        // Only in one-draw mode: a non-negative adapt result sets the top bar to 44dp high and
        // shows it.
        if (detailConfig.isOneDraw()) {
            adaptFullScreenViewModel.adaptRes.observe(this, Observer<Int> {
                if (it != null && it >= 0) {
                    topView?.layoutParams?.height = ResourceUtils.dp2Px(44f)
                    val statusHeight =
                        StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext())
                    topView?.visibility = View.VISIBLE
                }
            })
        }
    }


    /**
     * Debug log line tagged with the current playable id from a state snapshot.
     */
    private fun logMe(msg: String) = withState(detailPlayerViewModel) { state ->
        Log.d("DetailPlayerWidget", "$msg, playable = ${state.playable?.id}")
    }

    /**
     * Posted 100 ms after the first render; it hides the cover and, only after smaller-path
     * sizing, clears the root background so the cropped video shows edge to edge.
     */
    private val videoCoverDismiss = Runnable {
        if (this::mVideoCover.isInitialized) {
            mVideoCover?.visibility = View.GONE
            if (dismissBackground) {
                mView?.background = null
            }
        }
    }

    /**
     * Super-resolution cover needs all four: the setting is 1 or 2 (null counts as off), the
     * RsPostprocessor has finished init, the feed key is a diff stream, and a 360P cover exists.
     */
    private fun isCoverSREnable(feedDataKey: FeedDataKey, playable: IPlayable?): Boolean {
        val videoCoverSR = PlaybackSettingKeys.VIDEO_COVER_SR.value
        val enableSR = (videoCoverSR?.toInt() == 1 || videoCoverSR?.toInt() == 2)
        val isSRInitializationComplete = RsPostprocessor.isInit()
        val isDiffStreamConfig =diffStream.isDiffStream(feedDataKey)
        val hasHDCover = playable?.get360PCoverImage() != null

        return enableSR && isSRInitializationComplete && isDiffStreamConfig && hasHDCover
    }


    private fun showVideoLoading(isShow: Boolean, anim: Boolean) {
        // In the new vertical style, loading is reported to the view model and the local views are
        // left alone.
        if (DetailStyleHelper.isNewVertical()) {
            detailPlayerViewModel.updateVerticalLoadingStatus(isShow)
            return
        }
        if (mLoadingView != null) {
            if (isShow) {
                mLoadingView?.visibility = View.VISIBLE
            } else {
                mLoadingView?.visibility = View.GONE
                if (anim) {
                    mVideoView?.visibility = View.VISIBLE
                    // When hiding with animation the video view is faded to full alpha over 200
                    // ms, starting from 0 only if coverHidden is set.
                    val fromAlpha = if (coverHidden) 0f else 1f
                    val animator = ObjectAnimator.ofFloat(mVideoView, "alpha", fromAlpha, 1f)
                    animator.duration = 200
                    animator.start()
                }
            }
        }
    }

    private fun showVideoLoading(delay: Long, isShow: Boolean, anim: Boolean) {
        // The default condition is checked when the timer fires, so in the new vertical style a
        // delayed request does nothing.
        showVideoLoading(delay, isShow, anim) { !DetailStyleHelper.isNewVertical() }
    }

    private fun showVideoLoading(delay: Long, isShow: Boolean, anim: Boolean, condition: () -> Boolean) {
        // Any pending timer is disposed first, so only the latest request takes effect; errors
        // from the timer are ignored.
        delayedLoadingDisposable?.run { if (!isDisposed) dispose() }
        delayedLoadingDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (condition()) {
                    showVideoLoading(isShow, anim)
                }
            }, Consumer<Throwable> { })
    }

    companion object {
        /**
         * Ratio of width to height for a 9:16 frame; values at or below it take the smaller sizing
         * path.
         */
        private const val RADIO_9_16 = 0.5625f
    }
}
