/*
 * Reports playback metrics for the detail player. When a video is prepared, it sends the prepare
 * time to monitor logs, and in draw mode it also sends two analytics events built on an IO thread.
 * When a watch duration comes in, media items get v3 and optional v1 "video_duration" events, and
 * ads (or media carrying ad info) get ad play-break stats. Per-page values are read from the
 * LightBlock's keyed data. The draw flag, preceding item id and action type live in the shared
 * DetailMocServiceHelper; click and next-item calls update them before durations are reported, and
 * every duration report for a non-null item ends by setting the helper's draw flag to true.
 */
package com.ss.android.ugc.live.detail.moc;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.view.View;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.click.PreloadConfigUtils;
import com.ss.android.ugc.live.detail.click.VideoInfoHelper;
import com.ss.android.ugc.live.detail.guide.VideoCacheHit;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.player.PlayerSettingKeys;
import com.ss.android.ugc.live.player.bitrate.BitRateInfoStore;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the play tracker by reading and updating the shared helper's state. It adds monitor
 * and event reporting that uses the player for codec and player-type details.
 */
public class DetailMocServiceImpl implements MocVideoPlayTracker {
    private final ListenableMediaPlayer player;
    private final IUserCenter userCenter;
    /**
     * Holds the draw flag, preceding item id and action type. It is read while building events and
     * written by the click, next-item and duration paths.
     */
    private final DetailMocServiceHelper mocHelper;

    @Override
    public boolean isDraw() {
        return mocHelper.isDraw();
    }

    /**
     * Sends the bare prepare time both as a common log and as a timer sample. If adding a JSON
     * field fails, the log still goes out with whatever fields were already added.
     */
    private void reportPrepareDuration(long duration) {
        JSONObject object = new JSONObject();
        try {
            object.put("duration", duration);
            PlayerUtils.addPlayerTypeAndH265Info(player, object);
        } catch (JSONException ignored) {
        }
        MonitorManager.monitorCommonLog("hotsoon_prepare_duration", "prepare_time_tt", object);
        MonitorManager.monitorDirectOnTimer("hotsoon_movie_play", "prepare_time_tt", duration);
    }

    @Override
    public void onLeftRightClick(long fromItemId, DetailMocServiceHelper.ActionType click) {
        mocHelper.onLeftRightClick(fromItemId, click);
    }

    @Override
    public void setAsNext(long preItemId, int preIndex) {
        mocHelper.setAsNext(preItemId, preIndex);
    }

    public DetailMocServiceImpl(ListenableMediaPlayer player, IUserCenter userCenter, DetailMocServiceHelper mocHelper) {
        this.player = player;
        this.userCenter = userCenter;
        this.mocHelper = mocHelper;
    }

