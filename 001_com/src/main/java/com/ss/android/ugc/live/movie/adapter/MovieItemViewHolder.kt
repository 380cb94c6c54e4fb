/*
 * Shows one movie Media item (author, title, description, relative time and cover) and plays its
 * video inline on a TextureView through an injected player. On attach the holder registers with
 * movieCenter and the player listeners and waits for a surface; on detach it undoes that and stops
 * playback if this item is the current movie. Taps and player callbacks all go through
 * handleMoviePlayStatus, which drives the player, the controls overlay and the stats events. bind
 * must run before attach, because attach and nearly every handler read the lateinit media.
 */
package com.ss.android.ugc.live.movie.adapter

import android.arch.lifecycle.ViewModelProvider
import android.graphics.SurfaceTexture
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.common.utility.Logger
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.google.gson.Gson
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.ValueGetter
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.click.PlayerUtils
import com.ss.android.ugc.live.movie.config.MoviePlayConfig
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.model.MoviePlayHolder
import com.ss.android.ugc.live.movie.moc.MovieStatsTracker
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus
import com.ss.android.ugc.live.movie.widget.MovieProgressBar
import dagger.MembersInjector
import javax.inject.Inject

class MovieItemViewHolder(itemView: View, injector: MembersInjector<MovieItemViewHolder>, fragment: Fragment) : BaseViewHolder2<Media>(itemView), MoviePlayHolder {

    /**
     * Every playback call in this holder goes through this player; its three listeners are added
     * on attach and removed on detach.
     */
    @Inject
    lateinit var playerManager: ListenableMediaPlayer

    /**
     * Holds the current movie and the registered holders; this holder adds itself on attach and
     * removes itself on detach.
     */
    @Inject
    lateinit var movieCenter: MovieCenter

    /**
     * Read only by the conditional listener, to drop player events while a different activity is
     * in front.
     */
    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @BindView(R.layout.hfb)
    lateinit var avatar: HSImageView
    @BindView(R.layout.htd)
    lateinit var cover: HSImageView
    @BindView(R.layout.hvs)
    lateinit var desc: TextView
    @BindView(R2.id.movie_control_container)
    lateinit var playControlContainer: ViewGroup
    @BindView(R2.id.video_time_progressbar)
    lateinit var playControl: MovieProgressBar
    @BindView(R2.id.hre)
    lateinit var nick: TextView
    @BindView(R2.id.hvd)
    lateinit var time: TextView
    @BindView(R2.id.title)
    lateinit var title: TextView
    @BindView(R2.id.video_cover)
    lateinit var videoView: TextureView
    @BindView(R2.id.init_video_icon)
    lateinit var initIcon: ImageView
    @BindView(R2.id.movie_play_failed_tips)
    lateinit var movieLoadFailedTips: ViewGroup
    @BindView(R2.id.movie_video_loading)
    lateinit var loadingView: View

    @BindView(R2.id.iv_video_play)
    lateinit var playIcon: ImageView

    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Wraps the TextureView's texture. It is null until the texture becomes available and again
     * after it is destroyed, and tryPlay returns early while it is null.
     */
    @JvmField
    var mSurface: Surface? = null
    private lateinit var media: Media
    /**
     * INIT means there is no resume state. The two back-navigation callbacks overwrite it, and
     * STOP resets it to INIT.
     */
    private var playStatus = MoviePlayStatus.INIT
    private var playProgress = 0

    lateinit var fragment: Fragment
    /**
     * Set to true once a frame renders or tryPlay resumes. clickVideoView only toggles the overlay
     * when this is true.
     */
    @JvmField
    var canGoFullScreen = false

    /**
     * The player reports progress for whatever it is playing, so updates are applied only when the
     * id matches this holder's media.
     */
    private val playProgressListener = object : ListenableMediaPlayer.PlayProgressListener {
        override fun onPlayProgress(playableModel: IPlayable, currentSecond: Long, totalSecond: Long) {
            if (media.id == playableModel.id) {
                playControl.currentTimeByPlayer = currentSecond.toInt()
            }
        }
    }

