/*
 * Plays one video, named by the "video_url" intent extra, on a TextureView through an injected
 * ListenableMediaPlayer, and reports play, finish and duration events. Playback starts only once
 * the texture's surface exists: startPlay prepares the playable, onPrepared starts it while the
 * activity is active, and onRender hides the cover and loading views. When a play ends, the player
 * stops and a share fragment is added. Its view model then either signals a replay, which calls
 * startPlay again, or a dismissal, which clears endShareShown. The pausedByUser and endShareShown
 * flags decide whether onResume restarts playback.
 */
package com.ss.android.ugc.live.main.video

import android.arch.lifecycle.ViewModelProviders
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.SinglePathPlayable
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.player.PlayOptions
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.FixedTextureView
import com.ss.android.ugc.core.di.injection.InjectableActivity

import javax.inject.Inject

class SimpleVideoPlayerActivity : InjectableActivity(),
    TextureView.SurfaceTextureListener,
    ListenableMediaPlayer.EachPlayEndListener,
    ListenableMediaPlayer.PlaybackListener{
    private var coverImage: ImageView? = null
    private var textureView: FixedTextureView? = null
    private var loadingBar: ProgressBar? = null
    private var errorLayout: LinearLayout? = null
    private var backButton: View? = null
    private var pauseButton: ImageView? = null
    private var videoContainer: View? = null
    private var surface: Surface? = null
    private var playable: IPlayable? = null
    /**
     * Set only by pauseVideo and cleared whenever playback is resumed or prepared; while true,
     * onResume leaves the video paused.
     */
    private var pausedByUser = false

    @Inject
    lateinit var playerManager : ListenableMediaPlayer
    /**
     * Stays empty when the extra is missing, and then onCreate finishes before any playable or
     * view is set up.
     */
    private var videoUrl: String = ""

    private var shareViewModel: VideoShareViewModel? = null

    private var endShareFragment: ShareDialogFragment? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * True from showEndShareFragment until the share view model reports dismissal, so onResume
     * does not restart the ended video behind the share UI.
     */
    private var endShareShown = false

    /**
     * The duration event is sent on every call, whether it comes from the back button or from
     * onCreate's empty-url exit.
     */
    override fun finish() {
        super.finish()
        reportVideoDuration()
    }

    /**
     * Limits video_finish to one event per activity instance, even when a replayed video ends
     * again.
     */
    private var finishEventSent = false

    fun onShareDismiss(){
        endShareFragment = null
        endShareShown = false
    }
    fun recordPlay(){
        V3Utils.newEvent().putEnterFrom("review_page").submit("video_play")
    }

    /**
     * Posted 200 ms after initViews so the loading bar appears only if no frame has rendered by
     * then; onRender both removes it and sets canceled, so any later run does nothing.
     */
    private inner class LoadingRunnable : Runnable {
        var canceled: Boolean = false

        fun cancel() {
            canceled = true
        }

        override fun run() {
            log("loadingRunnable run " + canceled)
            if (!canceled) {
                changeStateView(false, true)
            }
        }
    }

    private val loadingRunnable = LoadingRunnable()

    private fun resumePlayback() {
        log("resume ")
        playerManager.resume(playable, DEFAULT_OPTIONS)
        pausedByUser = false
    }

    /**
     * Compares by identity, so player callbacks for any other media are ignored.
     */
    private val isCurrentMediaPlaying: Boolean
        get() = playable != null && playerManager.playingMedia === playable

    private val isPlayingNow: Boolean
        get() = playerManager.isPlaying && isCurrentMediaPlaying

    private fun reportVideoFinish() {
        if (!finishEventSent) {
            V3Utils.newEvent().putEnterFrom("review_page").submit("video_finish")
            finishEventSent = true
        }

    }

    /**
     * Resumes only when the player is idle, but hides the pause overlay either way.
     */
    fun onClickPause() {
        if (!playerManager.isPlaying) {
            resumePlayback()
        }
        gone(pauseButton)
    }

    /**
     * DEFAULT_OPTIONS turns looping off, so each end stops the player and hands over to the share
     * UI; reportVideoFinish fires only the first time.
     */
    override fun onEachPlayEnd() {
        log("OnEachTimePlayEnd ")
        playerManager.stop()
        showEndShareFragment()
        reportVideoFinish()
    }

    /**
     * pausedByUser is left unchanged, so onResume restarts playback unless the user paused or the
     * share UI is showing.
     */
    override fun onPause() {
        super.onPause()
        if (isCurrentMediaPlaying) {
            playerManager.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!pausedByUser && !endShareShown) {
            resumePlayback()
        }
    }

    private fun reportVideoDuration() {
        var duration = playerManager.getPlayTime(playable)
        V3Utils.newEvent().putEnterFrom("review_page").put("time", duration).submit("video_duration")
    }

    /**
     * Tapping the video container pauses only while playing and shows the pause button as the
     * resume control.
     */
    fun pauseVideo() {
        if (playerManager.isPlaying) {
            playerManager.pause()
            visible(pauseButton)
            pausedByUser = true
        }
    }

    companion object {
        /**
         * Shared by prepare and resume, so every play of this screen is non-looping.
         */
        val DEFAULT_OPTIONS: PlayOptions = PlayOptions
            .newBuilder()
            .looping(false)
            .build()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmt);
        // Registered before the empty-url check, so the listeners exist even on the early finish;
        // onDestroy removes them.
        playerManager.addPlayStateListener(this);
        playerManager.addOnEachTimePlayEndListener(this);
        videoUrl = intent?.extras?.getString("video_url")?:""
        if (TextUtils.isEmpty(videoUrl)) {
            finish()
            return
        }
        // Created before initViews because the share view model receives it and
        // isCurrentMediaPlaying compares against it.
        playable = SinglePathPlayable.get(videoUrl)
        initViews()

        /*
        * 适配沉浸式状态栏
        * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        StatusBarUtils2.translateStatusBar(window, false)
    }

    private fun showEndShareFragment() {
        // Removes any previous fragment first, so only one end-share fragment stays attached; a
        // failed removal is ignored.
        if(endShareFragment != null){
            try {
                log("showEndShareFragment remove last one ")
                supportFragmentManager.beginTransaction().remove(endShareFragment!!).commitAllowingStateLoss()
            }catch (ignore : Exception){

            }
        }
        endShareFragment = ShareDialogFragment()
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction().add(R.id.g_s, endShareFragment!!, "end_share_fragment")
            .commitAllowingStateLoss()
        endShareShown = true
    }
    override fun onDestroy() {
        super.onDestroy()
        playerManager.removePlayStateListener(this)
        playerManager.removeOnEachTimePlayEndListener(this)
        // Detaches the surface before stopping and releasing the player, then drops the pending
        // loading runnable.
        playerManager.setSurface(null)
        playerManager.stop()
        playerManager.release()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Does nothing without a surface; otherwise it resumes if this media is already playing, else
     * it prepares, and the actual start waits for onPrepared.
     */
    fun startPlay() {
        if (surface != null) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                changeStateView(true, false)
            }
            log("startPlay $isPlayingNow")
            changeStateView(false, false)
            if (isPlayingNow) {
                resumePlayback()
            } else {
                playerManager.prepare(playable, DEFAULT_OPTIONS)
                pausedByUser = false
            }
            // The surface is handed over after prepare or resume have been issued.
            playerManager.setSurface(surface)
        } else {
            log("startPlay mSurface null")
        }
    }

    private fun initViews() {
        coverImage = findViewById<ImageView>(R.id.gly)

        textureView = findViewById<FixedTextureView>(R.id.gmp)
        textureView?.surfaceTextureListener=this
        loadingBar=findViewById<ProgressBar>(R.id.fze)
        errorLayout=findViewById<LinearLayout>(R.id.f5x)
        videoContainer=findViewById<FrameLayout>(R.id.h4o)
        onClick(videoContainer){pauseVideo()}
        backButton = findViewById<AutoRTLImageView>(R.id.ac_)
        onClick(backButton){finish()}
        pauseButton=findViewById<ImageView>(R.id.fyy)
        onClick(pauseButton){onClickPause()}
        shareViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(VideoShareViewModel::class.java)
        shareViewModel?.initData(videoUrl,playable)
        // Replay restarts playback and counts as a new video_play event.
        shareViewModel?.observeReplay()?.subscribe{
            startPlay()
            recordPlay()
        }
        shareViewModel?.observeDismissShareSubject()?.subscribe { onShareDismiss() }
        log("initViews ")
        // The loading-bar threshold; see LoadingRunnable.
        handler.postDelayed(loadingRunnable, 200)
    }

    fun log(msg: String) {
    }

    override fun onBufferUpdate(percent: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    override fun onPrepare(playable: IPlayable?) {
        log("onPrepare")
    }


    override fun onPlayStateChanged(state: Int) {
        log("onPlayStateChanged: " + state)
    }

    /**
     * Clearing the field makes startPlay skip until onSurfaceTextureAvailable supplies a new
     * texture.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        log("onSurfaceTextureDestroyed()")
        surface?.release()
        this.surface = null
        return true

    }

    /**
     * The first rendered frame of this media ends the loading state, whether or not the 200 ms
     * runnable has already run.
     */
    override fun onRender(renderTime: Long) {
        log("onRender()")
        if (isCurrentMediaPlaying) {
            coverImage?.visibility = View.GONE
            handler.removeCallbacks(loadingRunnable)
            loadingRunnable.cancel()
            changeStateView(false, false)
        }
    }

    override fun onBuffering(isBuffering: Boolean, bufferingTime: Long) {
        log("onBuffering()")
        if (!isCurrentMediaPlaying) return
    }

    /**
     * Starts only while the activity is active; a prepare that completes in the background leaves
     * playback for onResume.
     */
    override fun onPrepared(playable: IPlayable?, playItem: PlayItem?) {
        log("onPrepared " + isActive)
        if (isActive) {
            playerManager.start()
        }
    }

    /**
     * Three states, with the cover hidden in all of them; isError wins over isLoading, so (true,
     * true) shows only the error layout.
     */
    fun changeStateView(isError: Boolean, isLoading: Boolean) {
        log("changeStateView $isError, $isLoading ")
        if (isError) {
            errorLayout?.visibility = View.VISIBLE
            loadingBar?.visibility = View.GONE
            coverImage?.visibility = View.GONE
        } else if (isLoading) {
            loadingBar?.visibility = View.VISIBLE
            coverImage?.visibility = View.GONE
            errorLayout?.visibility = View.GONE
        } else {
            errorLayout?.visibility = View.GONE
            loadingBar?.visibility = View.GONE
            coverImage?.visibility = View.GONE
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture?, width: Int, height: Int) {

    }

    /**
     * Errors for other media leave this screen's views unchanged.
     */
    override fun onError(what: Int, extra: Int, extraInfo: Any?) {
        if (isCurrentMediaPlaying) {
            changeStateView(true, false)
        }
    }

    /**
     * Every new texture wraps a fresh Surface, starts playback and records a video_play event.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        log("onSurfaceTextureAvailable")
        this.surface = Surface(surface)
        startPlay()
        recordPlay()
    }


}
