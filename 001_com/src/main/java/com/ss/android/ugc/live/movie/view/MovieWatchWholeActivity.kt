/*
 * Plays one movie full screen on a TextureView through an injected shared media player, restoring
 * the play state and position passed in the launching intent. onCreate parses the media, wires the
 * surface, the player listeners and the click handlers. Once the texture is available, the movie
 * is either prepared fresh or handed to tryPlay, depending on whether the movie center already
 * holds a current movie. handleMoviePlayStatus is the central switch that listeners and clicks
 * route through, and controls auto-hide through disMissUIRunnable posted on the progress bar. On
 * back or stop, the position and play state are written back to the movie center.
 */
package com.ss.android.ugc.live.movie.view

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.google.gson.Gson
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ScreenUtils
import com.ss.android.ugc.core.utils.ValueGetter
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.detail.click.PlayerUtils
import com.ss.android.ugc.live.movie.config.MoviePlayConfig
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.moc.MovieStatsTracker
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus
import com.ss.android.ugc.live.movie.widget.MovieProgressBar
import com.ss.android.ugc.live.widget.CommentLoadingView
import javax.inject.Inject

class MovieWatchWholeActivity : InjectableActivity() {
    /**
     * Backing field for mSurface. It is set when the TextureView's texture becomes available and
     * cleared when the texture is destroyed, so player calls can receive null outside that window.
     */
    private var surface: Surface? = null
    lateinit var videoView: TextureView
    lateinit var playControl: MovieProgressBar
    lateinit var playIcon: ImageView
    lateinit var movieLoadFailedTips: View
    lateinit var movieReload: TextView
    lateinit var loadingView: View
    lateinit var back: View

    /**
     * Position handed to the player's seekToPlay. It starts from the "progress" extra (default 0),
     * is sought to once the player reports prepared, and is overwritten with the player's current
     * time by saveMoviePlayParam.
     */
    @JvmField
    internal var currentMoviePlayProgress: Int = 0

    lateinit var media: Media

    @Inject
    lateinit var playerManager: ListenableMediaPlayer
    @Inject
    lateinit var movieCenter: MovieCenter
    @Inject
    lateinit var gson: Gson
    /**
     * Intended state for tryPlay, where only PLAY and PAUSE have an effect. It is set from the
     * intent and refreshed by saveMoviePlayParam.
     */
    private var playStatus: MoviePlayStatus = MoviePlayStatus.INIT

    var mSurface: Surface?
        get() = surface
        set(mSurface) {
            this.surface = mSurface
        }


    /**
     * Hides the controls. The DISMISS case removes any pending copy before posting it again, so
     * repeated SHOW calls restart the 3 second countdown instead of stacking hides.
     */
    @JvmField
    val disMissUIRunnable = Runnable {
        setUIVisible(false)
    }

    private val playProgressListener = object : ListenableMediaPlayer.PlayProgressListener {
        override fun onPlayProgress(playable: IPlayable?, currentTime: Long, duration: Long) {
            // Feeds the player's time to the progress bar, narrowing the Long to Int.
            playControl.currentTimeByPlayer = currentTime.toInt()
        }
    }
    /**
     * Playback listener that only reacts while this activity's movie is the one being played.
     */
    private val playStateListener: ListenableMediaPlayer.PlaybackListener = ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener(object : ValueGetter<Boolean> {
        // Guard condition: events reach the inner listener only while PlayerUtils reports the
        // shared player is on this activity's media.
        override fun get(): Boolean {
            return PlayerUtils.isPlayCurrentMedia(playerManager, media)
        }
    }, object : ListenableMediaPlayer.PlaybackListener {
        override fun onBufferUpdate(bufferedProgress: Int) {

        }

        override fun onPlayStateChanged(playState: Int) {

        }

        override fun onPrepare(playable: IPlayable?) {

        }

        override fun onRender(renderTime: Long) {
            // The first rendered frame ends the loading state.
            loadingView.visibility = View.GONE
        }

        override fun onBuffering(buffering: Boolean, bufferedProgress: Long) {
            // Loading is shown while the player buffers and hidden when buffering ends.
            if (buffering) {
                loadingView.visibility = View.VISIBLE
            } else {
                loadingView.visibility = View.GONE
            }
        }

        // After prepare, the player jumps to the saved position, and loading stays visible until a
        // successful seek, a render or the end of buffering hides it.
        override fun onPrepared(playable: IPlayable?, playParams: PlayItem?) {
            playerManager.seekToPlay(currentMoviePlayProgress)
            // Once currentMovie is set, a later texture recreation goes through tryPlay instead of
            // preparing again.
            movieCenter.currentMovie = media
            loadingView.visibility = View.VISIBLE
        }

        override fun onError(what: Int, extra: Int, errorDesc: Any) {
            // Any player error shows the reload tips through the ERROR state.
            handleMoviePlayStatus(MoviePlayStatus.ERROR)
        }

    })

