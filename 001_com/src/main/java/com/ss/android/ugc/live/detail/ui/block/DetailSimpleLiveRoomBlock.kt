/*
 * Shows a live room's stream inside a detail-feed block. When an Item that is a Room arrives, the
 * block loads a blurred cover (plus the owner's avatar for audio rooms) and starts playback
 * through the shared live play controller. Fragment resume and pause start and stop playback when
 * "FRAGMENT_PRIMARY" is set, and the "FRAGMENT_USE_VISIBLE_HINT" flag does the same on every
 * change. Player messages drive the loading indicator and the texture size. The room detector
 * started after playback calls handleLiveEnd, which stores "is_Live_end" so that startPlay refuses
 * to run again; a still tap on the video opens the full live screen.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.feed.roomdetector.LiveRoomDetector
import com.bytedance.android.livesdk.feed.roomdetector.RoomDetectorCallback
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.live.HSLiveMode
import com.ss.android.ugc.core.depend.live.IHSLivePlayController
import com.ss.android.ugc.core.depend.live.IHSLivePlayController.HSPlayerMessage
import com.ss.android.ugc.core.depend.live.IHSLiveService
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.TextureUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.widget.FixedTextureView
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.click.BlurPostprocessor
import com.ss.android.ugc.live.detail.style.DetailStyleHelper
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel
import com.ss.android.ugc.live.detail.widget.LiveLoadingAnimView
import com.ss.android.ugc.live.detail.widget.LivePlayingWaveView
import com.ss.android.ugc.live.live.model.Room
import com.ss.android.ugc.live.live.provider.RoomListProviders
import com.ss.android.ugc.live.live.ui.LiveDetailActivity

import java.util.concurrent.atomic.AtomicBoolean

class DetailSimpleLiveRoomBlock : ReusableViewBlock(), IHSLivePlayController.HSPlayerMessageListener {
    @JvmField
    var room: Room? = null
    private var isLoading = false
    /**
     * Touch position at ACTION_DOWN; every ACTION_MOVE measures its distance from this point, not
     * from the previous move.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Accumulated absolute distance over all move events since the last down; any nonzero value
     * turns the gesture into a non-tap.
     */
    private var moveX = 0f
    private var moveY = 0f
    /**
     * Set just before the player starts; stopPlay reports the time elapsed since then as the
     * window duration.
     */
    private var playStartTime: Long = 0
    /**
     * Created lazily by startRoomDetector and dropped in stopPlay, so one detector is reused until
     * playback stops.
     */
    private var roomDetector: RoomDetectorCallback? = null
    private val liveService: IHSLiveService = GraphProvider.combinationGraph().provideIHSLiveService()
    /**
     * May be null; every use below goes through a null check or safe call, and the block then
     * shows no video.
     */
    private val livePlayController: IHSLivePlayController? = liveService.livePlayController
    /**
     * Guards startPlay against a second start while playing, and lets stopPlay log a duration only
     * for a session that actually started.
     */
    private val isPlaying = AtomicBoolean(false)
    override fun getLayoutResource(): Int {
        return R.layout.bxh
    }

    override fun getBlockType(): BlockType = BlockType.AdBottomBlockType
    private fun releaseRoomDetector() {
        roomDetector?.stop()
        roomDetector = null
    }

    /**
     * Only the primary fragment's block stops on pause, matching the resume check below.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        if (getBoolean("FRAGMENT_PRIMARY")) {
            stopPlay()
        }
    }

    override fun getBlockTag(): String = javaClass.simpleName
    /**
     * A missing activity counts as finishing, so the UI helpers do nothing once the block is
     * detached.
     */
    private val isActivityFinishing
        get() = getActivity<FragmentActivity>()?.isFinishing ?: true

    override fun onFragmentResume() {
        super.onFragmentResume()
        if (getBoolean("FRAGMENT_PRIMARY")) {
            room?.let { startPlay(it) }
        }
    }

    override fun onDestroyBlock() {
        super.onDestroyBlock()
        // Releases the player for this context; it is not called through stopPlay, so no duration
        // event is sent here.
        livePlayController?.destroy(this.mContext)
        mView.clearAnimation()

    }

    /**
     * Only audio rooms show the Lottie animation, so video rooms skip it.
     */
    private fun stopAudioAnimation() {
        val room = room
        if (room?.streamType == HSLiveMode.AUDIO) {
            mView.findViewById<LottieAnimationView>(R.id.abb).cancelAnimation()
        }
    }

    /**
     * Duration measures from the moment the feed item was selected to the first displayed frame,
     * using the shared activity-scoped view model.
     */
    private fun sendFirstFrameEvent() {
        ViewModelProviders.of(getActivity<FragmentActivity>()).get(DetailAndProfileViewModel::class.java)?.let {
            V3Utils.newEvent()
                .put("switch_type", it.feedItemSwitch())
                .put("duration", TimeFormatUtils2.currentTimeMillis() - it.curSelectedTime())
                .submit("rd_simple_live_first_frame")
        }

    }

    /**
     * Goes back only when the block belongs to the primary fragment and the event's room id equals
     * this block's room id; a null id or another room is ignored.
     */
    private fun observeTopBackEvent() {
        val bottomCommentEventViewModel =
            ViewModelProviders.of(getActivity<FragmentActivity>()).get(DetailBottomCommentEventViewModel::class.java)
        bottomCommentEventViewModel.getTopBackEvent()
            .observe(fragment as LifecycleOwner, object : Observer<Long> {
                override fun onChanged(room_id: Long?) {
                    val room = room
                    if (getBoolean("FRAGMENT_PRIMARY") && room_id != null
                        && room_id == room?.id
                    ) {
                        getActivity<FragmentActivity>()?.onBackPressed()
                    }
                }

            })

    }

    /**
     * Pauses the audio animation while loading, and hideLoading restarts it.
     */
    private fun showLoading() {
        if (isActivityFinishing) {
            return
        }
        isLoading = true
        mView.findViewById<LiveLoadingAnimView>(R.id.azr).visibility = View.VISIBLE
        mView.findViewById<LiveLoadingAnimView>(R.id.azr).start()
        stopAudioAnimation()

    }

    private fun playAudioAnimation() {
        val room = room
        if (room?.streamType == HSLiveMode.AUDIO) {
            mView.findViewById<LottieAnimationView>(R.id.abb).playAnimation()
        }

    }

    /**
     * Shows the cover image again, since hideLoading hides it once frames are displayed.
     */
    override fun resetView() {
        mView.setBackgroundResource(R.color.aaf)
        mView.findViewById<HSImageView>(R.id.ayq).visibility = View.VISIBLE
    }

    /**
     * Opens nothing without a network connection or when the room id is not positive; the extras
     * record that the entry came from the video cell by a click.
     */
    private fun openLiveDetail() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IESUIUtils.displayToast(context, R.string.k0t)
            return
        }
        val room = room
        if (room != null && room.id > 0) {
            var args = RoomListProviders.buildRoomArgs(this.room)
            args.putString("enter_from_merge", "video")
            args.putString("enter_method", "live_cell")
            args.putString("live.intent.extra.ENTER_TYPE", "click")
            args.putString("enter_from", "video_live_cell")
            var intent = LiveDetailActivity.buildIntent(mContext, room.id, "video", args)
            intent?.let { mContext.startActivity(it) }
        }

    }

    /**
     * Also hides the blurred cover, because the first frame now covers the view.
     */
    private fun hideLoading() {
        if (isActivityFinishing) {
            return
        }
        isLoading = false
        mView.findViewById<LiveLoadingAnimView>(R.id.azr).visibility = View.GONE
        mView.findViewById<LiveLoadingAnimView>(R.id.azr).stop()
        mView.findViewById<HSImageView>(R.id.ayq).visibility = View.GONE
        playAudioAnimation()

    }

    private fun updateVideoSize() {
        if (livePlayController != null) {
            // Width is packed in the low 16 bits, height in the high bits
            val size: Int = livePlayController.videoSize
            val width = size and 0xFFFF
            val height = size shr 16
            // A zero dimension means the size is not known yet, so the video container is hidden
            // until a VIDEO_SIZE_CHANGED message arrives.
            if (width == 0 || height == 0) {
                mView.findViewById<RelativeLayout>(R.id.bcy).visibility = View.GONE
            } else if (width < height) {
                mView.findViewById<FixedTextureView>(R.id.bcz)
                    .resize(
                        4,
                        ResourceUtils.getScreenWidth(),
                        Math.max(ResourceUtils.getScreenHeight(), mView.height),
                        width,
                        height
                    )
            } else {
                // Landscape stream keeps its aspect ratio: for a 1280x720 stream and a width of
                // 1080, the height is 1080*720/1280 = 607.
                val adjustedWidth = Math.max(ResourceUtils.getScreenWidth(), mView.width)
                val adjustedHeight = (adjustedWidth.toFloat() * height / width).toInt()
                mView.findViewById<FixedTextureView>(R.id.bcz).resize(
                    4,
                    adjustedWidth,
                    adjustedHeight,
                    width,
                    height
                )
            }

        }

    }

    override fun doOnViewCreated() {
        resetView()
        // On API 19 and above the title spacer is resized to the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            val statusBarHeight = StatusBarUtils2.getStatusBarHeight(context)
            val titleStatusBar = mView.findViewById<View>(R.id.etv)
            val params = (titleStatusBar.layoutParams)
            params.height = statusBarHeight
            mView.findViewById<View>(R.id.etv).layoutParams = params
        }
        // Only Room items pass the predicate; each new room replaces the current one, and its
        // cover and avatar are loaded before playback is attempted.
        autoDispose(getObservableNotNull(Item::class.java).filter(RoomItemPredicate)
            .exec { r ->
                val room = r as Room
                this.room = room
                room.cover?.let { cover ->
                    FrescoImages.load(cover).postprocessor(BlurPostprocessor(8))
                        .into(mView.findViewById<HSImageView>(R.id.ayq))
                }
                if (room.streamType == HSLiveMode.AUDIO) {
                    FrescoImages.load(room.owner?.avatarMedium)
                        .into(mView.findViewById<HSImageView>(R.id.aba))
                    mView.findViewById<RelativeLayout>(R.id.abc).visibility = View.VISIBLE
                }
                startPlay(room)
            })
        // Visibility changes stop playback when hidden; when shown, they retry playback and log a
        // show event even if startPlay returns early.
        autoDispose(
            getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java)
                .exec { b ->
                    if (!b) {
                        stopPlay()
                    } else {
                        room?.let { startPlay(it) }
                        submitLiveEvent("livesdk_live_show", null)
                    }
                })
        // The touch listener consumes all events while a room is set, so taps are detected by
        // handleTouch instead of a click listener.
        mView.findViewById<RelativeLayout>(R.id.bcy)
            .setOnTouchListener(View.OnTouchListener { v, event -> return@OnTouchListener handleTouch(event) })
        mView.findViewById<AutoRTLImageView>(R.id.e6v)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getActivity<FragmentActivity>()?.onBackPressed()
                }
            })

        // The back button is hidden when the full-screen style applies.
        setBackVisible(DetailStyleHelper.adaptFullScreen())
        observeTopBackEvent()
    }

    /**
     * Stores the end flag first so that no later resume or visibility change can restart playback.
     * It then tears down the player and switches to the ended layout.
     */
    fun handleLiveEnd() {
        if (isActivityFinishing) {
            return
        }
        putData("is_Live_end", true)
        stopPlay()
        livePlayController?.destroy(this.mContext)
        // hideLoading hides the cover and may restart the audio animation, so the audio container
        // is hidden and the cover shown again afterwards.
        hideLoading()
        mView.findViewById<FixedTextureView>(R.id.bcz).visibility = View.GONE
        mView.findViewById<RelativeLayout>(R.id.abc).visibility = View.GONE
        mView.findViewById<LivePlayingWaveView>(R.id.ayr).visibility = View.GONE
        mView.findViewById<LiveLoadingAnimView>(R.id.azr).visibility = View.GONE
        mView.findViewById<TextView>(R.id.b9g)
            .text = ResourceUtils.getString(R.string.jpj)
        mView.findViewById<HSImageView>(R.id.ayq).visibility = View.VISIBLE
        mView.findViewById<View>(com.ss.android.ugc.live.R.id.line1).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ayb).visibility = View.VISIBLE

    }

    /**
     * Safe to call repeatedly: the duration is logged only while isPlaying is true, and the visual
     * and mute steps simply repeat.
     */
    fun stopPlay() {
        if (isPlaying.get()) {
            val params =
                hashMapOf<String, Any>("duration" to (System.currentTimeMillis() - playStartTime))
            submitLiveEvent("livesdk_live_window_duration", params)
        }
        mView.findViewById<HSImageView>(R.id.ayq).visibility = View.VISIBLE
        if (TextureUtils.shouldGoneTextureWhenPause()) {
            mView.findViewById<FixedTextureView>(R.id.bcz).visibility = View.GONE
        }
        isPlaying.set(false)
        // The detector is released only when a controller exists, because startPlay never starts
        // one without reaching this state.
        livePlayController?.let {
            it.setMute(true, context)
            it.stop(context)
            releaseRoomDetector()
        }

    }

    /**
     * Reuses an existing detector and only calls start on it. Every terminal callback disables
     * pinging and ends the live session.
     */
    private fun startRoomDetector(room: Room) {
        if (roomDetector == null) {
            roomDetector =
                LiveRoomDetector(room.getId(), room.streamId, true,
                    object : RoomDetectorCallback.RoomDetectorCallbackAdapter() {

                        // Cleared by any end signal so that pings stop even if the detector keeps
                        // calling back.
                        private var active = true

                        // Pings continue only while no end signal has arrived and the block is
                        // resumed.
                        override fun onPingCheck(): Boolean {
                            return active && this@DetailSimpleLiveRoomBlock.isResumed
                        }

                        override fun onRoomFinished() {
                            active = false
                            handleLiveEnd()
                        }

                        override fun onUserNotInRoom() {
                            active = false
                            handleLiveEnd()
                        }

                        override fun onPingError(code: Int) {
                            active = false
                            handleLiveEnd()
                        }

                        override fun onIllegal(status: Long, code: Long) {
                            active = false
                            handleLiveEnd()
                        }
                    })
        }
        roomDetector?.start()


    }

    /**
     * Example: down at (100, 200), then a move to (103, 200) adds 3 to moveX, so the following
     * ACTION_UP does not open the room.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        if (room == null) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moveX = 0f
                moveY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                moveX += Math.abs(event.x - downX)
                moveY += Math.abs(event.y - downY)
            }
            MotionEvent.ACTION_UP -> {
                // A tap without any movement opens the live room
                if (moveX == 0f && moveY == 0f) {
                    openLiveDetail()
                }
            }
        }
        return true
    }

    private fun setBackVisible(hidden: Boolean) {
        val visibility = if (hidden) View.GONE else View.VISIBLE
        mView.findViewById<AutoRTLImageView>(R.id.e6v).visibility = visibility
    }

    /**
     * Playback needs all of these: resumed, not already playing, visible, activity alive, and the
     * live not ended; any failing check returns silently.
     */
    fun startPlay(liveRoom: Room) {
        if (!isResumed) {
            return
        }
        if (isPlaying.get()) {
            return
        }
        if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            return
        }
        if (isActivityFinishing) {
            return
        }
        if (getBoolean("is_Live_end")) {
            return
        }
        if (TextureUtils.shouldGoneTextureWhenPause()) {
            mView.findViewById<FixedTextureView>(R.id.bcz).visibility = View.VISIBLE
        }
        showLoading()
        playStartTime = System.currentTimeMillis()
        // Missing super-resolution config falls back to disabled, no anti-aliasing and strength 0.
        var options = IHSLivePlayController.HSSrOptions.Builder()
            .antiAlias(liveRoom.pullSrConfig?.antiAlias ?: false)
            .enable(liveRoom.pullSrConfig?.enabled ?: false)
            .strength(liveRoom.pullSrConfig?.strength ?: 0).build()
        try {
            if (livePlayController != null) {
                // This block is passed as the listener, so player messages arrive in
                // onPlayerMessage.
                val rtmpPullUrl = liveRoom.streamUrl.rtmpPullUrl
                livePlayController.start(
                    rtmpPullUrl,
                    mView.findViewById<FixedTextureView>(R.id.bcz),
                    liveRoom.streamType.ordinal,
                    options,
                    this
                )
            }
            livePlayController?.setMute(false, context)
            // isPlaying and the room detector are reached only when start did not throw, so a
            // later resume or visibility change can try again.
            isPlaying.set(true)
            startRoomDetector(liveRoom)
        } catch (e: Exception) {
            // Playback failures are ignored
        }
    }

    /**
     * Adds the room, owner and request context to every live event; the optional map is put last,
     * after the fixed fields.
     */
    private fun submitLiveEvent(eventName: String, map: Map<String, Any>?) {
        V3Utils.newEvent()
            .put("event_belong", "live_view")
            .put("event_page", "live")
            .put("anchor_id", room?.ownerId)
            .put("room_id", room?.id)
            .put("request_id", getString("request_id"))
            .put("log_pb", getString("log_pb"))
            .put("sdk_version", 1300)
            .put("enter_from_merge", "video")
            .put("enter_method", "live_cell")
            .put("action_type", "click")
            .put(map)
            .submit(eventName)

    }

    /**
     * Messages arriving after destruction are dropped, so the views are not touched.
     */
    override fun onPlayerMessage(what: IHSLivePlayController.HSPlayerMessage?, parameter: Any?) {
        if (isDestroyed) {
            return
        }
        when (what) {
            // The first displayed frame sizes the texture, removes the loading state and cover,
            // and logs both the window show and the first-frame latency.
            HSPlayerMessage.DISPLAYED_PLAY -> {
                updateVideoSize()
                hideLoading()
                submitLiveEvent("livesdk_live_window_show", null)
                sendFirstFrameEvent()
            }
            HSPlayerMessage.BUFFERING_START -> showLoading()
            HSPlayerMessage.BUFFERING_END -> hideLoading()
            // Completion shows the loading view again, because the end of a live stream is
            // detected by the room detector instead.
            HSPlayerMessage.COMPLETE_PLAY -> showLoading()
            HSPlayerMessage.VIDEO_SIZE_CHANGED -> updateVideoSize()
            else -> Log.d("simpleLive", what?.name)
        }
    }

    companion object
}
