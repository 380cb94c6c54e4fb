/*
 * Submits the same bury, follow and like events as the basic video action service, with two
 * additions drawn from the LightBlock and its Media. First, follow and like read the block's
 * filter_v1_log flag. When it is set, the V3 event is built without compatibleWithV1 and the
 * EventFactory event is skipped, though the ad event still goes out. Second, follow and like add
 * circle and chat-topic fields when the media carries them. Bury reads no flag and always submits
 * both events.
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

public class FilteredVideoActionMocService implements IVideoActionMocService {

    @Override
    public void mocBury(BaseGuestMocService.UserStatus userStatus, LightBlock lightBlock) {
        // Nothing is logged without a status, since both the event name and pre_type depend on it.
        if (userStatus == null) {
            return;
        }

        if (lightBlock == null) {
            return;
        }

        Media media = lightBlock.getData(Media.class);
        // A non-zero getUserBury value ends the call. Only media with zero there produce events.
        if (media == null || media.getUserBury() != 0) {
            return;
        }

        // With no author, authorId is -1. The V3 event then leaves out the user id through the
        // authorId > 0 check, but the EventFactory event still carries -1.
        long authorId = media.getAuthor() != null ? media.getAuthor().getId() : -1;
        // Example: GUEST gives unlogin_video_downvote and LOGIN gives video_downvote, before
        // formatEvent applies the native-ad flag.
        String name = userStatus.isLogin()? "video_downvote" : "unlogin_video_downvote";
        name = EventNameFormatter.formatEvent(media.isNativeAd(), name);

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
    public void mocFollow(BaseGuestMocService.UserStatus userStatus, LightBlock lightBlock) {
        if (lightBlock == null) {
            return;
        }

        if (userStatus == null) {
            return;
        }

        // The author comes from the Item data. When it is null, neither event is built, yet the ad
        // event at the end is still submitted.
        IUser user = lightBlock.getData(Item.class).author();
        Item item = lightBlock.getData(Item.class);
        // Media is read only for the optional fields and may be null. Each putif checks it first,
        // so a block with an Item but no Media still logs the follow.
        Media media = lightBlock.getData(Media.class);
        String name = userStatus.isLogin()? "follow" : "unlogin_follow";
        // The ad flag for the name comes from AdHelper.isAd on the item, not from the media.
        name = EventNameFormatter.formatEvent(AdHelper.isAd(item), name);

        if (user != null) {
            // "filter_v1_log" leaves out the V1-compatible fields and the V1 event
            boolean isFilterV1 = lightBlock.getBoolean("filter_v1_log");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail")
                    .putModule("author_tab")
                    .putif(!isFilterV1, V3Utils.EventBuilder::compatibleWithV1)
                    .putLogPB(lightBlock.getString("log_pb"))
                    .put("request_id", lightBlock.getString("request_id"))
                    .putEnterFrom(lightBlock.getString("enter_from"))
                    .putSource(lightBlock.getString("source"))
                    .put("video_id", item.getId())
                    .putUserId(user.getId())
                    .put("pre_type", userStatus.preType())
                    .putif(media != null && media.getVideoChatTopicInfo() != null, builder -> builder.put("chat_topic_id", media != null ? media.getVideoChatTopicInfo().getId() : ""))
                    .putif(media != null && media.getCircle() != null, builder -> builder.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId()))
                    .submit(name);
            // Example: with filter_v1_log true there is one V3 event without the V1 fields. With
            // false there is the V1-compatible V3 event plus this video_play event.
            if (!isFilterV1) {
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
        }
        // Submitted regardless of the filter flag and of whether an author was found.
        AdEventReporter.mocAdCommonEvent(ResourceUtils.getContext(), item, "draw_ad", "follow", 6, false, true);
    }

    @Override
    public void mocLike(BaseGuestMocService.UserStatus userStatus, LikeActionType likeActionType, LightBlock lightBlock) {
        if (userStatus == null || likeActionType == null || lightBlock == null) {
            return;
        }

        Media media = lightBlock.getData(Media.class);
        if (media == null) {
            return;
        }

        // like_video names the EventFactory event and video_like names the V3 event. Both go
        // through formatEvent with the native-ad flag.
        String name = userStatus.isLogin() ? "like_video" : "unlogin_like_video";
        name = EventNameFormatter.formatEvent(media.isNativeAd(), name);
        String name_video_like = userStatus.isLogin() ? "video_like" : "unlogin_video_like";
        name_video_like = EventNameFormatter.formatEvent(media.isNativeAd(), name_video_like);

        // Read once and used twice: to leave out compatibleWithV1 and to skip the EventFactory
        // event.
        boolean isFilterV1 = lightBlock.getBoolean("filter_v1_log");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                .putModule("video")
                .putEnterFrom(lightBlock.getString("enter_from"))
                .putSource(lightBlock.getString("source"))
                .putActionType(likeActionType.getActionName())
                .putif(media.getAuthor() != null, builder -> builder.putUserId(media.getAuthor().getId()))
                .putRequestId(lightBlock.getString("request_id"))
                .putLogPB(lightBlock.getString("log_pb"))
                .putif(!isFilterV1, V3Utils.EventBuilder::compatibleWithV1)
                .putVideoId(media.getId())
                .putif(media.getMusic() != null, builder -> {
                    builder.put("music", media.getMusic().getMusicName());
                    builder.put("music_id", media.getMusic().getId());
                })
                .putif(media.getHashTag() != null, builder -> {
                    builder.put("hashtag_content", media.getHashTag().getTitle());
                    builder.put("hashtag_id", media.getHashTag().getId());
                })
                .putif(media.getCircle() != null, builder -> builder.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId()))
                .putif(media.getVideoChatTopicInfo() != null, builder -> builder.put("chat_topic_id", media.getVideoChatTopicInfo().getId()))
                .putVideoType(media.getMediaType())
                .put("pre_type", userStatus.preType())
                .submit(name_video_like);

        if (!isFilterV1) {
            // The value is the media id and the label is the LikeActionType name, such as
            // btn_like.
            EventFactory.newEvent(name, likeActionType.getActionName(), media.getId())
                    .source(lightBlock.getString("v1_source"))
                    .requestId(lightBlock.getString("request_id"))
                    .logPB(lightBlock.getString("log_pb"))
                    .put("pre_type", userStatus.preType())
                    .submit();
        }
        // Submitted whether or not the filter flag is set.
        AdEventReporter.mocAdCommonEvent(ResourceUtils.getContext(), media, "draw_ad", "like", 6, false, true);
    }
}
