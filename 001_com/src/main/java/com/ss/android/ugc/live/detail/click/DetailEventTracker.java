/*
 * Builds and submits analytics events for taps and impressions on the video detail screen, with
 * one static method per interaction. Most methods read shared page parameters (enter_from, source,
 * request_id, log_pb, v1_source) from the LightBlock passed in, so that block must already hold
 * them when the method runs. Each event is assembled through the V3Utils builder and sent by
 * submit with its event name. The comment and profile methods also send a second, older-style
 * event through EventFactory, with both names derived from a base name and an ad flag.
 */
package com.ss.android.ugc.live.detail.click;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed2.SharePermissions;

public class DetailEventTracker {
    /**
     * A comment status of 5 reports action_type "firecomment" and any other status reports
     * "hotcomment". Unlike the show method, this one reads comment straight away, so callers must
     * pass a non-null comment.
     */
    public static void mocHotCommentClick(ItemComment comment) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail")
                .put("action_type", comment.getStatus() == 5 ? "firecomment" : "hotcomment")
                .submit("pm_hotcomment_click");
    }

    /**
     * Uses the same action_type mapping as the click event; a null comment sends nothing.
     */
    public static void mocHotCommentShow(ItemComment comment) {
        if (comment == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video_detail")
                .put("action_type", comment.getStatus() == 5 ? "firecomment" : "hotcomment")
                .submit("pm_hotcomment_show");
    }

    /**
     * Forwards to the shared ad reporter with the "draw_ad" tag and the label "share"; the value 6
     * and the two boolean flags are passed as fixed arguments. Nothing is reported when either
     * argument is null.
     */
    public static void mocAdShare(LightBlock currentContext, Media media) {
        if (currentContext == null) return;
        if (media == null) return;
        AdEventReporter.mocAdCommonEvent(currentContext.getContext(),
                media, "draw_ad", "share", 6,
                false, true);
    }

    /**
     * Makes the same reporter call as the ad share method, with the label "like_cancel" in place
     * of "share".
     */
    public static void mocAdUnLike(LightBlock currentContext, Media media) {
        if (currentContext == null) return;
        if (media == null) return;
        AdEventReporter.mocAdCommonEvent(currentContext.getContext(),
                media, "draw_ad", "like_cancel", 6,
                false, true);
    }

    /**
     * Uses the two-argument event builder, so no BELONG category is passed, and reports item_id as
     * the media id in text with is_useful_vote_sticker fixed at "0".
     */
    public static void mocVoteStickerShow(LightBlock currentContext, Media media) {
        if (currentContext == null) return;
        if (media == null) return;
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "vote_detail")
                .putEnterFrom(currentContext.getString("enter_from"))
                .put("item_id", media != null ? String.valueOf(media.getId()) : "")
                .put("is_useful_vote_sticker", "0")
                .submit("video_vote_sticker_show");
    }

    /**
     * The putif step adds the author's id only when the media has an author, so media without an
     * author still sends the event, just without that id.
     */
    public static void mocCommentInputClick(LightBlock currentContext, Media media) {
        if (currentContext == null) return;
        if (media == null) return;

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("input")
                .putEnterFrom(currentContext.getString("enter_from"))
                .putSource(currentContext.getString("source"))
                .putVideoId(media.getId())
                .putif(media.getAuthor() != null, cb -> cb.putUserId(media.getAuthor().getId()))
                .putRequestId(currentContext.getString("request_id"))
                .putLogPB(currentContext.getString("log_pb"))
                .submit("pm_comment_input_click");
    }

    /**
     * The author is read through author() for both the user id and follow_state, so the media must
     * have an author. follow_state is "unfollow" when notFollowed() is true and "follow"
     * otherwise.
     */
    public static void mocFlameClick(LightBlock currentContext, Media media) {
        if (currentContext == null || media == null) return;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail")
                .putModule("share")
                .putEnterFrom(currentContext.getString("enter_from"))
                .putUserId(media.author().getId())
                .putVideoId(media.getId())
                .putRequestId(currentContext.getString("request_id"))
                .putLogPB(currentContext.getString("log_pb"))
                .put("follow_state", media.author().notFollowed() ? "unfollow" : "follow")
                .submit("video_flame_click");
    }

    /**
     * Sends two events for one tap: a V3 event named from "comment_click" with compatibleWithV1
     * set, then a V1 event named from "more_comments". Both names pass through EventNameFormatter
     * with the media's native-ad flag, so the names depend on whether the media is a native ad.
     */
    public static void mocCommentClick(LightBlock currentContext, Media media) {
        if (currentContext == null || media == null) return;
        String v1Event = EventNameFormatter.formatEvent(media.isNativeAd(), "more_comments");
        String v3Event = EventNameFormatter.formatEvent(media.isNativeAd(), "comment_click");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("comment")
                .putEnterFrom(currentContext.getString("enter_from"))
                .putSource(currentContext.getString("source"))
                .putVideoId(media.getId())
                .putif(media.getAuthor() != null, cb -> cb.putUserId(media.getAuthor().getId()))
                .putRequestId(currentContext.getString("request_id"))
                .putLogPB(currentContext.getString("log_pb"))
                .compatibleWithV1()
                .submit(v3Event);
        // The V1 event takes its source from v1_source rather than source, and carries the media
        // id with the "click" label.
        EventFactory.newEvent(v1Event, "click", media.getId())
                .source(currentContext.getString("v1_source"))
                .requestId(currentContext.getString("request_id"))
                .logPB(currentContext.getString("log_pb"))
                .submit();
    }

    /**
     * Follows the same paired V3 and V1 pattern as the comment click, but takes the ad flag from
     * AdHelper.isAd on the Item. The V1 event uses the author id as its value and carries the
     * video id separately through vid. item.author() must be non-null, because both events read
     * it.
     */
    public static void mocEnterProfile(LightBlock currentContext, Item item) {
        if (currentContext == null || item == null)
            return;
        boolean isAd = AdHelper.isAd(item);
        String v1Event = EventNameFormatter.formatEvent(isAd, "other_profile");
        String v3Event = EventNameFormatter.formatEvent(isAd, "enter_profile");

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("author_tab")
                .putEnterFrom(currentContext.getString("enter_from"))
                .putSource(currentContext.getString("source"))
                .putActionType("click_head")
                .putVideoId(item.getId())
                .putUserId(item.author().getId())
                .putRequestId(currentContext.getString("request_id"))
                .putLogPB(currentContext.getString("log_pb"))
                .compatibleWithV1()
                .submit(v3Event);

        EventFactory.newEvent(v1Event, "video_play", item.author().getId())
                .vid(item.getId())
                .logPB(currentContext.getString("log_pb"))
                .source(currentContext.getString("v1_source"))
                .requestId(currentContext.getString("request_id"))
                .submit();
    }

    /**
     * Returns early when the author is missing, since both the anchor id and the live room id come
     * from it. Sends a CORE-type "livesdk_live_show" event in which enter_from_merge is filled
     * from the v1_source parameter and enter_method is fixed to "video_head".
     */
    public static void mocShowAvatarLiving(LightBlock currentContext, Item item) {
        if (currentContext == null || item == null || item.author() == null)
            return;
        long authorId = item.author().getId();
        long roomId = item.author().getLiveRoomId();

        V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "video_detail")
                .put("event_module", "author_tab")
                .put("anchor_id", authorId)
                .put("event_module", "author_tab")
                .put("anchor_id", authorId)
                .put("request_id", currentContext.getString("request_id"))
                .put("log_pb", currentContext.getString("log_pb"))
                .put("enter_from", currentContext.getString("enter_from"))
                .put("room_id", roomId)
                .put("sdk_version", 1300)
                .put("video_id", item.getId())
                .put("enter_from_merge", currentContext.getString("v1_source"))
                .put("enter_method", "video_head")
                .put("_param_live_platform", "live")
                .put("action_type", "click")
                .submit("livesdk_live_show");
    }

    /**
     * Reports a camera-button tap for shooting with the original music. is_login reflects the user
     * center at call time, and the music name and id are added only when the media has music. The
     * event name comes from "camera" through EventNameFormatter with the native-ad flag.
     */
    public static void mocCamera(LightBlock currentContext, Media media, IUserCenter userCenter) {
        if (currentContext == null || media == null || userCenter == null)
            return;
        String event = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                .putModule("share")
                .putEnterFrom(currentContext.getString("enter_from"))
                .putSource(currentContext.getString("source"))
                .put("shoot_type", "origin_music")
                .put("is_login", userCenter.isLogin() ? "1" : "0")
                .putVideoId(media.getId())

                .putif(media.getMusic() != null, cb -> {
                    cb.put("music", media.getMusic().getMusicName());
                    cb.put("music_id", media.getMusic().getId());
                })
                .submit(event);
    }

    /**
     * Reports a share to an outside platform, passing shareType through as platform. Only media is
     * checked for null, so currentContext must be non-null. The music and hashtag fields are added
     * only when present. is_allow_download is added only for the "download_video" and
     * "save_as_gif" share types: it is "1" when SharePermissions allows downloading the media and
     * "0" otherwise, and other share types omit the key.
     */
    public static void mocOutterDownload(LightBlock currentContext, Media media, String shareType) {
        if (media == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail")
                .putModule("video")
                .put("platform", shareType)
                .putEnterFrom(currentContext.getString("enter_from"))
                .putSource(currentContext.getString("source"))
                .put("position", "bottom_tab")
                .putif(media.getAuthor() != null, cb -> cb.putUserId(media.getAuthor().getId()))
                .putRequestId(currentContext.getString("request_id"))
                .putLogPB(currentContext.getString("log_pb"))
                .putVideoId(media.getId())
                .putif(media.getMusic() != null, cb -> {
                    cb.put("music", media.getMusic().getMusicName());
                    cb.put("music_id", media.getMusic().getId());
                })
                .putif(media.getHashTag() != null, cb -> {
                    cb.put("hashtag_content", media.getHashTag().getTitle());
                    cb.put("hashtag_id", media.getHashTag().getId());
                })
                .putif("download_video".equals(shareType) || "save_as_gif".equals(shareType), cb -> cb.put("is_allow_download", SharePermissions.isAllowDownload(media) ? "1" : "0"))
                .submit("video_share");
    }

    /**
     * module, position and optionName are sent unchanged as module, option_position and
     * option_content. As with the sticker show event, no BELONG category is passed.
     */
    public static void mocVoteStickerClick(LightBlock currentContext, Media media, String module, String position, String optionName) {
        if (currentContext == null || media == null) return;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                .putEnterFrom(currentContext.getString("enter_from"))
                .putModule(module)
                .put("option_position", position)
                .put("option_content", optionName)
                .put("item_id", media != null ? String.valueOf(media.getId()) : "")
                .put("is_useful_vote_sticker", "0")
                .submit("video_vote_sticker_click");
    }

    /**
     * Reports a duet-style ("cooperation") shoot tap. It reuses the "camera" event name of
     * mocCamera and is told apart by shoot_type and by cooperation_type, which is "current_video"
     * when isCurrent is true and "origin_video" otherwise. All four object arguments must be
     * non-null or nothing is sent. The hashtag fields come from the hashTag argument, not from the
     * media's own hashtag.
     */
    public static void mocDute(LightBlock currentContext, Media media, IUserCenter userCenter, HashTag hashTag, boolean isCurrent) {
        if (currentContext == null || media == null || userCenter == null || hashTag == null)
            return;
        String event = EventNameFormatter.formatEvent(media.isNativeAd(), "camera");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail")
                .putModule("share")
                .putEnterFrom(currentContext.getString("enter_from"))
                .putSource(currentContext.getString("source"))
                .put("is_login", userCenter.isLogin() ? "1" : "0")
                .put("shoot_type", "cooperation")
                .putVideoId(media.getId())
                .putif(media.getMusic() != null, cb -> {
                    cb.put("music", media.getMusic().getMusicName());
                    cb.put("music_id", media.getMusic().getId());
                })
                .putif(hashTag != null, cb -> {
                    cb.put("hashtag_content", hashTag.getTitle());
                    cb.put("hashtag_id", hashTag.getId());
                })
                .put("cooperation_type", isCurrent ? "current_video" : "origin_video")
                .submit(event);
    }
}
