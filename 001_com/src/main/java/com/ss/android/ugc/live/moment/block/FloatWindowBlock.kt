/*
 * Shows the current media in a small floating video window that can be dragged and closed. The
 * window stays hidden until "VIEWHOLDER_VIDEO_VISIBILITY" reports false while the injected player
 * is already playing. At that point the window is made visible and the player is pointed at the
 * TextureView's surface. Playback needs both a live surface and an IPlayable, so tryPlay is called
 * from every place where either one can become ready. After each drag, the release gravity and
 * margins are saved in preferences and applied back as FrameLayout margins. Other blocks learn
 * about show, hide, close and click through putData and notifyData keys.
 */
package com.ss.android.ugc.live.moment.block

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.listener.SimpleSurfaceTextureListener
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.utils.CornerUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.SettleParams
import com.ss.android.ugc.core.widget.ViewDragListener
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel

import io.reactivex.functions.Consumer

import java.util.Arrays

import javax.inject.Inject

/**
 * onCreateView must run before onViewCreated, because onViewCreated uses the lateinit views that
 * onCreateView assigns.
 */
class FloatWindowBlock : InjectableBlock2(), ListenableMediaPlayer.PlaybackListener, ViewDragListener {
    private lateinit var videoView: TextureView
    private lateinit var coverView: HSImageView
    private lateinit var loadingView: View
    private lateinit var closeView: View
    private lateinit var layoutView: View

    private var communityVideoModel: CommunityVideoModel? = null

    /**
     * Starts at 52dp, and onViewCreated can increase it before the value is published as extra
     * drag padding and used as the default top margin.
     */
    private var topMarginPx = ResourceUtils.dp2Px(52f)

    /**
     * All three preferences default to 0, so until the first drag release updateLayoutParams falls
     * into its default top-right placement.
     */
    private val lastPositionHorizontal = PreferenceItem<Int>("moment_float_window_last_horizontal", 0)
    private val lastPositionVertical = PreferenceItem<Int>("moment_float_window_last_vertical", 0)
    private val lastGravity = PreferenceItem<Int>("moment_float_window_last_gravity", 0)

    /**
     * Set only while the TextureView's SurfaceTexture is available, and cleared when it is
     * destroyed; tryPlay does nothing while this is null.
     */
    @JvmField
    var mSurface: Surface? = null
    @JvmField
    var media: Media? = null

    @Inject
    lateinit var playerManager: ListenableMediaPlayer

    /**
     * Pauses the player and detaches its surface, so the player stops drawing into this window's
     * TextureView.
     */
    private fun releasePlayer() {
        playerManager.pause()
        playerManager.setSurface(null)
    }

    /**
     * onShow and onHide act only when the window is visible, so a hidden window never resumes or
     * pauses the shared player.
     */
    override fun onShow() {
        super.onShow()
        if (mView.visibility == View.VISIBLE) {
            tryPlay()
        }
    }

