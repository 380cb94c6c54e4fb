/*
 * Turns feed playback callbacks (prepare, show, play, pause or unpause, close, ad status check)
 * into analytics events built from a FeedItem and the page's LightBlock parameters. The public
 * entry points check the context and item, drop Media with an id of 2 or below, then send Media to
 * the video event builders and SSAd to AdEventReporter. The shared state is the local prepared
 * flag and serviceHelper's draw flag and previous item id. These decide whether a play or show is
 * reported and whether pre_vid is attached. reportPlay turns draw mode on after each report, so
 * only the first play after the flag is cleared is reported as non-draw.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

public class MocVideoTracker2 implements MocVideoTracker {
    /**
     * Receives the prepare and click callbacks; every other event goes out through the event
     * builders or AdEventReporter.
     */
    private FeedVideoMonitor monitor;
    private final IUserCenter userCenter;
    private DetailMocServiceHelper serviceHelper;

    /**
     * False until the first beforeVideoPrepare call. It is passed to getRealEvent so that the
     * first prepare and later ones can resolve to different event names.
     */
    private boolean prepared;
    /**
     * When true, reportShowEvents sends video show events even outside draw mode. Ad show stats
     * are sent either way.
     */
    private boolean showWithoutDraw;


    @Override
    public void enableShowWithoutDraw(boolean value) {
        showWithoutDraw = value;
    }

    @Override
    public void beforeVideoPrepare(Media media, LightBlock block) {
        // The flag is read before it is set, so the first call passes false and every later call
        // passes true.
        String realEvent = serviceHelper.getRealEvent(block.getString("v1_source"), prepared);
        monitor.beforeVideoPrepare(media, realEvent);
        prepared = true;
    }

    /**
     * Reports a Media play to the monitor as a click. In draw mode the page is "video_detail",
     * v1_source moves to the next argument and the tab, search and search id values are null.
     * Outside draw mode v1_source is the page and the two draw arguments are empty strings. A null
     * item or a non-Media payload is ignored.
     */
    private void reportVideoClick(FeedItem feedItem, LightBlock block) {
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        if (feedItem.item instanceof Media) {
            monitor.onVideoClick(serviceHelper.getRealEvent(block.getString("v1_source")),
                    serviceHelper.isDraw() ? "video_detail" : block.getString("v1_source"),
                    serviceHelper.isDraw() ? block.getString("v1_source") : "",
                    serviceHelper.isDraw() ? "draw" : "",
                    (Media) feedItem.item,
                    serviceHelper.isDraw() ? null : block.getString("tab_content"),
                    serviceHelper.isDraw() ? null : block.getString("search_content"),
                    serviceHelper.isDraw() ? null : feedItem.searchId);
        }
    }

    @Override
    public void mocVideoPlay(Context context, FeedItem feedItem, LightBlock block) {
        // A null handler means no extra parameters are merged before the events are submitted.
        reportPlay(context, feedItem, block, (V3EventHandler) null);
    }

    @Override
    public void mocVideoShow(Context context, FeedItem feedItem, LightBlock block) {
        reportShow(context, feedItem, block, (V3EventHandler) null);
    }

    public MocVideoTracker2(FeedVideoMonitor monitor, IUserCenter userCenter, DetailMocServiceHelper serviceHelper) {
        this.monitor = monitor;
        this.userCenter = userCenter;
        this.serviceHelper = serviceHelper;
    }

    @Override
    public void mocVideoPlay(Context context, FeedItem feedItem, LightBlock block, V3EventHandler extraParams) {
        reportPlay(context, feedItem, block, extraParams);
    }

    @Override
    public void mocVideoShow(Context context, FeedItem feedItem, LightBlock block, V3EventHandler extraParams) {
        reportShow(context, feedItem, block, extraParams);
    }

    @Override
    public void onLeftRightClick(long itemId, DetailMocServiceHelper.ActionType type) {
        serviceHelper.onLeftRightClick(itemId, type);
    }

    @Override
    public void setAsNext(long itemId, int source) {
        serviceHelper.setAsNext(itemId, source);
    }

    /**
     * Needs a non-null context, item and payload. Media goes to reportShowEvents and SSAd goes to
     * reportAdShow with the item's request id. Any other payload type produces nothing.
     */
    private void reportShow(Context context, FeedItem feedItem, LightBlock block, V3EventHandler extraParams) {
        if (context != null && feedItem != null && feedItem.item != null) {
            // media with an id of 2 or below is not reported
            if (feedItem.item instanceof Media && feedItem.item.getId() <= 2L) {
                return;
            }

            if (feedItem.item instanceof Media) {
                reportShowEvents(context, feedItem, block, extraParams);
            } else if (feedItem.item instanceof SSAd) {
                SSAd feedAd = (SSAd) feedItem.item;
                reportAdShow(context, feedAd, block, extraParams, feedItem.resId);
            }

        }
    }

    /**
     * Uses the same filtering as reportShow. A Media play also sends the click callback, after the
     * play events.
     */
    private void reportPlay(Context context, FeedItem feedItem, LightBlock block, V3EventHandler extraParams) {
        if (context != null && feedItem != null && feedItem.item != null) {
            // media with an id of 2 or below is not reported
            if (feedItem.item instanceof Media && feedItem.item.getId() <= 2L) {
                return;
            }

            if (feedItem.item instanceof Media) {
                reportPlayEvents(context, feedItem, block, extraParams);
                reportVideoClick(feedItem, block);
            } else if (feedItem.item instanceof SSAd) {
                SSAd feedAd = (SSAd) feedItem.item;
                reportAdPlay(context, feedAd, feedItem.resId, block, extraParams);
            }

            // Runs for every item that passes the id check, including ads and unmatched payload
            // types. For example, once the flag has been cleared, the first play is reported
            // without pre_vid and any ad show before it uses "hide_show"; plays after that are
            // treated as draw.
            serviceHelper.setIsDraw(true);
        }
    }

    @Override
    public void onRefreshSuccess() {

    }

    @Override
    public void mocVideoCheck(Context context, FeedItem feedItem, LightBlock block, int status) {
        // The block is needed for play_monitor_status. feedItem is not checked here and is passed
        // on as it is.
        if (context != null && block != null) {
            boolean monitor = block.getBoolean("play_monitor_status");
            AdEventReporter.mocAdxItemStatus(context, feedItem, monitor, status);
        }
    }

    @Override
    public void mocVideoClose(FeedItem item, LightBlock block, String view, boolean isStaggered) {
        // The payload must be a Media because it is cast without a check; the block must also be
        // non-null.
        Media media = (Media) item.item;

        long userId = 0;
        if (media.getAuthor() != null) {
            userId = media.getAuthor().getId();
        }

        // close_state is "draw" for staggered layouts and "click" otherwise. The three counts are
        // added only when positive; location_cnt is the position plus one, so position 0 is sent
        // as 1 and -1 gives 0 and is left out. follow_state is added only when logged in, using
        // the cached user first and then the author, and is left out if both are null.
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_view", "video_detail")
                .put("user_id", userId)
                .put("event_module", "video")
                .put("enter_from", block.getString("enter_from"))
                .put("action_type", view)
                .put("request_id", item.resId)
                .put("log_pb", item.logPb)
                .put("video_type", DetailMocServiceHelper.getMediaType(media))
                .put("close_state", isStaggered ? "draw" : "click").putIf("all_cnt", block.getInt("current_author_videos_all"), (Integer all) -> all > 0)
                .putIf("true_cnt", block.getInt("current_author_videos_consume"), (Integer all) -> all > 0)
                .putIf("location_cnt", block.getInt("current_author_videos_position") + 1, (Integer all) -> all > 0)
                .putIfNotNull(userCenter.isLogin() ? ObjectUtils.getOrDefault(userCenter.getCacheUser(userId), media.getAuthor()) : null, "follow_state", (IUser user) -> {
                    return user.notFollowed() ? "unfollow" : "follow";
                })
                .put("video_id", media.getId());

        // Music, hashtag and circle fields are added only when the media carries them.
        if (media.getMusic() != null) {
            builder.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
        }
        if (media.getHashTag() != null) {
            builder.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
        }
        if (media.getCircle() != null) {
            builder.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
        }
        builder.submit("video_close");
    }

    /**
     * Sends a V3 play event, then ad play stats for native or promotion ads carried by the media,
     * then an EventFactory play event.
     */
    private void reportPlayEvents(Context context, FeedItem feedItem, LightBlock block, V3EventHandler extraParams) {
        Media media = (Media) feedItem.item;
        // In draw mode, a play of the item whose id equals the helper's previous item id is
        // dropped entirely, including its ad stats.
        if (serviceHelper.isDraw() && serviceHelper.getPreItemId() == media.id) {
            return;
        }

        long userId = 0;
        if (media.getAuthor() != null) {
            userId = media.getAuthor().getId();
        }
        // formatEvent is given the native-ad flag, so native ads can get different event names
        // from ordinary media.
        String play = EventNameFormatter.formatEvent(media.isNativeAd(), "play_video");
        String videoPlayEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "video_play");

        String enterFrom = block.getString("enter_from");
        String enterType = block.getString("source");
        String v1Source = block.getString("v1_source");

        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_view", "video_detail")
                .put("user_id", userId)
                .put("event_module", "video")
                .put("enter_from", enterFrom)
                .put("action_type", serviceHelper.getRealAction())
                .put("superior_page_from", block.getString("superior_page_from"))
                .put("type", serviceHelper.getType(serviceHelper.getActionType()))
                .put("source", enterType)
                .put("request_id", feedItem.resId)
                .put("request_id", feedItem.searchReqId)
                .put("search_id", feedItem.searchId)
                .put("log_pb", feedItem.logPb)
                .put("video_type", DetailMocServiceHelper.getMediaType(media))
                .put("tab_content", block.getString("tab_content"))
                .put("search_content", block.getString("search_content"))
                .put("_staging_flag", 1)
                .put("category_id", block.getString("category_id"))
                .put("category_content", block.getString("category_content"))
                .putIfNotNull(block.getData("moment_classify"), "moment_classify", the -> the)
                .putIfNotNull(userCenter.isLogin() ? ObjectUtils.getOrDefault(userCenter.getCacheUser(userId), media.getAuthor()) : null, "follow_state", (IUser user) -> {
                    return user.notFollowed() ? "unfollow" : "follow";
                })
                .put("video_id", media.getId());
        // pre_vid needs both a positive previous id and draw mode here.
        if (serviceHelper.getPreItemId() > 0 && serviceHelper.isDraw()) {
            builder.put("pre_vid", serviceHelper.getPreItemId());
        }
        // Only media with karaoke 1 get video_time, the duration times 1000. The long duration is
        // used when a long URI is present, otherwise the normal duration. A duration of 15 gives
        // "15000.0"; with no video model the field is left out.
        if (media.karaoke == 1) {
            VideoModel videoModel = media.getVideoModel();
            if (videoModel != null && !TextUtils.isEmpty(videoModel.getLongUri())) {
                builder.put("video_time", String.valueOf(videoModel.getLongDuration() * 1000.0F));
            } else if (videoModel != null) {
                builder.put("video_time", String.valueOf(videoModel.getDuration() * 1000.0));
            }
        }
        if (media.getMusic() != null) {
            builder.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
        }
        if (media.getHashTag() != null) {
            builder.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
        }
        if (media.getCircle() != null) {
            builder.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
        }
        if (media.getVideoChatTopicInfo() != null) {
            builder.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
        }
        // The handler may return a different builder, and the one it returns is the one submitted.
        if (extraParams != null) {
            builder = extraParams.handle(builder);
        }

        builder.submit(videoPlayEvent);

        //Ad play
        if (media.isNativeAd()) {
            reportAdPlay(context, media.getNativeAdInfo(), feedItem.resId, block, extraParams);
        } else if (media.isPromotionMediaAd()) {
            reportAdPlay(context, media.getAdPackInfo(), feedItem.resId, block, extraParams);
        }

        // The real event resolved from v1_source serves both as the event label and as the source
        // field.
        EventFactory.Event event = EventFactory.newEvent(play, serviceHelper.getRealEvent(v1Source), media.getId())
                .put("vid", media.getId())
                .put("source", serviceHelper.getRealEvent(v1Source))
                .put("request_id", feedItem.resId)
                .put("draw_type", serviceHelper.getDrawType())
                .put("log_pb", feedItem.logPb);
        if (serviceHelper.getPreItemId() > 0 && serviceHelper.isDraw()) {
            event.put("pre_vid", serviceHelper.getPreItemId());
        }

        event.submit();
    }

    /**
     * Unlike play, the previous-item check here applies whether or not draw mode is on. It covers
     * ad stats as well as the video events.
     */
    private void reportShowEvents(Context context, FeedItem feedItem, LightBlock block, V3EventHandler extraParams) {
        if (feedItem == null) {
            return;
        }
        Media media = (Media) feedItem.item;
        if (media == null || feedItem.item.getId() == serviceHelper.getPreItemId()) {
            return;
        }

        String enterFrom = block.getString("enter_from");
        String enterType = block.getString("source");
        String v1Source = block.getString("v1_source");

        //AD show
        if (media.isNativeAd()) {
            reportAdShow(context, media.getNativeAdInfo(), block, extraParams, feedItem.resId);
        } else if (media.isPromotionMediaAd()) {
            reportAdShow(context, media.getAdPackInfo(), block, extraParams, feedItem.resId);
        }

        // Outside draw mode, video show events are sent only if showWithoutDraw is set.
        if (!showWithoutDraw && !serviceHelper.isDraw()) {
            return;
        }

        long userId = 0;
        if (media.getAuthor() != null) {
            userId = media.getAuthor().getId();
        }
        String show = EventNameFormatter.formatEvent(media.isNativeAd(), "video_show");

        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", "video_detail")
                .put("user_id", userId)
                .put("event_module", "video")
                .put("enter_from", enterFrom)
                .put("source", enterType)
                .put("action_type", serviceHelper.getRealAction())
                .put("type", serviceHelper.getType(serviceHelper.getActionType()))
                .put("tab_content", block.getString("tab_content"))
                .put("search_content", block.getString("search_content"))
                .put("superior_page_from", block.getString("superior_page_from"))
                .put("video_type", DetailMocServiceHelper.getMediaType(media))
                .put("request_id", feedItem.resId)
                .put("request_id", feedItem.searchReqId)
                .put("search_id", feedItem.searchId)
                .put("log_pb", feedItem.logPb)
                .put("ad_status", media.getAdStatus())
                .put("_staging_flag", 1)
                .put("video_id", media.getId())
                .put("time", "0");
        // pre_vid is attached whenever the previous id is positive, without the draw-mode
        // condition used for play.
        if (serviceHelper.getPreItemId() > 0) {
            builder.put("pre_vid", serviceHelper.getPreItemId());
        }

        if (media.getMusic() != null) {
            builder.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
        }
        if (media.getHashTag() != null) {
            builder.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
        }
        if (media.getCircle() != null) {
            builder.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
        }
        if (media.getVideoChatTopicInfo() != null) {
            builder.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
        }
        if (extraParams != null) {
            builder = extraParams.handle(builder);
        }
        builder.submit(show);

        // A second show event goes through EventFactory with the same name as the V3 event, the
        // real source and the draw type.
        EventFactory.Event event = EventFactory.newEvent(show, serviceHelper.getRealEvent(v1Source), media.getId())
                .source(serviceHelper.getRealEvent(v1Source))
                .put("request_id", feedItem.resId)
                .put("log_pb", feedItem.logPb)
                .put("draw_type", serviceHelper.getDrawType());
        if (serviceHelper.getPreItemId() > 0) {
            event.put("pre_vid", serviceHelper.getPreItemId());
        }
        event.submit();
    }

    @Override
    public void mocMediaVideoPlayOrPause(Context context, FeedItem feedItem, LightBlock block, boolean isPause, boolean isDraw) {
        // Only Media payloads are reported; ads, null items and a null context produce nothing.
        if (context != null && feedItem != null && feedItem.item != null) {
            if (feedItem.item instanceof Media) {
                reportPauseOrUnpause(context, feedItem, block, isPause, isDraw);
            }
        }
    }

    private void reportAdShow(Context context, SSAd item, LightBlock block, V3EventHandler extraParams, String requestId) {
        // The type is "show" in draw mode and "hide_show" otherwise. Double-button ads are also
        // tagged "left_button".
        String type = serviceHelper.isDraw() ? "show" : "hide_show";
        View view = null;
        // If the block is null or the ad_view lookup throws, view stays null and the stats are
        // still sent.
        try {
            if(block != null) view = block.getData("ad_view", View.class);

        } catch (Exception e) {

        }

        AdEventReporter.sendAdShowStats(
                context,
                item,
                view,
                type,
                item.isDoubleButton() ? "left_button" : "");
    }

    /**
     * The block must be non-null because ad_view and ad_position are read from it directly. The
     * request id and handler are not used here.
     */
    private void reportAdPlay(Context context, SSAd item, String requestId, LightBlock block, V3EventHandler extraParams) {
        View view = block.getData("ad_view", View.class);
        AdEventReporter.sendAdPlayStats(context, item, block.getInt("ad_position"), view);
    }

    /**
     * Uses the same draw-mode previous-item guard as the play events. action_type comes from the
     * isDraw argument, not from the helper's flag, and the event name depends on isPause.
     */
    private void reportPauseOrUnpause(Context context, FeedItem feedItem, LightBlock block, boolean isPause, boolean isDraw) {
        Media media = (Media) feedItem.item;
        if (serviceHelper.isDraw() && serviceHelper.getPreItemId() == media.id) {
            return;
        }
        long userId = 0;
        if (media.getAuthor() != null) {
            userId = media.getAuthor().getId();
        }
        String enterFrom = block.getString("enter_from");
        String enterType = block.getString("source");
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_VIEW, "video_detail")
                .putModule("video")
                .putSource(enterType)
                .putEnterFrom(enterFrom)
                .putLogPB(feedItem.logPb)
                .putRequestId(feedItem.resId)
                .putUserId(userId)
                .putActionType(isDraw ? "draw" : "click")
                .put("video_type", DetailMocServiceHelper.getMediaType(media))
                .put("video_id", media.getId());

        if (serviceHelper.getPreItemId() > 0) {
            builder.put("pre_vid", serviceHelper.getPreItemId());
        }


        if (media.getMusic() != null) {
            builder.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
        }
        if (media.getHashTag() != null) {
            builder.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
        }
        if (media.getCircle() != null) {
            builder.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
        }
        builder.submit(isPause ? "video_pause" : "video_unpause");
    }
}
