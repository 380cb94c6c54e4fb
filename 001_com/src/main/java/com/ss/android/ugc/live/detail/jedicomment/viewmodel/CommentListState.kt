/*
 * Holds the immutable state of one item's comment panel, together with named transitions of that
 * state. Plain fields keep the paged list, counts, titles, visibility and input settings, while
 * Event-wrapped fields carry one-shot signals. Most named methods hand this state to a reducer
 * object and return its result. Some apply the reducer directly; others first build it from an
 * argument and then apply it; a few use copy inline. Callers run these inside setState and take
 * the result as the next state.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.Payload
import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.MediaItemStats
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

/**
 * State of the comment panel of one item: the paged comment list, the item and its counts, the
 * input panel, and one-shot [Event]s (toasts, panel changes, inserted comments) that the views
 * consume once.
 */
data class CommentListState(
        val itemId: Long = 0L,
        val currentCommentId: Long = 0L,
        val recorder: CommentMocRecorder? = null,
        val media: ICommentable? = null,
        val feedItem: FeedItem? = null,
        val listSubState: ListState<DetailCommentItem, Payload> = ListState(Payload()),
        // the commented item
        val commentable: ICommentable? = null,
        val commentableId: Long = 0L,
        val requestId: String? = null,
        val logPb: String? = null,
        val enterFrom: String = "",
        val eventPage: String = "",
        val mediaShowComment: Int = 0,
        val mediaShowHotCommentTask: Int = 0,
        val detailOriginCommentId: Long = 0L,
        val originCommentId: Long = 0L,
        val originId: Long = 0L,
        val anchorId: Long = 0L,
        val cursor: Long = 0L,
        val replyCurrentComment: Boolean = false,
        val replayCurrent: Boolean = false,
        val hotComment: Int = 0,
        val showCommentInputKeyBoard: Boolean = false,
        val showCommentPanel: Int = 0,
        // counts and titles
        val commentCount: Int = 0,
        val replyCount: Int = 0,
        val realCommentCount: Int = 0,
        val prefetchedCommentCount: Int? = null,
        val title: String = "",
        val commentTitle: String? = null,
        val commentLayoutTitle: String = "",
        // visibility
        val lastPanel: Boolean = false,
        val listVisible: Boolean = false,
        val commentListShown: Boolean = false,
        val commentListVisible: Boolean = false,
        val detailCommentListVisible: Boolean = false,
        val dialogVisible: Boolean = false,
        val userVisibleHint: Boolean = true,
        val imeVisibleState: Boolean = false,
        val bottomShow: Boolean = false,
        val videoDetailInputClick: Boolean = false,
        val forceShowFastPanel: Boolean = false,
        val forceBottomKeepPanel: Boolean = false,
        val lastAutoLoad: Boolean = false,
        val lastShowVideoDetailCommentTime: Long = 0L,
        val commentShowTime: Long = 0L,
        val readyReplyPosition: Int = -1,
        val clickToReadyReplyPosition: Int = -1,
        // input
        val gifInputEnabled: Boolean = false,
        val gifInputVisible: Boolean = false,
        val gifIconVisible: Boolean = false,
        val imeVisible: Boolean = false,
        val gifInputMode: Event<Boolean>? = null,
        val commentInputHint: String? = null,
        val lastCommentHint: String? = null,
        // hot comments and follow
        val hasMoreHotComment: Boolean = true,
        val mayLoadMoreHotComment: Boolean = false,
        val hotCommentLoading: Boolean = false,
        val hotCommentTaskComplete: Boolean = false,
        val hotCommentTaskGuideComplete: Boolean = false,
        val hasFinishAuthorFollowAnimation: Boolean = false,
        val followServiceRegistered: Boolean = false,
        // one-shot events
        val commentShown: Event<Boolean>? = null,
        val commentShowEvent: Event<Boolean>? = null,
        val showDialog: Event<Pair<Boolean, Boolean>>? = null,
        val panelVisibility: Event<Pair<Boolean, Boolean>>? = null,
        val showMoreCommentPage: Event<Pair<Long, Long>>? = null,
        val showMoreCommentEvent: Event<Pair<Long, Long>>? = null,
        val moreCommentClick: Event<Pair<Long, Long>>? = null,
        val goCommentMoreFragmentEvent: Event<Pair<Long, Long>>? = null,
        val preloadAnimate: Event<Unit>? = null,
        val forceStartShowAnyPanel: Event<Unit>? = null,
        val forceShowAnyPanel: Event<EmojiPanelHelper.PanelStatus>? = null,
        val inputPanelStatus: Event<EmojiPanelHelper.PanelStatus>? = null,
        val updatePanelStatus: Event<EmojiPanelHelper.PanelStatus>? = null,
        val updateInputStatus: Event<Pair<Boolean, Boolean>>? = null,
        val commentInputInfo: Event<Pair<String?, List<TextExtraStruct>?>>? = null,
        val commentInputCleared: Event<Unit>? = null,
        val setCommentSendEnableEvent: Event<Boolean>? = null,
        val atFriendPanel: Event<Boolean>? = null,
        val atFriendClose: Event<Unit>? = null,
        val atFriendLogin: Event<Unit>? = null,
        val atFriendLoginEvent: Event<Unit>? = null,
        val atFriendJumpEvent: Event<Unit>? = null,
        val sendLoginEvent: Event<Unit>? = null,
        val clearCommentInputEvent: Event<Unit>? = null,
        val refreshCommentUIEvent: Event<Unit>? = null,
        val commentSendEnable: Event<Boolean>? = null,
        val toReplyComment: Event<Triple<Boolean, Boolean, IUser?>>? = null,
        val openCameraWithCurrentVideo: Event<Unit>? = null,
        val hotGif: Event<ArrayList<*>>? = null,
        val publishCommentEvent: Event<Int?>? = null,
        val publishFailEvent: Event<Int>? = null,
        val publishingTips: Event<Int>? = null,
        val publishSuccessEvent: Event<ItemComment>? = null,
        val replySuccessEvent: Event<ItemComment>? = null,
        val sendCommentSuc: Event<ItemComment?>? = null,
        val insertCommentEvent: Event<ItemComment>? = null,
        val insertReplyEvent: Event<ItemComment>? = null,
        val itemCommentUpdateIndex: Event<Int>? = null,
        val scrollToPositionEvent: Event<Int>? = null,
        val showToast: Event<Int>? = null,
        val toastEvent: Event<Int>? = null,
        val centerToastEvent: Event<Int>? = null,
        val actionToast: Event<String>? = null,
        val actionToastRes: Event<Int>? = null,
        val actionToastException: Event<Throwable>? = null,
        val showError: Event<Throwable>? = null,
        val throwableEvent: Event<Throwable>? = null,
        val errorMessage: Event<Int>? = null,
        val feedListEmpty: Event<Int>? = null,
        val followAuthorSuccess: Event<Unit>? = null,
        val followAuthorToast: Event<Int>? = null,
        val loadingDialogEvent: Event<Boolean>? = null,
        val uploadDialogDismiss: Event<Unit?>? = null,
        val mocPrefetchCommentEvent: Event<Unit>? = null,
        val convertClickEvent: Event<Pair<*, *>>? = null,
        val convertC: Event<Pair<*, *>>? = null,
        val adConvertClick: Event<Pair<*, *>>? = null,
        val adStatus: Event<Pair<*, *>>? = null,
        val showCircleRedPacketDialog: Event<Int>? = null,
        val splitUploadHelperOnPerformUploadMoniterEvent: Event<Any>? = null
) : State {

    // Each of these passes the whole state to a reducer and returns what that reducer returns, so
    // the fields that change are decided by the reducer, not here.
    fun commentShow() = CommentShowUpdate(this)

    fun commentHide() = CommentHideUpdate(this)

    fun clearVideoDetailInputClick() = ClearVideoDetailInputClickUpdate(this)

    fun deleteCommentSuccess() = DeleteCommentSuccessUpdate(this)

    fun imeIvOnClick() = ImeIvClickReducer(this)

    fun emojiIvOnClickDone() = EmojiPanelShowReducer(this)

    fun atFriendOnClickShowState() = AtFriendOnClickPanelUpdate(this)

    // Each call wraps Unit in a new Event, so a repeated login request is still a new value for
    // subscribers.
    fun atFriendOnClickLoginState() = copy(atFriendLogin = Event(Unit))

    // Reducers that need an argument are built from it first and then applied to this state, e.g.
    // AdConvertBottomShowUpdate(true) applied to this.
    fun adConvertBottomShow(visible: Boolean) = AdConvertBottomShowUpdate(visible)(this)

    fun changeInputPanelStatus(panelStatus: EmojiPanelHelper.PanelStatus) = ChangeInputPanelStatusUpdate(panelStatus)(this)

    fun changeMeida(commentable: ICommentable) = ChangeMediaUpdate(commentable)(this)

    fun changeMeidaStats(stats: MediaItemStats) = ChangeMediaStatsUpdate(stats)(this)

    fun clearCommentInput() = ClearCommentInputUpdate(this)

    fun clickMoreComment(id: Long) = ClickMoreCommentUpdate(id)(this)

    fun completeHotCommentTask(complete: Boolean) = CompleteHotCommentTaskUpdate(complete)(this)

    fun convertAdClick(pair: Pair<*, *>) = ConvertAdClickUpdate(pair)(this)

    fun updateAdActionStatus(pair: Pair<*, *>) = UpdateAdActionStatusReducer(pair)(this)

    // A missing current comment is reported through the error-message reducer.
    fun currentCommentMissing() = ErrorMessageUpdate(this)

    fun dismissUploadDialog() = DismissUploadDialogUpdate(this)

    // Only resets hasFinishAuthorFollowAnimation to false; everything else stays as it is.
    fun followAuthorRefresh() = copy(hasFinishAuthorFollowAnimation = false)

    // Two reducers run in sequence: the success reducer runs first, and the toast reducer works on
    // its result, so it sees the state already updated.
    fun followAuthorSuccess() = FollowAuthorToastReducer(FollowAuthorSuccessReducer(this))

    // Records that the follow service was registered, as a plain flag rather than an event.
    fun followAuthorDone() = copy(followServiceRegistered = true)

    // The enable value is stored twice, once as an Event for one-shot handling and once as the
    // plain gifInputEnabled flag.
    fun gifInputMode(enable: Boolean, gifIconVisible: Boolean) =
            copy(gifInputMode = Event(enable), gifInputEnabled = enable, gifInputVisible = gifIconVisible)

    fun hotGifState(list: ArrayList<*>) = HotGifUpdate(list)(this)

    // Search results reuse the hotGif event, so the subscriber that shows hot GIFs also shows
    // searched ones; hot GIFs go through HotGifUpdate instead.
    fun searchGifState(list: ArrayList<*>) = copy(hotGif = Event(list))

    // The click, the failure and the timeout of a publish each have their own reducer; the click
    // reducer is told whether the comment is a GIF.
    fun handlePublishClickState(isGif: Boolean) = HandlePublishClickReducer(isGif)(this)

    fun handlePublishClickFail() = ClearPublishStateReducer(this)

    fun handlePublishClickTimeout() = ShowPublishingTipState(this)

    fun loadMoreHotCommentDone() = LoadMoreHotCommentReducer(this)

    fun onBackPressedReset() = BackPressedReducer(this)

    fun onStartMediaReset() = JediCommentViewModelOnStart91(this)

    // Each publish outcome maps to its own reducer: a given index, the last position, hot, normal
    // and an error for comments, then success and error for replies.
    fun publishCommentIndex(index: Int) = JediCommentViewModelPublishComment111(index)(this)

    fun publishCommentLast(itemComment: ItemComment) = JediCommentViewModelPublishComment112(itemComment)(this)

    fun publishCommentHot() = JediCommentViewModelPublishComment113(this)

    fun publishCommentNormal(itemComment: ItemComment) = JediCommentViewModelPublishComment114(itemComment)(this)

    fun publishCommentError(throwable: Throwable) = JediCommentViewModelPublishComment122(throwable)(this)

    fun publishReplyDone(itemComment: ItemComment) = JediCommentViewModelPublishComment131(itemComment)(this)

    fun publishReplyError(throwable: Throwable) = JediCommentViewModelPublishComment142(throwable)(this)

    // A new Event on every call, so sending the same enable value twice is still delivered.
    fun setCommentSendEnable(enable: Boolean) = copy(setCommentSendEnableEvent = Event(enable))

    fun startRequestInit() = StartRequestReducer1(this)

    fun startRequestMsg() = StartRequestReducer2(this)

    fun startRequestMoment() = StartRequestReducer3(this)

    // A null argument keeps the current value, so callers can update just one of the two counts.
    // Example: updateCommentCount(12, null) sets commentCount to 12 and leaves realCommentCount as
    // it was.
    fun updateCommentCount(commentCount: Int?, totalCount: Int?) =
            copy(commentCount = commentCount ?: this.commentCount, realCommentCount = totalCount ?: this.realCommentCount)

    fun updateImeVisibleState(visible: Boolean) = UpdateImeVisibleStateReducer(visible)(this)

    // After the reducer runs, clickToReadyReplyPosition is set to the same position on its result,
    // so this copy wins over anything the reducer wrote to that field.
    fun updateReadyReplyPosition(position: Int) =
            UpdateReadyReplyPositionReducer(position)(this).copy(clickToReadyReplyPosition = position)

    fun userVisibleHint(userVisible: Boolean) = UserVisibleHintReducer(userVisible)(this)

    fun commentTitleDefault() = UpdateCommentLayoutTitleReducer1(this)

    fun commentTitleDefaultHot() = UpdateCommentLayoutTitleReducer2(this)

    // commentTitleDefaultHot and commentTitleInHotComment apply the same reducer, while the reply
    // title uses reducer 4 and the recommend title uses reducer 3.
    fun commentTitleInHotComment() = UpdateCommentLayoutTitleReducer2(this)

    fun commentTitleInReply() = UpdateCommentLayoutTitleReducer4(this)

    fun commentTitleInRecommend() = UpdateCommentLayoutTitleReducer3(this)

    fun commentTitleHotEnabled() = NormalTitleAltState(this)

    fun commentTitleEmpty() = NormalTitleState(this)

    // The count is bound into the reducer before the reducer is applied to this state.
    fun commentTitleWithCount(count: Int) = NormalTitleCountState(count)(this)

    // Returns nothing: the logger is called with this state and its result is dropped, so no new
    // state comes from this call.
    fun setRecorderFromClickEmo() {
        EmojiClickLogger(this)
    }
}