    private val seekCompletionListener = object : ListenableMediaPlayer.SeekCompletionListener {
        // Only a successful seek clears loading; after a failed one it stays until render or
        // buffering end hides it.
        override fun onSeekCompletion(isSuccess: Boolean) {
            if (isSuccess) {
                loadingView.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        // Saves the position and play state before the activity closes.
        saveMoviePlayParam()
        super.onBackPressed()
    }

    /**
     * Cancels the pending auto-hide and hides the controls now, so no delayed hide fires later.
     */
    fun disMissUImmediately() {
        playControl.removeCallbacks(disMissUIRunnable)
        setUIVisible(false)
    }

    private fun addPlayerListeners() {
        playerManager.addPlayStateListener(playStateListener)
        playerManager.addOnPlayProgressListener(playProgressListener)
        playerManager.addOnSeekCompletionListener(seekCompletionListener)
        // SHOW makes the controls visible and starts the 3 second auto-hide.
        handleMoviePlayStatus(MoviePlayStatus.SHOW)
    }

    override fun onDestroy() {
        // Removes each listener added in addPlayerListeners from the injected player.
        playerManager.removePlayStateListener(playStateListener)
        playerManager.removeOnPlayProgressListener(playProgressListener)
        playerManager.removeOnSeekCompletionListener(seekCompletionListener)

        super.onDestroy()
    }

    private fun bindViews() {
        videoView = findViewById(R.id.h5t)
        playControl = findViewById(R.id.b58)
        playIcon = findViewById(R.id.atf)
        movieLoadFailedTips = findViewById(R.id.b21)
        movieReload = findViewById(R.id.b22)
        loadingView = findViewById<CommentLoadingView>(R.id.fnc)
        back = findViewById<AutoRTLImageView>(R.id.ac8)
    }

    private fun readIntentExtras() {
        // The media arrives as a JSON string under "mediaStr" and is parsed with the injected
        // Gson.
        val mediaStr = if (intent != null) intent.getStringExtra("mediaStr") else null
        if (TextUtils.isEmpty(mediaStr)) {
            finish()
        }
        media = gson.fromJson(mediaStr, Media::class.java)
        // "play_status" defaults to true, so a missing extra means PLAY.
        playStatus =  if (intent.getBooleanExtra("play_status", true)) MoviePlayStatus.PLAY else MoviePlayStatus.PAUSE
        currentMoviePlayProgress = intent.getIntExtra("progress", 0)
    }

    private fun initClickEvents() {
        // Reload hides the failure tips, prepares the media again onto the current surface and
        // logs a new start.
        onClick(movieReload) {
            movieLoadFailedTips.visibility = View.GONE
            playerManager.prepare(media)
            playerManager.setSurface(mSurface)
            mocClick("reload")
            MovieStatsTracker.mocMovieStart(media.id)
        }

        // While playing, a tap toggles the controls: it hides them at once or shows them with
        // auto-hide. While paused, a tap only shows them, with no auto-hide, so they stay up.
        onClick(videoView) {
            if (playerManager.isPlaying) {
                if (playControl.visibility == View.VISIBLE) {
                    disMissUImmediately()
                } else {
                    handleMoviePlayStatus(MoviePlayStatus.SHOW)
                }
            } else {
                if (playControl.visibility != View.VISIBLE) {
                    setUIVisible(true)
                }
            }
        }

        onClick(playIcon) {
            if (playerManager.isPlaying) {
                handleMoviePlayStatus(MoviePlayStatus.PAUSE)
                mocClick("pause")
            } else {
                // On mobile data, the first play shows a toast and sets the global flag, so later
                // plays skip the toast.
                if (NetworkUtils.isMobile(ResourceUtils.getContext()) && !MoviePlayConfig.MOVIE_PLAY_IN_MOBILE) {
                    IESUIUtils.displayToast(this, R.string.j_x)
                    MoviePlayConfig.MOVIE_PLAY_IN_MOBILE = true
                }
                handleMoviePlayStatus(MoviePlayStatus.PLAY)
                mocClick("continue")
            }
        }

        // Logs the click, then goes through onBackPressed so the play params are saved.
        onClick(back) {
            mocClick("small_screen")
            onBackPressed()
        }
    }

    private fun initPlayerViews() {

        videoView.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                // Wraps the new texture in a Surface that is kept for later player calls.
                mSurface = Surface(surfaceTexture)
                // With no current movie, the player has not prepared this media yet, so it is
                // prepared and attached. Otherwise tryPlay reattaches the surface and applies
                // playStatus.
                if (movieCenter.currentMovie == null) {
                    playerManager.prepare(media)
                    playerManager.setSurface(mSurface)
                } else {
                    tryPlay()
                }
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture?, width: Int, height: Int) {

            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                // Releases the texture and clears the stored Surface, so later player calls pass
                // null until a new texture arrives.
                surfaceTexture.release()
                mSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture?) {

            }
        })

