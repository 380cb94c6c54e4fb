/*
 * Holds the immutable state of one item's detail player, together with the reducers that produce
 * the next state from it. Each reducer returns a copy with a few fields changed, so callers run it
 * inside setState and subscribers react to those fields. The private status helper writes one
 * PlayerState into three status fields at once. Track reducers also stamp a PlayerTimeTrack with
 * the elapsed-realtime clock. Action reducers set playerActionEvent to an action plus a pair,
 * either an id twice or an id and a seek position.
 */
package com.ss.android.ugc.live.detail.jedi.player.viewmodel

import android.os.SystemClock
import android.util.Log
import android.view.Surface

import com.bytedance.jedi.arch.State
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.live.detail.jedi.player.PlayStatus
import com.ss.android.ugc.live.detail.jedi.player.PlayerAction
import com.ss.android.ugc.live.detail.jedi.player.PlayerActionEvent
import com.ss.android.ugc.live.detail.jedi.player.PlayerState
import com.ss.android.ugc.live.detail.jedi.player.PlayerTimeTrack
import com.ss.android.ugc.live.detail.jedi.player.PlayerTrackStatus

/**
 * State of the detail player of one item. The first seven fields are seeded from the block's data
 * when the view model is created; the rest are set by the reducers below, which
 * [DetailPlayerViewModel] runs inside setState. Nullable fields stay null until first set, so a
 * subscriber sees nothing before the first real change.
 */