    // Forwards player events only while this item's media is playing in the current activity
    private val playerEventListener: ListenableMediaPlayer.PlaybackListener = ListenableMediaPlayer.PlaybackListener.Conditional(object : ValueGetter<Boolean> {
        override fun get(): Boolean {
            return PlayerUtils.isPlayCurrentMedia(playerManager, media) && activityMonitor.currentActivity() == ActivityUtils.getActivity(itemView)
        }
    }, object : ListenableMediaPlayer.PlaybackListener {
        // The first rendered frame reverses the alpha 0 set in initMovieView and hides the loading
        // view.
        override fun onRender(renderedTime: Long) {
            videoView.alpha = 1f
            loadingView.visibility = View.GONE
            canGoFullScreen = true
        }

        override fun onBuffering(isStart: Boolean, bufferPercent: Long) {
            if (isStart) {
                loadingView.visibility = View.VISIBLE
            } else {
                loadingView.visibility = View.GONE
            }
        }

        override fun onError(what: Int, extra: Int, extraObject: Any) {
            handleMoviePlayStatus(MoviePlayStatus.ERROR)
        }


        override fun onPrepared(playableModel: IPlayable, playItem: PlayItem) {
        }

        override fun onBufferUpdate(bufferProgress: Int) {
        }

        override fun onPrepare(playableModel: IPlayable) {
        }

        override fun onPlayStateChanged(playing: Int) {
        }


    })

    /**
     * A stateless object, so every holder registers the same instance; it only prints the seek
     * result.
     */
    private val seekCompletionListener = SeekCompletionLogger

    /**
     * DISMISS posts this with a 3000 ms delay; callers remove it before reposting, so at most one
     * hide is pending per item view.
     */
    @JvmField
    val disMissUIRunnable: Runnable = Runnable { this@MovieItemViewHolder.setUIVisible(false) }

    /**
     * The pending auto-hide is cancelled first so it cannot fire later against an overlay that has
     * been shown again.
     */
    private fun hideUI() {
        itemView.removeCallbacks(disMissUIRunnable)
        setUIVisible(false)
    }

    private object SeekCompletionLogger : ListenableMediaPlayer.SeekCompletionListener {
        override fun onSeekCompletion(isCompleted: Boolean) {
            println("$TAG  seek  $isCompleted")
        }
    }


    /**
     * Views are bound before injection; fragment is kept for startActivityForResult in
     * watchWholeMovie.
     */
    init {
        this.fragment = fragment
        playStatus = MoviePlayStatus.INIT
        ButterKnife.bind(this, itemView)
        injector.injectMembers(this)
    }

    /**
     * 设置滑动的监听器
     */
    private fun bindDragListener() {
        // Called on every bind, so each bind replaces the previous listener. isPlaying is captured
        // at drag start, and after the seek the 3 s auto-hide restarts only if the video was
        // playing, so a paused video keeps its controls. Starting a drag cancels any pending hide.
        playControl.setDragListener(object : MovieProgressBar.DragListener {
            var isPlaying = true
            override fun onDragStart() {
                isPlaying = playerManager.isPlaying
                itemView.removeCallbacks(disMissUIRunnable)
            }

            override fun onDragUp(currentTimeMills: Int) {
                playerManager.seekToPlay(currentTimeMills)
                if (isPlaying) {
                    handleMoviePlayStatus(MoviePlayStatus.DISMISS)
                }
            }
        })
    }

    /**
     * Must stay paired with unregisterPlayerListeners so a recycled holder stops receiving events
     * for media it no longer shows.
     */
    private fun registerPlayerListeners() {
        playerManager.addPlayStateListener(playerEventListener)
        playerManager.addOnPlayProgressListener(playProgressListener)
        playerManager.addOnSeekCompletionListener(seekCompletionListener)
    }

    private fun unregisterPlayerListeners() {
        playerManager.removePlayStateListener(playerEventListener)
        playerManager.removeOnPlayProgressListener(playProgressListener)
        playerManager.removeOnSeekCompletionListener(seekCompletionListener)
    }

