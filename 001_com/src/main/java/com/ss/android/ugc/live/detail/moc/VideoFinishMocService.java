/*
 * Reports the end of playback for media and ad items. It sends a v3 "video_finish" event, a v1
 * event unless filter_v1_log is set, and a monitor log with player details. Before each report it
 * copies the draw flag from the play tracker into the shared helper, whose preceding item id and
 * action type, set by the click and next-item calls, also feed the events. Any exception while
 * reporting is swallowed.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.click.PlayerUtils;

import org.json.JSONObject;

public class VideoFinishMocService implements MocVideoFinishTracker {
    /**
     * Only its draw flag is used here, copied into the helper at the start of each finish report.
     */
    private final MocVideoPlayTracker videoService;
    private final ListenableMediaPlayer player;
    private final IUserCenter userCenter;
    private final DetailMocServiceHelper mocHelper;

    @Override
    public void onLeftRightClick(long fromItemId, DetailMocServiceHelper.ActionType clickType) {
        mocHelper.onLeftRightClick(fromItemId, clickType);
    }

    @Override
    public void setAsNext(long preItemId, int preIndex) {
        mocHelper.setAsNext(preItemId, preIndex);
    }

    @Override
    public void mocVideoFinish(Context context, FeedItem feedItem, LightBlock lb) {
        // The draw flag is copied before the null checks, so it updates even when nothing is
        // reported. Only a completed report sets the flag to true afterwards.
        mocHelper.setIsDraw(videoService.isDraw());
        try {
            if (feedItem == null || feedItem.item == null) {
                return;
            }
            Item item = feedItem.item;
            boolean isVideoOrAd = item instanceof Media;
            isVideoOrAd = isVideoOrAd || item instanceof SSAd;
            if (!isVideoOrAd) {
                //非视频&广告不统计
                return;
            }
            long userId = 0;
            if (item.author() != null) {
                userId = item.author().getId();
            }
            // The event name is built with the ad flag set for an SSAd or for media marked as a
            // native ad. For example, plain media with no ad info gets the non-ad form of
            // "video_finish".
            boolean isAd = item instanceof SSAd;
            String event = EventNameFormatter.formatEvent(item instanceof Media ?
                            ((Media) item).isNativeAd() | isAd : isAd,
                    "video_finish");
            String enterFrom = lb.getString("enter_from");
            String source = lb.getString("source");
            String v1Source = lb.getString("v1_source");
            boolean filterV1Log = lb.getBoolean("filter_v1_log");

            V3Utils.EventBuilder v3Event = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", "video_detail")
                    .put("video_play_fps", lb.getInt("event_video_fps"))
                    .put("video_player_type", PlayerUtils.getPlayerType())
                    .put("user_id", userId)
                    .put("event_module", "video")
                    .put("enter_from", enterFrom)
                    .put("source", source)
                    .put("action_type", mocHelper.getRealAction())
                    .put("type", mocHelper.getType(mocHelper.getActionType()))
                    .put("tab_content", lb.getString("tab_content"))
                    .put("search_content", lb.getString("search_content"))
                    .put("superior_page_from", lb.getString("superior_page_from"))
                    .putIfNotNull(lb.getData("moment_classify"), "moment_classify", momentClassify -> momentClassify)
                    .putIfNotNull(userCenter.isLogin() ?
                                    ObjectUtils.getOrDefault(userCenter.getCacheUser(userId), item.author()) : null,
                            "follow_state", iUser -> iUser.notFollowed() ? "unfollow" : "follow")
                    .put("request_id", feedItem.resId)
                    .put("log_pb", feedItem.logPb)
                    .putif(!filterV1Log, target -> target.put("_staging_flag", 1))
                    .put("video_id", item.getId());
            // Unlike the duration event, pre_vid here depends only on a recorded preceding item id
            // (greater than 0), not on draw mode.
            if (mocHelper.getPreItemId() > 0) {
                v3Event.put("pre_vid", mocHelper.getPreItemId());
            }
            // Music, hashtag and circle fields exist only on Media, so an SSAd finish event
            // carries none of them.
            if (item instanceof Media) {
                Media m = (Media) item;
                if (m.getMusic() != null) {
                    v3Event.put("music", m.getMusic().getMusicName())
                            .put("music_id", m.getMusic().getId());
                }

                if (m.getHashTag() != null) {
                    v3Event.put("hashtag_content", m.getHashTag().getTitle())
                            .put("hashtag_id", m.getHashTag().getId());
                }

                if (m.getCircle() != null) {
                    v3Event.put("circle_content", m.getCircle().getTitle())
                            .put("circle_id", m.getCircle().getId());
                }
            }

            v3Event.submit(event);
            // The v1 event is skipped when filter_v1_log is set; the same flag controls the v3
            // staging flag above.
            if (!filterV1Log) {
                EventFactory.Event v1Event = EventFactory.newEvent(event,
                        mocHelper.getRealEvent(v1Source), item.getId())
                        .put("video_play_fps", lb.getInt("event_video_fps"))
                        .put("video_player_type", PlayerUtils.getPlayerType())
                        .put("source", mocHelper.getRealEvent(v1Source))
                        .put("request_id", feedItem.resId)
                        .put("draw_type", mocHelper.getDrawType())
                        .put("log_pb", feedItem.logPb);
                if (mocHelper.getPreItemId() > 0) {
                    v1Event.put("pre_vid", mocHelper.getPreItemId());
                }
                v1Event.submit();
            }


            // The monitor log carries only player type and H265 info, added through the player.
            JSONObject jsonObject = new JSONObject();
            PlayerUtils.addPlayerTypeAndH265Info(player, jsonObject);
            MonitorManager.monitorCommonLog("hotsoon_media_play_log", "hotsoon_media_play_end", jsonObject);

            // Reached only after every event is sent. An early return or a swallowed exception
            // leaves the flag as it was copied from the play tracker.
            mocHelper.setIsDraw(true);
        } catch (Exception ignored) {
        }
    }

    public VideoFinishMocService(MocVideoPlayTracker videoService, ListenableMediaPlayer player, IUserCenter userCenter,
                                 DetailMocServiceHelper mocHelper) {
        this.videoService = videoService;
        this.player = player;
        this.userCenter = userCenter;
        this.mocHelper = mocHelper;
    }
}
