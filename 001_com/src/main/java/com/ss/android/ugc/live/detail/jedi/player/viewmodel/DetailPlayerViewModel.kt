/*
 * Ties a shared media player to the detail page's Jedi state, so that page visibility, surface
 * changes, user actions and player callbacks all become player commands plus state updates. Player
 * callbacks arrive through the PlaybackListener methods, and the page drives it with visibility
 * and lifecycle calls such as onUseVisibleHint, onResume and updateSurface. Both paths converge on
 * tryPlay, resumePlay, pausePlay and onPrepared, which decide whether to play from visibility,
 * surface and the prepared flag. Local flags (prepared, rendered, paused, pausedByAction) live
 * outside the state and gate one-time setup per preparation. Timers for progress checks, resume
 * delays and volume ramps go into one CompositeDisposable that is cleared in onCleared.
 */
package com.ss.android.ugc.live.detail.jedi.player.viewmodel

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface

import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.core.jedi.BaseJediViewModel
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.player.IMediaPlayer
import com.ss.android.ugc.core.player.IPreloadService
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.player.PlayOptions
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.detail.click.PlayerUtils
import com.ss.android.ugc.live.detail.jedi.player.PlayerAction
import com.ss.android.ugc.live.detail.jedi.player.PlayerActionEvent
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.setting.PlayerSettingKeys
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.splash.TopViewSplashHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DetailPlayerViewModel @Inject constructor(val playerManager: ListenableMediaPlayer,
                                                val preloadService: IPreloadService) : BaseJediViewModel<DetailPlayerState>(), ListenableMediaPlayer.PlaybackListener {
    private var progressDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds -1 until the stream volume is first read in getAudioVolumeMax, and the read value is
     * reused after that.
     */
    private var cachedSystemVolume = -1f
    /**
     * Set from SystemClock.elapsedRealtime when a tap pauses playback, and compared against the
     * tap interval before a later tap may resume.
     */
    var lastClickToPauseTime = -1L
    /**
     * True after pausePlay actually paused the current media, and false again in resumePlay;
     * onResume and initPlayableItem read it to delay or skip playback.
     */
    var paused = false
    /**
     * Set only by explicit pause or resume action events; while true, onResume does not restart
     * playback.
     */
    var pausedByAction = false
    /**
     * Reset on every new prepare so that the first onRender after it runs the volume ramp and
     * marks the first frame in state.
     */
    var rendered = false
    private var pendingPosition = -1
    var videoDuration = 0L
    var hasShownBtn = false
    var prepared = false
    /**
     * When true, every ad-based check below answers false, so ad items are treated as ordinary
     * media.
     */
    private var excludeAds = false

    override fun defaultState(): DetailPlayerState {
        return DetailPlayerState()
    }

    private fun isAudioInEnabled(): Boolean {
        // The -1 sentinel means no pending position, and in that case this returns false whatever
        // excludeAds is.
        return !excludeAds && pendingPosition != -1
    }

    fun isAudioIn(feedItem: FeedItem?): Boolean {
        // Kotlin binds && before ||, so landscape or TopView ad items count as audio-in even when
        // the push setting is off.
        return SettingKeys.PUSH_VIDEO_AUDIO_IN.value && isAudioInEnabled() || isFeedLandscapeOrTopViewPlayableItem(feedItem)
    }

    fun isFeedLandscapeOrTopViewPlayableItem(feedItem: FeedItem?): Boolean {
        return !excludeAds && (AdHelper.isLandscapeFeedAd(feedItem) || AdHelper.isTopViewdAd(feedItem))
    }

    fun isMutedItem(feedItem: FeedItem?): Boolean {
        return AdHelper.isMutedItem(feedItem)
    }

    fun isLiveAd(feedItem: FeedItem?): Boolean {
        return !excludeAds && AdHelper.isLiveAd(feedItem)
    }

    /**
     * Gives the starting volume for a ramp: 0 for landscape or TopView ads, 30% of the stream
     * volume for the system player (stream volume 10 gives 3.0), otherwise 0.3 on the player's own
     * scale.
     */
    fun getPushAudioVolumeMin(feedItem: FeedItem?): Float {
        return when {
            isFeedLandscapeOrTopViewPlayableItem(feedItem) -> 0f
            playerManager.isSystemPlayer -> 0.3f * getAudioVolumeMax()
            else -> 0.3f
        }
    }

    fun isPlayingCurrentMedia(playable: IPlayable?): Boolean {
        return PlayerUtils.isPlayCurrentMedia(playerManager, playable)
    }

    /**
     * The system player is driven in stream-volume units, so its maximum is the current
     * STREAM_MUSIC level, while other players use 1 as the maximum.
     */
    fun getAudioVolumeMax(): Float {
        return if (playerManager.isSystemPlayer) {
            if (cachedSystemVolume == -1f) {
                val audioManager = ResourceUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                cachedSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                cachedSystemVolume
            } else {
                cachedSystemVolume
            }
        } else 1f
    }

    override fun onBufferUpdate(percent: Int) {
    }

    override fun onPlayStateChanged(state: Int) {
    }

    override fun onPrepare(playable: IPlayable?) {
    }

    /**
     * Registers for player callbacks first, then reacts to state slices: each new playable goes to
     * initPlayableItem, and each non-null action event goes to onPlayActionEvent.
     */
    override fun onStart() {
        super.onStart()
        playerManager.addPlayStateListener(this)
        selectSubscribe(DetailPlayerState::playable, {
            initPlayableItem(it)
        })

        selectSubscribe(DetailPlayerState::playerActionEvent, {
            if (it != null) {
                onPlayActionEvent(it)
            }
        })
    }

    /**
     * Returns early while a previous interval is still live, so repeated calls never stack polling
     * timers.
     */
    fun startCheckPlayProgress() {
        if (progressDisposable != null && !progressDisposable!!.isDisposed) {
            return
        }
        // Ticks every 500 ms on the main thread and hands this view model to ProgressConsumer;
        // registering the timer means onCleared disposes it.
        progressDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProgressConsumer(this), ProgressErrorConsumer)
        register(progressDisposable)
    }

    fun pause() {
        withState {
            it.playable?.let { it1 -> pause(it1.id) }
        }
    }

    fun resume() {
        withState {
            it.playable?.let { it1 -> resume(it1.id) }
        }
    }

    /**
     * Pauses only when the page is visible to the user, because an invisible page has no playback
     * of its own to stop.
     */
    fun onPause() {
        withState {
            if (it.userVisibleHint == true) {
                logPlayMsg("onPause visible")
                pausePlay("onPause")
            }
        }
    }

    /**
     * Runs the one-time setup first and then records the prepared PlayItem in state.
     */
    override fun onPrepared(playable: IPlayable, playItem: PlayItem) {
        onPrepared()
        setState {
            preparedItem(playItem)
        }
    }

    /**
     * Can also be called again from onUseVisibleHint when the player is already prepared, so the
     * prepared flag keeps the setup below to once per preparation.
     */
    fun onPrepared() {
        withState {
            if (isFeedLandscapeOrTopViewPlayableItem(it.feedItem)) {
                playerManager.setMute(false)
            }
            if (!prepared) {
                // Setup applies only when the player holds this page's media; if it holds another
                // item, the flag stays false and a later call can still run it.
                if (isPlayingCurrentMedia(it.playable)) {
                    setState {
                        prepared(true)
                    }
                    playerManager.setMute(false)
                    prepared = true;
                    sendPlayAction()
                    // Audio-in items start quiet at the ramp minimum and the rest start at full
                    // volume.
                    playerManager.setVolume(if (isAudioIn(it.feedItem)) getPushAudioVolumeMin(it.feedItem) else getAudioVolumeMax())
                    //landscape ad should start play at maximum audio
                    if (isFeedLandscapeOrTopViewPlayableItem(it.feedItem) || isLiveAd(it.feedItem)) {
                        scheduleEnlargePlayerVolume()
                        setState {
                            prepared(true)
                        }
                    }
                }
                // Still runs when the player holds other media; resumePlay then decides from
                // visibility and surface whether anything starts.
                tryPlay("onPrepared")
            }
        }
    }

    /**
     * Errors are handled only for the visible page; clearing prepared lets the next onPrepared
     * repeat setup after a retry.
     */
    override fun onError(what: Int, extra: Int, extraInfo: Any?) {
        withState { state ->
            if (state.userVisibleHint == true) {
                state.playable?.apply {
                    prepared = false
                    setState {
                        onError(this@apply)
                    }
                    // The cached data is removed only while the network is up, so an error during
                    // an outage leaves the cache in place.
                    if (NetworkUtils.isNetworkAvailable(ResourceUtils.getContext())) {
                        preloadService.deleteCache(this)
                    }
                }
            }
        }
    }

    /**
     * Resume is skipped after an explicit pause action; after an earlier pausePlay, playback
     * restarts after a 200 ms timer instead of at once.
     */
    fun onResume() {
        withState { state ->
            if (state.userVisibleHint == true && !pausedByAction) {
                if (paused) {
                    register(Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ tryPlay("onResume 1") },
                                    DetailResumeErrorConsumer))
                } else {
                    tryPlay("onResume 2")
                }
            }
        }
    }

    fun onUseInVisibleHint() {
        withState { state ->
            logPlayMsg("onUseInVisibleHint 0")
            if (isPlayingCurrentMedia(state.playable)) {
                pausePlay("onViewCreated: invisible")
            }
        }
    }

    /**
     * A null playable maps to -1, so null and any id of zero or less are both invalid.
     */
    fun isPlayableValid(playable: IPlayable?): Boolean {
        return (playable?.id ?: -1L) > 0L
    }

    /**
     * Does nothing to the player while the TopView splash is playing; otherwise it attaches the
     * stored surface first so that any later play has a target.
     */
    fun onUseVisibleHint() {
        withState { state ->
            logPlayMsg("onUseVisibleHint 0")
            setState {
                onUseVisibleHint(true)
            }
            if (!TopViewSplashHelper.isPlayering()) {
                state.surface?.let { surface ->
                    logPlayMsg("onUseVisibleHint actual set surface $surface")
                    playerManager.setSurface(surface)
                }
                if (isPlayingCurrentMedia(state.playable)) {
                    logPlayMsg("onUseVisibleHint 1 ${playerManager.state}")
                    // Player holds this media but is stopped: rerun setup if it is already
                    // prepared, then try to play, without preparing again.
                    if (!playerManager.isPlaying) {
                        logPlayMsg("onUseVisibleHint 2")
                        if (IMediaPlayer.State.isPrepared(playerManager.state)) {
                            logPlayMsg("onUseVisibleHint 3")
                            setState {
                                onUseVisibleHint(true)
                            }
                            onPrepared()
                        }
                        logPlayMsg("onUseVisibleHint 3.1")
                        setState {
                            onUseVisibleHint(true)
                        }
                        tryPlay("visible: true")
                        return@withState
                    } else if (playerManager.isPlaying && state.surface != null) {
                        logPlayMsg("onUseVisibleHint 4")
                        if (IMediaPlayer.State.isPrepared(playerManager.state)) {
                            logPlayMsg("onUseVisibleHint 5")
                            onPrepared()
                        }
                        logPlayMsg("update surface 2 ${state.surface}")
                        return@withState
                    }
                }

                // Behind this setting, another item's playback is released before the fresh
                // prepare.
                if (SettingKeys.FIX_PROFILE_COVER_SIZE.value && playerManager.isPlaying) {
                    logPlayMsg("onUseVisibleHint 6")
                    playerManager.release()
                }
                setState {
                    onUseVisibleHint(true)
                }
                logPlayMsg("onUseVisibleHint 7")
                // Prepares this page's playable with the hardware decoding setting and resets
                // prepared and rendered so that onPrepared and onRender redo their first-time
                // work.
                playerManager.prepare(state.playable, PlayOptions.newBuilder().hardware(PlayerSettingKeys.PLAYER_ENABLE_HARDWARE.value).build())
                playerManager.setMute(false)
                prepared = false
                rendered = false
                setState {
                    onUseVisibleHint(false)
                }
            }
        }
    }

    /**
     * Records the action for the current playable in state, and does nothing when no playable is
     * set.
     */
    fun action(value: Int) {
        withState { state ->
            state.playable?.let {
                setState {
                    action(it)
                }
            }
        }
    }

    fun leftCurrentPage() {
        setState {
            leftCurrentPage
        }
    }

    fun onWidgetCreate() {
        setState {
            onWidgetCreate
        }
    }

    /**
     * A position of -1 means no seek at all.
     */
    fun seek(position: Int) {
        withState { state ->
            if (position != -1) {
                logPlayMsg("seek initPendingStatus")
            } else {
                return@withState
            }
            // When the player holds this media it seeks now; otherwise a non-negative position is
            // kept in state for later, and other negative positions are dropped.
            if (isPlayingCurrentMedia(state.playable)) {
                playerManager.seekToPlay(position)
            } else if (position >= 0) {
                setState {
                    seekTo(position)
                }
            }
        }
    }


    fun updateControllerStatus(show: Boolean, delay: Long) {
        setState {
            updateControllerStatus(show, delay)
        }
    }

    fun updateControllerSeekBarVisible(visible: Boolean) {
        setState {
            updateControllerSeekBarVisible(visible)
        }
    }

    /**
     * When the page becomes visible on media the player already holds, it takes the player back:
     * binds the controller, reattaches the stored surface and turns looping on.
     */
    fun onUserVisibleHint(visible: Boolean) {
        withState { state ->
            setState {
                userVisible(visible)
            }
            if (visible && state.playable != null && PlayerUtils.isPlayCurrentMedia(playerManager, state.playable)) {
                playerManager.bindControllerToMedia(state.playable)
                playerManager.setSurface(state.surface)
                playerManager.setLooping(true)
            }
        }
    }

    /**
     * Only the start of buffering on the visible page is reported, as a play action in state; the
     * end of buffering is ignored.
     */
    override fun onBuffering(isBuffering: Boolean, bufferingTime: Long) {
        withState { state ->
            if (state.userVisibleHint == true && isBuffering) {
                sendPlayAction()
            }
        }
    }

    /**
     * The first event parameter must be a Number holding the playable id; events for any other
     * playable are ignored.
     */
    fun onPlayActionEvent(event: PlayerActionEvent) {
        withState { state ->
            val id = (event.param.first as Number).toLong()
            if (state.playable != null && id == state.playable.id) {
                when (event.action) {
                    PlayerAction.ACTION_PAUSE -> {
                        // Setting the flag before pausing keeps onResume from restarting playback
                        // until a resume action clears it.
                        pausedByAction = true
                        pausePlay(event.action.action)
                    }
                    PlayerAction.ACTION_RESUME -> {
                        pausedByAction = false
                        tryPlay(event.action.action)
                    }
                    PlayerAction.ACTION_SEEK -> {
                        val pos = event.param.second
                        // The second parameter is used only when it is a non-negative Int.
                        if (pos is Int && pos >= 0) {
                            seekTo(pos)
                        }
                    }

                    // The tap toggle works only when the tap-interval setting is above 200 ms;
                    // with smaller values taps neither pause nor play.
                    PlayerAction.ACTION_PAUSE_OR_PLAY -> {
                        if (SettingKeys.DETAIL_DIG_INTERVAL.value > 200) {
                            if (playerManager.isPlaying) {
                                pausePlay(event.action.action)
                                setState {
                                    pausedByAction(true)
                                }
                                lastClickToPauseTime = SystemClock.elapsedRealtime()
                            } else {
                                val duration = SystemClock.elapsedRealtime() - lastClickToPauseTime
                                // Resume requires twice the interval since the tap that paused:
                                // with an interval of 300, a tap 500 ms after pausing is ignored
                                // and one at 600 ms plays.
                                if (duration >= SettingKeys.DETAIL_DIG_INTERVAL.value * 2) {
                                    tryPlay(event.action.action)
                                    setState {
                                        pausedByAction(false)
                                    }
                                }
                            }
                        }
                    }
                    else -> return@withState
                }
            }
        }
    }

    /**
     * Given an onUseVisibleHint value, only state is updated; otherwise a null surface or the one
     * already stored is ignored.
     */
    fun updateSurface(surface: Surface?, onUseVisibleHint: Boolean? = null) {
        withState { state ->
            logPlayMsg("updateSurface 1 $onUseVisibleHint $surface $state.surface")
            if (onUseVisibleHint != null) {
                setState {
                    updateSurface(surface, onUseVisibleHint)
                }
            } else {
                if (surface != null) {
                    if (state.surface == surface) {
                        logPlayMsg("update surface 1 $surface")
                        return@withState
                    }
                    setState {
                        updateSurface(surface)
                    }
                    state.playable?.let {
                        val isPrepared = IMediaPlayer.State.isPrepared(playerManager.state)
                        logPlayMsg("setState 2 ${playerManager.state} $isPrepared state.surface $state.surface")
                        // An unprepared player is rebuilt from scratch for this playable and the
                        // new surface is attached, with setup flags reset.
                        if (!isPrepared) {
                            playerManager.stop()
                            playerManager.release()
                            playerManager.prepare(it, PlayOptions.newBuilder().hardware(PlayerSettingKeys.PLAYER_ENABLE_HARDWARE.value).build())
                            prepared = false
                            rendered = false
                            playerManager.setSurface(surface)
                            return@withState
                        }
                        val isPlaying = playerManager.isPlaying
                        logPlayMsg("setState 3 $isPlaying state.surface $state.surface")
                        // A prepared but idle player keeps its old surface here; the new one is
                        // attached later from state by the visibility handlers.
                        if (!isPlaying) {
                            return@withState
                        }
                        playerManager.setSurface(surface)
                    }
                }
            }
        }
    }

    fun resize(width: Int, height: Int) {
        setState {
            resize(width, height)
        }
    }

    private fun disposeProgressCheck() {
        if (progressDisposable != null && !progressDisposable!!.isDisposed) {
            progressDisposable!!.dispose()
        }
    }

    /**
     * The listener is removed first so no player callback reaches a cleared view model, then all
     * timers are disposed.
     */
    override fun onCleared() {
        playerManager.removePlayStateListener(this)
        disposeProgressCheck()
        disposables.clear()
        // Behind this setting, the base cleanup runs on a new thread instead of the calling one.
        if (SettingKeys.JEDI_DISPOSE_IN_THREAD.value) {
            Observable.just(0)
                    .observeOn(Schedulers.newThread())
                    .subscribe({
                        super.onCleared()
                    }, OnClearedErrorConsumer)
        } else {
            super.onCleared()
        }
    }


    /**
     * The first render while visible starts the volume change once per preparation; renders while
     * invisible only mark state false.
     */
    override fun onRender(renderTime: Long) {
        withState {
            if (it.userVisibleHint != true) {
                logPlayMsg("onRender 1")
                setState {
                    onRender(false)
                }
            } else {
                setState {
                    onRender(true)
                }
                if (!rendered) {
                    scheduleEnlargePlayerVolume()
                    rendered = true

                    setState {
                        onRenderFirst(true)
                    }
                    return@withState
                }
                logPlayMsg("onRender 2")
            }
        }
    }

    /**
     * Muted audio-in items get a gradual ramp from the minimum to the maximum; everything else
     * jumps straight to the maximum.
     */
    fun scheduleEnlargePlayerVolume() {
        withState {
            if (isAudioIn(it.feedItem) && isMutedItem(it.feedItem)) {
                val start = getPushAudioVolumeMin(it.feedItem)
                val end = getAudioVolumeMax()
                // Emits 16 ticks, 0 through 15, 100 ms apart, so the ramp lasts about 1.6 s; with
                // start 0.3 and end 1, tick 5 gives 0.3 + 0.7 × 5 / 15 ≈ 0.53 and tick 15 gives
                // exactly 1.
                register(Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .take(PUSH_AUDIO_START_DELAY + PUSH_AUDIO_DURATION)
                        .map { tick -> start + (end - start) * tick.toFloat() / PUSH_AUDIO_DURATION }
                        .subscribe(
                                { volume ->
                                    playerManager.setVolume(volume)
                                },
                                {
                                    // If the ramp fails, the volume is set straight to the
                                    // maximum.
                                    playerManager.setVolume(end)
                                }))
            } else {
                playerManager.setVolume(getAudioVolumeMax())
            }
        }
    }

    fun sendPlayAction() {
        setState {
            sendPlayAction(true)
        }
    }

    /**
     * Null disposables are ignored; the rest are disposed together in onCleared.
     */
    fun register(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun onGoDetailError(value: Int) {
        setState {
            onGoDetailError(value)
        }
    }

    fun updateVerticalLoadingStatus(show: Boolean) {
        setState {
            updateVerticalLoadingStatus(show)
        }
    }

    fun updateVideoScaleType(centerInside: Boolean) {
        setState {
            updateVideoScaleType(centerInside)
        }
    }

    fun updateControllerDismissDelay(delay: Long) {
        setState {
            updateControllerDismissDelay(delay)
        }
    }

    fun resetSurface(release: Boolean) {
        setState {
            resetSurface(release)
        }
    }

    /**
     * Each log line becomes a state update tagged with the current playable id, or -1 when there
     * is none.
     */
    fun logPlayMsg(msg: String) {
        withState { state ->
            setState {
                logPlayMsg(state.playable?.id ?: -1, msg)
            }
        }
    }

    fun pause(id: Long) {
        setState {
            pause(id)
        }
    }

    fun resume(id: Long) {
        setState {
            resume(id)
        }
    }

    /**
     * Playback starts only when the player is stopped, a surface is stored and the page is
     * visible; otherwise the call changes nothing.
     */
    fun resumePlay() {
        withState { state ->
            if (!playerManager.isPlaying && state.surface != null && state.userVisibleHint == true) {
                paused = false
                // Resumes with the same hardware option used for prepare, and clears paused so
                // onResume and initPlayableItem stop treating playback as paused.
                playerManager.resume(state.playable, PlayOptions.newBuilder().hardware(PlayerSettingKeys.PLAYER_ENABLE_HARDWARE.value).build())
                playerManager.setMute(false)
                setState {
                    preparedUnPause(state)
                }
            }
        }
    }

    fun pausePlay(debugMsg: String) {
        withState { state ->
            logPlayMsg("pausePlay $debugMsg")
            // Only media the player currently holds is paused, so a page cannot stop another
            // page's playback.
            if (isPlayingCurrentMedia(state.playable)) {
                paused = true
                playerManager.pause()
                setState {
                    pausePlay()
                }
            }
        }
    }

    /**
     * Every attempt is recorded in state, even when resumePlay's checks then keep the player
     * stopped.
     */
    fun tryPlay(debugMsg: String) {
        withState { state ->
            setState {
                tryPlay(state, debugMsg)
            }
            resumePlay()
        }

    }

    /**
     * An invalid playable only records an error; a valid one marks success when the state held no
     * valid playable.
     */
    fun initPlayableItem(playable: IPlayable?) {
        withState { state ->
            logPlayMsg("initPlayableItem ${playable?.id ?: -1L}")
            if (!isPlayableValid(playable)) {
                logPlayMsg("initPlayableItem 0")
                setState {
                    initPlayableItemError()
                }
                return@withState
            }

            if (isPlayableValid(playable)) {
                if (!isPlayableValid(state.playable)) {
                    logPlayMsg("initPlayableItem 1")
                    setState {
                        initPlayableItemSuccess()
                    }
                }

                playable?.let {
                    val videoModel: VideoModel? = it.videoModel
                    if (videoModel != null) {
                        logPlayMsg("initPlayableItem 2")
                        // The model's duration is in seconds, so 15.5 becomes 15500 ms.
                        videoDuration = (videoModel.duration * 1000).toLong() // sec转化为毫秒
                        //hash值不为空，没有尝试去获取长视频链接的时候
                        if (videoModel.longDuration == 0.0f && !TextUtils.isEmpty(videoModel.longUri)) {
                            setState {
                                hadAttemToGetLongUri()
                            }
                        }

                        if (playable is Media) {
                            //卡拉OK
                            if (playable.karaoke == 1) {
                                val longDuration = videoModel.longDuration
                                //卡拉OK长视频打开
                                if (SettingKeys.ENABLE_SHORT_WITH_LONG.value == 1
                                        && longDuration > 0 && !TextUtils.isEmpty(videoModel.longUri)) {
                                    logPlayMsg("initPlayableItem 3")
                                    startCheckPlayProgress()
                                }
                            }
                        }
                        logPlayMsg("initPlayableItem 4")
                        setState {
                            updateUri(false)
                            hasGotMediaDetail()
                        }
                        // Media paused earlier keeps its detail in state but is not started again
                        // here.
                        if (paused) {
                            return@withState
                        }
                        logPlayMsg("initPlayableItem 5")
                        tryPlay("getMediaDetail")
                    }
                }

            }
        }
    }

    /**
     * Seeks on the player with no check that it holds this page's media.
     */
    fun seekTo(seekTo: Int) {
        playerManager.seekToPlay(seekTo)
    }

    companion object {
        // ticks before the volume ramp and number of ramp steps
        private const val PUSH_AUDIO_START_DELAY = 1L
        private const val PUSH_AUDIO_DURATION = 15L
    }
}
