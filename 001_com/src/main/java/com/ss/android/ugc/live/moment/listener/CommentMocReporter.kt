/*
 * Turns comment activity on a post into analytics events, built with V3Utils.newEvent and sent
 * with submit. These cover comment impressions, likes and unlikes, replies, and time spent on a
 * comment thread. Item-level methods take most of their context from a CommentMocRecorder and use
 * the recorder's page. Comment-level methods receive the same context as separate arguments or a
 * Bundle and always use the page "comment". The mutable circle field is the only state shared
 * across calls; every submitted event reads it, so it should be assigned before reporting.
 */
package com.ss.android.ugc.live.moment.listener

import android.os.Bundle
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.feed.ICommentable
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService

class CommentMocReporter : CommentMocService {
    /**
     * Circle the reported content belongs to; when null, events still go out with circle_id 0 and
     * an empty circle_content.
     */
    var circle: Circle? = null
    override fun mocCommentPicClickInItem(item: DetailCommentItem?, commentable: ICommentable?, recorder: CommentMocRecorder?) {
    }

    /**
     * Reports an impression of a top-level comment under a post. It returns silently when the item
     * or its comment is missing; otherwise the event goes on the recorder's page and carries reply
     * count, show time and whether the comment has replies.
     */
    override fun mocShowCommentForItem(item: DetailCommentItem?, commentable: ICommentable?, recorder: CommentMocRecorder) {
        val comment = item?.itemComment ?: return
        // Only impressions with showtime above 300 are reported: a showtime of 301 sends
        // comment_show, while exactly 300 sends nothing.
        if (item != null && item.showtime > 300) {
            // comment type 3 is a commodity comment, status 5 a hot one
            val commentLevel = when {
                comment.commentType == 3 ->
                    "commodity"
                comment.status == 5 ->
                    "hot"
                else -> "normal"
            }

            // type is "nesting" for a comment with at least one reply and "general" for zero;
            // author and item ids fall back to 0 when commentable or its author is null.
            V3Utils.newEvent(
                V3Utils.TYPE.SHOW,
                recorder.belong,
                recorder.page
            )
                .putModule("comment")
                .putSource(recorder.source)
                .putEnterFrom(recorder.enterFrom)
                .put("reply_id", comment.id)
                .put("reply_cnt", comment.replyCount)
                .put("time", item.showtime)
                .put("comment_level", commentLevel)
                .putUserId(commentable?.author()?.id ?: 0L)
                .put("type", if (comment.replyCount > 0) "nesting" else "general")
                .putItemId(commentable?.id ?: 0L)
                .putLogPB(recorder.logPb)
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_content", circle?.title ?: "")
                .putRequestId(recorder.requestId)
                .put("comment_type", comment.commentMocType)
                .put("pic_num", comment.picNum)
                .put("tab", recorder.tabType)
                .submit("comment_show")
        }
    }

    /**
     * Reports a like or unlike on a top-level comment; nothing is sent if status, media or the
     * comment is null.
     */
    override fun mocLikeCommentForItem(
        isLike: Boolean,
        status: BaseGuestMocService.UserStatus?,
        media: ICommentable?,
        perDigItem: ItemComment?,
        recorder: CommentMocRecorder
    ) {
        status ?: return
        media ?: return
        perDigItem ?: return
        // The type check wins over status: a comment with commentType 3 and status 5 is
        // "commodity", while status 5 with any other type is "hot".
        val commentLevel = when {
            perDigItem.commentType == 3 ->
                "commodity"
            perDigItem.status == 5 ->
                "hot"
            else -> "normal"
        }
        // There are four event names: a logged-in like gives comment_like and a logged-in unlike
        // comment_unlike, while logged-out users get the same names prefixed with unlogin_.
        val eventName = if (status.isLogin()) {
            if (isLike) "comment_like" else "comment_unlike"
        } else {
            if (isLike) "unlogin_comment_like" else "unlogin_comment_unlike"
        }

        // putif pairs CommentMocConsumer, which writes comment_type and pic_num, with the
        // condition "logged in and liking"; tab is sent for every case.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.belong, recorder.page)
            .putModule("comment")
            .putEnterFrom(recorder.enterFrom)
            .putSource(recorder.source)
            .putItemId(media.id)
            .putUserId(media.author()?.id ?: 0L)
            .put("reply_id", perDigItem.id)
            .put("reply_uid", perDigItem.user?.id)
            .put("comment_level", commentLevel)
            .put("circle_id", circle?.id ?: 0L)
            .put("circle_content", circle?.title ?: "")
            .putRequestId(recorder.requestId)
            .putLogPB(recorder.logPb)
            .putif(status.isLogin() && isLike, CommentMocConsumer(perDigItem))
            .put("tab", recorder.tabType)
            .submit(eventName)
    }

