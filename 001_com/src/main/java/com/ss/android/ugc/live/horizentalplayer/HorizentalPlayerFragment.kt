/*
 * Plays one video in a horizontal player. The layout is inflated, asynchronously when an inflater
 * was supplied, and VideoInfoViewModel is asked for the media named by the media_id argument. When
 * the media arrives, the injected ListenableMediaPlayer is prepared, looped and given the Surface
 * built from the TextureView. PlayerCallbacks pass player events into VideoPlayStateVideoModel,
 * whose LiveData drive the play button, the buffering spinner and ProgressObserver. Widgets loaded
 * into HsWidgetManager talk back through DataCenter keys. Top-level overlay views are shown on
 * interaction and hidden again by a delayed handler message.
 */
package com.ss.android.ugc.live.horizentalplayer

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.AppCompatSeekBar
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar

import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.HsWidgetManager
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.common.SurfaceTextureListenerAdapter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.IMediaPlayer
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.horizentalplayer.utils.ElapsedTimer
import com.ss.android.ugc.live.horizentalplayer.utils.PlayerKeys
import com.ss.android.ugc.live.horizentalplayer.functions.VideoCollectWidget
import com.ss.android.ugc.live.horizentalplayer.functions.VideoDowloadWidget
import com.ss.android.ugc.live.horizentalplayer.functions.VideoMirrorWidget
import com.ss.android.ugc.live.horizentalplayer.functions.VideoSlowPlayWidget
import com.ss.android.ugc.live.horizentalplayer.viewmodels.VideoInfoViewModel
import com.ss.android.ugc.live.horizentalplayer.viewmodels.VideoPlayStateVideoModel

import dagger.MembersInjector

import javax.inject.Inject

class HorizentalPlayerFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    @Inject
    lateinit var playerManager: ListenableMediaPlayer

    @Inject
    lateinit var mirrorInject: MembersInjector<VideoMirrorWidget>

    @Inject
    lateinit var slowInjector: MembersInjector<VideoSlowPlayWidget>

    @Inject
    lateinit var downloadWidget: MembersInjector<VideoDowloadWidget>


    /**
     * Created in initWidgets during onViewCreated and null until then, so every access goes
     * through a safe call.
     */
    var widgetManager: HsWidgetManager? = null
    private var lifecycleAsyncInflater: LifecycleAsyncInflater? = null
    /**
     * Assigned in onCreateView; every method that calls findViewById on it must run after that, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    /**
     * Holds the direct children of the root layout except the TextureView and ProgressBar, filled
     * once by collectHideableViews; being a set, it ignores repeated additions.
     */
    private val hideableViews = mutableSetOf<View>()
    /**
     * Stays null until the TextureView's surface texture becomes available, so setSurface calls
     * made before that pass null.
     */
    var mSurface: Surface? = null
    /**
     * Started on every onResume and read with end() in onStop for the play-time event.
     */
    private val playTimer = ElapsedTimer()
    var videoPlayStateVideoModel: VideoPlayStateVideoModel? = null

    /**
     * Runs on the main looper, so the visibility changes it triggers happen on the UI thread;
     * returning true marks every message as handled.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper()) {
        if (it != null) {
            when (it.what) {
                LET_VIDEO_FULLSCREEN -> {
                    //隐藏浮层的view
                    setVideoFullScreen(true)
                }
            }
        }
        true
    }

    private fun getVideoInfoViewModel(): VideoInfoViewModel? = getViewModel(VideoInfoViewModel::class.java)

    override fun getLayoutId(): Int {
        return R.layout.bz6
    }

    override fun needAsyncInflate(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        setVideoPlayIng(false)

    }

    override fun onResume() {
        super.onResume()
        setVideoPlayIng(true)
        playTimer.start()
    }


    /**
     * Clears all pending messages first, so only the latest call's five-second timer (FIVE_SECOND
     * = 5000 ms) fires and each interaction pushes the hide back.
     */
    fun sendVideoFullScreenSignalDelay() {
        //定时隐藏回到原界面
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.sendEmptyMessageDelayed(LET_VIDEO_FULLSCREEN, FIVE_SECOND)
    }

    /**
     * Copies every fragment argument into the DataCenter under the same key; a null value is
     * stored as an empty string.
     */
    private fun copyArgumentsToDataCenter() {
        arguments?.keySet()?.forEach { key ->
            widgetManager?.dataCenter?.put(key, arguments?.get(key) ?: "")
        }
    }

    private fun unregisterPlayerListeners() {
        playerManager.removePlayStateListener(playerListener)
        playerManager.removeOnPlayProgressListener(playerListener)
    }

    /**
     * Creates and registers the callbacks only once, so later media emissions reuse the same
     * listener instead of adding duplicates.
     */
    fun initEssentialListener() {
        if (playerListener == null) {
            playerListener = PlayerCallbacks()
            playerManager.addPlayStateListener(playerListener)
            playerManager.addOnPlayProgressListener(playerListener)
        }
    }

    /**
     * Buffering is reported as true from onPrepare until onPrepared, which also reports the
     * Prepared state as its enum ordinal.
     */
    inner class PlayerCallbacks : ListenableMediaPlayer.PlayProgressListener, ListenableMediaPlayer.PlaybackListener {
        override fun onPlayStateChanged(state: Int) {
            videoPlayStateVideoModel?.setPlayState(state)
        }

        override fun onPrepare(playable: IPlayable?) {
            videoPlayStateVideoModel?.setVideoBuffering(true)
        }

        override fun onBufferUpdate(percent: Int) {
        }

        override fun onBuffering(isBuffering: Boolean, bufferingTime: Long) {
        }

        override fun onPrepared(playable: IPlayable?, playItem: PlayItem?) {
            videoPlayStateVideoModel?.setVideoBuffering(false)
            videoPlayStateVideoModel?.setPlayState(IMediaPlayer.State.Prepared.ordinal)
        }

        override fun onError(what: Int, extra: Int, extraInfo: Any?) {

        }

        override fun onPlayProgress(playable: IPlayable?, current: Long, duration: Long) {
            videoPlayStateVideoModel?.updateProgress(current, duration)
        }

        override fun onRender(renderTime: Long) {
        }

    }

    private var playerListener: PlayerCallbacks? = null


    /**
     * True only when no hideable view is VISIBLE; GONE and INVISIBLE both count as hidden, and an
     * empty set also gives true.
     */
    fun isCurrentVideoViewFull(): Boolean {
        var full = true
        for (view in hideableViews) {
            full = if (view.visibility == View.VISIBLE) {
                false
            } else {
                full
            }
        }
        return full
    }

    /**
     * Stops and releases the player, drops any pending hide message and detaches the callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerManager.stop()
        playerManager.release()
        mainHandler.removeCallbacksAndMessages(null)
        unregisterPlayerListeners()
    }


    /**
     * Reports the time elapsed since the last onResume, together with the media_id and source
     * arguments.
     */
    override fun onStop() {
        super.onStop()
        V3Utils.newEvent().put("item_id", arguments?.get("media_id"))
                .put("source", arguments?.get("source"))
                .put("time", playTimer.end())
                .submit("pm_squaredance_playtime")
    }

    private fun initViewListeners() {
        // Tapping the video toggles the overlays, hiding them if any is visible and showing them
        // otherwise; either way the hide countdown restarts.
        mView.findViewById<TextureView>(R.id.h5t).onClick {
            setVideoFullScreenWithSignal(!isCurrentVideoViewFull())
        }
        mView.findViewById<ImageView>(R.id.b5_).onClick {
            controllVideoPlayAction()
        }

        mView.findViewById<AppCompatSeekBar>(R.id.b_b).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }


            // Restarts the countdown when a drag begins, so the overlays stay up while the user
            // seeks.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                sendVideoFullScreenSignalDelay()

            }

            // Maps the bar position to a time: progress 30 with max 100 and duration 60000 seeks
            // to 0.3 × 60000 = 18000. Before any duration info exists, duration is 0 and the seek
            // goes to 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val duration = videoPlayStateVideoModel?.videoDurationInfo?.value?.duration ?: 0L
                //拖动设置
                playerManager.seekToPlay((1.0 * (seekBar?.progress ?: 0) / (seekBar?.max ?: HUNDRED) * duration).toInt())
            }


        })

    }


    //播放或暂停视频
    fun controllVideoPlayAction() {
        // Branches on the player's own isPlaying flag. Resuming also reattaches the current
        // surface, and both branches show the overlays and restart the countdown.
        if (playerManager.isPlaying) {
            playerManager.pause()
            playStateChange(false)
        } else {
            playerManager.resume(getVideoInfoViewModel()?.mediaInfo?.value)
            playerManager.setSurface(mSurface)
            playStateChange(true)
        }
        setVideoFullScreenWithSignal(false)
    }

    private fun initWidgets() {
        // The async inflater and DataCenter are set, and the DataCenter is given the fragment and
        // view-model factory, before the four widgets are loaded into their container ids.
        widgetManager = HsWidgetManager.of(this, mView)
        lifecycleAsyncInflater?.also {
            widgetManager?.setLifecycleAsyncInflater(it)
        }
        widgetManager?.dataCenter = DataCenter.create(ViewModelProviders.of(this), this)
        widgetManager?.dataCenter?.put(PlayerKeys.FRAGMENT, this)
        widgetManager?.dataCenter?.put(PlayerKeys.VIEW_MODEL_FACTORY, viewModelFactory)
        widgetManager?.load(R.id.b1h, VideoMirrorWidget(mirrorInject))
            ?.load(R.id.bap, VideoSlowPlayWidget(slowInjector))
            ?.load(R.id.agm, VideoCollectWidget())
            ?.load(R.id.akc, VideoDowloadWidget(downloadWidget))
    }

    //处理横屏展示限制
    fun setVideoFullScreenWithSignal(tmp: Boolean) {
        // Applies the requested state at once, then schedules a hide five seconds later, so shown
        // overlays disappear on their own.
        setVideoFullScreen(tmp)
        sendVideoFullScreenSignalDelay()
    }

    fun setVideoFullScreen(tmp: Boolean) {
        // True sets every hideable view to GONE; false makes them all VISIBLE.
        if (tmp) {
            for (view in hideableViews) {
                view.visibility = View.GONE
            }
        } else {
            for (view in hideableViews) {
                view.visibility = View.VISIBLE
            }
        }
    }

    fun setVideoPlayIng(play: Boolean) {
        // Does nothing until media info has loaded, so lifecycle or DataCenter calls before that
        // neither resume nor pause the player.
        getVideoInfoViewModel()?.mediaInfo?.value?.let {
            if (play) {
                playerManager.resume(it)
                playerManager.setSurface(mSurface)
                playStateChange(true)
            } else {
                playerManager.pause()
                playStateChange(false)
            }
            setVideoFullScreenWithSignal(false)
        }
    }

    /**
     * Both states hide the buffering ProgressBar and show the b5_ button; only its image differs,
     * cof when paused and a_y when playing.
     */
    fun playStateChange(isPlaying: Boolean) {
        if (!isPlaying) {
            mView.findViewById<ProgressBar>(R.id.g26).visibility = View.GONE
            mView.findViewById<ImageView>(R.id.b5_).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.b5_).setImageResource(R.drawable.cof)
        } else {
            mView.findViewById<ProgressBar>(R.id.g26).visibility = View.GONE
            mView.findViewById<ImageView>(R.id.b5_).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.b5_).setImageResource(R.drawable.a_y)
        }
    }

    private fun collectHideableViews(group: ViewGroup, excluedeViews: Set<View>) {
        // Examines only direct children, not nested descendants; the range 0..childCount-1 is
        // empty when the group has no children.
        for (index in 0..group.childCount - 1) {
            if (!excluedeViews.contains(group.getChildAt(index))) {
                hideableViews.add(group.getChildAt(index))

            }
        }
    }


    /**
     * Scaling x by -1 mirrors around the left edge, and shifting right by the view width brings
     * the picture back into bounds. In a 1080-wide view, x=0 maps to 1080 and x=1080 maps to 0.
     */
    fun horizentalFlip(textureView: TextureView, isFlip: Boolean) {
        if (isFlip) {
            val matrix = textureView.getTransform(Matrix()).apply {
                setScale(-1.0f, 1.0f)
                postTranslate(textureView.width.toFloat(), 0.0f)
            }
            textureView.setTransform(matrix)
        } else {
            // setScale replaces the whole matrix, so this restores an unmirrored transform.
            val matrix = textureView.getTransform(Matrix()).apply {
                setScale(1.0f, 1.0f)
                textureView.width
                postTranslate(0.0f, 0.0f)
            }
            textureView.setTransform(matrix)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoPlayStateVideoModel = getViewModel(VideoPlayStateVideoModel::class.java)
        //计算隐藏区 View
        var noHideViews = mutableSetOf<View>()
        // The TextureView and the buffering ProgressBar stay visible in full-screen mode; every
        // other top-level child becomes hideable.
        noHideViews.add(view.findViewById<TextureView>(R.id.h5t))
        noHideViews.add(view.findViewById<ProgressBar>(R.id.g26))
        collectHideableViews(view as ViewGroup, noHideViews)
        initViewListeners()
        initWidgets()
        // Shows the overlays at first and starts the countdown to hide them.
        setVideoFullScreenWithSignal(false)
        view.findViewById<TextureView>(R.id.h5t).setSurfaceTextureListener(object : SurfaceTextureListenerAdapter() {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
                // The Surface wraps the texture and is handed to the player on prepare and resume.
                mSurface = Surface(surface)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                surface?.release()
                return super.onSurfaceTextureDestroyed(surface)
            }
        })
        view.findViewById<ImageView>(R.id.e6w).onClick {
            activity?.onBackPressed()
        }
        videoPlayStateVideoModel?.videoDurationInfo?.observe(this, ProgressObserver(view))
        videoPlayStateVideoModel?.videoPlayState?.observe(this, Observer { state ->
            state?.let {
                playStateChange(state == VideoPlayStateVideoModel.PlayState.PLAYING)
            }
        })
        // Each non-null media emission is stored in the DataCenter, registers the callbacks once
        // and prepares the player in loop mode on the current surface.
        getVideoInfoViewModel()?.mediaInfo?.observe(this, Observer { media ->
            media?.let {
                widgetManager?.dataCenter?.put(PlayerKeys.MEDIA_INFO, it)
                initEssentialListener()
                playerManager.prepare(media)
                playerManager.setLooping(true)
                playerManager.setSurface(mSurface)

            }
        })
        // Requests media info using the media_id argument and two namespace arguments, each
        // falling back to an empty string; the result arrives through the observer above.
        getVideoInfoViewModel()?.getMediaInfo(arguments?.getString("media_id", "")
                ?: "", arguments?.getString(PlayerKeys.COLLECT_NAME_SPACE, "")
                ?: "", arguments?.getString(PlayerKeys.PERSON_NAME_SPACE, "") ?: "")


        // Buffering shows the spinner and hides the button; when buffering ends only the spinner
        // is hidden, and the button stays as it is until playStateChange runs.
        videoPlayStateVideoModel?.videoIsBuffer?.observe(this, Observer {
            it?.let {
                if (it) {
                    mView.findViewById<ProgressBar>(R.id.g26).visibility = View.VISIBLE
                    mView.findViewById<ImageView>(R.id.b5_).visibility = View.GONE
                } else {
                    mView.findViewById<ProgressBar>(R.id.g26).visibility = View.GONE
                }
            }
        })

        // Runs after initWidgets, so the DataCenter exists.
        copyArgumentsToDataCenter()

        // An update with no data is ignored; otherwise its Boolean value chooses the mirrored or
        // the normal transform.
        widgetManager?.dataCenter?.observe(PlayerKeys.VIDEO_FILP, Observer<KVData> {
            if (it != null && it.getData<Any>() != null) {
                horizentalFlip(view.findViewById<TextureView>(R.id.h5t), it.getData<Boolean>(false) ?: false)
            }
        })
        // Only a true signal restarts the hide countdown; false is ignored.
        widgetManager?.dataCenter?.observe(PlayerKeys.VDIEO_FULL_SCREEN_SIGNAL, Observer<KVData> {
            it?.let {
                if (it.getData<Boolean>(false) == true) {
                    sendVideoFullScreenSignalDelay()
                }
            }
        })
        // A true value suspends playback; false, null or missing data resumes it.
        widgetManager?.dataCenter?.observe(PlayerKeys.VIDEO_PLAY_CONTROLLER_SUSPEND, Observer<KVData> {
            setVideoPlayIng(it?.getData<Boolean>(false) != true)
        })
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }


    /**
     * Uses the view from the async inflater when one was set through setAsyncLayoutInflater;
     * otherwise it inflates normally without attaching to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val asyncInflater = lifecycleAsyncInflater
        mView = if (asyncInflater != null) {
            asyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * HUNDRED is the fallback seek bar max in the seek handler, and ProgressObserver uses it as
     * the progress scale.
     */
    companion object {
        @JvmField
        var LET_VIDEO_FULLSCREEN = 11
        @JvmField
        var FIVE_SECOND = 5000L
        @JvmField
        var HUNDRED = 100
    }
}
