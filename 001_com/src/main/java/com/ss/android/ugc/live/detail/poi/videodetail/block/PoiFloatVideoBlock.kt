/*
 * Shows the current media in a small, draggable floating window and plays it through the shared
 * injected player. The view starts hidden; the view-holder visibility stream and the close button
 * call onDraggablePlayerStatusChanged, which shows the window only while the player is already
 * playing and otherwise hides it and detaches the surface. Playback starts in tryPlay once both a
 * Surface from the TextureView and an IPlayable from the block data are present. Each new Media
 * resizes the window and crops the video, while drag releases store the window's corner and
 * margins in preferences and reapply them.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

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

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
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
import com.ss.android.ugc.core.listener.SimpleSurfaceTextureListener
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoModel

import io.reactivex.functions.Consumer

import java.util.Arrays

import javax.inject.Inject

class PoiFloatVideoBlock : InjectableBlock2(), ListenableMediaPlayer.PlaybackListener, ViewDragListener {

    /**
     * Obtained from the activity in onViewCreated, so it stays null when no activity is attached,
     * and the mute setting is then left alone.
     */
    private var poiVideoModel : PoiVideoModel? = null
    @Inject
    lateinit var playerManager: ListenableMediaPlayer
    private lateinit var videoView: TextureView
    private lateinit var coverView: HSImageView
    /**
     * Built when the TextureView's surface becomes available and cleared when it is destroyed, so
     * tryPlay never hands the player a released surface.
     */
    var mSurface: Surface? = null
    var media: Media? = null
    private lateinit var loadingView: View
    private lateinit var closeView: View
    //内容视图
    private lateinit var layoutView: View

    /**
     * Each of these three preferences defaults to 0, which matches no case in applyLayoutGravity,
     * so before the first drag release the window sits at the fixed top-right position.
     */
    private val lastPositionHorizontal: PreferenceItem<Int> = PreferenceItem("moment_float_window_last_horizontal", 0)
    private val lastPositionVertical: PreferenceItem<Int> = PreferenceItem("moment_float_window_last_vertical", 0)
    private val lastPositionGravity: PreferenceItem<Int> = PreferenceItem("moment_float_window_last_gravity", 0)

    /**
     * The visibility check means a hidden window never resumes the shared player.
     */
    override fun onResume() {
        super.onResume()
        if (mView.visibility == View.VISIBLE) {
            tryPlay()
        }
    }

    /**
     * Pausing only while visible leaves the shared player alone when this window is hidden.
     */
    override fun onPause() {
        super.onPause()
        if (mView.visibility == View.VISIBLE) {
            playerManager.pause()
        }
    }

    /**
     * Pairs with the addPlayStateListener call in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerManager.removePlayStateListener(this)
    }

    /**
     * Calls disableGesutre before logging the drag event.
     */
    override fun onViewDragCaptured() {
        disableGesutre()
        V3Utils.newEvent()
                .putEventPage("cell_detail")
                .putItemId(media?.id ?: 0)
                .putUserId(media?.author?.id ?: 0)
                .put("hashtag_id", media?.hashTag?.id ?: 0L)
                .put("hashtag_content", media?.hashTag?.title)
                .submit("small_window_drag")
    }

    /**
     * Called from onResume, from the surface-available callback and when the window is shown, so
     * whichever of surface and data arrives last starts playback.
     */
    fun tryPlay() {
        // Asks the parent to lay out again before playback resumes.
        mView.parent.requestLayout()
        val p = getData(IPlayable::class.java)
        // Both are required: with no surface or no IPlayable in the block data nothing happens.
        if (mSurface != null && p != null) {
            playerManager.setSurface(mSurface)
            playerManager.resume(p)
            poiVideoModel?.let {
                playerManager.setMute(it.isMute)
            }
        }
    }

    /**
     * Returns early when there is no media or video model.
     */
    fun resizeByMedia() {
        val videoModel = media?.videoModel ?: return
        val w = videoModel.width
        val h = videoModel.height
        val ratio = w * 1.0f / h

        //限制视频高宽比，避免出现过夸张的情况
        val ratioLimit = Math.min(1.6f, Math.max(0.625f, ratio))

        // The window fits the raw ratio inside a floatWindowWidth square: for 1920x1080, ratio is
        // about 1.78, so the width is floatWindowWidth and the height is floatWindowWidth / 1.78.
        // For 720x1280, ratio is 0.5625, so the height is floatWindowWidth and the width is 0.5625
        // of it.
        var layoutWidth: Int
        var layoutHeight: Int
        if (ratio > 1) {
            layoutWidth = floatWindowWidth
            layoutHeight = (floatWindowWidth / ratio).toInt()
        } else {
            layoutHeight = floatWindowWidth
            layoutWidth = (floatWindowWidth * ratio).toInt()
        }

        val layoutParams = mView.layoutParams
        layoutParams.width = layoutWidth
        layoutParams.height = layoutHeight
        mView.layoutParams = layoutParams
        applyLayoutGravity()

        val matrix = Matrix()
        // The scale is the ratio divided by its clamped value, plus 0.02. For 1920x1080 that is
        // 1.78 / 1.6 + 0.02, about 1.13. For 720x1280 it is 0.625 / 0.5625 + 0.02, about 1.13. For
        // any ratio already within 0.625 to 1.6 it is 1.02.
        val scale = Math.max(ratio, ratioLimit) / Math.min(ratio, ratioLimit) + 0.02f // 多放大一点点
        // Scales about the window's centre, so the enlarged video overflows equally on each side.
        matrix.postScale(scale, scale, (layoutWidth / 2).toFloat(), (layoutHeight / 2).toFloat())
        videoView.setTransform(matrix)
    }

    /**
     * Only FrameLayout parameters are changed. The stored margins are measured from whichever
     * corner the stored gravity code selects, and the other two margins are zeroed.
     */
    private fun applyLayoutGravity() {
        val layoutParams = mView.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            // The codes compared here are the releaseGravity values saved in onViewDragReleased.
            when (lastPositionGravity.value) {
                101 -> { // top left
                    layoutParams.topMargin = lastPositionVertical.value
                    layoutParams.leftMargin = lastPositionHorizontal.value
                    layoutParams.rightMargin = 0
                    layoutParams.bottomMargin = 0
                    layoutParams.gravity = Gravity.LEFT or Gravity.TOP
                }
                1001 -> { // top right
                    layoutParams.topMargin = lastPositionVertical.value
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = lastPositionHorizontal.value
                    layoutParams.bottomMargin = 0
                    layoutParams.gravity = Gravity.RIGHT or Gravity.TOP
                }
                110 -> { // bottom left
                    layoutParams.topMargin = 0
                    layoutParams.leftMargin = lastPositionHorizontal.value
                    layoutParams.rightMargin = 0
                    layoutParams.bottomMargin = lastPositionVertical.value
                    layoutParams.gravity = Gravity.LEFT or Gravity.BOTTOM
                }
                1010 -> { // bottom right
                    layoutParams.topMargin = 0
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = lastPositionHorizontal.value
                    layoutParams.bottomMargin = lastPositionVertical.value
                    layoutParams.gravity = Gravity.RIGHT or Gravity.BOTTOM
                }
                else -> {
                    // Fallback for the default 0 or any unmatched code: top right, using the
                    // companion-object margins.
                    layoutParams.topMargin = floatWindowTopMargin
                    layoutParams.rightMargin = floatWindowMargin
                    layoutParams.leftMargin = 0
                    layoutParams.bottomMargin = 0
                    layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
                }
            }
        }
    }

    /**
     * This runs after onCreateView, so the lateinit views are already bound.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        activity?.let {
            poiVideoModel = ViewModelProviders.of(it).get(PoiVideoModel::class.java)
        }
        mView?.visibility = View.GONE
        playerManager.addPlayStateListener(this)
        // The listener keeps mSurface in step with the TextureView's own surface lifecycle.
        videoView.surfaceTextureListener = object : SimpleSurfaceTextureListener() {
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                surface.release()
                mSurface = null
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mSurface = Surface(surface)
                tryPlay()
            }
        }

        closeView.setOnClickListener(ViewClickListener {
            onDraggablePlayerStatusChanged(false)
            // Posts 1 to FLOAT_WINDOW_EVENT after hiding the window; the visibility stream below
            // posts 2 or 3.
            putData("FLOAT_WINDOW_EVENT",1)
            V3Utils.newEvent()
                    .putEventPage("cell_detail")
                    .putItemId(media?.id ?: 0)
                    .putUserId(media?.author?.id ?: 0)
                    .put("hashtag_id", media?.hashTag?.id ?: 0L)
                    .put("hashtag_content", media?.hashTag?.title)
                    .submit("small_window_close")
        })
        // Each non-null Media is stored for the event fields and triggers a fresh resize and crop.
        register(getObservableNotNull(Media::class.java).subscribe { media ->
            this.media = media
            resizeByMedia()
        })
        // These three putData calls pass the view id to drag, the extra padding and this block as
        // the drag listener; onViewDragCaptured and onViewDragReleased are then called back
        // through that listener.
        putData("event_add_draggable_view_ids", listOf(R.id.h5a))  //h5a 为视图id
        putData("event_set_extra_padding", Arrays.asList<Int>(floatWindowMargin, floatWindowTopMargin, floatWindowMargin, floatWindowTopMargin))  //负边界，如果需要飞到屏幕最上最下边需要指定该值
        putData("event_add_draggable_view_listener", this)
        // The window is shown when the in-list video leaves the screen and hidden when it returns;
        // errors are only printed.
        register(getObservableNotNull("VIEWHOLDER_VIDEO_VISIBILITY", Boolean::class.java).subscribe(Consumer { isInScreen ->
            onDraggablePlayerStatusChanged(!isInScreen)
            putData("FLOAT_WINDOW_EVENT", if (isInScreen) 2 else 3)
            }, Consumer<Throwable>(Throwable::printStackTrace)))
        // A tap on the content area only notifies CLICK_WINDOW_EVENT and logs the click; it does
        // not change playback here.
        layoutView.setOnClickListener(ViewClickListener {
            notifyData("CLICK_WINDOW_EVENT")
            V3Utils.newEvent()
                    .putEventPage("cell_detail")
                    .putItemId(media?.id ?: 0)
                    .putUserId(media?.author?.id ?: 0)
                    .put("hashtag_id", media?.hashTag?.id ?: 0L)
                    .put("hashtag_content", media?.hashTag?.title)
                    .submit("small_window_click")
        })
        CornerUtils.roundCorner(videoView, ResourceUtils.dp2Px(8f))
        CornerUtils.roundCorner(coverView, ResourceUtils.dp2Px(8f))
    }

    override fun onBufferUpdate(percent: Int) {}

    /**
     * Hides the loading view once the player reports that a frame has rendered.
     */
    override fun onRender(renderTime: Long) {
        loadingView.visibility = View.GONE
    }

    /**
     * Saves the position first, so the same spot comes back in later resizes and later sessions.
     */
    override fun onViewDragReleased(releaseParams: SettleParams) {
        lastPositionGravity.value = releaseParams.releaseGravity
        lastPositionVertical.value = releaseParams.releaseMarginVertical
        lastPositionHorizontal.value = releaseParams.releaseMarginHorizontal
        applyLayoutGravity()
    }

    /**
     * Showing requires the shared player to be playing already; otherwise the call does nothing.
     * Hiding always pauses the player and detaches this surface.
     */
    fun onDraggablePlayerStatusChanged(visible: Boolean) {
        if (visible) {
                if (playerManager.isPlaying) {
                    mView.visibility = View.VISIBLE
                    putData("event_layout_draggable", true)
                    tryPlay()
                    V3Utils.newEvent()
                            .putEventPage("cell_detail")
                            .putItemId(media?.id ?: 0)
                            .put("hashtag_id", media?.hashTag?.id ?: 0L)
                            .put("hashtag_content", media?.hashTag?.title)
                            .submit("small_window_show")
                }
        } else {
            mView.visibility = View.GONE
            putData("event_layout_draggable", false)
            pauseAndClearSurface()
        }
    }

    /**
     * Detaching the surface after the pause stops the player from rendering into a window that is
     * now gone.
     */
    private fun pauseAndClearSurface() {
        playerManager.pause()
        playerManager.setSurface(null)
    }

    override fun onPrepare(playable: IPlayable?) {}

    override fun onPrepared(playable: IPlayable?, playItem: PlayItem?) {}

    /**
     * Shows the loading view while buffering and hides it when buffering ends.
     */
    override fun onBuffering(start: Boolean, time: Long) {
        loadingView.visibility = if (start) View.VISIBLE else View.GONE
    }

    /**
     * All lateinit views except the player are assigned here, and the root starts hidden until
     * onDraggablePlayerStatusChanged shows it.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.hzs, parent, false)
        videoView = view.findViewById(R.id.h5t)
        coverView = view.findViewById(R.id.h4t)
        loadingView = view.findViewById(R.id.h5d)
        closeView = view.findViewById(R.id.egu)
        layoutView = view.findViewById(R.id.h5a)
        view.visibility = View.GONE
        return view
    }

    /**
     * Any player error only shows a toast; playback state and visibility stay as they are.
     */
    override fun onError(what: Int, extra: Int, arg: Any?) {
        IESUIUtils.displayToast(context, R.string.k7c)
    }

    /**
     * Pixel sizes are converted from dp once, when the class is initialized, and shared by all
     * instances.
     */
    companion object {
        private val floatWindowWidth = ResourceUtils.dp2Px(192f)
        private val floatWindowMargin = ResourceUtils.dp2Px(8f)
        private val floatWindowTopMargin = ResourceUtils.dp2Px(52f)
    }

    override fun onPlayStateChanged(state: Int) {

    }

}
