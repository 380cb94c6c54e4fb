/*
 * Submits events for bury, follow and like actions on a video detail page, reading the media or
 * item and context strings from a LightBlock. Each action picks an event name from the user's
 * login state and passes it to EventNameFormatter together with an ad flag. It then submits a
 * V3Utils event and an EventFactory event under the resulting name. Follow and like also call
 * AdEventReporter.mocAdCommonEvent. The class keeps no fields, so calls do not affect each other.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class BasicVideoActionMocService implements IVideoActionMocService {

    @Override
    public void mocBury(UserStatus userStatus, LightBlock lightBlock) {
        // With a null status nothing is submitted, since both the event name and pre_type come
        // from userStatus.
        if (userStatus == null) {
            return;
        }

        if (lightBlock == null) {
            return;
        }

        Media media = lightBlock.getData(Media.class);
        // A media whose getUserBury value is non-zero produces no events. Only a zero value lets
        // the events be sent.
        if (media == null || media.getUserBury() != 0) {
            return;
        }

        // authorId is -1 when the media has no author. The V3 event then omits the user id because
        // of the authorId > 0 check, while the EventFactory event still receives -1. Example:
        // author id 42 puts 42 in both events; no author gives no userId in V3 and -1 in the
        // other.
        long authorId = media.getAuthor() != null ? media.getAuthor().getId() : -1;
        // LOGIN and GUEST_LOGIN give video_downvote, and GUEST gives unlogin_video_downvote.
        // formatEvent then receives the native-ad flag and returns the name that both events use.
        String name = userStatus.isLogin()? "video_downvote" : "unlogin_video_downvote";
        name = EventNameFormatter.formatEvent(media.isNativeAd(), name);

        // The V3 event reads enter_from and source from the block, whereas the EventFactory event
        // below reads v1_source. Both events share request_id and log_pb.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("top_tab")
                .putEnterFrom(lightBlock.getString("enter_from"))
                .putSource(lightBlock.getString("source"))
                .putVideoId(media.getId())
                .putif(authorId > 0, builder -> builder.putUserId(authorId))
                .putRequestId(lightBlock.getString("request_id"))
                .putLogPB(lightBlock.getString("log_pb"))
                .compatibleWithV1()
                .put("pre_type", userStatus.preType())
                .submit(name);

        EventFactory.newEvent(name, "click", authorId)
                .vid(media.getId())
                .put("pre_type", userStatus.preType())
                .source(lightBlock.getString("v1_source"))
                .requestId(lightBlock.getString("request_id"))
                .logPB(lightBlock.getString("log_pb"))
                .submit();
    }

    @Override
    public void mocFollow(UserStatus userStatus, LightBlock lightBlock) {
        if (lightBlock == null) {
            return;
        }

        if (userStatus == null) {
            return;
        }

        // The block's Item data is read twice. The author may be null; that skips both events
        // below but not the ad event at the end.
        IUser user = lightBlock.getData(Item.class).author();
        Item item = lightBlock.getData(Item.class);
        String name = userStatus.isLogin()? "follow" : "unlogin_follow";
        // Here the ad flag comes from AdHelper.isAd on the item, not from Media.isNativeAd as in
        // bury and like.
        name = EventNameFormatter.formatEvent(AdHelper.isAd(item), name);

        if (user != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail")
                    .putModule("author_tab")
                    .compatibleWithV1()
                    .putLogPB(lightBlock.getString("log_pb"))
                    .put("request_id", lightBlock.getString("request_id"))
                    .putEnterFrom(lightBlock.getString("enter_from"))
                    .putSource(lightBlock.getString("source"))
                    .put("video_id", item.getId())
                    .putUserId(user.getId())
                    .put("pre_type", userStatus.preType())
                    .submit(name);

            // The EventFactory event is labelled video_play and uses the author's id as its value.
            // It carries the item id both as vid and as extraValue.
            EventFactory.newEvent(name, "video_play", user.getId())
                    .vid(item.getId())
                    .put("enter_from", lightBlock.getString("enter_from"))
                    .logPB(lightBlock.getString("log_pb"))
                    .source(lightBlock.getString("v1_source"))
                    .extraValue(item.getId())
                    .requestId(lightBlock.getString("request_id"))
                    .put("pre_type", userStatus.preType())
                    .submit();
        }

        // Runs even when the author is null, so every follow that passes the null checks submits
        // this ad event.
        AdEventReporter.mocAdCommonEvent(ResourceUtils.getContext(), item, "draw_ad", "follow", 6, false, true);
    }

    @Override
    public void mocLike(UserStatus userStatus, LikeActionType likeActionType, LightBlock lightBlock) {
        if (userStatus == null || likeActionType == null || lightBlock == null) {
            return;
        }

        Media media = lightBlock.getData(Media.class);
        if (media == null) {
            return;
        }

        // Two names are built: the like_video family for the EventFactory event and the video_like
        // family for the V3 event. Each is run through formatEvent with the native-ad flag.
        String name = userStatus.isLogin()? "like_video" : "unlogin_like_video";
        name = EventNameFormatter.formatEvent(media.isNativeAd(), name);
        String name_video_like = userStatus.isLogin() ? "video_like" : "unlogin_video_like";
        name_video_like = EventNameFormatter.formatEvent(media.isNativeAd(), name_video_like);

        // Music and hashtag fields are added only when the media has them. A media without them
        // yields an event without those keys.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("video")
                .putEnterFrom(lightBlock.getString("enter_from"))
                .putSource(lightBlock.getString("source"))
                .putActionType(likeActionType.getActionName())
                .putif(media.getAuthor() != null, builder -> builder.putUserId(media.getAuthor().getId()))
                .putRequestId(lightBlock.getString("request_id"))
                .putLogPB(lightBlock.getString("log_pb"))
                .compatibleWithV1()
                .putVideoId(media.getId())
                .putif(media.getMusic() != null, builder -> {
                    builder.put("music", media.getMusic().getMusicName());
                    builder.put("music_id", media.getMusic().getId());
                })
                .putif(media.getHashTag() != null, builder -> {
                    builder.put("hashtag_content", media.getHashTag().getTitle());
                    builder.put("hashtag_id", media.getHashTag().getId());
                })
                .putVideoType(media.getMediaType())
                .put("pre_type", userStatus.preType())
                .submit(name_video_like);

        // Unlike bury and follow, the value here is the media id. The action label is the
        // LikeActionType name, such as double_like.
        EventFactory.newEvent(name, likeActionType.getActionName(), media.getId())
                .source(lightBlock.getString("v1_source"))
                .requestId(lightBlock.getString("request_id"))
                .logPB(lightBlock.getString("log_pb"))
                .put("pre_type", userStatus.preType())
                .submit();

        // Passes the media itself to the ad reporter, rather than an Item read from the block.
        AdEventReporter.mocAdCommonEvent(ResourceUtils.getContext(), media, "draw_ad", "like", 6, false, true);
    }
}