    /**
     * Reports a reply sent from the item's comment panel, with picture info supplied by the caller
     * as mocType and picNum rather than read from a comment. A null replyItemComment means a new
     * top-level comment on the post; otherwise the user answered that comment.
     */
    override fun mocReplyForItem(
        media: ICommentable?,
        lastPanel: Boolean,
        replyItemComment: ItemComment?,
        recorder: CommentMocRecorder,
        mocType: String,
        picNum: Int
    ) {
        // Without the post nothing is sent, in either branch.
        media ?: return
        // Top-level comment: action_type is "comment", with no reply_id, reply_uid or
        // comment_level because there is no target comment.
        if (replyItemComment == null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.belong, recorder.page)
                .putModule("comment")
                .putEnterFrom(recorder.enterFrom)
                .putSource(recorder.source)
                .putLogPB(recorder.logPb)
                .putRequestId(recorder.requestId)
                .put("action_type", "comment")
                .putItemId(media.id)
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_content", circle?.title ?: "")
                .putUserId(media.author()?.id ?: 0L)
                .put("comment_type", mocType)
                .put("pic_num", picNum)
                .put("tab", recorder.tabType)
                .submit("comment_reply")

        } else {
            val commentLevel = when {
                replyItemComment.commentType == 3 ->
                    "commodity"
                replyItemComment.status == 5 ->
                    "hot"
                else -> "normal"
            }

            // Reply to a comment: action_type is "others", plus the target comment's id, its
            // author's id and its level.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.belong, recorder.page)
                .putModule("comment")
                .putEnterFrom(recorder.enterFrom)
                .putSource(recorder.source)
                .put("action_type", "others")
                .putItemId(media.id)
                .putUserId(media.author()?.id ?: 0L)
                .put("comment_level", commentLevel)
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_content", circle?.title ?: "")
                .put("reply_id", replyItemComment.id)
                .put("reply_uid", replyItemComment.user?.id)
                .putLogPB(recorder.logPb)
                .putRequestId(recorder.requestId)
                .put("comment_type", mocType)
                .put("pic_num", picNum)
                .put("tab", recorder.tabType)
                .submit("comment_reply")
        }
    }

    /**
     * Has the same two branches and fields as the overload above, except that picture info is
     * replaced by is_gif, sent as the string "1" or "0".
     */
    override fun mocReplyForItem(
        media: ICommentable?,
        lastPanel: Boolean,
        replyItemComment: ItemComment?,
        recorder: CommentMocRecorder,
        isGif: Boolean,
        voiceDuration: Long
    ) {
        media ?: return
        // A null replyItemComment again means a top-level comment, sent with action_type
        // "comment".
        if (replyItemComment == null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.belong, recorder.page)
                .putModule("comment")
                .putEnterFrom(recorder.enterFrom)
                .putSource(recorder.source)
                .putLogPB(recorder.logPb)
                .putRequestId(recorder.requestId)
                .put("action_type", "comment")
                .putItemId(media.id)
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_content", circle?.title ?: "")
                .putUserId(media.author()?.id ?: 0L)
                .put("is_gif", if (isGif) "1" else "0")
                .put("tab", recorder.tabType)
                .submit("comment_reply")

        } else {
            val commentLevel = when {
                replyItemComment.commentType == 3 ->
                    "commodity"
                replyItemComment.status == 5 ->
                    "hot"
                else -> "normal"
            }

            V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.belong, recorder.page)
                .putModule("comment")
                .putEnterFrom(recorder.enterFrom)
                .putSource(recorder.source)
                .put("action_type", "others")
                .putItemId(media.id)
                .putUserId(media.author()?.id ?: 0L)
                .put("comment_level", commentLevel)
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_content", circle?.title ?: "")
                .put("reply_id", replyItemComment.id)
                .put("reply_uid", replyItemComment.user?.id)
                .putLogPB(recorder.logPb)
                .putRequestId(recorder.requestId)
                .put("is_gif", if (isGif) "1" else "0")
                .put("tab", recorder.tabType)
                .submit("comment_reply")
        }
    }

    /**
     * The call goes to the isGif overload with hasQuickEmoji left out, so the event matches one
     * sent through that overload.
     */
    override fun mocReplyForItem(
        media: ICommentable?,
        lastPanel: Boolean,
        replyItemComment: ItemComment?,
        recorder: CommentMocRecorder,
        isGif: Boolean,
        voiceDuration: Long,
        hasQuickEmoji: Boolean
    ) {
        mocReplyForItem(media, lastPanel, replyItemComment, recorder, isGif, voiceDuration)
    }

    /**
     * Reports a like or unlike on a reply inside a comment thread. The post and navigation context
     * come from the bundle rather than a recorder, and the page is fixed to "comment".
     */
    override fun mocLikeCommentForComment(
        isLike: Boolean,
        status: BaseGuestMocService.UserStatus,
        bundle: Bundle,
        perDigItem: ItemComment?,
        originComment: ItemComment?,
        belong: V3Utils.BELONG,
        isAd: Boolean,
        recorder: CommentMocRecorder
    ) {
        // Both the liked reply and the comment it sits under are required; if either is null
        // nothing is sent.
        perDigItem ?: return
        originComment ?: return
        // The level comes from the liked reply, not from originComment.
        val commentLevel = when {
            perDigItem.commentType == 3 ->
                "commodity"
            perDigItem.status == 5 ->
                "hot"
            else -> "normal"
        }

        // Missing bundle keys fall back to an empty string, or to 0 for the two ids, so a partly
        // filled bundle still produces an event.
        val enterFrom = bundle.getString("enter_from", "")
        val source = bundle.getString("source", "")
        val mediaId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", 0L)
        val mediaAuthorId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", 0L)
        val superiorPageFrom = bundle.getString("superior_page_from", "")
        val requestId = bundle.getString("request_id", "")
        val logPb = bundle.getString("log_pb", "")
        val v1Source = bundle.getString("v1_source", "")
        // Uses the same login and like naming as mocLikeCommentForItem.
        val eventName = if (status.isLogin()) {
            if (isLike) "comment_like" else "comment_unlike"
        } else {
            if (isLike) "unlogin_comment_like" else "unlogin_comment_unlike"
        }

        // reply_id and reply_uid describe the parent comment, and reply_id_2 and reply_uid_2 the
        // liked reply. ItemMocConsumer writes the same two fields as CommentMocConsumer under the
        // same putif condition, and no tab is sent here.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
            .putModule("comment")
            .putEnterFrom(enterFrom)
            .putSource(source)
            .putItemId(mediaId)
            .put("circle_id", circle?.id ?: 0L)
            .put("circle_content", circle?.title ?: "")
            .putUserId(mediaAuthorId)
            .put("reply_id", originComment.id)
            .put("reply_uid", originComment.user?.id)
            .put("reply_id_2", perDigItem.id)
            .put("reply_uid_2", perDigItem.user?.id)
            .put("comment_level", commentLevel)
            .putRequestId(requestId)
            .putLogPB(logPb)
            .putif(status.isLogin() && isLike, ItemMocConsumer(perDigItem))
            .submit(eventName)
    }

    override fun mocCommentPicClickInComments(item: DetailCommentItem?, commentId: Long, mediaId: Long, mediaAuthorId: Long, belong: V3Utils.BELONG?, source: String?, enterFrom: String?, superiorPageFrom: String?, requestId: String?, logPb: String?, isAd: Boolean) {
    }

    /**
     * Reports how long the replies under one comment were open. startTime must come from
     * TimeFormatUtils2.currentTimeMillis for the difference to hold: a start of 1000 and a current
     * value of 4500 report time 3500.
     */
    override fun mocDurationMoreComment(belong: V3Utils.BELONG?, mediaId: Long, mediaAuthorId: Long, originCommentId: Long, startTime: Long, source: String?, enterFrom: String?, superiorPageFrom: String?, requestId: String?, logPb: String?, isAd: Boolean) {
        // Context strings go under their raw keys here, including superior_page_from, and the
        // event type is OTHER rather than SHOW or CLICK.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, belong, "comment")
            .putItemId(mediaId)
            .putUserId(mediaAuthorId)
            .put("reply_id", originCommentId)
            .put("time", TimeFormatUtils2.currentTimeMillis() - startTime)
            .put("source", source)
            .put("enter_from", enterFrom)
            .put("superior_page_from", superiorPageFrom)
            .put("circle_id", circle?.id ?: 0L)
            .put("circle_content", circle?.title ?: "")
            .putRequestId(requestId)
            .putLogPB(logPb)
            .submit("comment_duration")
    }

    /**
     * Impression of a comment on the comment page. It uses the same 300 threshold and nesting rule
     * as mocShowCommentForItem, but its context arrives as arguments.
     */
    override fun mocShowCommentForComment(
        item: DetailCommentItem?,
        commentId: Long,
        mediaId: Long,
        mediaUserId: Long,
        belong: V3Utils.BELONG,
        source: String?,
        enterFrom: String?,
        superiorPageFrom: String?,
        requestId: String?,
        logPb: String?,
        isAd: Boolean
    ) {
        // Returns without sending when item or its comment is null.
        val comment = item?.itemComment ?: return
        if (item != null && item.showtime > 300) {
            val commentLevel = when {
                comment.commentType == 3 ->
                    "commodity"
                comment.status == 5 ->
                    "hot"
                else -> "normal"
            }

            // reply_id comes from the commentId argument, not from the comment inside item.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, belong, "comment")
                .putModule("comment")
                .put("reply_id", commentId)
                .put("reply_cnt", comment.replyCount)
                .put("time", item.showtime)
                .putSource(source)
                .putEnterFrom(enterFrom)
                .put("superior_page_from", superiorPageFrom)
                .put("comment_level", commentLevel)
                .putUserId(mediaUserId)
                .put("type", if (comment.replyCount > 0) "nesting" else "general")
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_content", circle?.title ?: "")
                .putItemId(mediaId)
                .putRequestId(requestId)
                .putLogPB(logPb)
                .put("comment_type", comment.commentMocType)
                .put("pic_num", comment.picNum)
                .submit("comment_show")
        }
    }

    /**
     * Reports a reply posted to a comment in a thread; nothing is sent unless both the parent and
     * the new reply are present.
     */
    override fun mocReplyForComment(
        replyItemComment: ItemComment?,
        originComment: ItemComment?,
        mediaId: Long,
        mediaUserId: Long,
        belong: V3Utils.BELONG,
        source: String?,
        enterfrom: String?,
        superiorpage: String?,
        requestId: String?,
        logpb: String?,
        v1source: String?,
        mocType: String,
        picNum: Int,
        isAd: Boolean,
        topicId: Long,
        recorder: CommentMocRecorder
    ) {
        originComment ?: return
        replyItemComment ?: return
        // The level is that of the new reply, not of the parent.
        val commentLevel = when {
            replyItemComment.commentType == 3 ->
                "commodity"
            replyItemComment.status == 5 ->
                "hot"
            else -> "normal"
        }

        // The parent comment fills reply_id and reply_uid, and the new reply fills reply_id_2 and
        // reply_uid_2; picture info comes from mocType and picNum.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
            .putModule("comment")
            .putEnterFrom(enterfrom)
            .putSource(source)
            .putUserId(mediaUserId)
            .putItemId(mediaId)
            .put("circle_id", circle?.id ?: 0L)
            .put("circle_content", circle?.title ?: "")
            .put("reply_id", originComment.id)
            .put("reply_uid", originComment.user?.id)
            .put("comment_level", commentLevel)
            .put("reply_id_2", replyItemComment.id)
            .put("reply_uid_2", replyItemComment.user?.id)
            .putRequestId(requestId)
            .putLogPB(logpb)
            .put("comment_type", mocType)
            .put("pic_num", picNum)
            .submit("comment_reply")
    }

    /**
     * Works the same as the overload above, with is_gif ("1" or "0") in place of comment_type and
     * pic_num.
     */
    override fun mocReplyForComment(
        replyItemComment: ItemComment?,
        originComment: ItemComment?,
        mediaId: Long,
        mediaUserId: Long,
        belong: V3Utils.BELONG,
        source: String?,
        enterfrom: String?,
        superiorpage: String?,
        requestId: String?,
        logpb: String?,
        v1source: String?,
        isGif: Boolean,
        isAd: Boolean,
        topicId: Long,
        voiceDuration: Long
    ) {
        originComment ?: return
        replyItemComment ?: return
        val commentLevel = when {
            replyItemComment.commentType == 3 ->
                "commodity"
            replyItemComment.status == 5 ->
                "hot"
            else -> "normal"
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
            .putModule("comment")
            .putEnterFrom(enterfrom)
            .putSource(source)
            .putUserId(mediaUserId)
            .putItemId(mediaId)
            .put("circle_id", circle?.id ?: 0L)
            .put("circle_content", circle?.title ?: "")
            .put("reply_id", originComment.id)
            .put("reply_uid", originComment.user?.id)
            .put("comment_level", commentLevel)
            .put("reply_id_2", replyItemComment.id)
            .put("reply_uid_2", replyItemComment.user?.id)
            .putRequestId(requestId)
            .putLogPB(logpb)
            .put("is_gif", if (isGif) "1" else "0")
            .submit("comment_reply")
    }
}
