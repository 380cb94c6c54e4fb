/*
 * A Jedi view model for a single comment row. Clicks become ItemClickData events in
 * CommentItemViewModelState. Delete, hot-flame and like requests go through CommentRepository with
 * execute, so their results land in state. A repository stream for the comment rebuilds the whole
 * state on each emission. Liking is optimistic: fakeLikeComment toggles likeData before the
 * request and runs again on failure to flip it back. mCommentStartShowTime holds show timing:
 * logCommentStartTime must record a start before reportReplyShowTime can turn it into a duration
 * and send it through CommentMocService.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import android.support.v4.util.LongSparseArray
import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Success
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.jedi.Event
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.jedicomment.repo.CommentRepository
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter
import com.ss.android.ugc.live.feed.ad.AdHelper
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils
import javax.inject.Inject

class JediCommentItemViewModel @Inject constructor(val repo: CommentRepository,
                                                   val userCenter: IUserCenter,
                                                   val commentActionMocService: CommentMocService,
                                                   val noticationDataCenter: CommentDigEventBus,
                                                   val commentDataCenter: CommentEventCenter) : JediViewModel<CommentItemViewModelState>() {

    /**
     * Keyed by comment id; each value is the millisecond time the comment started showing. An
     * entry is removed once reported, so each mark yields at most one duration report.
     */
    val mCommentStartShowTime = LongSparseArray<Long>()

    fun markStartTime() {
        logCommentStartTime()
    }

    public override fun defaultState(): CommentItemViewModelState {
        return createInitialState()
    }

    protected fun createInitialState(): CommentItemViewModelState {
       return CommentItemViewModelState()
    }

    /**
     * Shows the option popup only when the popup setting is on and the state type is not 1. In
     * every other case the click becomes a reply action.
     */
    fun itemClick() {
        this.setState {
            if (SettingKeys2.COMMENT_CLICK_SHOW_POPUP.value && type != 1) {
                copy(itemClickEvent = Event(ItemClickData(ItemClickAction.SHOW_OPTION, itemComment)))
            } else {
                copy(itemClickEvent = Event(ItemClickData(ItemClickAction.REPLY, itemComment)))
            }
        }
    }

    /**
     * A long click always opens options, whatever the setting or type.
     */
    fun itemLongClick() {
        setState {
            copy(itemClickEvent = Event(ItemClickData(ItemClickAction.SHOW_OPTION, itemComment)))
        }
    }


    fun deleteComment() {
        withState { state ->
            var currentCommentId: Long? = null
            val commentId: Long

            // Picks the ids sent to the repository. If originId is 0 or less, id is used and no
            // current id is sent. Otherwise originId is used, and id is sent as the current id
            // only when it differs. Example: originId 10, id 25 gives commentId 10 and
            // currentCommentId 25. originId 0, id 25 gives 25 and null.
            if (state.originId <= 0) {
                commentId = state.id
            } else {
                commentId = state.originId
                if (state.originId != state.id) {
                    currentCommentId = state.id
                }
            }
            disposeOnClear(
                    execute(repo.deleteComment(commentId, commentId, currentCommentId)) {
                        when (it) {
                            is Success -> {
                                // The event center is notified before the success is stored in
                                // state. Loading and other results leave state unchanged.
                                commentDataCenter.onDeleteComment(this.itemComment)
                                copy(deleteStatus = it)
                            }
                            is Fail -> copy(deleteStatus = Fail(it.error))
                            else -> this
                        }
                    }
            )
        }
    }

    fun logCommentStartTime() {
        withState {
            // Does nothing until the state holds a detail item with a comment.
            if (it.detailCommentItem != null && it.detailCommentItem.itemComment != null) {
                val detailCommentItem = it.detailCommentItem
                val itemComment = detailCommentItem.itemComment
                // Overwrites any earlier unreported mark for the same comment id.
                mCommentStartShowTime.put(itemComment.id, TimeFormatUtils2.currentTimeMillis())
            }
        }
    }

    fun recommendHotComment() {
        withState {
            disposeOnClear(
                    execute(repo.flameComment(it.id)) {
                        when (it) {
                            is Success -> copy(hotCommentStatus = it)
                            is Fail -> copy(hotCommentStatus = Fail(it.error))
                            else -> this
                        }

                    }
            )
        }
    }

    fun likeComment() {
        ALogWrapper.debug("JediComment", "like_comment_invoke")
        withState { state ->
            ALogWrapper.debug("JediComment", "like_comment_withstate_invoke")
            // Maps the current diggAction to the requested one: 0 or 3 becomes 1, 1 becomes 3, and
            // anything else becomes 0, including a null likeData. The initial value is always
            // overwritten.
            var currentState = 1
            if (state.likeData != null && state.likeData.diggAction == 0) {
                currentState = 1
            } else if (state.likeData != null && state.likeData.diggAction == 3) {
                currentState = 1
            } else if (state.likeData != null && state.likeData.diggAction == 1) {
                currentState = 3
            } else {
                currentState = 0
            }
            var currentCommentId: Long? = null
            val commentId: Long

            if (state.originId <= 0) {
                commentId = state.id
            } else {
                commentId = state.originId
                if (state.originId != state.id) {
                    currentCommentId = state.id
                }
            }

            // The optimistic toggle is applied before the request. `state` stays the snapshot
            // taken before the toggle.
            fakeLikeComment(state)
            ALogWrapper.debug("JediComment", "like_comment_real")
            disposeOnClear(
                    execute(repo.likeComment(commentId, currentState, currentCommentId)) {
                        when (it) {
                            is Success -> {
                                ALogWrapper.debug("JediComment", "like_comment_real_success")
                                // On success, state is returned unchanged because the fake update
                                // already shows the result. Only a dig event for the snapshot's
                                // comment is published.
                                noticationDataCenter.publishDigEvent(state.itemComment)
                                this
                            }
                            is Fail -> {
                                ALogWrapper.debug("JediComment", "like_comment_real_failed")
                                // Reads the already toggled state and runs fakeLikeComment on it,
                                // which computes the reverse toggle. Example: diggAction 0 and
                                // count 5 first become state 1 and count 6. On failure, diggAction
                                // 1 maps to 3 and the count returns to 5.
                                withState { fakeLikeComment(it) }
                                this.copy(likeStatus = Fail(it.error))
                            }
                            else -> {
                                // Any non-terminal result marks the like as loading.
                                this.copy(likeStatus = Loading())
                            }
                        }
                    }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts observing the shown comment's id, or 0 when there is no item yet.
        withState {
            val itemComment = it.detailCommentItem?.itemComment
            observeComment(itemComment?.id ?: 0)
        }
        // userMark is recomputed each time the media field changes.
        selectSubscribe(CommentItemViewModelState::media) {
            withState {
                val avatarVResId = UserVerifyUtils.getAvatarVResId(it.itemComment?.user)
                // The verified flag is true when the avatar resource id is not -1. The label type
                // uses the media author, manager owner and mini-manager list, falling back to -1,
                // an empty list or an empty distance.
                val userMark = UserMark(avatarVResId != -1, avatarVResId,
                        CommentUtils.getUserLabelType(it.itemComment?.user, it.media?.author()?.id ?: -1,
                                it.media?.managerOwnerId ?: -1, it.media?.miniManagerIdList ?: ArrayList(), it.itemComment?.distance
                                ?: ""),
                        UserVerifyUtils.isSpecialVerify(it.itemComment?.user),
                        UserVerifyUtils.getSpVerify(it.itemComment?.user))
                setState {
                    copy(userMark = userMark)
                }
            }
        }
    }

    /**
     * Empty emissions are filtered out. Each remaining one replaces the whole state via create,
     * passing the current media and the existing state.
     */
    fun observeComment(id: Long) {
        disposeOnClear(
                repo.observeComment(id)
                        .filter({ it.some() != null })
                        .subscribe({
                            setState {
                                CommentItemViewModelState.create(it.some()!!, userCenter.currentUserId(), this.media, true, this)
                            }
                        }) {
                            // Errors are only printed, and after an error the stream delivers
                            // nothing more.
                            it?.printStackTrace()
                        }
        )
    }

    fun fakeLikeComment(currentState: CommentItemViewModelState) {
        ALogWrapper.debug("JediComment", "fake_like_invoke")
        // Uses the same diggAction mapping as likeComment, so both agree on the target state.
        var state = 1
        if (currentState.likeData != null && currentState.likeData.diggAction == 0) {
            state = 1
        } else if (currentState.likeData != null && currentState.likeData.diggAction == 3) {
            state = 1
        } else if (currentState.likeData != null && currentState.likeData.diggAction == 1) {
            state = 3
        } else {
            state = 0
        }

        // The count goes up by one when the new state is 1, otherwise down by one. Example: count
        // 7 with diggAction 1 maps to state 3, giving 6.
        val likeCount = (currentState.likeData?.likeCount ?: 0) + if (state == 1) 1 else -1
        val likeData = LikeData(state == 1, state, likeCount, false)
        // When the current user id equals authorId, authorLike is set as well, true only when the
        // new state is 1.
        if (userCenter.currentUserId() == currentState.authorId) {
            setState {
                ALogWrapper.debug("JediComment", "fake_like_author_setstateid: " + currentState.id)
                copy(likeData = likeData, authorLike = state == 1)
            }
        } else {
            setState {
                ALogWrapper.debug("JediComment", "fake_like_normal_setstateid: " + currentState.id)
                copy(likeData = likeData)
            }
        }
    }

    fun uploadDuration(media: ICommentable?, recorder: CommentMocRecorder?) {
        reportReplyShowTime(media, recorder)
    }

    fun mocClickPic(media: ICommentable?, recorder: CommentMocRecorder?) {
        withState {
            commentActionMocService.mocCommentPicClickInItem(it.detailCommentItem, media, recorder)
        }
    }

    /**
     * With no recorded start for the comment, nothing is reported.
     */
    fun reportReplyShowTime(media: ICommentable?, recorder: CommentMocRecorder?) {
        withState {
            if (it.detailCommentItem != null && it.detailCommentItem.itemComment != null) {
                val detailCommentItem = it.detailCommentItem
                val itemComment = detailCommentItem.itemComment
                val startTime = mCommentStartShowTime.get(itemComment.id)
                if (startTime != null) {
                    // The elapsed time is written into detailCommentItem.showtime before the mark
                    // is removed and the show event is sent.
                    val disTime = TimeFormatUtils2.currentTimeMillis() - startTime
                    detailCommentItem.showtime = disTime
                    mCommentStartShowTime.remove(itemComment.id)
                    commentActionMocService.mocShowCommentForItem(detailCommentItem, media, recorder)
                }
            }
        }

    }

    fun mocAdCommentLike(isLike: Boolean, item: FeedItem?) {
        val ad = AdHelper.fromFeed(item)
        // Only native ads coming from the feed item get an event, named like or like_cancel.
        if (ad != null && AdHelper.isNativeAd(item)) {
            AdEventReporter3.onEvent(ResourceUtils.getContext(),
                    "comment_ad",
                    if (isLike) "like" else "like_cancel",
                    ad.id,
                    0,
                    ad.buildEventCommonParams(6))
        }
    }

    fun mockLikeInGuestMode(data: ICommentable?, recorder: CommentMocRecorder?, feedItem: FeedItem?) {
        withState {
            // isLike is true when likeData exists and the user has not liked yet, so it describes
            // the action about to happen. A null likeData gives false.
            val isLike = (it.likeData != null && !it.likeData!!.userLike)
            commentActionMocService.mocLikeCommentForItem(isLike, BaseGuestMocService.UserStatus.GUEST, data, it.itemComment, recorder)
            mocAdCommentLike(isLike, feedItem)

        }

    }

    fun mockLike(fromLogin: Boolean, data: ICommentable?, recorder: CommentMocRecorder?, feedItem: FeedItem?) {
        ALogWrapper.debug("JediComment", "moclike_invoke")
        withState {
            ALogWrapper.debug("JediComment", "moclike_withstate_invoke")
            val isLike = (it.likeData != null && !it.likeData!!.userLike)
            // The user status is GUEST_LOGIN when the like follows a login, otherwise LOGIN.
            commentActionMocService.mocLikeCommentForItem(isLike,
                    if (fromLogin) BaseGuestMocService.UserStatus.GUEST_LOGIN else BaseGuestMocService.UserStatus.LOGIN,
                    data,
                    it.itemComment,
                    recorder)
            mocAdCommentLike(isLike, feedItem)

        }

    }

}