data class DetailPlayerState(
        val id: Long = 0L,
        val playable: IPlayable? = null,
        val feedItem: FeedItem? = null,
        val feedDataKey: FeedDataKey? = null,
        val sessionShortId: Long = 0L,
        val ownerId: Long = 0L,
        val source: String? = null,
        // player and surface
        val surface: Surface? = null,
        val userVisibleHint: Boolean? = null,
        val prepared: Boolean = false,
        val paused: Boolean? = null,
        val centerInside: Boolean? = null,
        val hasAttemptedLongUri: Boolean = false,
        val uriUpdated: Boolean = false,
        val mediaDetailLoaded: Boolean = false,
        val playerActionEvent: PlayerActionEvent? = null,
        // status published to the blocks
        val playerState: PlayerState? = null,
        val playerStatus: PlayerState? = null,
        val playState: PlayerState? = null,
        val time: PlayerTimeTrack? = null,
        val playTrackState: PlayerTrackStatus? = null,
        val onRenderStatus: Boolean = false,
        val rendered: Boolean? = null,
        val isStartPlay: Boolean? = null,
        val isPrimaryFragment: Boolean? = null,
        val detailTabToPause: Boolean? = null,
        val isHiddenByUser: Boolean? = null,
        val blockHardCode: Boolean? = null,
        val mediaUseSr: Boolean? = null,
        val showWatchWhole: Boolean? = null,
        val watchWholeState: Boolean? = null,
        val videoDuration: Long? = null,
        val sendPlayAction: Boolean? = null,
        // loading and errors
        val showLoading: Boolean? = null,
        val loadingStatus: Boolean? = null,
        val verticalLoadingBarStatus: Boolean? = null,
        val bufferingStatus: Boolean? = null,
        val delayedVideoLoading: Triple<Long, Boolean, Boolean>? = null,
        val renderLoadingEvent: Boolean? = null,
        val showToast: Boolean? = null,
        val autoGoDetailRetry: Int? = null,
        val goDetailErrorRetry: Int? = null,
        val shortSegmentHandling: Boolean? = null,
        // video view
        val videoAlpha: Float? = null,
        val videoViewAlpha: Float? = null,
        val updatePlayView: Boolean? = null,
        val refreshEvent: Boolean? = null,
        val pauseIconState: Boolean? = null,
        val widgetSize: Pair<Int, Int>? = null,
        val resizeEvent: Pair<Int, Int>? = null,
        val forceReleaseSurface: Boolean? = null,
        val resetSurfaceEvent: Boolean? = null,
        val drawListRefresh: Pair<Long, Boolean>? = null,
        // controller
        val playerControllerStatus: Pair<Boolean, Long>? = null,
        val playerControllerDismissDelay: Long = 3000L,
        val playerControllerSeekBarVisible: Boolean = false
) : State {

    /**
     * The user left the page of this item.
     */
    val leftCurrentPage: DetailPlayerState
        get() = copy(isHiddenByUser = true)

    /**
     * A new player widget redraws the cover and the video view for the current item.
     */
    val onWidgetCreate: DetailPlayerState
        get() = copy(updatePlayView = true, refreshEvent = true,
                time = PlayerTimeTrack(PlayerTrackStatus.CREATE, SystemClock.elapsedRealtime()))

    // Builds one PlayerState from this state's playable and the given status, then stores that
    // same object in playerState, playerStatus and playState, so a subscriber to any of the three
    // sees the change. The playable comes from the state, not from the caller.
    private fun status(status: PlayStatus): DetailPlayerState {
        val state = PlayerState(playable, status)
        return copy(playerState = state, playerStatus = state, playState = state)
    }

    // Moves all three status fields to PREPARE and stamps a PREPARED track point with the current
    // elapsedRealtime, keeping playTrackState in step with time.
    fun preparedItem(playItem: PlayItem) =
            status(PlayStatus.PREPARE).copy(
                    time = PlayerTimeTrack(PlayerTrackStatus.PREPARED, SystemClock.elapsedRealtime()),
                    playTrackState = PlayerTrackStatus.PREPARED)

    // Only the prepared flag changes here; onError is the other reducer that clears it.
    fun prepared(prepared: Boolean) = copy(prepared = prepared)

    // Unlike status, this builds the ERROR states from the playable passed in rather than the one
    // held in state, so an error is tagged with the caller's item. It also clears prepared and
    // hides the loading indicator in the same step.
    fun onError(playable: IPlayable) =
            copy(playerState = PlayerState(playable, PlayStatus.ERROR), playerStatus = PlayerState(playable, PlayStatus.ERROR),
                    playState = PlayerState(playable, PlayStatus.ERROR), prepared = false, showLoading = false)

    // Only a visible hint stamps a VISIBLE track point. Hiding just sets userVisibleHint to false
    // and leaves time and playTrackState as they were. userVisible below sets the hint with no
    // track point at all.
    fun onUseVisibleHint(visible: Boolean) =
            if (visible) copy(userVisibleHint = true,
                    time = PlayerTimeTrack(PlayerTrackStatus.VISIBLE, SystemClock.elapsedRealtime()),
                    playTrackState = PlayerTrackStatus.VISIBLE)
            else copy(userVisibleHint = false)

    fun userVisible(visible: Boolean) = copy(userVisibleHint = visible)

    // Requests a pause-or-play toggle for the given playable; its id fills both slots of the pair,
    // as pause and resume do with their id.
    fun action(playable: IPlayable) =
            copy(playerActionEvent = PlayerActionEvent(PlayerAction.ACTION_PAUSE_OR_PLAY, Pair(playable.id, playable.id)))

    fun pause(id: Long) = copy(playerActionEvent = PlayerActionEvent(PlayerAction.ACTION_PAUSE, Pair(id, id)))

    fun resume(id: Long) = copy(playerActionEvent = PlayerActionEvent(PlayerAction.ACTION_RESUME, Pair(id, id)))

    // For a seek, the pair holds the current playable's id and the target position, with -1 as the
    // id when no playable is set. Example: seekTo(12000) on item 42 gives ACTION_SEEK with (42,
    // 12000).
    fun seekTo(position: Int) =
            copy(playerActionEvent = PlayerActionEvent(PlayerAction.ACTION_SEEK, Pair(playable?.id ?: -1L, position)))

    // Keeps paused and pauseIconState equal, so the pause icon follows the pause action.
    fun pausedByAction(paused: Boolean) = copy(paused = paused, pauseIconState = paused)

    fun pausePlay() = status(PlayStatus.PAUSED)

    // Sets the status to RESUMED and clears both pause flags together.
    fun preparedUnPause(previous: DetailPlayerState) = status(PlayStatus.RESUMED).copy(paused = false, pauseIconState = false)

    // Only writes a log line for the previous state's playable id, or -1 when it has none, and
    // returns this state unchanged.
    fun tryPlay(previous: DetailPlayerState, debugMsg: String) = logPlayMsg(previous.playable?.id ?: -1L, "tryPlay $debugMsg")

    // Show flag and delay travel as one pair, so a subscriber gets both in a single change.
    fun updateControllerStatus(show: Boolean, delay: Long) = copy(playerControllerStatus = Pair(show, delay))

    fun updateControllerSeekBarVisible(visible: Boolean) = copy(playerControllerSeekBarVisible = visible)

    fun updateControllerDismissDelay(delay: Long) = copy(playerControllerDismissDelay = delay)

    // A null hint keeps the current userVisibleHint, so the surface can be swapped without
    // touching visibility. A null surface is stored as given.
    fun updateSurface(surface: Surface?, onUseVisibleHint: Boolean? = null) =
            copy(surface = surface, userVisibleHint = onUseVisibleHint ?: userVisibleHint)

    // The same size goes into both widgetSize and resizeEvent.
    fun resize(width: Int, height: Int) = copy(widgetSize = Pair(width, height), resizeEvent = Pair(width, height))

    fun resetSurface(release: Boolean) = copy(forceReleaseSurface = release, resetSurfaceEvent = release)

    // A true render moves to RENDER status, marks rendered, hides loading and stamps a RENDER
    // track point. False only clears onRenderStatus; rendered and the status fields keep their
    // values.
    fun onRender(rendered: Boolean) =
            if (rendered) status(PlayStatus.RENDER).copy(onRenderStatus = true, rendered = true, showLoading = false,
                    time = PlayerTimeTrack(PlayerTrackStatus.RENDER, SystemClock.elapsedRealtime()),
                    playTrackState = PlayerTrackStatus.RENDER)
            else copy(onRenderStatus = false)

    fun onRenderFirst(first: Boolean) = copy(isStartPlay = first)

    fun sendPlayAction(send: Boolean) = copy(sendPlayAction = send)

    // One retry value is written to both retry fields.
    fun onGoDetailError(value: Int) = copy(autoGoDetailRetry = value, goDetailErrorRetry = value)

    // showLoading follows the vertical loading bar here; onError, initPlayableItemError and a
    // successful render set it to false.
    fun updateVerticalLoadingStatus(show: Boolean) = copy(showLoading = show, verticalLoadingBarStatus = show)

    // Changing the scale type also sets updatePlayView, so the play view is updated along with it.
    fun updateVideoScaleType(centerInside: Boolean) = copy(centerInside = centerInside, updatePlayView = true)

    fun initPlayableItemError() = copy(showLoading = false)

    fun initPlayableItemSuccess() = copy(updatePlayView = true)

    /**
     * The item has a long version with a URI but no long duration; the player widget shows a toast.
     */
    fun hadAttemToGetLongUri() = copy(hasAttemptedLongUri = true, showToast = true)

    // Sets both watch-whole flags. ProgressConsumer checks showWatchWhole before calling this, so
    // the prompt is requested only once.
    fun watchWhole() = copy(showWatchWhole = true, watchWholeState = true)

    fun updateUri(updated: Boolean) = copy(uriUpdated = updated)

    fun hasGotMediaDetail() = copy(mediaDetailLoaded = true)

    /**
     * Writes one player log line, tagged with the playable id, and leaves the state as it is.
     */
    fun logPlayMsg(id: Long, msg: String): DetailPlayerState {
        // Logs at debug level under the DetailPlayer tag, with the id before the message, e.g. "42
        // tryPlay resume".
        Log.d("DetailPlayer", "$id $msg")
        // Returning this lets the call sit inside setState as a reducer that changes nothing.
        return this
    }
}
