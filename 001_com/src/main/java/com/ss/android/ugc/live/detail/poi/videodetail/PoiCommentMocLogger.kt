/*
 * Sends analytics events for comment actions on the location aggregation video detail page. It
 * implements CommentMocService and builds each event with the V3Utils builder chain. Events on the
 * video itself use page "cell_detail" with enter_from "location_aggregation". Events inside a
 * comment's reply list use page "comment" with enter_from "cell_detail". The like and reply
 * events, and the item-reply event, also append the shared logMap, so it must be set before those
 * callbacks fire if its keys are wanted.
 */
package com.ss.android.ugc.live.detail.poi.videodetail

import android.os.Bundle
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService

class PoiCommentMocLogger : CommentMocService {
    /**
     * Extra key/value pairs added to the like, comment-reply and item-reply events. It is null
     * unless assigned.
     */
    var logMap: HashMap<String, String>? = null

    /**
     * Logs a "comment_show" event for a comment seen in the video's comment list. It sends nothing
     * when the item or its comment is null.
     */
    override fun mocShowCommentForItem(item: DetailCommentItem?, commentable: ICommentable?, recorder: CommentMocRecorder) {
        val itemComment = item?.itemComment ?: return
        // Shows with a showtime of 300 or less are not logged; only the strict inequality passes.
        if (item.showtime > 300) {
            // commentType 3 is checked before status 5, so a comment with type 3 and status 5 is
            // logged as "commodity", not "hot".
            val commentLevel = if (itemComment.commentType == 3) "commodity" else if (itemComment.status == 5) "hot" else "normal"
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "cell_detail")
                    .putModule("comment")
                    .putEnterFrom("location_aggregation")
                    .put("reply_id", itemComment.id)
                    .put("reply_cnt", itemComment.replyCount)
                    .put("time", item.showtime)
                    .put("comment_level", commentLevel)
                    .putUserId(commentable?.author()?.id ?: 0L)
                    .putVideoId(commentable?.id ?: 0L)
                    .put("type", if (itemComment.replyCount > 0) "nesting" else "general")
                    .submit("comment_show")
        }
    }

    /**
     * Logs a "comment_show" event for a reply seen inside a comment's reply list. Here reply_id is
     * the replyId argument and reply_id_1 is the shown comment's own id. The same showtime
     * threshold and level rules as the item variant apply.
     */
    override fun mocShowCommentForComment(item: DetailCommentItem?, replyId: Long, mediaId: Long, mediaUserId: Long, belong: V3Utils.BELONG, source: String?, enterFrom: String?, superiorPageFrom: String?, requestId: String?, logPb: String?, isAd: Boolean) {
        val itemComment = item?.itemComment ?: return
        if (item.showtime > 300) {
            val commentLevel = if (itemComment.commentType == 3) "commodity" else if (itemComment.status == 5) "hot" else "normal"
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "comment")
                    .putModule("comment")
                    .put("reply_id", replyId)
                    .put("reply_cnt", itemComment.replyCount)
                    .put("reply_id_1", itemComment.id)
                    .put("time", item.showtime)
                    .putEnterFrom("cell_detail")
                    .put("superior_page_from", "location_aggregation")
                    .put("comment_level", commentLevel)
                    .putUserId(mediaUserId)
                    .putVideoId(mediaId)
                    .put("type", if (itemComment.replyCount > 0) "nesting" else "general")
                    .submit("comment_show")
        }
    }

    /**
     * Picture clicks produce no event from this logger, in the item view or in the reply list.
     */
    override fun mocCommentPicClickInItem(item: DetailCommentItem?, commentable: ICommentable?, recorder: CommentMocRecorder?) {}

    override fun mocCommentPicClickInComments(item: DetailCommentItem?, replyId: Long, mediaId: Long, mediaUserId: Long, belong: V3Utils.BELONG?, source: String?, enterFrom: String?, superiorPageFrom: String?, requestId: String?, logPb: String?, isAd: Boolean) {}

    /**
     * Logs a like or unlike on a comment in the video's comment list. It returns without an event
     * if the status, media or comment is null.
     */
    override fun mocLikeCommentForItem(isLike: Boolean, status: BaseGuestMocService.UserStatus?, media: ICommentable?, perDigItem: ItemComment?, recorder: CommentMocRecorder) {
        if (status == null) {
            return
        }
        if (media == null || perDigItem == null) {
            return
        }
        // The event name comes from login state and like direction. For example, a logged-out user
        // liking gives "unlogin_comment_like", and a logged-in user unliking gives
        // "comment_unlike".
        var event = when {
            status.isLogin -> {
                when (isLike) {
                    true -> "comment_like"
                    false -> "comment_unlike"
                }
            }
            else -> {
                when (isLike) {
                    true -> "unlogin_comment_like"
                    false -> "unlogin_comment_unlike"
                }
            }
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "cell_detail")
                .putModule("comment")
                .putEnterFrom("location_aggregation")
                .putItemId(media.id)
                .putVideoId(media.author().id)
                .put("reply_id", perDigItem.id)
                .put("reply_uid", perDigItem.user.id)
                .put(logMap)
                .submit(event)
    }

    /**
     * Logs a like or unlike on a reply inside a comment's list. reply_id and reply_uid identify
     * the origin comment, and the _2 keys identify the liked reply. Both comments must be
     * non-null.
     */
    override fun mocLikeCommentForComment(isLike: Boolean, status: BaseGuestMocService.UserStatus, bundle: Bundle, perDigItem: ItemComment?, originComment: ItemComment?, belong: V3Utils.BELONG, isAd: Boolean, recorder: CommentMocRecorder) {
        if (perDigItem == null || originComment == null) {
            return
        }
        // Both ids are read from the bundle and are 0 when the key is absent.
        val mediaId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", 0L)
        val mediaAuthorId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", 0L)
        val event = when {
            status.isLogin -> {
                when (isLike) {
                    true -> "comment_like"
                    false -> "comment_unlike"
                }
            }
            else -> {
                when (isLike) {
                    true -> "unlogin_comment_like"
                    false -> "unlogin_comment_unlike"
                }
            }
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "comment")
                        .putModule("comment")
                        .putEnterFrom("cell_detail")
                        .putVideoId(mediaId)
                        .putUserId(mediaAuthorId)
                        .put("reply_id", originComment.id)
                        .put("reply_uid", originComment.user.id)
                        .put("reply_id_2", perDigItem.id)
                        .put("reply_uid_2", perDigItem.user.id)
                        .put(logMap)
                        .submit(event)
    }

    override fun mocReplyForComment(replyItemComment: ItemComment?, originComment: ItemComment?, mediaId: Long, mediaUserId: Long, belong: V3Utils.BELONG, source: String?, enterFrom: String?, superiorPageFrom: String?, requestId: String?, logPb: String?, v1Source: String?, isGif: Boolean, isAd: Boolean, topicId: Long, voiceDuration: Long) {}

    /**
     * Logs "comment_reply" when the user replies inside a comment's list. The origin comment fills
     * reply_id and reply_uid, and the new reply fills the _2 keys. Nothing is sent unless both are
     * present.
     */
    override fun mocReplyForComment(replyItemComment: ItemComment?, originComment: ItemComment?, mediaId: Long, mediaUserId: Long, belong: V3Utils.BELONG, source: String?, enterFrom: String?, superiorPageFrom: String?, requestId: String?, logPb: String?, v1Source: String?, mocType: String, picNum: Int, isAd: Boolean, topicId: Long, recorder: CommentMocRecorder) {
        if (originComment == null || replyItemComment == null) {
            return
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "comment")
                .putModule("comment")
                .putEnterFrom("cell_detail")
                .putUserId(mediaUserId)
                .putVideoId(mediaId)
                .put("superior_page_from", "location_aggregation")
                .put("reply_id", originComment.id)
                .put("reply_uid", originComment.user.id)
                .put("reply_id_2", replyItemComment.id)
                .put("reply_uid_2", replyItemComment.user.id)
                .putif(topicId > 0) {
                    it.put("chat_topic_id", topicId)
                }
                .put(logMap)
                .submit("comment_reply")

    }

    /**
     * Logs how long the reply list stayed open as "comment_duration". For example, a startTime of
     * 1000 and a current time of 4500 give a time of 3500, in the clock units of TimeFormatUtils2.
     */
    override fun mocDurationMoreComment(belong: V3Utils.BELONG?, mediaId: Long, mediaAuthorId: Long, originCommentId: Long, startTime: Long, source: String?, enterFrom: String?, superiorPageFrom: String?, requestId: String?, logPb: String?, isAd: Boolean) {
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "", "comment")
                .putVideoId(mediaId)
                .putUserId(mediaAuthorId)
                .putModule("comment")
                .put("time", TimeFormatUtils2.currentTimeMillis() - startTime)
                .put("enter_from", "cell_detail")
                .submit("comment_duration")
    }

    override fun mocReplyForItem(media: ICommentable?, lastPanel: Boolean, replyItemComment: ItemComment?, recorder: CommentMocRecorder, isGif: Boolean, voiceDuration: Long) {}

    /**
     * Logs "comment_reply" from the item's input box. A null replyItemComment means a new
     * top-level comment (action_type "comment"). A non-null one means a reply to that comment
     * (action_type "others"), with its ids added. Nothing is sent without media.
     */
    override fun mocReplyForItem(media: ICommentable?, lastPanel: Boolean, replyItemComment: ItemComment?, recorder: CommentMocRecorder, mocType: String, picNum: Int) {
        if (media == null) {
            return
        }
        if (replyItemComment == null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "cell_detail")
                    .putModule("input")
                    .putEnterFrom("location_aggregation")
                    .put("action_type", "comment")
                    .putVideoId(media.id)
                    .putUserId(media.author().id)
                    .put(logMap)
                    .submit("comment_reply")
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "cell_detail")
                    .putModule("input")
                    .putEnterFrom("location_aggregation")
                    .put("action_type", "others")
                    .putVideoId(media.id)
                    .putUserId(media.author().id)
                    .put("reply_id", replyItemComment.id)
                    .put("reply_uid", replyItemComment.user?.id)
                    .put(logMap)
                    .submit("comment_reply")
        }
    }

    override fun mocReplyForItem(media: ICommentable?, lastPanel: Boolean, replyItemComment: ItemComment?, recorder: CommentMocRecorder, isGif: Boolean, voiceDuration: Long, hasQuickEmoji: Boolean) {}
}