    override fun onHide() {
        super.onHide()
        if (mView.visibility == View.VISIBLE) {
            playerManager.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerManager.removePlayStateListener(this)
    }

    /**
     * Submits a "small_window_drag" event whose item, user and hashtag ids fall back to 0 when no
     * media has arrived yet.
     */
    override fun onViewDragCaptured() {
        disableGesutre()
        V3Utils.newEvent().putEventPage("cell_detail").putItemId(media?.id ?: 0).putUserId(media?.author?.id
                ?: 0).put("hashtag_id", media?.circle?.id ?: 0).put(
                "hashtag_content", media?.circle?.title).submit("small_window_drag")
    }

    /**
     * Requests a parent layout first, then binds and resumes only when both the surface and the
     * block's IPlayable data are present; the mute state is copied from the activity-scoped view
     * model when one exists.
     */
    fun tryPlay() {
        mView.parent.requestLayout()
        val playable = getData(IPlayable::class.java)
        if (mSurface != null && playable != null) {
            playerManager.setSurface(mSurface)
            playerManager.resume(playable)
            communityVideoModel?.let { playerManager.setMute(it.isMute) }
        }
    }

    fun resizeByMedia() {
        // Without a video model the window keeps its current size.
        if (media?.videoModel == null) {
            return
        }
        val width = media?.videoModel?.width ?: 0
        val height = media?.videoModel?.height ?: 0
        // Example: a 1080x1920 video gives ratio 0.5625, which is clamped to videoRatio 0.625
        // because the allowed range is 10:16 to 16:10.
        val ratio = width / height.toFloat()
        val videoRatio = ratio.coerceAtLeast(10 / 16f).coerceAtMost(16 / 10f)
        val windowWidth: Int
        val windowHeight: Int
        // The longer side is set to maxWindowSize and the other side follows the real ratio, so
        // the window has the video's actual shape and the clamp is used only for the zoom below.
        if (ratio > 1) {
            windowWidth = maxWindowSize
            windowHeight = (windowWidth / ratio).toInt()
        } else {
            windowHeight = maxWindowSize
            windowWidth = (windowHeight * ratio).toInt()
        }

        mView.apply {

            layoutParams = layoutParams.apply {
                width = windowWidth
                height = windowHeight
            }
        }
        updateLayoutParams()
        videoView.setTransform(Matrix().apply {
            // The zoom is the distance between the real and clamped ratios plus 0.02, scaled
            // around the window centre. For the 0.5625 example this is 0.625/0.5625+0.02, about
            // 1.13; a ratio already inside the range gives 1.02.
            postScale(ratio.coerceAtLeast(videoRatio) / ratio.coerceAtMost(videoRatio) + 0.02f,
                    ratio.coerceAtLeast(videoRatio) / ratio.coerceAtMost(videoRatio) + 0.02f,
                    (windowWidth / 2).toFloat(), (windowHeight / 2).toFloat())
        })
    }

    /**
     * Applies only when the view sits in a FrameLayout. Each stored gravity code picks the corner
     * that the saved margins are measured from, and the margins on the opposite edges are set to
     * 0.
     */
    private fun updateLayoutParams() {
        (mView.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // release gravity codes as stored from SettleParams.releaseGravity
            when (lastGravity.value) {
                101 -> {
                    topMargin = lastPositionVertical.value
                    leftMargin = lastPositionHorizontal.value
                    bottomMargin = 0
                    rightMargin = 0
                    gravity = Gravity.LEFT or Gravity.TOP
                }
                110 -> {
                    topMargin = 0
                    leftMargin = lastPositionHorizontal.value
                    bottomMargin = lastPositionVertical.value
                    rightMargin = 0
                    gravity = Gravity.LEFT or Gravity.BOTTOM
                }
                1001 -> {
                    topMargin = lastPositionVertical.value
                    leftMargin = 0
                    bottomMargin = 0
                    rightMargin = lastPositionHorizontal.value
                    gravity = Gravity.RIGHT or Gravity.TOP
                }
                1010 -> {
                    topMargin = 0
                    leftMargin = 0
                    bottomMargin = lastPositionVertical.value
                    rightMargin = lastPositionHorizontal.value
                    gravity = Gravity.RIGHT or Gravity.BOTTOM
                }
                else -> {
                    // Used for 0 or any other unknown code: the window is pinned top-right,
                    // topMarginPx from the top and windowMarginPx from the right.
                    topMargin = topMarginPx
                    leftMargin = 0
                    bottomMargin = 0
                    rightMargin = windowMarginPx
                    gravity = Gravity.RIGHT or Gravity.TOP
                }
            }
        }
    }

    @Override
    override fun onViewCreated() {
        super.onViewCreated()
        activity?.let {
            communityVideoModel = ViewModelProviders.of(it).get(CommunityVideoModel::class.java)
        }

        // This must run before the extra padding is published below, so that the padding includes
        // the added dimension.
        if (getInt("is_show_circle") == 1) {
            topMarginPx += ResourceUtils.getDimension(R.dimen.bii)
        }

        // The window starts hidden, and only onDraggablePlayerStatusChanged(true) makes it
        // visible.
        mView?.visibility = View.GONE

        playerManager.addPlayStateListener(this)
        // A new surface may arrive while the window is already showing, so playback is retried as
        // soon as the surface is available.
        videoView.surfaceTextureListener = object : SimpleSurfaceTextureListener() {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mSurface = Surface(surface)
                tryPlay()
            }

            // Clearing mSurface stops tryPlay from binding a surface that has been destroyed.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                surface.release()
                mSurface = null
                return true
            }
        }
        // Closing hides the window, releases the player and reports FLOAT_WINDOW_EVENT 1 before
        // submitting the close event.
        closeView.setOnClickListener(ViewClickListener {
            onDraggablePlayerStatusChanged(false)
            putData("FLOAT_WINDOW_EVENT", 1)
            V3Utils.newEvent().putEventPage("cell_detail").putItemId(media?.id ?: 0)
                    .putUserId(media?.author?.id ?: 0).put("hashtag_id", media?.circle?.id
                            ?: 0).put(
                    "hashtag_content", media?.circle?.title).submit("small_window_close")
        })
        // Each new Media replaces the current one and resizes the window and zoom to fit it.
        register(getObservableNotNull(Media::class.java).subscribe(Consumer {
            this.media = it
            resizeByMedia()
        }))
        putData("event_add_draggable_view_ids", listOf(R.id.h5a))
        // The padding is given in left, top, right, bottom order.
        putData("event_set_extra_padding", Arrays.asList(windowMarginPx, topMarginPx, windowMarginPx, topMarginPx))
        putData("event_add_draggable_view_listener", this)
        // A visible source video hides the float window and sends event 2. When it becomes
        // invisible, the window tries to show and sends event 3, but it only appears if the player
        // is already playing.
        register(getObservableNotNull("VIEWHOLDER_VIDEO_VISIBILITY", Boolean::class.java)
                .subscribe({
                    onDraggablePlayerStatusChanged(!it)
                    putData("FLOAT_WINDOW_EVENT", if (it) 2 else 3)
                }, Throwable::printStackTrace))
        layoutView.setOnClickListener(ViewClickListener {
            notifyData("CLICK_WINDOW_EVENT")
            V3Utils.newEvent().putEventPage("cell_detail").putItemId(media?.id ?: 0)
                    .putUserId(media?.author?.id ?: 0).put("hashtag_id", media?.circle?.id
                            ?: 0).put(
                    "hashtag_content", media?.circle?.title).submit("small_window_click")
        })
        CornerUtils.roundCorner(videoView, ResourceUtils.dp2Px(8f))
        CornerUtils.roundCorner(coverView, ResourceUtils.dp2Px(8f))
    }

    @Override
    override fun onBuffering(isBuffering: Boolean, bufferingTime: Long) {
        // The loading spinner follows the player's buffering state.
        loadingView.visibility = if (isBuffering) View.VISIBLE else View.GONE
    }

    @Override
    override fun onBufferUpdate(percent: Int) {
    }

    @Override
    override fun onPrepare(playable: IPlayable?) {
    }

    @Override
    override fun onPrepared(playable: IPlayable?, playItem: PlayItem?) {
    }

    @Override
    override fun onPlayStateChanged(state: Int) {
    }

    @Override
    override fun onError(what: Int, extra: Int, extraInfo: Any?) {
        // A toast is shown on any playback error, and the window state is left unchanged.
        IESUIUtils.displayToast(context, R.string.k7c)
    }

    @Override
    override fun onRender(renderTime: Long) {
    }

    @Override
    override fun onViewDragReleased(position: SettleParams) {
        // Saves the position that the drag helper settled on and applies it straight away, so
        // later layouts and new sessions keep the same corner.
        lastGravity.value = position.releaseGravity
        lastPositionVertical.value = position.releaseMarginVertical
        lastPositionHorizontal.value = position.releaseMarginHorizontal
        updateLayoutParams()
    }

    fun onDraggablePlayerStatusChanged(show: Boolean) {
        if (show) {
            // When the player is not playing, a show request does nothing and no show event is
            // logged.
            if (playerManager.isPlaying) {
                mView.visibility = View.VISIBLE
                putData("event_layout_draggable", true)
                tryPlay()
                V3Utils.newEvent().putEventPage("cell_detail").putItemId(media?.id ?: 0).put(
                        "hashtag_id", media?.circle?.id ?: 0).put(
                        "hashtag_content", media?.circle?.title).submit("small_window_show")
            }
        } else {
            // Hiding always releases the player, even when the window was already hidden.
            mView.visibility = View.GONE
            putData("event_layout_draggable", false)
            releasePlayer()
        }
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.he0, parent, false).apply {
            videoView = findViewById(R.id.h5t)
            coverView = findViewById(R.id.h4t)
            loadingView = findViewById<ProgressBar>(R.id.h5d)
            closeView = findViewById<TextView>(R.id.egu)
            layoutView = findViewById<FrameLayout>(R.id.h5a)
            // The view is inflated hidden, which matches the visibility check used by onShow and
            // onHide.
            visibility = View.GONE
        }
    }

    companion object {
        /**
         * This is the length of the window's longer side, used by resizeByMedia.
         */
        private val maxWindowSize = ResourceUtils.dp2Px(192f)
        private val windowMarginPx = ResourceUtils.dp2Px(8f)
    }
}
