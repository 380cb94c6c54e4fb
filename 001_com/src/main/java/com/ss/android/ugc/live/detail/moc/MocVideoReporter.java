/*
 * Sends the finish reports for a video: a V3 event, an older-style event and a monitor log, all
 * built from the FeedItem, the LightBlock values and the shared DetailMocServiceHelper. Click and
 * next-item calls only forward to that helper, which is how the direction and the previous item
 * reach the reports. mocVideoFinish first copies the play tracker's draw flag into the helper, so
 * the action, type and source fields reflect it. It sets the flag to true after the reports have
 * been sent.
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
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.click.PlayerUtils;

import org.json.JSONObject;

public class MocVideoReporter implements MocVideoFinishTracker {
    private final DetailMocServiceHelper mocServiceHelper;
    private final MocVideoPlayTracker playTracker;
    private final ListenableMediaPlayer player;
    private final IUserCenter userCenter;

    public MocVideoReporter(MocVideoPlayTracker playTracker, ListenableMediaPlayer player, IUserCenter userCenter, DetailMocServiceHelper mocServiceHelper) {
        this.playTracker = playTracker;
        this.player = player;
        this.userCenter = userCenter;
        this.mocServiceHelper = mocServiceHelper;
    }

    @Override
    public void onLeftRightClick(long itemId, DetailMocServiceHelper.ActionType actionType) {
        this.mocServiceHelper.onLeftRightClick(itemId, actionType);
    }

    @Override
    public void setAsNext(long itemId, int type) {
        this.mocServiceHelper.setAsNext(itemId, type);
    }

    @Override
    public void mocVideoFinish(Context context, FeedItem feedItem, LightBlock lightBlock) {
        this.mocServiceHelper.setIsDraw(this.playTracker.isDraw());
        try {
            if (feedItem != null) {
                if (feedItem.item != null) {
                    Item item = feedItem.item;
                    // Only Media and SSAd items are reported; any other item, a null item or a
                    // null FeedItem sends nothing.
                    if (item instanceof Media || item instanceof SSAd) {
                        // Without an author, user_id is sent as 0 and encryptedId as an empty
                        // string.
                        long authorId = 0;
                        String encryptedId = "";
                        if (item.author() != null) {
                            authorId = item.author().getId();
                            encryptedId = item.author().getEncryptedId();
                        }
                        boolean isAd = item instanceof SSAd;
                        // For a Media, the ad flag is its native-ad flag OR-ed with the SSAd
                        // check; other items use the SSAd check alone. The same event name is used
                        // for both events below.
                        String eventName = EventNameFormatter.formatEvent(item instanceof Media ? ((Media) item).isNativeAd() | isAd : isAd, "video_finish");
                        String enterFrom = lightBlock.getString("enter_from");
                        String source = lightBlock.getString("source");
                        String v1Source = lightBlock.getString("v1_source");
                        // The "type" key gets the raw direction name, such as "left", unlike
                        // draw_type below, which maps left to "down". follow_state is added only
                        // for a logged-in user, taken from the cached user with the item's author
                        // as fallback; putIfNotNull skips a key whose value is null.
                        V3Utils.EventBuilder v3Event = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", "video_detail").put("video_play_fps", lightBlock.getInt("event_video_fps")).put("video_player_type", PlayerUtils.getPlayerType()).put("user_id", authorId).put("encryptedId", encryptedId).put("event_module", "video").put("enter_from", enterFrom).put("source", source).put("action_type", this.mocServiceHelper.getRealAction()).put("type", this.mocServiceHelper.getType(this.mocServiceHelper.getActionType())).put("tab_content", lightBlock.getString("tab_content")).put("search_content", lightBlock.getString("search_content")).put("superior_page_from", lightBlock.getString("superior_page_from")).putIfNotNull(lightBlock.getData("moment_classify"), "moment_classify", o -> o).putIfNotNull(this.userCenter.isLogin() ? (IUser) ObjectUtils.getOrDefault(this.userCenter.getCacheUser(authorId), item.author()) : null, "follow_state", user -> user.notFollowed() ? "unfollow" : "follow").put("request_id", feedItem.resId).put("log_pb", feedItem.logPb).put("_staging_flag", 1).put("video_id", item.getId());
                        // pre_vid is sent only after setAsNext has recorded a previous item id
                        // above zero.
                        if (this.mocServiceHelper.getPreItemId() > 0) {
                            v3Event.put("pre_vid", this.mocServiceHelper.getPreItemId());
                        }
                        if (item instanceof Media) {
                            Media media = (Media) item;
                            if (media.getMusic() != null) {
                                v3Event.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
                            }
                            if (media.getHashTag() != null) {
                                v3Event.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
                            }
                            if (media.getCircle() != null) {
                                v3Event.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
                            }
                        }
                        v3Event.submit(eventName);
                        // Here source is v1_source with "_draw" added when the view is a draw, and
                        // draw_type uses the mapped direction from getDrawType.
                        EventFactory.Event event = EventFactory.newEvent(eventName, this.mocServiceHelper.getRealEvent(v1Source), item.getId()).put("video_play_fps", lightBlock.getInt("event_video_fps")).put("video_player_type", PlayerUtils.getPlayerType()).put("source", this.mocServiceHelper.getRealEvent(v1Source)).put("request_id", feedItem.resId).put("draw_type", this.mocServiceHelper.getDrawType()).put("log_pb", feedItem.logPb);
                        if (this.mocServiceHelper.getPreItemId() > 0) {
                            event.put("pre_vid", this.mocServiceHelper.getPreItemId());
                        }
                        event.submit();
                        // The monitor log carries whatever PlayerUtils.addPlayerTypeAndH265Info
                        // writes for this player.
                        JSONObject monitorData = new JSONObject();
                        PlayerUtils.addPlayerTypeAndH265Info(this.player, monitorData);
                        MonitorManager.monitorCommonLog("hotsoon_media_play_log", "hotsoon_media_play_end", monitorData);
                        // Later reports that read this helper count as a draw until the flag is
                        // set again, for example when the next mocVideoFinish copies the tracker's
                        // value.
                        this.mocServiceHelper.setIsDraw(true);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
