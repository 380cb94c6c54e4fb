/*
 * Reports analytics events for comments shown on a commentable item and inside a comment list:
 * picture clicks, shows, like and unlike, replies, and time spent in the list. Each method picks
 * an event name, passes it through EventNameFormatter with an ad flag, fills a V3Utils event
 * builder with ids and context, and submits it under that name. The like and reply methods also
 * submit a second event through EventFactory, built from a label, a tag and a value. Item-level
 * methods take their context from a CommentMocRecorder; comment-level methods take it from
 * explicit arguments or a Bundle. The class keeps no state, so its methods can be called in any
 * order.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import android.os.Bundle;

import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.feed.ad.AdHelper;

/**
 * Stateless implementation of CommentMocService; every method builds and submits its events within
 * the one call and keeps nothing between calls.
 */
public class GuestCommentMocReporter2 implements CommentMocService {
    /**
     * The ad flag depends only on the commentable item, through AdHelper.isAd, and not on the
     * comment itself, so every comment under an ad item is reported with the ad-formatted event
     * names.
     */
    private boolean isAdComment(ICommentable item) {
        return AdHelper.isAd(item);
    }

    /**
     * Reports a click on a comment's picture for an item's comment list, using the recorder for
     * belong, page, source, enter-from, log_pb and request id.
     */
    @Override
    public void mocCommentPicClickInItem(DetailCommentItem item, ICommentable commentable,
                                         CommentMocRecorder commentMocRecorder) {
        // Nothing is reported when the wrapper or its comment is missing, or when the show time is
        // 300 or less; for example, a show time of 300 is dropped and 301 is reported.
        if (!(item == null || item.getItemComment() == null || item.getShowtime() <= 300L)) {
            ItemComment comment = item.getItemComment();
            // The comment level gives type first: type 3 yields "commodity" whatever the status,
            // otherwise status 5 yields "hot", and any other pair yields "normal"; for example,
            // type 3 with status 5 is "commodity".
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            // Calls AdHelper.isAd directly, which gives the same flag that isAdComment would
            // return for this item.
            String name = EventNameFormatter.formatEvent(AdHelper.isAd(commentable),
                    "comment_pic_click");
            // The author id goes through putif with the null check as its condition, so author()
            // is only read inside that lambda; "type" is "nesting" when the comment has at least
            // one reply and "general" when the count is 0 or less.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(), commentMocRecorder.getPage())
                    .putModule("comment").putSource(commentMocRecorder.getSource())
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .put("reply_id", comment.getId()).put("reply_cnt", comment.getReplyCount())
                    .put("comment_level", type).putif(commentable.author() != null,
                    builder -> builder.putUserId(commentable.author().getId()))
                    .put("type", comment.getReplyCount() > 0 ? "nesting" : "general")
                    .putVideoId(commentable.getId())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .put("comment_type", comment.getCommentMocType())
                    .put("pic_num", comment.getPicNum())
                    .submit(name);
        }
    }

