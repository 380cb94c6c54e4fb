/*
 * Turns comment interactions on a commentable item into analytics events: replies, likes and
 * unlikes, comment impressions, picture taps, and time spent in a comment thread. Each method
 * builds a V3 event with V3Utils.newEvent and submits it. The reply and like methods also send a
 * legacy event through EventFactory, and the recorder-based ones skip it when the
 * CommentMocRecorder filters V1 logs. Item-level methods take page, source, log and request
 * context from the recorder, while thread-level methods take it as explicit arguments or from a
 * Bundle. A shared rule gives each comment a level: type 3 is commodity, otherwise status 5 is
 * hot, otherwise normal.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import android.os.Bundle;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.feed.ad.AdHelper;

/**
 * Implements the CommentMocService callbacks and has no fields of its own. Each method reads its
 * inputs, derives labels such as comment_level, and builds and submits its events within the call,
 * so nothing carries over from one call to the next.
 */
public class GuestCommentMocReporter implements CommentMocService {

    /**
     * Ad status changes the event names that EventNameFormatter produces. It is consulted only by
     * the three mocReplyForItem overloads, the item show event and the item like event.
     */
    private boolean isAdItem(ICommentable iCommentable) {
        return AdHelper.isAd(iCommentable);
    }

    /**
     * Logs a reply action on an item in one of three shapes chosen by the arguments. When
     * isShowInputEt is false, the tap is logged under the input module. When it is true and there
     * is no itemComment, the user is commenting on the item itself. Otherwise the user is replying
     * to itemComment. Each shape submits the V3 event under the formatted comment_reply name.
     * Unless V1 logging is filtered, it also sends a legacy reply_video event whose label tells
     * the three shapes apart.
     */
    @Override
    public void mocReplyForItem(ICommentable iCommentable, boolean isShowInputEt, ItemComment itemComment, CommentMocRecorder recorder, boolean isGif, long voiceDuration, boolean quickPic) {
        // Computed once so that the V3 and legacy event names in every branch agree on whether the
        // item is an ad.
        boolean isAdMedia = isAdItem(iCommentable);
        String replyVideo = EventNameFormatter.formatEvent(isAdMedia, "reply_video");
        String commentReply = EventNameFormatter.formatEvent(isAdMedia, "comment_reply");
        // The chat topic id is read only when isVideoChatMedia confirms a Media flagged as a video
        // chat topic, and is 0 otherwise. The chat_topic_id putif later requires a value above 0,
        // so non-chat items do not get that key.
        final long chatTopicId = isVideoChatMedia(iCommentable) ? ((Media) iCommentable).getVideoChatTopicInfo().getId() : 0;
        // Input-module shape. In this branch itemComment is used only for the flash flag.
        if (!isShowInputEt) {
            // The author() dereference sits inside a lambda, so it runs only if putif applies it,
            // and the author() != null condition gates that. compatibleWithV1 is attached under
            // the same !getFilterV1Log condition that controls the legacy event below. Example:
            // voiceDuration 0 gives is_voice_comment 0 and no voice_duration key, while 2400 gives
            // is_voice_comment 1 and voice_duration 2400.
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("input")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .put("is_gif", isGif ? "1" : "0")
                    .put("is_voice_comment", voiceDuration > 0 ? 1 : 0)
                    .putif(voiceDuration > 0, (builder -> builder.put("voice_duration", voiceDuration)))
                    .put("comment_type", quickPic ? "quickpic":"text");
            // is_flash_comment needs the comment's flash count, so in this shape it is added only
            // when a comment was passed. It is 1 when that count is above 0 or the recorder marks
            // a flash comment; for example, count 0 with the recorder flag false gives 0.
            if (itemComment != null) {
                event.put("is_flash_comment", itemComment.getCommentFlashCount() > 0 || recorder.isFlashComment() ? 1 : 0);
            }
            event.submit(commentReply);
            // The legacy event is skipped entirely when the recorder filters V1 logs. It carries
            // only the source, request, video and log fields plus is_gif, without the voice, flash
            // or comment_type details.
            if (!recorder.getFilterV1Log()) {
                // The label video_play marks a reply started from the input box in the legacy
                // stream. The item id is used both as the event value and as vid.
                EventFactory.newEvent(replyVideo, "video_play", iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .put("is_gif", isGif ? "1" : "0")
                        .submit();
            }
        } else if (itemComment == null) {
            // Commenting on the item itself uses the same context fields as the input shape, but
            // under the comment module with action type comment. Because there is no target
            // comment, is_flash_comment comes from the recorder alone.
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .putActionType("comment")
                    .put("is_gif", isGif ? "1" : "0")
                    .put("is_voice_comment", voiceDuration > 0 ? 1 : 0)
                    .putif(voiceDuration > 0, (builder -> builder.put("voice_duration", voiceDuration)))
                    .put("is_flash_comment", recorder.isFlashComment() ? 1 : 0)
                    .put("comment_type", quickPic ? "quickpic" : "text");
            event.submit(commentReply);
            // The legacy label defaults to comments_list_video and becomes message only when the
            // recorder's page is exactly message. equals is called on the literal, so a null page
            // falls back to the default.
            String others = "comments_list_video";
            if ("message".equals(recorder.getPage())) {
                others = "message";
            }
            if (!recorder.getFilterV1Log()) {
                EventFactory.newEvent(replyVideo, others, iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .put("is_gif", isGif ? "1" : "0")
                        .submit();
            }
        } else {
            // Level precedence: a comment type of 3 wins over status. A comment with type 3 and
            // status 5 is commodity, status 5 with any other type is hot, and everything else is
            // normal. The same rule is repeated in every method that reports comment_level.
            String commentLevel = "normal";
            if (itemComment.getCommentType() == 3) {
                commentLevel = "commodity";
            } else if (itemComment.getStatus() == 5) {
                commentLevel = "hot";
            }
            // A reply to a specific comment adds reply_id, and reply_uid when the comment has a
            // user, and uses action type others.
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putif(itemComment.getUser() != null, builder -> builder.put("reply_uid", itemComment.getUser().getId()))
                    .put("reply_id", itemComment.getId())
                    .put("comment_level", commentLevel)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .putActionType("others")
                    .put("is_gif", isGif ? "1" : "0")
                    .put("is_voice_comment", voiceDuration > 0 ? 1 : 0)
                    .putif(voiceDuration > 0, (builder -> builder.put("voice_duration", voiceDuration)))
                    .put("is_flash_comment", itemComment.getCommentFlashCount() > 0 || recorder.isFlashComment() ? 1 : 0)
                    .put("comment_type", quickPic ? "quickpic" : "text");
            // The V3 event is submitted before the legacy one as a separate call, so it goes out
            // even when the legacy event is filtered.
            event.submit(commentReply);
            // The legacy extra value is the replied-to user's id, or 0 when the comment has no
            // user.
            long uid = 0;
            if (itemComment.getUser() != null) {
                uid = itemComment.getUser().getId();
            }
            if (!recorder.getFilterV1Log()) {
                // The label others marks a reply to a comment in the legacy stream, matching the
                // V3 action type.
                EventFactory.newEvent(replyVideo, "others", iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .extraValue(uid)
                        .put("reply_id", itemComment.getId())
                        .put("is_gif", isGif ? "1" : "0")
                        .submit();
            }
        }
    }

    /**
     * True only for a non-null Media whose isVideoChatTopic is set. Callers cast to Media and call
     * getVideoChatTopicInfo only after this returns true.
     */
    private boolean isVideoChatMedia(ICommentable iCommentable) {
        return iCommentable != null && iCommentable instanceof Media && ((Media) iCommentable).isVideoChatTopic();
    }

    /**
     * Logs a tap on a comment's picture in an item's comment list as comment_pic_click. It sends
     * only when the item is non-null, has a comment, and has a show time above 300, the same
     * threshold the show event uses; otherwise nothing is sent. The name is submitted as is,
     * without ad formatting.
     */
    @Override
    public void mocCommentPicClickInItem(DetailCommentItem detailCommentItem, ICommentable iCommentable, CommentMocRecorder recorder) {
        if ((detailCommentItem != null) && (detailCommentItem.getItemComment() != null) && detailCommentItem.getShowtime() > 300) {
            ItemComment itemComment = detailCommentItem.getItemComment();
            String commentLevel = "normal";
            if (itemComment.getCommentType() == 3) {
                commentLevel = "commodity";
            } else if (itemComment.getStatus() == 5) {
                commentLevel = "hot";
            }
            // type is nesting when the comment has at least one reply and general otherwise; for
            // example, reply count 0 gives general and 4 gives nesting. reply_cnt carries the raw
            // count.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putSource(recorder.getSource())
                    .putEnterFrom(recorder.getEnterFrom())
                    .put("reply_id", itemComment.getId())
                    .put("reply_cnt", itemComment.getReplyCount())
                    .put("comment_level", commentLevel)
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .put("type", itemComment.getReplyCount() > 0 ? "nesting" : "general")
                    .putVideoId(iCommentable.getId())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .put("comment_type", itemComment.getCommentMocType())
                    .put("pic_num", itemComment.getPicNum())
                    .submit("comment_pic_click");
        }
    }

    /**
     * Logs a comment impression as a SHOW event once the item's show time exceeds 300, and sends
     * that show time as time. A show time of 300 or less, a null item or a missing comment sends
     * nothing.
     */
    @Override
    public void mocShowCommentForItem(DetailCommentItem detailCommentItem, ICommentable iCommentable, CommentMocRecorder recorder) {
        if ((detailCommentItem != null) && (detailCommentItem.getItemComment() != null) && detailCommentItem.getShowtime() > 300) {
            ItemComment itemComment = detailCommentItem.getItemComment();
            String commentLevel = "normal";
            if (itemComment.getCommentType() == 3) {
                commentLevel = "commodity";
            } else if (itemComment.getStatus() == 5) {
                commentLevel = "hot";
            }
            // The event name goes through the ad formatter. The is_voice_comment key below is
            // attached only when the result equals the plain comment_show, so whenever formatEvent
            // returns a different name, no voice flag is sent.
            String eventName = EventNameFormatter.formatEvent(isAdItem(iCommentable), "comment_show");
            V3Utils.newEvent(V3Utils.TYPE.SHOW, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putSource(recorder.getSource())
                    .putEnterFrom(recorder.getEnterFrom())
                    .put("reply_id", itemComment.getId())
                    .put("reply_cnt", itemComment.getReplyCount())
                    .put("time", detailCommentItem.getShowtime())
                    .put("comment_level", commentLevel)
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .put("type", itemComment.getReplyCount() > 0 ? "nesting" : "general")
                    .putVideoId(iCommentable.getId())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .put("comment_type", itemComment.getCommentMocType())
                    .put("pic_num", itemComment.getPicNum())
                    .putif(eventName.equals("comment_show"), builder -> builder.put("is_voice_comment", itemComment.isVoiceComment() ? 1 : 0))
                    .put("comment_type", CollectionUtils.isEmpty(itemComment.getImageModel()) ? "text":"quickpic")
                    .submit(eventName);
        }
    }

    /**
     * Logs a like or unlike on a comment in an item's list, and returns without logging when
     * userStatus, the item or the comment is null. Login state and like direction together pick
     * one of four V3 names and one of four legacy names. For example, a logged-out like gives
     * unlogin_comment_like and unlogin_like_comment. The legacy label is like or unlike regardless
     * of login.
     */
    @Override
    public void mocLikeCommentForItem(boolean isLike, BaseGuestMocService.UserStatus userStatus, ICommentable iCommentable, ItemComment itemComment, CommentMocRecorder recorder) {
        if ((userStatus == null) || (iCommentable == null) || (itemComment == null)) {
            return;
        }
        String commentLevel = "normal";
        if (itemComment.getCommentType() == 3) {
            commentLevel = "commodity";
        } else if (itemComment.getStatus() == 5) {
            commentLevel = "hot";
        }
        // Every one of the four branches below assigns all three names, so they need no initial
        // values.
        String eventType;
        String dAEventType;
        String dAType;
        if (userStatus.isLogin()) {
            if (isLike) {
                eventType = "comment_like";
                dAEventType = "like_comment";
                dAType = "like";
            } else {
                eventType = "comment_unlike";
                dAEventType = "unlike_comment";
                dAType = "unlike";

            }
        } else {
            if (isLike) {
                eventType = "unlogin_comment_like";
                dAEventType = "unlogin_like_comment";
                dAType = "like";
            } else {
                eventType = "unlogin_comment_unlike";
                dAEventType = "unlogin_unlike_comment";
                dAType = "unlike";
            }

        }
        // Both names are formatted with the same ad flag so that the V3 and legacy events stay
        // paired.
        boolean isAdMedia = isAdItem(iCommentable);
        String dAEventTypeFormat = EventNameFormatter.formatEvent(isAdMedia, dAEventType);
        String eventTypeFormat = EventNameFormatter.formatEvent(isAdMedia, eventType);
        // comment_type, pic_num and is_voice_comment are added only for a logged-in like.
        // circle_id and circle_content come from the recorder and are added only when the id is
        // above 0 or the title is non-null, respectively.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                .putModule("comment")
                .putEnterFrom(recorder.getEnterFrom())
                .putSource(recorder.getSource())
                .putVideoId(iCommentable.getId())
                .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                .putif(itemComment.getUser() != null, builder -> builder.put("reply_uid", itemComment.getUser().getId()))
                .put("pre_type", userStatus.preType())
                .put("reply_id", itemComment.getId())
                .put("comment_level", commentLevel)
                .putRequestId(recorder.getRequestId())
                .putLogPB(recorder.getLogPb())
                .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                .putif(userStatus.isLogin() && isLike, builder -> {
                    builder.put("comment_type", itemComment.getCommentMocType());
                    builder.put("pic_num", itemComment.getPicNum());
                    builder.put("is_voice_comment", itemComment.isVoiceComment() ? 1 : 0);
                })
                .putif((recorder.getCircleId() > 0), builder -> builder.put("circle_id", recorder.getCircleId()))
                .putif((recorder.getCircleTitle() != null), builder -> builder.put("circle_content", recorder.getCircleTitle()))
                .submit(eventTypeFormat);
        // The legacy event uses the comment id as its value, and the item id as both vid and extra
        // value. For anything other than a logged-in like, the ternaries pass null to putIfNotNull
        // for comment_type and pic_num.
        if (!recorder.getFilterV1Log()) {
            EventFactory.newEvent(dAEventTypeFormat, dAType, itemComment.getId())
                    .vid(iCommentable.getId())
                    .extraValue(iCommentable.getId())
                    .put("pre_type", userStatus.preType())
                    .source(recorder.getV1source())
                    .requestId(recorder.getRequestId())
                    .logPB(recorder.getLogPb())
                    .putIfNotNull("comment_type", (userStatus.isLogin() && isLike ? itemComment.getCommentMocType() : null))
                    .putIfNotNull("pic_num", (userStatus.isLogin() && isLike ? itemComment.getPicNum() : null))
                    .submit();
        }
    }

    /**
     * Variant of the reply logger in which the caller supplies the values for comment_type and
     * pic_num, in place of gif and voice flags. The commentLevel argument is sent under
     * comment_type in every branch. The comment_level key in the reply-to-comment branch is
     * recomputed from itemComment. Branching on flag mirrors the first overload, and all three
     * branches also add circle_id and circle_content from the recorder when present.
     */
    @Override
    public void mocReplyForItem(ICommentable iCommentable, boolean flag, ItemComment itemComment, CommentMocRecorder recorder, String commentLevel, int picNum) {
        boolean isAdMedia = isAdItem(iCommentable);
        String replyVideo = EventNameFormatter.formatEvent(isAdMedia, "reply_video");
        String commentReply = EventNameFormatter.formatEvent(isAdMedia, "comment_reply");

        final long chatTopicId = isVideoChatMedia(iCommentable) ? ((Media) iCommentable).getVideoChatTopicInfo().getId() : 0;
        if (!flag) {
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("input")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif((recorder.getCircleId() > 0), builder -> builder.put("circle_id", recorder.getCircleId()))
                    .putif((recorder.getCircleTitle() != null), builder -> builder.put("circle_content", recorder.getCircleTitle()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .put("comment_type", commentLevel)
                    .put("pic_num", picNum);

            // Submitted under the ad-formatted comment_reply name. The legacy reply_video event
            // follows only when V1 logs are not filtered, and it repeats comment_type and pic_num.
            event.submit(commentReply);
            if (!recorder.getFilterV1Log()) {
                EventFactory.newEvent(replyVideo, "video_play", iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .put("comment_type", commentLevel)
                        .put("pic_num", picNum)
                        .submit();
            }
        } else if (itemComment == null) {
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .putActionType("comment")
                    .put("comment_type", commentLevel)
                    .put("pic_num", picNum)
                    .putif((recorder.getCircleId() > 0), builder -> builder.put("circle_id", recorder.getCircleId()))
                    .putif((recorder.getCircleTitle() != null), builder -> builder.put("circle_content", recorder.getCircleTitle()));
            event.submit(commentReply);
            // Same label rule as the other overloads: message only when the recorder's page equals
            // message, otherwise comments_list_video.
            String others = "comments_list_video";
            if ("message".equals(recorder.getPage())) {
                others = "message";
            }
            if (!recorder.getFilterV1Log()) {
                EventFactory.newEvent(replyVideo, others, iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .put("comment_type", commentLevel)
                        .put("pic_num", picNum)
                        .submit();
            }
        } else {
            // This separate local is needed because the name commentLevel is taken by the
            // parameter. It holds the type-3-then-status-5 result and goes to comment_level, while
            // the parameter still goes to comment_type.
            String commentLevelNew = "normal";
            if (itemComment.getCommentType() == 3) {
                commentLevelNew = "commodity";
            } else if (itemComment.getStatus() == 5) {
                commentLevelNew = "hot";
            }
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putif(itemComment.getUser() != null, builder -> builder.put("reply_uid", itemComment.getUser().getId()))
                    .put("reply_id", itemComment.getId())
                    .put("comment_level", commentLevelNew)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .putActionType("others")
                    .put("comment_type", commentLevel)
                    .put("pic_num", picNum)
                    .putif((recorder.getCircleId() > 0), builder -> builder.put("circle_id", recorder.getCircleId()))
                    .putif((recorder.getCircleTitle() != null), builder -> builder.put("circle_content", recorder.getCircleTitle()));
            event.submit(commentReply);
            // The legacy extra value is the replied-to user's id, or 0 when the comment has no
            // user.
            long uid = 0;
            if (itemComment.getUser() != null) {
                uid = itemComment.getUser().getId();
            }
            if (!recorder.getFilterV1Log()) {
                EventFactory.newEvent(replyVideo, "others", iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .extraValue(uid)
                        .put("reply_id", itemComment.getId())
                        .put("comment_type", commentLevel)
                        .put("pic_num", picNum)
                        .submit();
            }
        }
    }

    /**
     * Reply logger without the quickPic flag, with the same three shapes as the first overload.
     * comment_type is derived only in the input shape, and only when a comment is passed.
     * is_flash_comment appears only in the reply-to-comment shape.
     */
    @Override
    public void mocReplyForItem(ICommentable iCommentable, boolean isShowInputEt, ItemComment itemComment, CommentMocRecorder recorder, boolean isGif, long voiceDuration) {
        boolean isAdMedia = isAdItem(iCommentable);
        String replyVideo = EventNameFormatter.formatEvent(isAdMedia, "reply_video");
        String commentReply = EventNameFormatter.formatEvent(isAdMedia, "comment_reply");
        final long chatTopicId = isVideoChatMedia(iCommentable) ? ((Media) iCommentable).getVideoChatTopicInfo().getId() : 0;
        if (!isShowInputEt) {
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("input")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .put("is_gif", isGif ? "1" : "0")
                    .put("is_voice_comment", voiceDuration > 0 ? 1 : 0)
                    .putif(voiceDuration > 0, (builder -> builder.put("voice_duration", voiceDuration)));
            // Without a comment there is no image list to inspect, so comment_type is left out
            // rather than defaulted. An empty image list gives text and a non-empty one gives
            // quickpic.
            if (itemComment != null) {
                event.put("comment_type", CollectionUtils.isEmpty(itemComment.getImageModel()) ? "text":"quickpic");
            }
            event.submit(commentReply);
            if (!recorder.getFilterV1Log()) {
                EventFactory.newEvent(replyVideo, "video_play", iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .put("is_gif", isGif ? "1" : "0")
                        .submit();
            }
        } else if (itemComment == null) {
            // When commenting on the item itself, this overload sends neither is_flash_comment nor
            // comment_type, unlike the first overload.
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .putActionType("comment")
                    .put("is_gif", isGif ? "1" : "0")
                    .put("is_voice_comment", voiceDuration > 0 ? 1 : 0)
                    .putif(voiceDuration > 0, (builder -> builder.put("voice_duration", voiceDuration)));
            event.submit(commentReply);
            String others = "comments_list_video";
            if ("message".equals(recorder.getPage())) {
                others = "message";
            }
            if (!recorder.getFilterV1Log()) {
                EventFactory.newEvent(replyVideo, others, iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .put("is_gif", isGif ? "1" : "0")
                        .submit();
            }
        } else {

            // Same level rule: type 3 gives commodity, otherwise status 5 gives hot, otherwise
            // normal.
            String commentLevel = "normal";
            if (itemComment.getCommentType() == 3) {
                commentLevel = "commodity";
            } else if (itemComment.getStatus() == 5) {
                commentLevel = "hot";
            }
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, recorder.getBelong(), recorder.getPage())
                    .putModule("comment")
                    .putEnterFrom(recorder.getEnterFrom())
                    .putSource(recorder.getSource())
                    .putLogPB(recorder.getLogPb())
                    .putRequestId(recorder.getRequestId())
                    .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                    .putif(itemComment.getUser() != null, builder -> builder.put("reply_uid", itemComment.getUser().getId()))
                    .put("reply_id", itemComment.getId())
                    .put("comment_level", commentLevel)
                    .putVideoId(iCommentable.getId())
                    .putif(iCommentable.author() != null, builder -> builder.putUserId(iCommentable.author().getId()))
                    .putif(chatTopicId > 0, builder -> builder.put("chat_topic_id", chatTopicId))
                    .putActionType("others")
                    .put("is_gif", isGif ? "1" : "0")
                    .put("is_voice_comment", voiceDuration > 0 ? 1 : 0)
                    .putif(voiceDuration > 0, (builder -> builder.put("voice_duration", voiceDuration)))
                    .put("is_flash_comment", itemComment.getCommentFlashCount() > 0 || recorder.isFlashComment() ? 1 : 0);
            event.submit(commentReply);
            long uid = 0;
            if (itemComment.getUser() != null) {
                uid = itemComment.getUser().getId();
            }
            if (!recorder.getFilterV1Log()) {
                // Legacy event for the reply-to-comment shape: label others, extra value set to
                // the replied-to user id or 0, plus reply_id and is_gif.
                EventFactory.newEvent(replyVideo, "others", iCommentable.getId())
                        .source(recorder.getV1source())
                        .requestId(recorder.getRequestId())
                        .vid(iCommentable.getId())
                        .logPB(recorder.getLogPb())
                        .extraValue(uid)
                        .put("reply_id", itemComment.getId())
                        .put("is_gif", isGif ? "1" : "0")
                        .submit();
            }
        }
    }

    /**
     * Logs a like or unlike on a reply inside a comment thread. itemComment is the reply and
     * itemCommentParent is the comment it sits under. Returns early when either is null.
     * userStatus and bundle are dereferenced directly, so both must be non-null. Context comes
     * from the bundle; the recorder supplies only the V1 filter and the circle fields. Event names
     * are used without ad formatting.
     */
    @Override
    public void mocLikeCommentForComment(boolean isLike, BaseGuestMocService.UserStatus userStatus, Bundle bundle, ItemComment itemComment, ItemComment itemCommentParent, V3Utils.BELONG belong, boolean flag, CommentMocRecorder recorder) {
        if ((itemComment == null) || (itemCommentParent == null)) {
            return;
        }
        String commentLevel = "normal";
        if (itemComment.getCommentType() == 3) {
            commentLevel = "commodity";
        } else if (itemComment.getStatus() == 5) {
            commentLevel = "hot";
        }
        // Each bundle read has a default, so a missing key yields an empty string or 0. The media
        // id and author id keys are full intent-extra names and must match what the caller stored.
        String from = bundle.getString("enter_from", "");
        String source = bundle.getString("source", "");
        long mediaId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", 0L);
        long authorId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", 0L);
        String pageFrom = bundle.getString("superior_page_from", "");
        String requestId = bundle.getString("request_id", "");
        String logpb = bundle.getString("log_pb", "");
        String v1Source = bundle.getString("v1_source", "");
        String eventType;
        String daEventType;
        // Login state and like direction pick the V3 and legacy names; for example, logged in and
        // unliking gives comment_unlike and unlike_comment.
        if (userStatus.isLogin()) {
            if (isLike) {
                eventType = "comment_like";
                daEventType = "like_comment";
            } else {
                eventType = "comment_unlike";
                daEventType = "unlike_comment";
            }
        } else {
            if (isLike) {
                eventType = "unlogin_comment_like";
                daEventType = "unlogin_like_comment";
            } else {
                eventType = "unlogin_comment_unlike";
                daEventType = "unlogin_unlike_comment";
            }

        }
        // The page is fixed to comment and belong comes from the argument. The parent is reported
        // as reply_id and reply_uid, and the reply as reply_id_2 and reply_uid_2. comment_level
        // describes the reply, not the parent.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                .putModule("comment")
                .putEnterFrom(from)
                .putSource(source)
                .putVideoId(mediaId)
                .put("pre_type", userStatus.preType())
                .putUserId(authorId)
                .putif(itemCommentParent.getUser() != null, builder -> builder.put("reply_uid", itemCommentParent.getUser().getId()))
                .put("reply_id", itemCommentParent.getId())
                .putif(itemComment.getUser() != null, builder -> builder.put("reply_uid_2", itemComment.getUser().getId()))
                .put("reply_id_2", itemComment.getId())
                .put("comment_level", commentLevel)
                .put("superior_page_from", pageFrom)
                .putRequestId(requestId)
                .putLogPB(logpb)
                .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                .putif(userStatus.isLogin() && isLike, builder -> {
                    builder.put("comment_type", itemComment.getCommentMocType());
                    builder.put("pic_num", itemComment.getPicNum());
                    builder.put("is_voice_comment", itemComment.isVoiceComment() ? 1 : 0);
                })
                .putif((recorder.getCircleId() > 0), builder -> builder.put("circle_id", recorder.getCircleId()))
                .putif((recorder.getCircleTitle() != null), builder -> builder.put("circle_content", recorder.getCircleTitle()))
                .submit(eventType);
        // The legacy event uses second_reply as its label and the reply author's id, or 0 when the
        // reply has no user, as its value. comment_type and pic_num are non-null only for a
        // logged-in like.
        if (!recorder.getFilterV1Log()) {
            EventFactory.newEvent(daEventType, "second_reply", itemComment.getUser() != null ? itemComment.getUser().getId() : 0)
                    .vid(mediaId)
                    .put("author_id", authorId)
                    .put("reply_id", itemCommentParent.getId())
                    .put("pre_type", userStatus.preType())
                    .source(v1Source)
                    .put("reply_uid_2", itemComment.getUser() != null ? itemComment.getUser().getId() : 0)
                    .put("reply_id_2", itemComment.getId())
                    .requestId(requestId)
                    .logPB(logpb)
                    .putIfNotNull("comment_type", (userStatus.isLogin() && isLike ? itemComment.getCommentMocType() : null))
                    .putIfNotNull("pic_num", (userStatus.isLogin() && isLike ? itemComment.getPicNum() : null))
                    .submit();
        }
    }

    /**
     * Logs the time spent in a comment thread as an OTHER-type comment_duration event on the
     * comment page, keyed by media, author and comment id. source, enter_from and
     * superior_page_from are put as plain keys, not through the builder's dedicated setters.
     */
    @Override
    public void mocDurationMoreComment(V3Utils.BELONG belong, long mediaId, long authorId, long commentId, long startTime, String source, String enterFrom, String pageFrom, String requestId, String logpb, boolean isDetailLocation) {
        // Elapsed time is the TimeFormatUtils2 clock minus startTime; for example, a start of
        // 10000 read at 13500 gives 3500. startTime must come from the same clock for the result
        // to be meaningful.
        long duration = TimeFormatUtils2.currentTimeMillis() - startTime;
        V3Utils.newEvent(V3Utils.TYPE.OTHER, belong, "comment")
                .putVideoId(mediaId)
                .putUserId(authorId)
                .put("reply_id", commentId)
                .put("time", duration)
                .put("source", source)
                .put("enter_from", enterFrom)
                .put("superior_page_from", pageFrom)
                .putRequestId(requestId)
                .putLogPB(logpb)
                .submit("comment_duration");
    }

    /**
     * Logs a picture tap on a reply inside a thread as comment_pic_click, with the same check for
     * a show time above 300 as the item-level version. Here reply_id carries parentId and
     * reply_id_1 carries the tapped comment's own id. Context comes from the arguments instead of
     * a recorder.
     */
    @Override
    public void mocCommentPicClickInComments(DetailCommentItem detailCommentItem, long parentId, long mediaId, long authorId, V3Utils.BELONG belong, String source, String enterFrom, String pageFrom, String requestId, String logpb, boolean isDetailLocation) {
        if ((detailCommentItem != null) && (detailCommentItem.getItemComment() != null) && detailCommentItem.getShowtime() > 300) {
            ItemComment itemComment = detailCommentItem.getItemComment();
            String commentLevel = "normal";
            if (itemComment.getCommentType() == 3) {
                commentLevel = "commodity";
            } else if (itemComment.getStatus() == 5) {
                commentLevel = "hot";
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                    .putModule("comment")
                    .put("reply_id", parentId)
                    .put("reply_id_1", itemComment.getId())
                    .put("reply_cnt", itemComment.getReplyCount())
                    .put("source", source)
                    .put("enter_from", enterFrom)
                    .put("superior_page_from", pageFrom)
                    .put("comment_level", commentLevel)
                    .putUserId(authorId)
                    .put("type", itemComment.getReplyCount() > 0 ? "nesting" : "general")
                    .putVideoId(mediaId)
                    .putRequestId(requestId)
                    .putLogPB(logpb)
                    .put("comment_type", itemComment.getCommentMocType())
                    .put("pic_num", itemComment.getPicNum())
                    .submit("comment_pic_click");
        }
    }

    /**
     * Logs an impression of a reply inside a thread as comment_show. Returns early for a null
     * item, a missing comment or a show time of 300 or less; for example, 300 sends nothing and
     * 301 sends an event with time 301. Here reply_id is the shown comment's id and reply_id_1 is
     * parentId.
     */
    @Override
    public void mocShowCommentForComment(DetailCommentItem detailCommentItem, long parentId, long mediaId, long authorId, V3Utils.BELONG belong, String source, String enterFrom, String pageFrom, String requestId, String logpb, boolean isDetailLocation) {
        if ((detailCommentItem == null) || (detailCommentItem.getItemComment() == null) || detailCommentItem.getShowtime() <= 300) {
            return;
        }
        ItemComment itemComment = detailCommentItem.getItemComment();
        String commentLevel = "normal";
        if (itemComment.getCommentType() == 3) {
            commentLevel = "commodity";
        } else if (itemComment.getStatus() == 5) {
            commentLevel = "hot";
        }

        // is_voice_comment is sent unconditionally here. In the item-level show event, the
        // formatted name decides whether it is sent.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, belong, "comment")
                .putModule("comment")
                .put("reply_id", itemComment.getId())
                .put("reply_id_1", parentId)
                .put("reply_cnt", itemComment.getReplyCount())
                .put("time", detailCommentItem.getShowtime())
                .put("source", source)
                .put("enter_from", enterFrom)
                .put("superior_page_from", pageFrom)
                .put("comment_level", commentLevel)
                .putUserId(authorId)
                .put("type", itemComment.getReplyCount() > 0 ? "nesting" : "general")
                .putVideoId(mediaId)
                .putRequestId(requestId)
                .putLogPB(logpb)
                .put("comment_type", itemComment.getCommentMocType())
                .put("pic_num", itemComment.getPicNum())
                .put("is_voice_comment", itemComment.isVoiceComment() ? 1 : 0)
                .put("comment_type", CollectionUtils.isEmpty(itemComment.getImageModel()) ? "text":"quickpic")
                .submit("comment_show");
    }

    /**
     * Logs a reply inside a thread. itemCommentParent is the comment being replied under, and
     * itemComment, which may be null, is a specific reply being answered. Nothing is sent without
     * a parent. The caller supplies comment_type and pic_num, and the recorder supplies only the
     * V1 filter and the circle fields. The V3 name is the plain comment_reply, without ad
     * formatting.
     */
    @Override
    public void mocReplyForComment(ItemComment itemComment, ItemComment itemCommentParent, long mediaId, long authorId, V3Utils.BELONG belong, String source, String enterFrom, String pageFrom, String requestId, String logpb, String v1Source, String commentType, int picNum, boolean isShowInputEt, long chatTopicId, CommentMocRecorder recorder) {
        if (itemCommentParent == null) {
            return;
        }

        // Null-safe level rule: with no itemComment the level stays normal; otherwise type 3 gives
        // commodity and status 5 gives hot.
        String commentLevel = "normal";
        if (itemComment != null && itemComment.getCommentType() == 3) {
            commentLevel = "commodity";
        } else if (itemComment != null && itemComment.getStatus() == 5) {
            commentLevel = "hot";
        }

        // reply_id_2 is added only when itemComment exists, and reply_uid_2 only when its user
        // also exists. chat_topic_id is added only for an id above 0.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                .putModule("comment")
                .putEnterFrom(enterFrom)
                .putSource(source)
                .putUserId(authorId)
                .putVideoId(mediaId)
                .put("reply_id", itemCommentParent.getId())
                .put("comment_level", commentLevel)
                .putif(itemCommentParent.getUser() != null, builder -> builder.put("reply_uid", itemCommentParent.getUser().getId()))
                .putif(itemComment != null, builder -> builder.put("reply_id_2", itemComment.getId()))
                .putif((itemComment != null) && (itemComment.getUser() != null), builder -> builder.put("reply_uid_2", itemComment.getUser().getId()))
                .putif((chatTopicId > 0), builder -> builder.put("chat_topic_id", chatTopicId))
                .put("superior_page_from", pageFrom)
                .putRequestId(requestId)
                .putLogPB(logpb)
                .putif(!recorder.getFilterV1Log(), V3Utils.EventBuilder::compatibleWithV1)
                .put("comment_type", commentType)
                .put("pic_num", picNum)
                .putif((recorder.getCircleId() > 0), builder -> builder.put("circle_id", recorder.getCircleId()))
                .putif((recorder.getCircleTitle() != null), builder -> builder.put("circle_content", recorder.getCircleTitle()))
                .submit("comment_reply");
        if (!recorder.getFilterV1Log()) {
            // Legacy event labelled second_reply, with the parent author's id, or 0, as its value.
            // Reply fields that are missing are sent here as 0 instead of being left out as in the
            // V3 event.
            EventFactory.newEvent("reply_video", "second_reply", itemCommentParent.getUser() != null ? itemCommentParent.getUser().getId() : 0)
                    .vid(mediaId)
                    .put("author_id", authorId)
                    .put("reply_id", itemCommentParent.getId())
                    .logPB(logpb)
                    .source(v1Source)
                    .put("reply_id_2", itemComment == null ? 0 : itemComment.getId())
                    .requestId(requestId)
                    .put("reply_uid_2", (itemComment == null) || (itemComment.getUser() == null) ? 0 : itemComment.getUser().getId())
                    .put("comment_type", commentType)
                    .put("pic_num", picNum)
                    .submit();
        }
    }

    /**
     * Gif and voice variant of the thread reply logger. It takes no recorder, so compatibleWithV1
     * is always attached, the legacy reply_video event is always sent, and there are no circle
     * fields. As in the other variant, nothing is sent without a parent.
     */
    @Override
    public void mocReplyForComment(ItemComment itemComment, ItemComment itemCommentParent, long mediaId, long authorId, V3Utils.BELONG belong, String source, String enterFrom, String pageFrom, String requestId, String logpb, String v1Source, boolean isGif, boolean isShowInputEt, long chatTopicId, long voiceDuration) {
        if (itemCommentParent == null) {
            return;
        }

        String commentLevel = "normal";
        if (itemComment != null && itemComment.getCommentType() == 3) {
            commentLevel = "commodity";
        } else if (itemComment != null && itemComment.getStatus() == 5) {
            commentLevel = "hot";
        }

        // isGif is sent as the string 1 or 0. voiceDuration 0 yields is_voice_comment 0 with no
        // voice_duration key.
        V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CLICK, belong, "comment")
                .putModule("comment")
                .putEnterFrom(enterFrom)
                .putSource(source)
                .putUserId(authorId)
                .putVideoId(mediaId)
                .put("reply_id", itemCommentParent.getId())
                .put("comment_level", commentLevel)
                .putif(itemCommentParent.getUser() != null, builder -> builder.put("reply_uid", itemCommentParent.getUser().getId()))
                .putif(itemComment != null, builder -> builder.put("reply_id_2", itemComment.getId()))
                .putif((itemComment != null) && (itemComment.getUser() != null), builder -> builder.put("reply_uid_2", itemComment.getUser().getId()))
                .putif((chatTopicId > 0), builder -> builder.put("chat_topic_id", chatTopicId))
                .put("superior_page_from", pageFrom)
                .putRequestId(requestId)
                .putLogPB(logpb)
                .compatibleWithV1()
                .put("is_gif", isGif ? "1" : "0")
                .put("is_voice_comment", voiceDuration > 0 ? 1 : 0)
                .putif(voiceDuration > 0, (builder -> builder.put("voice_duration", voiceDuration)));
        // comment_type is derived from the reply's image list only when a reply is given: an empty
        // list gives text, and any images give quickpic.
        if (itemComment != null) {
            event.put("comment_type", CollectionUtils.isEmpty(itemComment.getImageModel()) ? "text": "quickpic");
        }
        event.submit("comment_reply");
        // The legacy event follows the V3 submit. Its value is the parent author's id or 0, and a
        // missing reply is sent as 0 for reply_id_2 and reply_uid_2.
        EventFactory.newEvent("reply_video", "second_reply", itemCommentParent.getUser() != null ? itemCommentParent.getUser().getId() : 0)
                .vid(mediaId)
                .put("author_id", authorId)
                .put("reply_id", itemCommentParent.getId())
                .logPB(logpb)
                .source(v1Source)
                .put("reply_id_2", itemComment == null ? 0 : itemComment.getId())
                .requestId(requestId)
                .put("reply_uid_2", (itemComment == null) || (itemComment.getUser() == null) ? 0 : itemComment.getUser().getId())
                .put("is_gif", isGif ? "1" : "0")
                .submit();
    }
}