    /**
     * Runs the duration report and then the detailed report. Any exception from either is
     * swallowed and never reaches the caller. If the first throws, the second is skipped, and if
     * the second throws partway, its remaining logs are not sent.
     */
    @Override
    public void monitorVideoPrepared(Context context, IPlayable iPlayable, LightBlock lb, long prepareTime) {
        try {
            reportPrepareDuration(prepareTime);
            reportVideoPrepared(context, iPlayable, lb, prepareTime);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds one JSON payload of prepare time, cache size and playback switches, with each boolean
     * setting stored as 1 or 0. It logs the payload under a draw or feed key, then adds cache-hit
     * fields and logs it again under cdn or cache and under all.
     */
    private void reportVideoPrepared(Context context, IPlayable iPlayable, LightBlock lb, long prepareTime) {
        // The view model is scoped to the block's activity. It is used only for the switch_type
        // value in draw mode.
        DetailAndProfileViewModel detailAndProfileViewModel = ViewModelProviders.of(lb.getActivity()).get(DetailAndProfileViewModel.class);
        VideoCacheHit videoCacheHit = lb.getData(VideoCacheHit.class);
        JSONObject obj = new JSONObject();
        try {
            obj.put("duration", prepareTime);
            obj.put("preload_config_type", PreloadConfigUtils.getPreloadConfigType());
            obj.put("video_cache_size", lb.getLong("DETAIL_CACHE_SIZE"));
            obj.put("is_hardware", PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.getValue().booleanValue() ? 1 : 0);
            obj.put("hardware_create_async", PlayerSettingKeys.PLAYER_HARDWARE_ASYNC.getValue().booleanValue() ? 1 : 0);
            obj.put("use_sr", lb.getInt("media_use_sr"));
            obj.put("block_lazy_create", PlaybackSettingKeys.ENABLE_LAZY_BLOCK.getValue().booleanValue() ? 1 : 0);
            obj.put("post_block_visible", PlaybackSettingKeys.DETAIL_BLOCK_POST_VISIBLE.getValue().booleanValue() ? 1 : 0);
            obj.put("player_release_async", PlayerSettingKeys.PLAYER_RELEASE_ASYNC.getValue().booleanValue() ? 1 : 0);
            obj.put("feed_video_preload_optimize", SettingKeys2.FEED_VIDEO_PRELOAD_OPTIMIZE.getValue().booleanValue() ? 1 : 0);
            obj.put("set_surface_before_prepare", PlayerSettingKeys.SET_SURFACE_BEFORE_PREPARE.getValue().booleanValue() ? 1 : 0);
            obj.put("is_advert", lb.getBoolean("is_advert") ? 1 : 0);
            PlayerUtils.addPlayerTypeAndH265Info(player, obj);
        } catch (JSONException ignored) {
        }
        // Bitrate first-frame monitoring needs the item id, so it is skipped when no playable is
        // given.
        if (iPlayable != null) {
            boolean isBitRate = iPlayable.isBitRate();
            BitRateInfoStore.bitRateFirstFrameMonitor(String.valueOf(iPlayable.getId()), prepareTime, isBitRate);
        }
        if (isDraw()) {
            MonitorManager.monitorCommonLog("hotsoon_movie_play_time", "prepare_draw", obj);
            MonitorManager.monitorEvent("prepare_draw_minitor", null, obj, null);
            boolean hasLeftCurrentPage = lb.getBoolean("has_left_current_page");
            // The user-stat time cost is reported only while the user is still on the page. The
            // int cast truncates prepare times that do not fit in an int.
            if (!hasLeftCurrentPage) {
                UserStat.reportTimeCost(HotsoonUserScene.Detail.PlayerDrawPrepare, (int) prepareTime);
            }
            // These values are captured on the calling thread before scheduling. The block keys,
            // the preload config and the playing media are read later, inside the IO task.
            boolean isAd = lb.getBoolean("is_advert");
            boolean finalHasLeftCurrentPage = lb.getBoolean("has_left_current_page");
            boolean isPlayingH265 = player.isPlayingH265();
            // Without a view model, switch_type falls back to 1.
            int feedItemSwitch = detailAndProfileViewModel == null ? 1 : detailAndProfileViewModel.feedItemSwitch();
            // Both draw events are built and submitted on an RxJava IO thread, so the caller does
            // not wait for them.
            Schedulers.io().scheduleDirect(() -> {
                V3Utils.newEvent()
                        .put("time", prepareTime)
                        .put("has_left_page", finalHasLeftCurrentPage ? 1 : 0)
                        .put("is_ad", isAd ? 1 : 0)
                        .put("switch_type", feedItemSwitch)
                        .put("cache_size", lb.getLong("DETAIL_CACHE_SIZE"))
                        .submit("rd_time_draw_first_frame");
                PreloadConfig config = PlaybackSettingKeys.PRELOAD_CONFIG.getValue();
                // A missing preload config falls back to a default instance, so the size lookup
                // below does not dereference null.
                if (config == null) {
                    config = new PreloadConfig();
                }
                // The reported preload size follows the codec being played. For example, with H265
                // playing, the config's draw H265 size is sent.
                long preloadSize = isPlayingH265 ? config.getDrawH265Size() : config.getDrawH264Size();
                VideoInfoHelper.commonVideoInfo(player.getPlayingMedia())
                        .put("duration", prepareTime)
                        .put("switch_type", feedItemSwitch)
                        .put("has_left_page", hasLeftCurrentPage ? 1 : 0)
                        .put("cache_size", lb.getLong("DETAIL_CACHE_SIZE"))
                        .put("enter_from", lb.getString("enter_from"))
                        .put("preload_size", preloadSize)
                        .put("video_type", isAd ? "ad" : "normal")
                        .submit("rd_first_frame_draw");
            });
        } else {
            MonitorManager.monitorCommonLog("hotsoon_movie_play_time", "prepare_feed", obj);
        }
        // The cache-hit fields are added only after the draw or feed log has been issued. This
        // block reads the VideoCacheHit taken from the block at the start.
        try {
            obj.put("cache_hit_size", videoCacheHit.getCacheSize());
            obj.put("total_file_size", videoCacheHit.getTotalSize());
            obj.put("cache_percent", videoCacheHit.getHitPercent());
        } catch (JSONException ignored) {
        }
        // Whether the video came from cache or from the network picks the log key: prepare_cache
        // or prepare_cdn.
        if (!videoCacheHit.isCacheHit()) {
            obj.remove("service");
            MonitorManager.monitorCommonLog("hotsoon_movie_play_time", "prepare_cdn", obj);
        } else {
            obj.remove("service");
            MonitorManager.monitorCommonLog("hotsoon_movie_play_time", "prepare_cache", obj);
        }
        obj.remove("service");
        // Every prepare is also logged under prepare_all, whichever branch was taken above.
        MonitorManager.monitorCommonLog("hotsoon_movie_play_time", "prepare_all", obj);
    }

    @Override
    public void mocVideoDuration(Context context, FeedItem feedItem, LightBlock lb, long duration, boolean isSlide) {
        dispatchVideoDuration(context, lb, feedItem, duration, null, isSlide);
    }

    @Override
    public void mocVideoDuration(Context context, FeedItem feedItem, LightBlock lb, long duration, V3EventHandler v3EventHandler, boolean isSlide) {
        dispatchVideoDuration(context, lb, feedItem, duration, v3EventHandler, isSlide);
    }

    /**
     * A missing feed item or inner item returns before the draw flag is touched. Media goes to the
     * media report; an SSAd goes straight to ad play-break stats with the draw flag as it stood
     * before this call. Other item types are not reported, but the flag is still set.
     */
    private void dispatchVideoDuration(Context context, LightBlock lb, FeedItem feedItem,
                                       long duration, V3EventHandler v3EventHandler, boolean isSlide) {
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        Item item = feedItem.item;
        if (item instanceof Media) {
            reportMediaDuration(context, feedItem, lb, duration, v3EventHandler, isSlide);
        } else if (item instanceof SSAd) {
            reportAdPlayBreak(context, (SSAd) item, feedItem.resId, lb, duration, v3EventHandler, isSlide, mocHelper.isDraw());
        }
        // The draw flag is set to true after each report, so later calls treat the flow as draw
        // mode until something resets it.
        mocHelper.setIsDraw(true);
    }

    /**
     * Builds the v3 "video_view" event from the media, the feed item and the block's keys, then
     * may pass it through the handler. It also sends a v1 event unless filter_v1_log is set, and
     * adds ad play-break stats when the media carries native or promotion ad info.
     */
    private void reportMediaDuration(Context context, FeedItem feedItem, LightBlock lb, long duration,
                                     V3EventHandler v3EventHandler, boolean isSlide) {
        Media m = (Media) feedItem.item;
        // The user id stays 0 when the media has no author. That 0 is sent as user_id and used for
        // the cached-user lookup.
        long userId = 0;
        if (m.getAuthor() != null) {
            userId = m.getAuthor().getId();
        }
        // The event name comes from formatEvent with the native-ad flag and the base name
        // "video_duration". The same name is used for both the v3 and v1 events.
        String event = EventNameFormatter.formatEvent(m.isNativeAd(), "video_duration");
        String enterFrom = lb.getString("enter_from");
        String source = lb.getString("source");
        String v1Source = lb.getString("v1_source");
        String superiorPageFrom = lb.getString("superior_page_from");
        boolean filterV1Log = lb.getBoolean("filter_v1_log");
        V3Utils.EventBuilder v3Event = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", "video_detail")
                .put("video_play_fps", lb.getInt("event_video_fps"))
                .put("video_player_type", PlayerUtils.getPlayerType())
                .put("user_id", userId)
                .put("event_module", "video")
                .put("enter_from", enterFrom)
                .put("source", source)
                .put("action_type", mocHelper.getRealAction())
                .put("video_type", DetailMocServiceHelper.getMediaType(m))
                .put("type", mocHelper.getType(mocHelper.getActionType()))
                .put("superior_page_from", lb.getString("superior_page_from"))
                .put("request_id", feedItem.resId)
                .put("request_id", feedItem.searchReqId)
                .put("search_id", feedItem.searchId)
                .put("log_pb", feedItem.logPb)
                .put("tab_content", lb.getString("tab_content"))
                .put("search_content", lb.getString("search_content"))
                .put("category_id", lb.getString("category_id"))
                .put("category_content", lb.getString("category_content"))
                .putIfNotNull(lb.getData("moment_classify"), "moment_classify", momentClassify -> momentClassify)
                .putIfNotNull(userCenter.isLogin() ?
                                ObjectUtils.getOrDefault(userCenter.getCacheUser(userId), m.getAuthor()) : null,
                        "follow_state", iUser -> iUser.notFollowed() ? "unfollow" : "follow")
                .putif(!filterV1Log, target -> target.put("_staging_flag", 1))
                .put("video_id", m.getId())
                .put("time", duration);

        // pre_vid is sent only when a preceding item id is recorded (greater than 0) and the flow
        // is in draw mode.
        if (mocHelper.getPreItemId() > 0 && mocHelper.isDraw()) {
            v3Event.put("pre_vid", mocHelper.getPreItemId());
        }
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

        // superior_page_from was already put above from the same block key; this re-puts that
        // value for media with video chat topic info.
        if (m.getVideoChatTopicInfo() != null) {
            v3Event.put("superior_page_from", superiorPageFrom);
        }

        // The handler may return a different builder, and that returned builder is the one
        // submitted.
        v3Event = v3EventHandler != null ? v3EventHandler.handle(v3Event) : v3Event;
        v3Event.submit(event);
        // The v1 event uses the helper's mapped v1 source as both its label and its source field.
        // It carries the duration as the extra value.
        if (!filterV1Log) {
            EventFactory.Event v1Event = EventFactory.newEvent(event,
                    mocHelper.getRealEvent(v1Source), m.getId())
                    .extraValue(duration)
                    .put("video_play_fps", lb.getInt("event_video_fps"))
                    .put("video_player_type", PlayerUtils.getPlayerType())
                    .put("source", mocHelper.getRealEvent(v1Source))
                    .put("draw_type", mocHelper.getDrawType())
                    .put("request_id", feedItem.resId)
                    .put("log_pb", feedItem.logPb);
            if (mocHelper.getPreItemId() > 0 && mocHelper.isDraw()) {
                v1Event.put("pre_vid", mocHelper.getPreItemId());
            }
            v1Event.submit();
        }


        // Native ad info takes precedence over promotion ad info. Media with neither sends no
        // play-break stats.
        if (m.isNativeAd()) {
            reportAdPlayBreak(context, m.getNativeAdInfo(), feedItem.resId, lb, duration, v3EventHandler, isSlide, mocHelper.isDraw());
        } else if (m.isPromotionMediaAd()) {
            reportAdPlayBreak(context, m.getAdPackInfo(), feedItem.resId, lb, duration, v3EventHandler, isSlide, mocHelper.isDraw());
        }
    }

    /**
     * Sends play-break stats using the block's ad position and ad view. It does nothing when no
     * block is given.
     */
    private void reportAdPlayBreak(Context context, SSAd adInfo, String requestId, LightBlock lb, long duration,
                                   V3EventHandler v3EventHandler, boolean isSlide, boolean isDraw) {
        if (lb != null)
            AdEventReporter.sendAdPlayBreakStats(context, adInfo, duration, lb.getInt("ad_position"),
                    isSlide, isDraw, lb.getData("ad_view", View.class));
    }
}