    /**
     * Reports that a comment in an item's comment list was shown, with the same fields as the
     * picture click plus the show time under "time".
     */
    @Override
    public void mocShowCommentForItem(DetailCommentItem item, ICommentable commentable,
                                      CommentMocRecorder commentMocRecorder) {
        // Uses the same guard as the picture click, so short shows of 300 or less, and wrappers
        // without a comment, produce no event.
        if (!(item == null || item.getItemComment() == null || item.getShowtime() <= 300L)) {
            ItemComment comment = item.getItemComment();
            // Same three-way comment level mapping as the other methods: type 3 first, then status
            // 5, then "normal".
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            String name = EventNameFormatter.formatEvent(isAdComment(commentable),
                    "comment_show");
            // A SHOW event rather than CLICK; the show time that passed the guard is sent as
            // "time", so it is always above 300 here.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, commentMocRecorder.getBelong(),
                    commentMocRecorder.getPage()).putModule("comment")
                    .putSource(commentMocRecorder.getSource())
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .put("reply_id", comment.getId()).put("reply_cnt", comment.getReplyCount())
                    .put("time", item.getShowtime()).put("comment_level", type)
                    .putif(commentable.author() != null,
                            builder -> builder.putUserId(commentable.author().getId()))
                    .put("type", comment.getReplyCount() > 0 ? "nesting" : "general")
                    .putVideoId(commentable.getId())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .put("comment_type", comment.getCommentMocType())
                    .put("pic_num", comment.getPicNum())
                    .submit(name);
        }
    }

    /**
     * Reports a like or unlike on an item's comment as two events: a V3 event named from the login
     * state and action, and an EventFactory event under a matching label.
     */
    @Override
    public void mocLikeCommentForItem(boolean isLike, BaseGuestMocService.UserStatus status, ICommentable item,
                                      ItemComment comment, CommentMocRecorder commentMocRecorder) {
        // Returns silently when the status, item or comment is null; the recorder is used without
        // a check, so callers must always pass one.
        if (!(status == null || item == null || comment == null)) {
            String labelName;
            String name;
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            boolean isAd = isAdComment(item);
            // Picks both names from login state and action, giving four pairs; for example, a
            // logged-out unlike yields label "unlogin_unlike_comment" and name
            // "unlogin_comment_unlike".
            if (status.isLogin()) {
                if (isLike) {
                    labelName = "like_comment";
                    name = "comment_like";
                } else {
                    labelName = "unlike_comment";
                    name = "comment_unlike";
                }
            } else if (isLike) {
                labelName = "unlogin_like_comment";
                name = "unlogin_comment_like";
            } else {
                labelName = "unlogin_unlike_comment";
                name = "unlogin_comment_unlike";
            }
            // Both the label and the event name are formatted with the same item-derived ad flag,
            // so the two events stay consistent.
            String labelName2 = EventNameFormatter.formatEvent(isAd, labelName);
            String name2 = EventNameFormatter.formatEvent(isAd, name);
            // The comment type and picture count are added only for a logged-in like; logged-out
            // actions and unlikes carry neither key.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(), commentMocRecorder.getPage())
                    .putModule("comment").putEnterFrom(commentMocRecorder.getEnterFrom())
                    .putSource(commentMocRecorder.getSource()).putVideoId(item.getId())
                    .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                    .putif(comment.getUser() != null, builder -> builder.put("reply_uid", comment.getUser().getId()))
                    .put("pre_type", status.preType())
                    .put("reply_id", comment.getId())
                    .put("comment_level", type)
                    .putRequestId(commentMocRecorder.getRequestId())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .compatibleWithV1().putif(status.isLogin() && isLike, builder -> {
                        builder.put("comment_type", comment.getCommentMocType());
                        builder.put("pic_num", comment.getPicNum());
                    })
                    .submit(name2);
            // The second event uses the label, the tag "like" or "unlike" and the comment id as
            // value, with the item id as extra value; comment type and picture count are passed as
            // null unless the user is logged in and liking.
            EventFactory.newEvent(labelName2
                    , isLike ? "like" : "unlike", comment.getId()).vid(item.getId())
                    .extraValue(item.getId())
                    .put("pre_type", status.preType())
                    .source(commentMocRecorder.getV1source())
                    .requestId(commentMocRecorder.getRequestId())
                    .logPB(commentMocRecorder.getLogPb())
                    .putIfNotNull("comment_type", (status.isLogin() && isLike
                            ? comment.getCommentMocType() : null))
                    .putIfNotNull("pic_num", (status.isLogin() && isLike
                            ? comment.getPicNum() : null))
                    .submit();
        }
    }

    /**
     * Reports a reply action on an item, tagged with a comment type and picture count, through one
     * of three branches chosen by isBtn and by whether a target comment is given. Neither the item
     * nor the recorder is checked for null.
     */
    @Override
    public void mocReplyForItem(ICommentable item, boolean isBtn, ItemComment comment,
                                CommentMocRecorder commentMocRecorder, String commentType, int picNum) {
        // The ad flag and both names are computed once and shared by all three branches.
        boolean isAd = isAdComment(item);
        String labelName = EventNameFormatter.formatEvent(isAd, "reply_video");
        String name = EventNameFormatter.formatEvent(isAd, "comment_reply");
        // When isBtn is false the event uses module "input" and the second event the tag
        // "video_play", and no comment fields are read even if a comment was passed.
        if (!isBtn) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(),
                    commentMocRecorder.getPage()).putModule("input")
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .putSource(commentMocRecorder.getSource())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .compatibleWithV1()
                    .putVideoId(item.getId())
                    .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit(name);
            // Second event for the input branch, keyed by the item id as its value and carrying
            // the same type and picture count.
            EventFactory.newEvent(labelName, "video_play", item.getId())
                    .source(commentMocRecorder.getV1source())
                    .requestId(commentMocRecorder.getRequestId())
                    .vid(item.getId())
                    .logPB(commentMocRecorder.getLogPb())
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit();
        } else if (comment == null) {
            // isBtn is true with no target comment: module "comment" with action type "comment",
            // so the reply is to the item itself.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(),
                    commentMocRecorder.getPage()).putModule("comment")
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .putSource(commentMocRecorder.getSource())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .compatibleWithV1()
                    .putVideoId(item.getId())
                    .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                    .putActionType("comment")
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit(name);
            // The tag is "message" only when the recorder's page equals "message"; any other page,
            // including null, since the literal's equals is called, yields "comments_list_video".
            EventFactory.newEvent(labelName,
                    "message".equals(commentMocRecorder.getPage()) ? "message" : "comments_list_video",
                    item.getId())
                    .source(commentMocRecorder.getV1source())
                    .requestId(commentMocRecorder.getRequestId())
                    .vid(item.getId())
                    .logPB(commentMocRecorder.getLogPb())
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit();
        } else {
            // isBtn is true and a target comment exists: the event adds the target's id, its
            // author as reply_uid when present, and its comment level, with action type "others".
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(),
                    commentMocRecorder.getPage()).putModule("comment")
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .putSource(commentMocRecorder.getSource())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .compatibleWithV1()
                    .putif(comment.getUser() != null, builder -> builder.put("reply_uid", comment.getUser().getId()))
                    .put("reply_id", comment.getId())
                    .put("comment_level", type)
                    .putVideoId(item.getId())
                    .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                    .putActionType("others")
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit(name);
            // Falls back to 0 when the target comment has no user, so the second event always gets
            // a numeric extra value.
            long userId = comment.getUser() != null ? comment.getUser().getId() : 0;
            // Second event for the reply-to-comment branch, tagged "others", with the target
            // comment's id under reply_id.
            EventFactory.newEvent(labelName, "others", item.getId())
                    .source(commentMocRecorder.getV1source())
                    .requestId(commentMocRecorder.getRequestId())
                    .vid(item.getId())
                    .logPB(commentMocRecorder.getLogPb())
                    .extraValue(userId)
                    .put("reply_id", comment.getId())
                    .put("comment_type", commentType)
                    .put("pic_num", picNum).submit();
        }
    }

    /**
     * Same three-branch reply reporting as the comment-type overload, but each event carries
     * "is_gif" as "1" or "0" in place of comment type and picture count.
     */
    @Override
    public void mocReplyForItem(ICommentable item, boolean isBtn, ItemComment comment,
                                CommentMocRecorder commentMocRecorder, boolean isGif, long topicId) {
        // Ad flag and names are derived exactly as in the other reply overload, from the item
        // through isAdComment.
        boolean isAd = isAdComment(item);
        String labelName = EventNameFormatter.formatEvent(isAd, "reply_video");
        String name = EventNameFormatter.formatEvent(isAd, "comment_reply");
        // Input branch: module "input" and tag "video_play", reached whenever isBtn is false
        // whatever the comment.
        if (!isBtn) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(),
                    commentMocRecorder.getPage()).putModule("input")
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .putSource(commentMocRecorder.getSource())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .compatibleWithV1()
                    .putVideoId(item.getId())
                    .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                    .put("is_gif", isGif ? "1" : "0")
                    .submit(name);
            // The is_gif value is written as the strings "1" and "0", not as a boolean, in both
            // events.
            EventFactory.newEvent(labelName, "video_play", item.getId())
                    .source(commentMocRecorder.getV1source())
                    .requestId(commentMocRecorder.getRequestId())
                    .vid(item.getId())
                    .logPB(commentMocRecorder.getLogPb())
                    .put("is_gif", isGif ? "1" : "0")
                    .submit();
        } else if (comment == null) {
            // Button press with no target comment, reported with action type "comment".
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(),
                    commentMocRecorder.getPage()).putModule("comment")
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .putSource(commentMocRecorder.getSource())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .compatibleWithV1()
                    .putVideoId(item.getId())
                    .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                    .putActionType("comment")
                    .put("is_gif", isGif ? "1" : "0")
                    .submit(name);
            // Same page rule as the other overload: only the page "message" gives the "message"
            // tag, every other page gives "comments_list_video".
            EventFactory.newEvent(labelName,
                    "message".equals(commentMocRecorder.getPage()) ? "message" : "comments_list_video",
                    item.getId())
                    .source(commentMocRecorder.getV1source())
                    .requestId(commentMocRecorder.getRequestId())
                    .vid(item.getId())
                    .logPB(commentMocRecorder.getLogPb())
                    .put("is_gif", isGif ? "1" : "0")
                    .submit();
        } else {
            // Reply to a specific comment: adds reply_id, the optional reply_uid and the comment
            // level, with action type "others".
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            V3Utils.newEvent(V3Utils.TYPE.CLICK, commentMocRecorder.getBelong(),
                    commentMocRecorder.getPage()).putModule("comment")
                    .putEnterFrom(commentMocRecorder.getEnterFrom())
                    .putSource(commentMocRecorder.getSource())
                    .putLogPB(commentMocRecorder.getLogPb())
                    .putRequestId(commentMocRecorder.getRequestId())
                    .compatibleWithV1()
                    .putif(comment.getUser() != null, builder -> builder.put("reply_uid", comment.getUser().getId()))
                    .put("reply_id", comment.getId())
                    .put("comment_level", type)
                    .putVideoId(item.getId())
                    .putif(item.author() != null, builder -> builder.putUserId(item.author().getId()))
                    .putActionType("others")
                    .put("is_gif", isGif ? "1" : "0")
                    .submit(name);
            // A comment without a user gives 0 here, which becomes the second event's extra value.
            long userId = comment.getUser() != null ? comment.getUser().getId() : 0;
            // Second event for the reply-to-comment branch, carrying the target comment id and the
            // gif flag.
            EventFactory.newEvent(labelName, "others", item.getId())
                    .source(commentMocRecorder.getV1source())
                    .requestId(commentMocRecorder.getRequestId())
                    .vid(item.getId())
                    .logPB(commentMocRecorder.getLogPb())
                    .extraValue(userId)
                    .put("reply_id", comment.getId())
                    .put("is_gif", isGif ? "1" : "0").submit();
        }
    }

    /**
     * Delegates to the isGif and topicId overload with the same arguments, so both overloads
     * submit the same events.
     */
    @Override
    public void mocReplyForItem(ICommentable item, boolean isBtn, ItemComment comment,
                                CommentMocRecorder commentMocRecorder, boolean isGif, long topicId
            , boolean isSquare) {
        mocReplyForItem(item, isBtn, comment, commentMocRecorder, isGif, topicId);
    }

    /**
     * Reports a like or unlike inside a comment list; comment1 fills reply_id and reply_uid, while
     * comment fills the "_2" keys, the comment level and the optional type and picture count.
     * Context is read from the Bundle, and belong and the ad flag come from the caller.
     */
    @Override
    public void mocLikeCommentForComment(boolean isLike, BaseGuestMocService.UserStatus status, Bundle bundle,
                                         ItemComment comment, ItemComment comment1
            , V3Utils.BELONG belong, boolean isAd, CommentMocRecorder commentMocRecorder) {
        // Returns when either comment is null; the status and bundle are dereferenced without a
        // check, so both must be non-null.
        if (!(comment == null || comment1 == null)) {
            String labelName;
            String name;
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            // Missing bundle keys fall back to "" for strings and 0 for the media and author ids,
            // so the events are still sent with empty context.
            String enterFrom = bundle.getString("enter_from", "");
            String source = bundle.getString("source", "");
            long vid = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", 0);
            long uid = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", 0);
            String superiorPageFrom = bundle.getString("superior_page_from", "");
            String requestId = bundle.getString("request_id", "");
            String logPb = bundle.getString("log_pb", "");
            String v1source = bundle.getString("v1_source", "");
            // Same login and action table as mocLikeCommentForItem; for example, a logged-in like
            // yields label "like_comment" and name "comment_like".
            if (status.isLogin()) {
                if (isLike) {
                    labelName = "like_comment";
                    name = "comment_like";
                } else {
                    labelName = "unlike_comment";
                    name = "comment_unlike";
                }
            } else if (isLike) {
                labelName = "unlogin_like_comment";
                name = "unlogin_comment_like";
            } else {
                labelName = "unlogin_unlike_comment";
                name = "unlogin_comment_unlike";
            }
            // Formatted with the caller's ad flag, since no item is available here to derive it
            // from.
            String labelName2 = EventNameFormatter.formatEvent(isAd, labelName);
            String name2 = EventNameFormatter.formatEvent(isAd, name);
            // The page is fixed to "comment" instead of coming from a recorder, and the media
            // author id from the bundle is sent as the user id.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                    .putModule("comment")
                    .putEnterFrom(enterFrom)
                    .putSource(source)
                    .putVideoId(vid)
                    .put("pre_type", status.preType())
                    .putUserId(uid)
                    .putif(comment1.getUser() != null, builder -> builder.put("reply_uid", comment1.getUser().getId()))
                    .put("reply_id", comment1.getId())
                    .putif(comment.getUser() != null, builder -> builder.put("reply_uid_2", comment.getUser().getId()))
                    .put("reply_id_2", comment.getId())
                    .put("comment_level", type)
                    .put("superior_page_from", superiorPageFrom)
                    .putRequestId(requestId)
                    .putLogPB(logPb)
                    .compatibleWithV1()
                    .putif(status.isLogin() && isLike, builder -> {
                        // Only run for a logged-in like, matching the item-level like reporting.
                        builder.put("comment_type", comment.getCommentMocType());
                        builder.put("pic_num", comment.getPicNum());
                    })
                    .submit(name2);
            // The second event is tagged "second_reply" and valued with the liked comment's user
            // id, 0 when that comment has no user; the media author goes under "author_id".
            EventFactory.newEvent(labelName2, "second_reply",
                    comment.getUser() != null ? comment.getUser().getId() : 0)
                    .vid(vid)
                    .put("author_id", uid)
                    .put("reply_id", comment1.getId())
                    .put("pre_type", status.preType())
                    .source(v1source)
                    .put("reply_uid_2", comment.getUser() != null ? comment.getUser().getId() : 0)
                    .put("reply_id_2", comment.getId())
                    .requestId(requestId)
                    .logPB(logPb)
                    .putIfNotNull("comment_type", status.isLogin() && isLike
                            ? comment.getCommentMocType() : null)
                    .putIfNotNull("pic_num", status.isLogin() && isLike ? comment.getPicNum() : null)
                    .submit();
        }
    }

    /**
     * Reports how long a comment list stayed open; every value is passed in, and the ad flag only
     * changes the formatted event name.
     */
    @Override
    public void mocDurationMoreComment(V3Utils.BELONG belong, long vId, long toUserId, long respCommentId,
                                       long showLong, String from_page, String enter_from, String superiorPageFrom,
                                       String requestId, String logPb, boolean isAd) {
        // The event type is OTHER rather than CLICK or SHOW, and the page is fixed to "comment".
        String name = EventNameFormatter.formatEvent(isAd, "comment_duration");
        // The time is the current clock minus showLong, so showLong must be a start time on the
        // same clock; for example, a start of 10000 read at 25000 gives 15000. Source and
        // enter-from go in as plain keys here.
        V3Utils.newEvent(V3Utils.TYPE.OTHER,
                belong, "comment")
                .putVideoId(vId)
                .putUserId(toUserId)
                .put("reply_id", respCommentId)
                .put("time", TimeFormatUtils2.currentTimeMillis() - showLong)
                .put("source", from_page)
                .put("enter_from", enter_from)
                .put("superior_page_from", superiorPageFrom)
                .putRequestId(requestId)
                .putLogPB(logPb)
                .submit(name);
    }

    /**
     * Reports a picture click on a comment inside a comment list, with all context passed as
     * arguments.
     */
    @Override
    public void mocCommentPicClickInComments(DetailCommentItem item, long mainCommentId,
                                             long vId, long toUserId, V3Utils.BELONG belong
            , String from_page, String enter_from, String superiorPageFrom, String requestId
            , String logPb, boolean isAd) {
        // Same guard as the item-level methods: a missing wrapper or comment, or a show time of
        // 300 or less, produces no event.
        if (!(item == null || item.getItemComment() == null || item.getShowtime() <= 300L)) {
            ItemComment comment = item.getItemComment();
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            String name = EventNameFormatter.formatEvent(isAd, "comment_pic_click");
            // Here reply_id is the main comment id and reply_id_1 is the clicked comment's own id.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                    .putModule("comment")
                    .put("reply_id", mainCommentId)
                    .put("reply_id_1", comment.getId())
                    .put("reply_cnt", comment.getReplyCount())
                    .put("source", from_page)
                    .put("enter_from", enter_from)
                    .put("superior_page_from", superiorPageFrom)
                    .put("comment_level", type)
                    .putUserId(toUserId)
                    .put("type", comment.getReplyCount() > 0 ? "nesting" : "general")
                    .putVideoId(vId)
                    .putRequestId(requestId)
                    .putLogPB(logPb)
                    .put("comment_type", comment.getCommentMocType())
                    .put("pic_num", comment.getPicNum())
                    .submit(name);
        }
    }

    /**
     * Reports that a comment inside a comment list was shown, including its show time.
     */
    @Override
    public void mocShowCommentForComment(DetailCommentItem item, long mainCommentId,
                                         long vId, long toUserId, V3Utils.BELONG belong
            , String from_page, String enter_from, String superiorPageFrom, String requestId
            , String logPb, boolean isAd) {
        // Short shows of 300 or less and wrappers without a comment are dropped before any event
        // is built.
        if (!(item == null || item.getItemComment() == null || item.getShowtime() <= 300L)) {
            ItemComment comment = item.getItemComment();
            String type = comment.getCommentType() == 3 ? "commodity" : comment.getStatus() == 5 ? "hot" : "normal";
            String name = EventNameFormatter.formatEvent(isAd, "comment_show");
            // Here reply_id is the shown comment's own id and reply_id_1 is the main comment id,
            // the reverse of mocCommentPicClickInComments, so readers of the data must key on the
            // event name.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, belong, "comment")
                    .putModule("comment")
                    .put("reply_id", comment.getId())
                    .put("reply_id_1", mainCommentId)
                    .put("reply_cnt", comment.getReplyCount())
                    .put("time", item.getShowtime())
                    .put("source", from_page)
                    .put("enter_from", enter_from)
                    .put("superior_page_from", superiorPageFrom)
                    .put("comment_level", type)
                    .putUserId(toUserId)
                    .put("type", comment.getReplyCount() > 0 ? "nesting" : "general")
                    .putVideoId(vId)
                    .putRequestId(requestId)
                    .putLogPB(logPb)
                    .put("comment_type", comment.getCommentMocType())
                    .put("pic_num", comment.getPicNum())
                    .submit(name);
        }
    }

    /**
     * Reports a reply made inside a comment list: comment1 must be present and fills reply_id and
     * reply_uid, while comment is optional and fills the "_2" keys and the comment level.
     */
    @Override
    public void mocReplyForComment(ItemComment comment, ItemComment comment1, long vId, long toUserId,
                                   V3Utils.BELONG belong, String from_page, String enter_from, String superiorPageFrom,
                                   String requestId, String logPb, String curSource, boolean isBtn, boolean isAd,
                                   long topicId, long fatherCommentId) {
        // Without comment1 no event is built at all; a null comment is still allowed.
        if (comment1 != null) {
            // A null comment gives "normal", so the level falls back rather than failing;
            // otherwise the usual type 3, then status 5, order applies.
            String type = comment != null && comment.getCommentType() == 3 ? "commodity"
                    : (comment != null && comment.getStatus() == 5 ? "hot" : "normal");
            String labelName = EventNameFormatter.formatEvent(isAd, "reply_video");
            String name = EventNameFormatter.formatEvent(isAd, "comment_reply");
            // chat_topic_id is added only for a positive topic id, so 0 or negative ids leave the
            // key out; is_gif is set from isBtn as "1" or "0".
            V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                    .putModule("comment")
                    .putEnterFrom(enter_from)
                    .putSource(from_page)
                    .putUserId(toUserId)
                    .putVideoId(vId)
                    .put("reply_id", comment1.getId())
                    .put("comment_level", type)
                    .putif(comment1.getUser() != null, builder -> builder.put("reply_uid", comment1.getUser().getId()))
                    .putif(comment != null, builder -> builder.put("reply_id_2", comment.getId()))
                    .putif(comment != null && comment.getUser() != null,
                            builder -> builder.put("reply_uid_2", comment.getUser().getId()))
                    .putif(topicId > 0, builder -> builder.put("chat_topic_id", topicId))
                    .put("superior_page_from", superiorPageFrom)
                    .putRequestId(requestId)
                    .putLogPB(logPb)
                    .compatibleWithV1()
                    .put("is_gif", isBtn ? "1" : "0")
                    .submit(name);
            // Tagged "second_reply" and valued with comment1's user id or 0; the "_2" keys fall
            // back to 0 when comment or its user is absent, so every key is always sent.
            EventFactory.newEvent(labelName, "second_reply",
                    comment1.getUser() != null ? comment1.getUser().getId() : 0)
                    .vid(vId)
                    .put("author_id", toUserId)
                    .put("reply_id", comment1.getId())
                    .logPB(logPb)
                    .source(curSource)
                    .put("reply_id_2", comment == null ? 0 : comment.getId())
                    .requestId(requestId)
                    .put("reply_uid_2", comment == null || comment.getUser() == null ? 0
                            : comment.getUser().getId())
                    .put("is_gif", isBtn ? "1" : "0")
                    .submit();
        }
    }

    /**
     * Same reply-in-list reporting as the isBtn overload, but both events carry the passed comment
     * type and picture count instead of is_gif.
     */
    @Override
    public void mocReplyForComment(ItemComment comment, ItemComment comment1, long vId, long toUserId,
                                   V3Utils.BELONG belong, String from_page, String enter_from, String superiorPageFrom,
                                   String requestId, String logPb, String curSource, String commentType,
                                   int picNum, boolean isAd, long topicId, CommentMocRecorder commentMocRecorder) {
        // Only comment1 is required; a null comment still produces both events with fallback
        // values.
        if (comment1 != null) {
            // Level comes from the optional comment and falls back to "normal" when it is null.
            String type = comment != null && comment.getCommentType() == 3 ? "commodity"
                    : (comment != null && comment.getStatus() == 5 ? "hot" : "normal");
            String labelName = EventNameFormatter.formatEvent(isAd, "reply_video");
            String name = EventNameFormatter.formatEvent(isAd, "comment_reply");
            // Topic id is added only when positive; the "_2" keys are added only when comment and
            // its user exist.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                    .putModule("comment")
                    .putEnterFrom(enter_from)
                    .putSource(from_page)
                    .putUserId(toUserId)
                    .putVideoId(vId)
                    .put("reply_id", comment1.getId())
                    .put("comment_level", type)
                    .putif(comment1.getUser() != null, builder -> builder.put("reply_uid", comment1.getUser().getId()))
                    .putif(comment != null, builder -> builder.put("reply_id_2", comment.getId()))
                    .putif(comment != null && comment.getUser() != null,
                            builder -> builder.put("reply_uid_2", comment.getUser().getId()))
                    .putif(topicId > 0, builder -> builder.put("chat_topic_id", topicId))
                    .put("superior_page_from", superiorPageFrom)
                    .putRequestId(requestId)
                    .putLogPB(logPb)
                    .compatibleWithV1()
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit(name);
            // Second event mirrors the other overload, with 0 for any missing reply id or user id
            // and the comment type and picture count appended.
            EventFactory.newEvent(labelName, "second_reply",
                    comment1.getUser() != null ? comment1.getUser().getId() : 0)
                    .vid(vId)
                    .put("author_id", toUserId)
                    .put("reply_id", comment1.getId())
                    .logPB(logPb)
                    .source(curSource)
                    .put("reply_id_2", comment == null ? 0 : comment.getId())
                    .requestId(requestId)
                    .put("reply_uid_2", comment == null || comment.getUser() == null ? 0
                            : comment.getUser().getId())
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit();
        }
    }

}
