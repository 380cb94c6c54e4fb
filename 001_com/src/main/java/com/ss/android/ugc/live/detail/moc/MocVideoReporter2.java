/*
 * Sends analytics events for videos and ads in a detail or feed view: show, play, pause or
 * unpause, close and ad status checks. The public tracker methods check their input and hand off
 * to private report methods, which branch on whether the feed item wraps a Media or an SSAd. Media
 * events are built with the V3Utils builder; show and play also send a second event through
 * EventFactory, and ad items go through AdEventReporter. Draw state, the previous item id and the
 * action type live in the shared DetailMocServiceHelper, and reportPlay turns draw mode on after
 * it reports. The consecutive zero-volume count and the prepared flag are kept on this instance
 * across calls.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

import java.util.regex.Pattern;

public class MocVideoReporter2 implements MocVideoTracker {
    private FeedVideoMonitor monitor;
    private static final Pattern keyValuePattern = Pattern.compile("(.+?)=(.+?)");
    /**
     * Counts consecutive play events reported at 0% volume and resets to 0 on any nonzero volume;
     * volumes 0, 0, 40 give counts 1, 2, 0.
     */
    private int zeroVolumeCount;
    private final IUserCenter userCenter;
    /**
     * Fetched once in the constructor; if it is null, getVolumePercent reports 0.
     */
    private AudioManager audioManager;
    private DetailMocServiceHelper serviceHelper;
    /**
     * Set through enableShowWithoutDraw; when true, media show events are sent even while the
     * helper is not in draw mode.
     */
    private boolean showWithoutDraw;
    /**
     * Stays false until the first beforeVideoPrepare call and is true from then on.
     */
    private boolean videoPrepared;


    @Override
    public void beforeVideoPrepare(Media media, LightBlock item) {
        // getRealEvent receives the flag as it was before this call, so the first call on this
        // instance passes false and every later call passes true.
        String event = serviceHelper.getRealEvent(item.getString("v1_source"), videoPrepared);
        monitor.beforeVideoPrepare(media, event);
        videoPrepared = true;
    }

    public MocVideoReporter2(FeedVideoMonitor monitor, IUserCenter userCenter, DetailMocServiceHelper serviceHelper) {
        this.monitor = monitor;
        this.userCenter = userCenter;
        this.serviceHelper = serviceHelper;
        // The AudioManager comes from the context of the combination graph, not from any context
        // passed to the report methods.
        audioManager = (AudioManager) GraphProvider.combinationGraph().context().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onLeftRightClick(long preItemId, DetailMocServiceHelper.ActionType type) {
        serviceHelper.onLeftRightClick(preItemId, type);
    }

    @Override
    public void setAsNext(long preItemId, int position) {
        serviceHelper.setAsNext(preItemId, position);
    }

    @Override
    public void mocMediaVideoPlayOrPause(Context context, FeedItem item, LightBlock item1, boolean play, boolean isDraw) {
        // This check lets only Media items reach reportPlayOrPause, which casts item.item without
        // testing its type again.
        if (context == null || item == null || item.item == null || !(item.item instanceof Media))
            return;

        reportPlayOrPause(context, item, item1, play, isDraw);
    }

    @Override
    public void mocVideoPlay(Context context, FeedItem item, LightBlock item1) {
        reportPlay(context, item, item1, null);
    }

    @Override
    public void mocVideoPlay(Context context, FeedItem item, LightBlock item1, V3EventHandler handler) {
        reportPlay(context, item, item1, handler);
    }

    @Override
    public void mocVideoShow(Context context, FeedItem item, LightBlock item1) {
        reportShow(context, item, item1, null);
    }

    @Override
    public void mocVideoShow(Context context, FeedItem item, LightBlock item1, V3EventHandler handler) {
        reportShow(context, item, item1, handler);
    }

    @Override
    public void mocVideoClose(FeedItem item, LightBlock item1, String actionType, boolean isDraw) {
        // No null or type check is made here, so item must hold a Media and item1 must be
        // non-null, or the cast or the first getString call throws.
        Media media = (Media) item.item;
        long authorId = 0;
        if (media.getAuthor() != null) {
            authorId = media.getAuthor().getId();
        }
        // authorId stays 0 when the media has no author. location_cnt adds 1 before the
        // greater-than-zero test, so a stored position of 0 is sent as 1 and -1 is dropped.
        // follow_state is added only when the user is logged in, from whatever
        // ObjectUtils.getOrDefault picks out of the cached user and the media's author.
        V3Utils.EventBuilder newV3Event = V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_view", "video_detail").put("user_id", authorId)
                .put("event_module", "video")
                .put("enter_from", item1.getString("enter_from"))
                .put("action_type", actionType)
                .put("request_id", item.resId)
                .put("log_pb", item.logPb)
                .put("video_type", DetailMocServiceHelper.getMediaType(media))
                .put("close_state", isDraw ? "draw" : "click")
                .putIf("all_cnt", item1.getInt("current_author_videos_all"), value -> value > 0)
                .putIf("true_cnt", item1.getInt("current_author_videos_consume"), value -> value > 0)
                .putIf("location_cnt", item1.getInt("current_author_videos_position") + 1, value -> value > 0)
                .putIfNotNull(userCenter.isLogin() ? ObjectUtils.getOrDefault(userCenter.getCacheUser(authorId), media.getAuthor()) : null, "follow_state", user -> user.notFollowed() ? "unfollow" : "follow")
                .put("video_id", media.getId());

        // Music, hashtag and circle fields are added only when the media has them; the play, pause
        // and show reporters repeat this pattern.
        if (media.getMusic() != null)
            newV3Event.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
        if (media.getHashTag() != null)
            newV3Event.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
        if(media.getCircle() != null)
            newV3Event.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());

        newV3Event.submit("video_close");
    }

    @Override
    public void mocVideoCheck(Context context, FeedItem item, LightBlock item1, int status) {
        // Only context and item1 are checked; item goes to AdEventReporter as given.
        if (context == null || item1 == null)
            return;
        // The monitor flag is read from the block and passed to the ad reporter together with the
        // status code.
        boolean monitorStatus = item1.getBoolean("play_monitor_status");
        AdEventReporter.mocAdxItemStatus(context, item, monitorStatus, status);
    }

    @Override
    public void enableShowWithoutDraw(boolean enable) {
        this.showWithoutDraw = enable;
    }

    /**
     * Routes a show to the media path or the ad path; items that are neither Media nor SSAd
     * produce nothing.
     */
    private void reportShow(Context context, FeedItem item, LightBlock item1, V3EventHandler handler) {
        if (context == null || item == null || item.item == null)
            return;
        // Media items with an id of 2 or lower produce no show event; SSAd items are not subject
        // to this id check.
        if (item.item instanceof Media && item.item.getId() <= 2)
            return;
        if (item.item instanceof Media) {
            reportVideoShowEvent(context, item, item1, handler);
        } else if (item.item instanceof SSAd) {
            SSAd adInfo = (SSAd) item.item;
            reportAdShow(context, adInfo, item1, handler, item.resId);
        }
    }

    /**
     * Routes a play the same way reportShow does, but the Media path also reports a click.
     */
    private void reportPlay(Context context, FeedItem item, LightBlock item1, V3EventHandler handler) {
        if (context == null || item == null || item.item == null)
            return;
        // The same id cutoff as in reportShow applies: Media ids of 2 or lower are dropped before
        // anything is sent.
        if (item.item instanceof Media && item.item.getId() <= 2)
            return;
        if (item.item instanceof Media) {
            reportVideoPlayEvent(context, item, item1, handler);
            // The click is reported after the play event and before draw mode is turned on below,
            // so a click following the first play still sees the helper's earlier draw state.
            reportVideoClick(item, item1);
        } else if (item.item instanceof SSAd) {
            SSAd adInfo = (SSAd) item.item;
            reportAdPlay(context, adInfo, item.resId, item1, handler);
        }

        // Every call that passes the checks above turns on draw mode, whatever the item type, and
        // later calls read that mode through isDraw().
        serviceHelper.setIsDraw(true);
    }

    @Override
    public void onRefreshSuccess() {

    }


    /**
     * In draw mode the page is sent as video_detail with the v1 source as the previous page and
     * "draw" as the type, and tab, search and search id are sent as null. Outside draw mode the v1
     * source is the page, the next two arguments are empty strings, and the tab and search values
     * are sent.
     */
    private void reportVideoClick(FeedItem item, LightBlock item1) {
        if (item != null && item.item != null && item.item instanceof Media) {
            monitor.onVideoClick(
                serviceHelper.getRealEvent(item1.getString("v1_source")),
                serviceHelper.isDraw() ?  "video_detail":item1.getString("v1_source"),
                serviceHelper.isDraw() ?  item1.getString("v1_source"):"",
                serviceHelper.isDraw() ?  "draw" : "",
                (Media)item.item, serviceHelper.isDraw() ? null : item1.getString("tab_content"),
                serviceHelper.isDraw() ? null : item1.getString("search_content"),
                serviceHelper.isDraw() ? null : item.searchId);
            // The commercial click is sent only outside draw mode for profile or moment sources,
            // and it carries the item's position in the feed.
            if(isFromProfileOrMoment(item1)){
                monitor.onVideoClickForCommercial(
                        serviceHelper.getRealEvent(item1.getString("v1_source")),
                        item1.getString("v1_source"),
                        "",
                        "",
                        (Media)item.item, item1.getString("tab_content"),
                        item1.getString("search_content"),
                        item.searchId,
                        getPositionInFeed(item1));
            }
        }
    }

    /**
     * Builds the v3 play event and, unless filtered, a v1 play_video event. It also sends ad play
     * stats for native or promotion media.
     */
    private void reportVideoPlayEvent(Context context, FeedItem item, LightBlock item1, V3EventHandler handler) {
        Media media = (Media) item.item;

        // the item already reported while drawing is not reported again
        if (serviceHelper.isDraw() && serviceHelper.getPreItemId() == media.id)
            return;

        long authorId = 0;
        if (media.getAuthor() != null)
            authorId = media.getAuthor().getId();

        // Two names are derived: play_video for the v1 event and video_play for the v3 event, both
        // passed through formatEvent with the native-ad flag.
        String playVideoEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "play_video");
        String eventName = EventNameFormatter.formatEvent(media.isNativeAd(), "video_play");

        String enterFrom = item1.getString("enter_from");
        String source = item1.getString("source");
        String v1Source = item1.getString("v1_source");
        String superior_page= item1.getString("superior_page_from");

        int vol = getVolumePercent();
        // The volume is read on every play, so the zero-volume streak counts only plays that reach
        // this point.
        zeroVolumeCount = vol == 0 ? zeroVolumeCount + 1 : 0;
        // filter_v1_log suppresses both the _staging_flag field and the whole v1 event further
        // down.
        boolean filterV1 = item1.getBoolean("filter_v1_log");
        V3Utils.EventBuilder newEvent = V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_view", "video_detail")
                .put("user_id", authorId)
                .put("event_module", "video")
                .put("audio_value", vol)
                .put("zero_volume_count", zeroVolumeCount)
                .put("item_position", item1.getInt("item_position"))
                .put("enter_from", enterFrom)
                .put("action_type", serviceHelper.getRealAction())
                .put("superior_page_from", item1.getString("superior_page_from"))
                .put("type", serviceHelper.getType(serviceHelper.getActionType()))
                .put("source", source)
                .put("request_id", item.resId)
                .put("request_id", item.searchReqId)
                .put("search_id", item.searchId)
                .put("log_pb", item.logPb)
                .put("video_type", DetailMocServiceHelper.getMediaType(media))
                .put("tab_content", item1.getString("tab_content"))
                .put("search_content", item1.getString("search_content"))
                .putif(!filterV1, report -> report.put("_staging_flag", 1))
                .put("category_id",item1.getString("category_id"))
                .put("category_content",item1.getString("category_content"))
                .putIfNotNull(item1.getData("moment_classify"), "moment_classify", value -> value)
                .putIfNotNull(userCenter.isLogin() ? ObjectUtils.getOrDefault(userCenter.getCacheUser(authorId), media.getAuthor()) : null, "follow_state", user -> user.notFollowed() ? "unfollow" : "follow")
                .put("video_id", media.getId());

        // pre_vid is added only in draw mode and only when a previous item id is set.
        if(serviceHelper.getPreItemId() > 0 && serviceHelper.isDraw()) {
            newEvent.put("pre_vid", serviceHelper.getPreItemId());
        }

        // For karaoke media, video_time is the duration times 1000, taken from the long duration
        // when a long URI exists and from the plain duration otherwise; a duration of 15 is sent
        // as "15000.0". Nothing is added when there is no video model.
        if(media.karaoke == 1) {
            VideoModel videoModel = media.getVideoModel();
            if(videoModel != null && !TextUtils.isEmpty(videoModel.getLongUri())) {
                newEvent.put("video_time", String.valueOf(videoModel.getLongDuration() * 1000.0F));
            } else if (videoModel != null) {
                newEvent.put("video_time", String.valueOf(videoModel.getDuration() * 1000.0));
            }
        }
        if (media.getMusic() != null)
            newEvent.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
        if (media.getHashTag() != null)
            newEvent.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
        if(media.getCircle() != null)
            newEvent.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
        // Chat-topic videos also write superior_page_from again, with the value read before the
        // builder was made.
        if(media.getVideoChatTopicInfo() != null) {
            newEvent.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
            newEvent.put("superior_page_from", superior_page);
        }
        // The handler may return a different builder, and whatever it returns is the one
        // submitted.
        if (handler != null)
            newEvent = handler.handle(newEvent);

        newEvent.submit(eventName);

        // Ad play stats go out after the media event, for native ads and promotion media only.
        if (media.isNativeAd()) {
            SSAd adInfo = media.getNativeAdInfo();
            reportAdPlay(context, adInfo, item.resId, item1, handler);
        } else if (media.isPromotionMediaAd()) {
            SSAd adInfo = media.getAdPackInfo();
            reportAdPlay(context, adInfo, item.resId, item1, handler);
        }

        // The v1 event uses the mapped v1 source both as its label and as its source field.
        if (!filterV1) {
            EventFactory.Event newEvent1 = EventFactory.newEvent(playVideoEvent, serviceHelper.getRealEvent(v1Source), media.getId())
                .put("vid", media.getId())
                .put("source", serviceHelper.getRealEvent(v1Source))
                .put("request_id", item.resId)
                .put("draw_type", serviceHelper.getDrawType())
                .put("log_pb", item.logPb);
            // As in the v3 event, pre_vid is sent only in draw mode with a positive previous id.
            if(serviceHelper.getPreItemId() > 0 && serviceHelper.isDraw()) {
                newEvent1.put("pre_vid", serviceHelper.getPreItemId());
            }
            newEvent1.submit();
        }

    }

    /**
     * Sends a pause or unpause event. Here pre_vid is added whenever a previous id is set, without
     * the draw-mode condition the play event uses.
     */
    private void reportPlayOrPause(Context context, FeedItem item, LightBlock item1, boolean play, boolean isDraw) {
        Media media = (Media) item.item;

        // the item already reported while drawing is not reported again
        if (serviceHelper.isDraw() && serviceHelper.getPreItemId() == media.id)
            return;

        long authorId = 0;
        if (media.getAuthor() != null)
            authorId = media.getAuthor().getId();

        String enterFrom = item1.getString("enter_from");
        String source = item1.getString("source");

        // Unlike the other reporters, this one uses the typed builder setters, and the action type
        // comes from the isDraw argument rather than from the helper.
        V3Utils.EventBuilder newEvent = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_VIEW, "video_detail")
                .putModule("video")
                .putSource(source)
                .putEnterFrom(enterFrom)
                .putLogPB(item.logPb)
                .putRequestId(item.resId)
                .putUserId(authorId)
                .putActionType(isDraw ? "draw" : "click")
                .put("video_type", DetailMocServiceHelper.getMediaType(media))
                .put("video_id", media.getId());

        if(serviceHelper.getPreItemId() > 0) {
            newEvent.put("pre_vid", serviceHelper.getPreItemId());
        }

        if (media.getMusic() != null)
            newEvent.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
        if (media.getHashTag() != null)
            newEvent.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
        if(media.getCircle() != null)
            newEvent.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
        // play set to true submits video_pause, and false submits video_unpause.
        newEvent.submit(play ? "video_pause" : "video_unpause");
    }

    /**
     * Sends ad show stats first, then the media show events only when showWithoutDraw is set or
     * the helper is in draw mode.
     */
    private void reportVideoShowEvent(Context context, FeedItem item, LightBlock item1, V3EventHandler handler) {
        if (item == null)
            return;

        Media media = (Media) item.item;
        // A show for the item that is already recorded as the previous item is skipped, whether or
        // not draw mode is on.
        if (media == null || item.item.getId() == serviceHelper.getPreItemId())
            return;

        String enterFrom = item1.getString("enter_from");
        String source = item1.getString("source");
        String v1Source = item1.getString("v1_source");
        String superior=item1.getString("superior_page_from");
        // Ad show stats are sent even when the draw condition below stops the media show event.
        if (media.isNativeAd()) {
            SSAd adInfo = media.getNativeAdInfo();
            reportAdShow(context, adInfo, item1, handler, item.resId);
        } else if (media.isPromotionMediaAd()) {
            SSAd adInfo = media.getAdPackInfo();
            reportAdShow(context, adInfo, item1, handler, item.resId);
        }

        if (showWithoutDraw || serviceHelper.isDraw()) {
            long authorId = 0;
            if (media.getAuthor() != null)
                authorId = media.getAuthor().getId();
            String mediaShowEvent = EventNameFormatter.formatEvent(media.isNativeAd(), "video_show");

            // This is a SHOW-type event; _staging_flag is always 1 here, and time is always the
            // string "0".
            V3Utils.EventBuilder newEvent = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", "video_detail")
                    .put("user_id", authorId)
                    .put("event_module", "video")
                    .put("enter_from", enterFrom)
                    .put("source", source)
                    .put("action_type", serviceHelper.getRealAction())
                    .put("type", serviceHelper.getType(serviceHelper.getActionType()))
                    .put("tab_content", item1.getString("tab_content"))
                    .put("search_content", item1.getString("search_content"))
                    .put("superior_page_from",item1.getString("superior_page_from"))
                    .put("video_type", DetailMocServiceHelper.getMediaType(media))
                    .put("request_id", item.resId)
                    .put("request_id", item.searchReqId)
                    .put("search_id", item.searchId)
                    .put("log_pb", item.logPb)
                    .put("ad_status", media.getAdStatus())
                    .put("_staging_flag", 1 )
                    .put("video_id", media.getId())
                    .put("time", "0");

            if(serviceHelper.getPreItemId() > 0) {
                newEvent.put("pre_vid", serviceHelper.getPreItemId());
            }

            if (media.getMusic() != null)
                newEvent.put("music", media.getMusic().getMusicName()).put("music_id", media.getMusic().getId());
            if (media.getHashTag() != null)
                newEvent.put("hashtag_content", media.getHashTag().getTitle()).put("hashtag_id", media.getHashTag().getId());
            if(media.getCircle() != null)
                newEvent.put("circle_content", media.getCircle().getTitle()).put("circle_id", media.getCircle().getId());
            if(media.getVideoChatTopicInfo() != null) {
                newEvent.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
                newEvent.put("superior_page_from", superior);
            }
            // As in the play path, the handler's returned builder replaces the original before it
            // is submitted.
            if (handler != null)
                newEvent = handler.handle(newEvent);

            newEvent.submit(mediaShowEvent);


            // The v1 show event uses the same formatted name as the v3 event, with the mapped v1
            // source as its source.
            EventFactory.Event mediaShowEventNew = EventFactory.newEvent(mediaShowEvent, serviceHelper.getRealEvent(v1Source), media.getId())
                    .source(serviceHelper.getRealEvent(v1Source))
                    .put("request_id", item.resId)
                    .put("log_pb", item.logPb)
                    .put("draw_type", serviceHelper.getDrawType());
            if(serviceHelper.getPreItemId() > 0) {
                mediaShowEventNew.put("pre_vid", serviceHelper.getPreItemId());
            }
            mediaShowEventNew.submit();

        }
    }

    /**
     * Returns -1 when the v1 source or its mapped event is null. For other_profile it returns
     * current_item_position + 1, so position 7 gives 8. Otherwise it subtracts
     * feed_count_not_feeditem, so position 7 with 2 such entries gives 5.
     */
    private int getPositionInFeed(LightBlock item1) {
        if(item1.getString("v1_source") == null
                || serviceHelper.getRealEvent(item1.getString("v1_source")) == null){
            return -1;
        }
        return !(serviceHelper.getRealEvent(item1.getString("v1_source")).equals("other_profile")
                        || item1.getString("v1_source").equals("other_profile"))
                ?
                item1.getInt("current_item_position") - item1.getInt("feed_count_not_feeditem")
                :  item1.getInt("current_item_position") + 1;
    }

    /**
     * True only outside draw mode when either the raw v1 source or its mapped event equals
     * other_profile or moment; a null source or a null mapped event gives false.
     */
    private boolean isFromProfileOrMoment(LightBlock item1) {
        return  !serviceHelper.isDraw() && item1.getString("v1_source") != null
                && serviceHelper.getRealEvent(item1.getString("v1_source")) != null
                && (   serviceHelper.getRealEvent(item1.getString("v1_source")).equals("other_profile")
                        || item1.getString("v1_source").equals("other_profile")
                        || serviceHelper.getRealEvent(item1.getString("v1_source")).equals("moment")
                        || item1.getString("v1_source").equals("moment")
                        );
    }

    /**
     * Gives music-stream volume as an integer percentage, rounded down: 7 of 15 gives 46. Silent
     * ringer mode gives 0 whatever the stream level, and a non-positive maximum gives 0 instead of
     * dividing by zero.
     */
    private int getVolumePercent() {
        int percentVolume = 0;
        if (audioManager != null) {
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            boolean isSilent = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
            percentVolume = isSilent || maxVolume <= 0 ? 0 : (vol * 100 / maxVolume);
        }
        return percentVolume;
    }

    private void reportAdPlay(Context context, SSAd adInfo, String resId, LightBlock item1, V3EventHandler handler) {
        // Only the ad, the ad_position value and the ad_view View from the block are passed to the
        // ad reporter.
        AdEventReporter.sendAdPlayStats(context, adInfo, item1.getInt("ad_position"), item1.getData("ad_view", View.class));
    }

    private void reportAdShow(Context context, SSAd adInfo, LightBlock item1, V3EventHandler handler, String resId) {
        // The event is "show" in draw mode and "hide_show" otherwise.
        String eventName = serviceHelper.isDraw() ? "show" : "hide_show";
        View hostView = null;

        // hostView stays null when item1 is null or when getData throws, and the stats are still
        // sent.
        try {
            hostView = item1 != null ? item1.getData("ad_view", View.class) : null;
        } catch (Exception e) {
        }

        // adInfo must be non-null because isDoubleButton is called on it; double-button ads pass
        // "left_button" and all others pass an empty string.
        AdEventReporter.sendAdShowStats(context, adInfo, hostView, eventName, adInfo.isDoubleButton() ? "left_button" : "");
    }


}