    /**
     * The surface listener is replaced on every attach. When a texture arrives, it is handed to
     * the player and tryPlay runs only if this item's media is movieCenter's current movie;
     * otherwise the surface is just kept for later.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        Logger.d(TAG, media.title() + "  onViewAttachedToWindow--> ")
        movieCenter.addIMoviePlay(this)
        initMovieView()
        registerPlayerListeners()
        videoView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
                mSurface = Surface(surfaceTexture)
                if (isAttached()) {
                    val mediaId = media.id
                    val moviePlay = movieCenter.currentMovie
                    if (moviePlay != null && mediaId == moviePlay.id) {
                        playerManager.setSurface(mSurface)
                        tryPlay()
                    }

                }
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {

            }

            // The texture is released here and true is returned, so TextureView does not release
            // it again. mSurface becomes null, which makes tryPlay a no-op.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                surfaceTexture.release()
                mSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

            }
        }
    }


    /**
     * STOP runs only when this item is the current movie, so detaching any other item leaves
     * playback alone.
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()

        movieCenter.removeIMoviePlay(this)
        unregisterPlayerListeners()
        val moviePlay = movieCenter.currentMovie
        if (moviePlay != null && moviePlay.id == media.id) {
            handleMoviePlayStatus(MoviePlayStatus.STOP)
        }
        Logger.d(TAG, media.title() + " onViewDetachedFromWindow--> ")
    }

    //视频播放初始化
    private fun initMovieView() {
        Logger.d(TAG, media.title() + " initMovieView--> ")
        val videoModel = media.videoModel
        var totalTime = 0.0
        if (videoModel != null) {
            totalTime = videoModel.duration
            playControl.currentTime = 0
            playControl.totalTime = (totalTime * 1000).toInt()
        }
        initIcon.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        movieLoadFailedTips.visibility = View.GONE
        videoView.alpha = 0f
        setUIVisible(false)
        canGoFullScreen = false
    }

    /**
     * Resumes or pauses using the status left by a back-navigation callback. Nothing happens
     * without a surface, when the player holds other media, or when the status is INIT. PLAY
     * resumes and starts the 3 s auto-hide; PAUSE pauses and leaves the overlay shown. Any other
     * status only shows the video and reattaches the surface. Sound is always unmuted at the end.
     */
    fun tryPlay() {
        if (mSurface == null) return

        //检测是否相同
        if (!PlayerUtils.isPlayCurrentMedia(playerManager, media) || playStatus == MoviePlayStatus.INIT) {
            return
        }

        videoView.alpha = 1f
        canGoFullScreen = true
        initIcon.visibility = View.GONE
        playerManager.setSurface(mSurface)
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
        }
        playerManager.setMute(false)
    }


    /**
     * GONE rather than INVISIBLE, so the hidden controls take no layout space.
     */
    fun setUIVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        playIcon.visibility = visibility
        playControlContainer.visibility = visibility
    }

    /**
     * Toggles the overlay only for the current movie once canGoFullScreen is set. Showing it goes
     * through SHOW, so it hides again after 3 s.
     */
    @OnClick(R2.id.video_cover)
    fun clickVideoView(view: View) {
        if (movieCenter.currentMovie == null) {
            return
        }
        if (!canGoFullScreen) {
            return
        }
        val mediaId = media.id
        val moviePlay = movieCenter.currentMovie
        if (moviePlay == null || mediaId != moviePlay.id) {
            return
        }

        if (playControlContainer.visibility == View.VISIBLE) {
            hideUI()
        } else {
            handleMoviePlayStatus(MoviePlayStatus.SHOW)
        }
    }

    /**
     * An empty title is sent when there is no current movie circle.
     */
    private fun reportRelatedClick(action: String) {
        val curMcontent = movieCenter.currentMovieCircle
        val mcContent = curMcontent?.title ?: ""
        MovieStatsTracker.mocMovieVideoRelatedClick(mcContent, media, action)
    }

    /**
     * The toast appears on mobile networks only while the config flag is false, and the flag is
     * then set so later checks skip it. handleMoviePlayStatus(INIT) is posted rather than called
     * directly, so it runs on a later turn of the message loop, after stopPrePlay and this click
     * have finished.
     */
    @OnClick(R2.id.init_video_icon)
    fun initPlay(view: View) {
        if (NetworkUtils.isMobile(ResourceUtils.getContext()) && !MoviePlayConfig.MOVIE_PLAY_IN_MOBILE) {
            IESUIUtils.displayToast(ActivityUtils.getActivity(itemView), R.string.j_x)
            MoviePlayConfig.MOVIE_PLAY_IN_MOBILE = true
        }
        movieCenter.stopPrePlay()
        itemView.post { handleMoviePlayStatus(MoviePlayStatus.INIT) }
        reportRelatedClick("start")
    }

    /**
     * The branch follows the player's live isPlaying state, not the stored playStatus.
     */
    @OnClick(R2.id.iv_video_play)
    fun playMovie(view: View) {
        //判断是否正在播放
        if (playerManager.isPlaying) {
            handleMoviePlayStatus(MoviePlayStatus.PAUSE)
            reportRelatedClick("pause")
        } else {
            if (NetworkUtils.isMobile(ResourceUtils.getContext()) && !MoviePlayConfig.MOVIE_PLAY_IN_MOBILE) {
                IESUIUtils.displayToast(ActivityUtils.getActivity(itemView), R.string.j_x)
                MoviePlayConfig.MOVIE_PLAY_IN_MOBILE = true
            }
            handleMoviePlayStatus(MoviePlayStatus.PLAY)
            reportRelatedClick("continue")
        }
    }

    /**
     * Prepares the same media again and reattaches the current surface. playStatus and the overlay
     * are left unchanged.
     */
    @OnClick(R2.id.movie_play_retry)
    fun reloadMovie(view: View) {
        movieLoadFailedTips.visibility = View.GONE
        playerManager.prepare(media)
        MovieStatsTracker.mocMovieStart(media.id)
        playerManager.setSurface(mSurface)
        reportRelatedClick("reload")
    }

    /**
     * 进入全屏播放
     */
    @OnClick(R2.id.tv_video_screen)
    fun watchWholeMovie(view: View) {
        loadingView.visibility = View.GONE
        movieCenter.currentMovie = media
        reportRelatedClick("full_screen")
        val mediaId = media.id
        val moviePlayStatus = if (playerManager.isPlaying) MoviePlayStatus.PLAY else MoviePlayStatus.PAUSE
        movieCenter.saveMoviePlayParam(mediaId, moviePlayStatus, playerManager.curPlayTime)

        val intent = SmartRouter.buildRoute(itemView.context, "//watch_full_screen_movie")
                .withParam("mediaStr", gson.toJson(media))
                .withParam("progress", playerManager.curPlayTime)
                .withParam("play_status", playerManager.isPlaying)
                .buildIntent()
        fragment.startActivityForResult(intent, 666)
    }


    /**
     * Only STOP writes playStatus. SHOW and PLAY both end by chaining into DISMISS to schedule the
     * 3 s hide, while PAUSE cancels any pending hide so the controls stay up. INIT prepares the
     * player, makes this media the current movie and shows loading until onRender hides it.
     */
    fun handleMoviePlayStatus(status: MoviePlayStatus) {
        Logger.d(TAG, media.title() + " handleMoviePlayStatus-->  " + status.name)
        when (status) {
            MoviePlayStatus.INIT -> {
                playControl.currentTimeByPlayer = 0
                movieCenter.currentMovie = media
                playerManager.prepare(media)
                playerManager.setSurface(mSurface)
                initIcon.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                //修改播放按钮
                playIcon.setImageResource(R.drawable.cs8)
                MovieStatsTracker.mocMovieStart(media.id)
            }
            MoviePlayStatus.SHOW -> {
                setUIVisible(true)
                handleMoviePlayStatus(MoviePlayStatus.DISMISS)
            }
            MoviePlayStatus.DISMISS -> {
                itemView.removeCallbacks(disMissUIRunnable)
                itemView.postDelayed(disMissUIRunnable, 3000L)
            }
            MoviePlayStatus.PLAY -> {
                //修改播放按钮
                playIcon.setImageResource(R.drawable.cs8)
                playerManager.resume(media)
                handleMoviePlayStatus(MoviePlayStatus.DISMISS)
                MovieStatsTracker.mocMovieStart(media.id)
            }
            MoviePlayStatus.PAUSE -> {
                itemView.removeCallbacks(disMissUIRunnable)
                //修改播放按钮
                playIcon.setImageResource(R.drawable.cof)
                playerManager.pause()
                val mediaId = media.id
                val curMcontent = movieCenter.currentMovieCircle
                val mcContent = curMcontent?.title ?: ""
                MovieStatsTracker.mocMovieEnd(mediaId, mcContent)
            }
            MoviePlayStatus.STOP -> {
                playerManager.stop()
                itemView.removeCallbacks(disMissUIRunnable)
                playStatus = MoviePlayStatus.INIT
                playProgress = 0
                val mediaId = media.id
                val curMcontent = movieCenter.currentMovieCircle
                val mcContent = curMcontent?.title ?: ""
                MovieStatsTracker.mocMovieEnd(mediaId, mcContent)
            }
            MoviePlayStatus.ERROR -> {
                hideUI()
                loadingView.visibility = View.GONE
                movieLoadFailedTips.visibility = View.VISIBLE
                val curMcontent = movieCenter.currentMovieCircle
                val mcContent = curMcontent?.title ?: ""
                MovieStatsTracker.mocMovieReloadShow(mcContent, media)
            }
        }
    }

    /**
     * Empty text hides the view so it leaves no blank gap.
     */
    private fun setTextOrHide(view: TextView, text: String) {
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    /**
     * A null item is ignored and the previous media stays in place. createTime is in seconds and
     * is multiplied by 1000 for the formatter; a value of 0 or less hides the time view.
     */
    override fun bind(data: Media?, position: Int) {
        if (data == null) {
            return
        }
        media = data
        Logger.d(TAG, data.title() + " bind--> ")
        val user = data.author
        setTextOrHide(nick, user.nickName)
        setTextOrHide(title, data.title())
        setTextOrHide(desc, data.description)
        var timeText = ""
        if (data.createTime > 0) {
            timeText = TimeFormatUtils2.getTimeDescription(itemView.context, data.createTime * 1000)
        }
        setTextOrHide(time, timeText)
        FrescoImages.bindAvatar(avatar, user.avatarThumb)
        val coverModel = data.videoModel?.coverModel
        FrescoImages.bindImage(cover, coverModel, COVER_WIDTH, COVER_HEIGHT)
        bindDragListener()
    }

    /**
     * Applies the saved status to this item only if the id matches, then lets tryPlay act on it.
     */
    override fun handleFromUserBack(mediaID: Long, status: MoviePlayStatus, playProgress: Int) {
        if (mediaID == media.id) {
            playStatus = status
            this.playProgress = playProgress
            tryPlay()
        }
    }

    /**
     * Stops playback, resets the views to idle and clears movieCenter's current movie, but only
     * for the matching media id.
     */
    override fun stopPrePlay(mediaID: Long) {
        if (mediaID == media.id) {
            handleMoviePlayStatus(MoviePlayStatus.STOP)
            initMovieView()
            movieCenter.currentMovie = null
        }
    }

    /**
     * Behaves the same as handleFromUserBack: an id match stores the status and progress, then
     * calls tryPlay.
     */
    override fun handleFullScreenBack(mediaID: Long, status: MoviePlayStatus, playProgress: Int) {
        if (mediaID == media.id) {
            playStatus = status
            this.playProgress = playProgress
            tryPlay()
        }
    }

    companion object {
        val TAG = "###MovieItemViewHolder "

        /**
         * The cover is screen width minus 32 dp, at a 16:9 ratio using integer division. For
         * example, 1080 px minus 96 px gives a width of 984, and 984 * 9 / 16 gives a height of
         * 553.
         */
        val COVER_WIDTH = ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(32f)
        val COVER_HEIGHT = COVER_WIDTH * 9 / 16
    }
}