        // The icon reflects whether the shared player is already playing when the screen opens.
        playIcon.setImageResource(if (playerManager.isPlaying) R.drawable.cs8 else R.drawable.cof)
        playControl.dragListener = object : MovieProgressBar.DragListener {
            // Play state captured at drag start; it defaults to true.
            var isPlaying: Boolean = true

            override fun onDragStart() {
                // Records whether the movie was playing and cancels auto-hide, so the controls
                // stay while dragging.
                isPlaying = playerManager.isPlaying
                playControl.removeCallbacks(disMissUIRunnable)
            }

            // Shows loading and seeks. Auto-hide is re-armed only if the movie was playing when
            // the drag began, so a paused movie keeps its controls visible.
            override fun onDragUp(progress: Int) {
                loadingView.visibility = View.VISIBLE
                playerManager.seekToPlay(progress)
                if (isPlaying) {
                    handleMoviePlayStatus(MoviePlayStatus.DISMISS)
                }
            }
        }
        media.videoModel?.let {
            // The duration is scaled by 1000 and narrowed to Int; for example, 5400 becomes a
            // totalTime of 5,400,000.
            playControl.totalTime = (it.duration * 1000L).toInt()
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity", "onResume", true)
        super.onResume()
        ScreenUtils.makeFullScreen(this)
        // Resume and stop are gated by MovieStatsTracker per movie circle id, using 0 when there
        // is no current circle.
        if (MovieStatsTracker.canResumeMedia(movieCenter.currentMovieCircle?.id ?: 0)) {
            tryPlay()
            MovieStatsTracker.mocMovieStart(media.id)

        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity", "onResume", false)
    }

    override fun onStop() {
        super.onStop()
        if (MovieStatsTracker.canStopMedia(movieCenter.currentMovieCircle?.id ?: 0)) {
            // When allowed, saves the position and state, pauses the shared player and logs the
            // end of watching with the circle title or an empty string.
            saveMoviePlayParam()
            playerManager.pause()
            MovieStatsTracker.mocMovieEnd(media.id, movieCenter.currentMovieCircle?.title ?: "")
        }
    }

    fun saveMoviePlayParam() {
        // Reads the state and time from the player at this moment and stores them in the movie
        // center under the media id.
        playStatus = if (playerManager.isPlaying) MoviePlayStatus.PLAY else MoviePlayStatus.PAUSE
        currentMoviePlayProgress = playerManager.curPlayTime
        movieCenter.saveMoviePlayParam(media.id, playStatus, currentMoviePlayProgress)
    }

    fun tryPlay() {
        if (isActive) {
            if (media == null) {
                finish()
            }
        } else {
            finish()
        }
        // Reattaches the current surface, which may be null if no texture is available.
        playerManager.setSurface(surface)
        // PLAY resumes and starts auto-hide. PAUSE pauses and keeps the controls shown with no
        // auto-hide. Any other state changes nothing here.
        when (playStatus) {
            MoviePlayStatus.PLAY -> {
                playerManager.resume(media)
                playIcon.setImageResource(R.drawable.cs8)
                handleMoviePlayStatus(MoviePlayStatus.SHOW)
            }
            MoviePlayStatus.PAUSE -> {
                playerManager.pause()
                playIcon.setImageResource(R.drawable.cof)
                setUIVisible(true)
            }
            else -> {
            }
        }
        // Unmutes after every branch of the when.
        playerManager.setMute(false)
    }

    fun mocClick(clickName: String) {
        // Logs a named click with the current circle's title, or an empty string when there is no
        // circle.
        MovieStatsTracker.mocMovieVideoRelatedClick(movieCenter.currentMovieCircle?.title
                ?: "", media, clickName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmx)
        // Order matters: views must be bound and media parsed before initPlayerViews reads
        // media.videoModel and before listeners or clicks touch media.
        bindViews()
        readIntentExtras()
        initPlayerViews()
        addPlayerListeners()
        initClickEvents()
        ActivityAgent.onTrace("com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity", "onCreate", false)
    }

    fun setUIVisible(visible: Boolean) {
        // The play icon, progress bar and back button are shown or hidden together; GONE also
        // removes them from layout.
        val visibility = if (visible) View.VISIBLE else View.GONE
        playIcon.visibility = visibility
        playControl.visibility = visibility
        back.visibility = visibility
    }

    fun handleMoviePlayStatus(playStatus: MoviePlayStatus) {
        // Some cases chain by recursion: INIT goes to SHOW, SHOW goes to DISMISS, and PLAY goes to
        // DISMISS. PAUSE and ERROR end without re-arming auto-hide.
        when (playStatus) {
            MoviePlayStatus.INIT -> {
                // Prepares the media, attaches the surface, shows the playing icon with controls
                // and logs a start.
                playerManager.prepare(media)
                playerManager.setSurface(surface)
                playIcon.setImageResource(R.drawable.cs8)
                handleMoviePlayStatus(MoviePlayStatus.SHOW)
                MovieStatsTracker.mocMovieStart(media.id)
            }
            MoviePlayStatus.SHOW -> {
                setUIVisible(true)
                handleMoviePlayStatus(MoviePlayStatus.DISMISS)
            }
            MoviePlayStatus.DISMISS -> {
                playControl.removeCallbacks(disMissUIRunnable)
                // Replaces any pending hide, so the controls disappear 3000 ms after the latest
                // call.
                playControl.postDelayed(disMissUIRunnable, 3000L)
            }
            MoviePlayStatus.PLAY -> {
                // Switches to the playing icon, resumes the media, re-arms auto-hide and logs a
                // start.
                playIcon.setImageResource(R.drawable.cs8)
                playerManager.resume(media)
                handleMoviePlayStatus(MoviePlayStatus.DISMISS)
                MovieStatsTracker.mocMovieStart(media.id)
            }
            MoviePlayStatus.PAUSE -> {
                // Pausing cancels auto-hide, so the controls stay visible, and logs the end of
                // watching with the circle title.
                playControl.removeCallbacks(disMissUIRunnable)
                playIcon.setImageResource(R.drawable.cof)
                playerManager.pause()
                MovieStatsTracker.mocMovieEnd(media.id, movieCenter.currentMovieCircle?.title
                        ?: "")
            }
            MoviePlayStatus.ERROR -> {
                // Hides the controls and loading, then shows the reload tips, which the reload
                // button clears.
                disMissUImmediately()
                loadingView.visibility = View.GONE
                movieLoadFailedTips.visibility = View.VISIBLE
                MovieStatsTracker.mocMovieReloadShow(movieCenter.currentMovieCircle?.title ?: "", media)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {

    }
}
