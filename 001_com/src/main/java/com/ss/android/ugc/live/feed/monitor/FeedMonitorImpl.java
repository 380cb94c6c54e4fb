/*
 * Times feed operations: refreshes, load-more requests, a video's first play, playback stalls and
 * cover image display. A start call stores a timestamp in a map keyed by label, media or video id.
 * The matching end call computes the elapsed time, reports it to the legacy EventLogger, V3 events
 * and MonitorManager, then drops the entry. End calls with a positive durationToSub are posted to
 * the main looper after that delay. When the activity monitor emits app state 4,
 * flushPendingEvents reports every open measurement as "leave_app" and clears the maps. The
 * EventParams types write one set of player metrics into a V3 event and a JsonBuilder together.
 */
package com.ss.android.ugc.live.feed.monitor;

import android.arch.core.util.Function;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.NetworkQuality;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.bytedance.ttnet.TTNetInit;
import com.google.gson.annotations.SerializedName;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.JsonBuilder;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.click.VideoInfoHelper;
import com.ss.android.ugc.live.player.bitrate.BitRateInfoStore;
import com.ss.android.ugc.live.tools.utils.SignalStrengthMonitor;

import dagger.Lazy;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class FeedMonitorImpl implements FeedVideoMonitor {
    /**
     * Refresh start times, keyed by feed label. A second request for the same label before its
     * response overwrites the first timestamp.
     */
    public Map<String, Long> mFeedRefreshStartTime = new HashMap();
    /**
     * Auto-refresh flag per label, kept alongside mFeedRefreshStartTime so a flush can report
     * is_auto for a refresh that never got a response.
     */
    public Map<String, Boolean> mFeedRefreshAuto = new HashMap();
    /**
     * Load-more start times per label. Absent keys read as -1 through getLong, so a response with
     * no recorded request is not reported.
     */
    public Map<String, Long> mFeedLoadmoreStartTime = new HashMap();
    /**
     * First-play start records per media, written by beforeVideoPrepare. The record's key holds
     * the enterFrom value that onVideoPlayOrLeave must match.
     */
    public Map<IPlayable, TimeRecord> mVideoClickTime = new HashMap();
    public Map<String, String> mVideoSharePkgName = new HashMap();
    /**
     * Stall start records per media. The record key is the event page and the record also carries
     * enterFrom, which the flush passes back to onVideoBlockEnd.
     */
    private Map<IPlayable, TimeRecord> videoBlockStartTime = new HashMap();
    /**
     * Cover display start records, keyed by video id string. The record key is the page key, and
     * the skipped flag is set by onFeedCoverEnd.
     */
    public Map<String, TimeRecord> mFeedCoverStartTime = new HashMap();
    /**
     * Main-looper handler for deferred end reports. Posted tasks run later on the main thread,
     * outside the lock of the synchronized method that posted them.
     */
    private Handler mainHandler = new Handler(ResourceUtils.getContext().getMainLooper());

    /**
     * Starts true and is cleared by the first refresh response that reaches the report branch.
     * That single response is the only one given a nonzero scene value.
     */
    public AtomicBoolean firstResponse = new AtomicBoolean(true);
    public final Lazy<ListenableMediaPlayer> playerManager;
    private final IUserCenter userCenter;
    public final AppVersionProvider hostApp;

    /**
     * Queries the system PowerManager on every call; nothing is cached.
     */
    @Override
    public boolean screenOn() {
        PowerManager pm = (PowerManager)ResourceUtils.getContext().getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * Keeps only the part of the release string before the first dot. For example "8.1.0" becomes
     * "8", while "10" has no dot and is returned unchanged.
     */
    private static String getMajorOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.contains(".")) {
            osVersion = osVersion.substring(0, osVersion.indexOf("."));
        }
        return osVersion;
    }

    /**
     * Joins the bitrates of the non-null quality entries with commas. For example, entries with
     * bitrates 500000, null and 1200000 give "500000,1200000", and an empty quality list gives "".
     */
    private static String formatBitrateSet(VideoModel video) {
        StringBuilder bitrateSet = new StringBuilder();
        String result;
        if (CollectionUtils2.isEmpty(video.getQualityInfo())) {
            result = "";
        } else {
            for (QualityModel qs : video.getQualityInfo()) {
                if (qs != null) {
                    // The separator goes before every element after the first, so there is no
                    // trailing comma.
                    if (bitrateSet.length() > 0) {
                        bitrateSet.append(",");
                    }

                    bitrateSet.append(qs.getBitRate());
                }
            }

            result = bitrateSet.toString();
        }

        return result;
    }

    /**
     * Returns -1 for a missing key or null value. Callers treat any value not greater than zero as
     * "no start recorded".
     */
    public static long getLong(Map<String, Long> map, String key) {
        return map.get(key) != null ? map.get(key).longValue() : -1L;
    }

    /**
     * Subscribes to app state changes before the fields are assigned. Errors from the stream are
     * passed to NoOpConsumer.INSTANCE.
     */
    public FeedMonitorImpl(ActivityMonitor monitor, Lazy<ListenableMediaPlayer> playerManager, IUserCenter userCenter, AppVersionProvider hostApp) {
        // State 4 triggers the flush of every pending start record.
        monitor.appState().subscribe(state -> {
            if (state == 4) {
                this.flushPendingEvents();
            }

        }, NoOpConsumer.INSTANCE);
        this.playerManager = playerManager;
        this.userCenter = userCenter;
        this.hostApp = hostApp;
    }

    /**
     * True only while flushPendingEvents runs. End handlers check it and leave their map entries
     * in place, because the flush is iterating those maps and clears them itself afterwards.
     */
    public boolean isInBackgroundMonitor;

    /**
     * Records the request time for the label, then emits the request under all three analytics
     * channels. A later onFeedLoadmoreResponse with the same label closes it.
     */
    @Override
    public synchronized void onFeedLoadmoreRequest(String label) {
        this.mFeedLoadmoreStartTime.put(label, System.currentTimeMillis());

        JsonBuilder params = JsonBuilder.with("label", label);
        EventLogger.onEvent(ResourceUtils.getContext(), "loadmore_request", label);
        MonitorManager.monitorCommonLog("hotsoon_feed_loadmore_request", null, params.create());
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", label).compatibleWithV1().submit("loadmore_request");
    }

    /**
     * Builds the report as a task and either runs it now or posts it after durationToSub
     * milliseconds. Nothing is reported unless a start time is recorded for the label.
     */
    @Override
    public synchronized void onFeedLoadmoreResponse(String label, int status, String resultMsg, long durationToSub, long requestDuration) {
        Runnable resultTask = new Runnable() {
            @Override
            public void run() {
                long lastTime = FeedMonitorImpl.getLong(FeedMonitorImpl.this.mFeedLoadmoreStartTime, label);
                if (lastTime > 0L) {
                    // The task runs durationToSub ms after the call and subtracts that delay
                    // again, so the time reflects the moment of the call. Example: request at
                    // 1000, response call at 5000 with durationToSub 300, task at 5300, duration
                    // 5300 - 1000 - 300 = 4000.
                    long duration = System.currentTimeMillis() - lastTime - durationToSub;
                    // Clamped to zero so that clock differences or a late-running task never
                    // report a negative time.
                    if (duration < 0L) {
                        duration = 0L;
                    }

                    JsonBuilder params = JsonBuilder.with("time", duration);
                    params.add("request_duration", requestDuration);
                    params.add("is_success", status);
                    // Status 2 is the value the flush passes with "leave_app". Only that status
                    // attaches resultMsg as leave_type.
                    if (status == 2) {
                        params.add("leave_type", resultMsg);
                    }

                    if (!FeedMonitorImpl.this.isInBackgroundMonitor) {
                        FeedMonitorImpl.this.mFeedLoadmoreStartTime.remove(label);
                    }

                    EventLogger.onEvent(ResourceUtils.getContext(), "loadmore_response", label, 0L, 0L, params.create());
                    // The label is added and time is renamed to duration on a copy, leaving the
                    // original builder as it was.
                    params = params.copy();
                    params.add("label", label);
                    params.change("time", "duration", duration);
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", label).put("is_success", status).put("time", duration).compatibleWithV1().submit("loadmore_response");
                    MonitorManager.monitorCommonLog("hotsoon_feed_loadmore_response", null, params.create());
                }

            }
        };
        if (durationToSub > 0L) {
            this.mainHandler.postDelayed(resultTask, durationToSub);
        } else {
            resultTask.run();
        }

    }

    /**
     * Records both the start time and the auto flag for the label, then logs the request three
     * ways with is_auto as 1 or 0.
     */
    @Override
    public synchronized void onFeedRefreshRequest(String label, boolean isAutoRefresh) {
        this.mFeedRefreshStartTime.put(label, System.currentTimeMillis());
        this.mFeedRefreshAuto.put(label, isAutoRefresh);


        // The legacy payload and the monitor payload are built separately; only the monitor one
        // carries the label.
        JsonBuilder builder = JsonBuilder.with("is_auto", isAutoRefresh ? 1 : 0);

        EventLogger.onEvent(ResourceUtils.getContext(), "refresh_request", label, 0L, 0L, builder.create());
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", label).put("is_auto", isAutoRefresh ? 1 : 0).submit("refresh_request");

        JsonBuilder params = JsonBuilder.with("is_auto", isAutoRefresh ? 1 : 0);
        params.add("label", label);

        MonitorManager.monitorCommonLog("hotsoon_feed_refresh_request", null, params.create());
    }

    /**
     * Closes a refresh started by onFeedRefreshRequest with the same label. It follows the
     * deferred-task pattern of the load-more response and adds first-launch scene, connectivity
     * and an optional error code.
     */
    @Override
    public synchronized void onFeedRefreshResponse(String label, int status, String resultMsg, long durationToSub, boolean isAutoRefresh, long requestDuration, String errorCode) {
        Runnable resultTask = new Runnable() {
            @Override
            public void run() {
                long lastTime = FeedMonitorImpl.getLong(FeedMonitorImpl.this.mFeedRefreshStartTime, label);
                // Nothing is reported if no start is recorded or if no version provider was
                // injected.
                if (lastTime > 0L && FeedMonitorImpl.this.hostApp != null) {
                    // getAndSet makes sure exactly one response, the first to get here, sees true,
                    // even if tasks run on different threads.
                    boolean isFirstResponse = FeedMonitorImpl.this.firstResponse.getAndSet(false);
                    // Compares the last recorded version code with the current one to decide
                    // between scene 1 and 2.
                    boolean isNewVersion = FeedMonitorImpl.this.hostApp.getLastVersionCode() != FeedMonitorImpl.this.hostApp.getVersionCode();
                    // 0: not the first response, 1: first response after an update, 2: first response otherwise
                    int scene = 0;
                    if (isFirstResponse) {
                        if (isNewVersion) {
                            scene = 1;
                        } else {
                            scene = 2;
                        }
                    }

                    boolean isConnected = NetworkUtils.isNetworkAvailable(GraphProvider.combinationGraph().context());
                    // Same delay cancellation as the load-more report. For example, start 2000,
                    // call at 2600 with durationToSub 100, task at 2700: 2700 - 2000 - 100 = 600.
                    long duration = System.currentTimeMillis() - lastTime - durationToSub;
                    if (duration < 0L) {
                        duration = 0L;
                    }

                    JsonBuilder params = JsonBuilder.with("time", duration);
                    params.add("request_duration", requestDuration);
                    params.add("is_auto", isAutoRefresh ? "1" : "0");
                    params.add("scene", scene);
                    params.add("net_status", isConnected ? 1 : 0);
                    params.add("is_success", status);
                    if (status == 2) {
                        params.add("leave_type", resultMsg);
                    }

                    // Both per-label maps are cleared together so the auto flag never outlives its
                    // start time.
                    if (!FeedMonitorImpl.this.isInBackgroundMonitor) {
                        FeedMonitorImpl.this.mFeedRefreshStartTime.remove(label);
                        FeedMonitorImpl.this.mFeedRefreshAuto.remove(label);
                    }

                    EventLogger.onEvent(ResourceUtils.getContext(), "refresh_response", label, 0L, 0L, params.create());
                    V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", label)
                            .put("time", duration)
                            .put("request_duration", requestDuration)
                            .put("is_auto", isAutoRefresh ? "1" : "0")
                            .put("scene", scene)
                            .put("net_status", isConnected ? 1 : 0)
                            .put("is_success", status)
                            .putIfNotNull("error_code", errorCode);
                    if (status == 2) {
                        event.put("leave_type", resultMsg);
                    }
                    // The same builder is submitted under two event names, so both events carry
                    // identical parameters.
                    event.submit("rd_refresh_response");
                    event.submit("refresh_response");
                    params = params.copy();
                    params.add("label", label);
                    params.change("time", "duration", duration);
                    MonitorManager.monitorCommonLog("hotsoon_feed_refresh_response", null, params.create());
                }

            }
        };
        if (durationToSub > 0L) {
            this.mainHandler.postDelayed(resultTask, durationToSub);
        } else {
            resultTask.run();
        }

    }

    /**
     * Logs a video click to the legacy logger and as a V3 event. The event name comes from
     * EventNameFormatter based on whether the media is a native ad. A null media does nothing.
     */
    @Override
    public synchronized void onVideoClick(String label, String key, String enterFrom, String action, Media media, String tab, String keyword, String searchId) {
        if (media != null) {
            // With no author, Long.MAX_VALUE is used as the lookup id for the cached user.
            long userId = media.getAuthor() == null ? Long.MAX_VALUE : media.getAuthor().getId();
            JsonBuilder params = JsonBuilder.with("video_id", media.getId());
            String name = EventNameFormatter.formatEvent(media.isNativeAd(), "video_click");
            EventLogger.onEvent(ResourceUtils.getContext(), name, label, 0L, 0L, params.create());
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", key).put("video_id", media.getId());
            event.put("enter_from", enterFrom);
            event.put("action_type", action);

            // When logged in, the cached user for the author id, or else the media's author,
            // decides follow_state: "unfollow" if notFollowed() is true, otherwise "follow". When
            // logged out the value passed is null.
            event.putIfNotNull(this.userCenter.isLogin() ? ObjectUtils.getOrDefault(this.userCenter.getCacheUser(userId), media.getAuthor()) : null, "follow_state",
                    (user) ->
                            user.notFollowed() ? "unfollow" : "follow"
            );
            // Tab and search fields are attached only for non-ad media.
            if (!media.isNativeAd()) {
                event.putIfNotNull("tab", tab);
                event.putIfNotNull("search_content", keyword);
                event.putIfNotNull("search_id", searchId);
            }
            event.submit(name);
        }

    }

    /**
     * Sends only the V3 "pm_video_click" event, with the same fields as onVideoClick plus
     * event_page_position. It touches none of the shared maps.
     */
    @Override
    public void onVideoClickForCommercial(String label, String key, String enterFrom, String action, Media media, String tab, String keyword, String searchId, int position) {
        if (media != null) {
            long userId = media.getAuthor() == null ? Long.MAX_VALUE : media.getAuthor().getId();
            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", key).put("video_id", media.getId());
            event.put("enter_from", enterFrom);
            event.put("action_type", action);

            event.putIfNotNull(this.userCenter.isLogin() ? ObjectUtils.getOrDefault(this.userCenter.getCacheUser(userId), media.getAuthor()) : null, "follow_state", user -> user.notFollowed() ? "unfollow" : "follow");
            if (!media.isNativeAd()) {
                event.putIfNotNull("tab", tab);
                event.putIfNotNull("search_content", keyword);
                event.putIfNotNull("search_id", searchId);
            }
            event.put("event_page_position", position);
            event.submit("pm_video_click");
        }

    }

    /**
     * Starts the first-play timer for this media with enterFrom as the record key.
     * onVideoPlayOrLeave reports only when its eventPage equals that key, and a repeat call
     * overwrites the earlier start.
     */
    @Override
    public void beforeVideoPrepare(Media media, String enterFrom) {
        this.mVideoClickTime.put(media, new TimeRecord(enterFrom, System.currentTimeMillis()));
    }

    /**
     * Closes the first-play timer from beforeVideoPrepare, either on play or on leaving. It
     * reports through V3, the legacy logger, MonitorManager and, on the IO scheduler, an
     * "rd_video_play" event. The durationToSub deferral works as in the feed responses.
     */
    @Override
    public synchronized void onVideoPlayOrLeave(String eventPage, IPlayable media, int status, String action, long durationToSub, String pkgName) {
        Runnable resultTask = new Runnable() {
            @Override
            public void run() {
                if (FeedMonitorImpl.this.mVideoClickTime.get(media) != null) {
                    long lastTime = FeedMonitorImpl.this.mVideoClickTime.get(media).startTime;
                    // A record started under a different page key is ignored and left in the map.
                    if (lastTime > 0L && TextUtils.equals(eventPage, FeedMonitorImpl.this.mVideoClickTime.get(media).key)) {
                        long duration = System.currentTimeMillis() - lastTime - durationToSub;
                        if (duration < 0L) {
                            duration = 0L;
                        }

                        // A page ending in "_draw" is split: for example "feed_draw" gives
                        // enter_from "feed" with action_type "draw", while "feed" gives enter_from
                        // "feed" with action_type "click".
                        V3Utils.EventBuilder v3 = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", "video_detail")
                                .put("video_id", media.getId())
                                .put("enter_from", eventPage != null && eventPage.endsWith("_draw") ? eventPage.substring(0, eventPage.indexOf("_draw")) : eventPage)
                                .put("is_success", status)
                                .put("action_type", eventPage != null && eventPage.endsWith("_draw") ? "draw" : "click")
                                .put("time", duration)
                                .put("is_h265", (FeedMonitorImpl.this.playerManager.get()).isVideoH265() ? 1 : 0);

                        JsonBuilder params = JsonBuilder.with("time", duration);
                        params.add("is_success", status);
                        params.add("video_id", media.getId());
                        params.add("is_h265", (FeedMonitorImpl.this.playerManager.get()).isVideoH265() ? 1 : 0);
                        // Only status 1 attaches the player metrics, written into both the V3
                        // event and the JSON params through one composite. This happens before
                        // leave_type or app_name are added.
                        if (status == 1) {
                            FeedMonitorImpl.this.addIntelligentData(new EventParams.CompositeEventParams(EventParams.V3EventParams.of(v3), EventParams.MapEventParams.of(params)));
                        }

                        if (status == 2) {
                            params.add("leave_type", action);
                            v3.put("leave_type", action);
                        }

                        if (!TextUtils.isEmpty(pkgName)) {
                            v3.put("app_name", pkgName);
                        }

                        // Skipped during a flush, which removes every record itself after
                        // iterating.
                        if (!FeedMonitorImpl.this.isInBackgroundMonitor) {
                            FeedMonitorImpl.this.mVideoClickTime.remove(media);
                            FeedMonitorImpl.this.mVideoSharePkgName.remove(media.getId());
                        }

                        BitRateInfoStore.bitRateMonitor(params, "" + media.getId());
                        EventLogger.onEvent(ResourceUtils.getContext(), "video_first_play", eventPage, 0L, 0L, params.create());
                        v3.submit("video_first_play");
                        // The monitor log gets a copy with time renamed to duration and the label
                        // added.
                        params = params.copy();
                        params.change("time", "duration", duration);
                        params.add("label", eventPage);
                        MonitorManager.monitorCommonLog("hotsoon_video_first_play_end", null, params.create());

                        // Copied to an effectively final local so the IO-scheduler lambda can
                        // capture it.
                        long finalDuration = duration;
                        // Runs on the IO scheduler; stall_duration is added only for status 2.
                        Schedulers.io().scheduleDirect(() -> {
                            VideoInfoHelper.commonVideoInfo(media)
                                    .put("state", status)
                                    .putif(status == 2, param -> param.put("stall_duration", finalDuration))
                                    .submit("rd_video_play");
                        });
                    }
                }
            }
        };
        if (durationToSub > 0L) {
            this.mainHandler.postDelayed(resultTask, durationToSub);
        } else {
            resultTask.run();
        }

    }

    /**
     * Fills the given params from the most recent player record, not from the media that triggered
     * the report. It does nothing when there is no record, or when its playable or video model is
     * null. The optional network lookups are isolated so a failure drops only their keys.
     */
    public void addIntelligentData(EventParams event) {
        List<IPlayerInfoMonitor.PlayInfo> last = GraphProvider.combinationGraph().provideIPlayerInfoMonitor().getLastPlayInfo(1);
        // The list holds at most one element, the latest play record.
        if (!CollectionUtils2.isEmpty(last)) {
            IPlayerInfoMonitor.PlayInfo lastInfo = last.get(0);
            if (lastInfo != null) {
                IPlayable media = lastInfo.getPlayable();
                if (media != null && media.getVideoModel() != null) {
                    Context ctx = GraphProvider.combinationGraph().context();
                    // The quality-derived keys are written only when the record has a quality
                    // model.
                    event.put("duration", lastInfo.getRenderDuration())
                            .putIfNotNull(lastInfo.getQualityModel(), "video_quality", QualityModel::getGearName)
                            .put("internet_speed", lastInfo.getNetSpeedByKBWhenRender())
                            .putIfNotNull(lastInfo.getQualityModel(), "video_bitrate", QualityModel::getBitRate)
                            .put("bitrate_set", formatBitrateSet(media.getVideoModel()))
                            .put("strategy_status", "")
                            .put("is_cache", lastInfo.getCacheSize() > 0L ? 1 : 0)
                            .put("is_h265", lastInfo.isPlayingH265())
                            .put("auto_bitrate", 0)
                            .putIfNotNull(lastInfo.getQualityModel(), "use_sr", QualityModel::getUseSr);

                    try {
                        // Each of the three lookups has its own try block, so an exception skips
                        // only its own keys and the rest of the metrics are still written.
                        NetworkQuality networkquality = TTNetInit.getNetworkQuality();
                        event.putIfNotNull(networkquality, "tcp_rtt", quality -> quality.transportRttMs)
                                .putIfNotNull(networkquality, "tcp_bandwith", quality-> quality.downstreamThroughputKbps)
                                .putIfNotNull(networkquality, "http_rtt", quality -> quality.httpRttMs);
                    } catch (Exception e) {
                    }

                    try {
                        event.putIfNotNull(NetworkUtils.getNetworkType(ctx), "access", NetworkUtils.NetworkType::getValue)
                                .put("access", NetworkUtils.getNetworkOperatorCode(ctx));
                    } catch (Exception e) {
                    }

                    try {
                        event.put("signal", SignalStrengthMonitor.getInstance(ctx).getSignalInfo(ctx));
                    } catch (Exception e) {
                    }

                    event.put("cache_size", lastInfo.getCacheSize())
                            .put("video_duration", lastInfo.getVideoDuration())
                            .put("play_bitrate", lastInfo.getPlayBitrate());
                    // Snapshots of up to three of the last play records are serialized with Gson
                    // as video_hists.
                    List<PlayInfoSnapshot> list = new ArrayList();
                    List<IPlayerInfoMonitor.PlayInfo> lastInfos = GraphProvider.combinationGraph().provideIPlayerInfoMonitor().getLastPlayInfo(4);

                    // Caps the loop at three even though four records are requested. Index i also
                    // numbers the bitrate_speed_i keys, giving at most bitrate_speed_0 to
                    // bitrate_speed_2.
                    for(int i = 0; i < Math.min(3, lastInfos.size()); ++i) {
                        IPlayerInfoMonitor.PlayInfo info = lastInfos.get(i);
                        PlayInfoSnapshot snapshot = new PlayInfoSnapshot(info);
                        list.add(snapshot);
                        // One is added to the speed so a zero speed cannot divide by zero. For
                        // example, bitrate 1000 at speed 99 gives 10.0, and at speed 0 gives
                        // 1000.0.
                        event.putIfNotNull(info.getQualityModel(), "bitrate_speed_" + i, (qualityModel) -> {
                           return (double)qualityModel.getBitRate() / ((double)info.getNetSpeedByKBWhenRender() + 1.0D);
                        });
                    }

                    event.put("video_hists", GraphProvider.combinationGraph().gson().toJson(list));
                    event.put("os_ver", getMajorOsVersion());
                    // bitrate_speed uses double division like the per-record keys. bitrate_cache
                    // uses integral division with one added to the cache size: bitrate 1000 with
                    // cache 0 gives 1000, with cache 249 it gives 4.
                    event.putIfNotNull(lastInfo.getQualityModel(), "bitrate_speed",
                            qualityModel -> {
                                return (double)qualityModel.getBitRate() / ((double)lastInfo.getNetSpeedByKBWhenRender() + 1.0D);
                            })
                            .putIfNotNull(lastInfo.getQualityModel(), "bitrate_cache",
                            qualityModel ->
                                    qualityModel.getBitRate() / (lastInfo.getCacheSize() + 1L));
                }
            }
        }

    }

    /**
     * Takes the start time from TimeFormatUtils2, the same clock onVideoBlockEnd reads, so both
     * ends of a stall are measured on one clock.
     */
    @Override
    public synchronized void onVideoBlockStart(String eventPage, IPlayable media, String enterFrom) {
        long time = TimeFormatUtils2.currentTimeMillis();
        this.onVideoBlockStart(eventPage, media, enterFrom, time);
    }

    /**
     * Records a stall start for this media, replacing any earlier open stall for it. It then emits
     * the start as a legacy event, a V3 event and an "rd_video_block_start" event.
     */
    @Override
    public synchronized void onVideoBlockStart(String eventPage, IPlayable media, String enterFrom, long timestamp) {
        String id = "" + media.getId();
        // The event page becomes the record key that onVideoBlockEnd must match; enterFrom is
        // stored so a flush can report it.
        this.videoBlockStartTime.put(media, (new TimeRecord(eventPage, timestamp)).withEnterFrom(enterFrom));
        JsonBuilder params = JsonBuilder.with("video_id", id);
        EventLogger.onEvent(ResourceUtils.getContext(), "video_block_start", eventPage, 0L, 0L, params.create());
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", eventPage).put("video_id", id).submit("video_block_start");
        VideoInfoHelper.commonVideoInfo(media).submit("rd_video_block_start");
    }

    /**
     * Closes a stall opened by onVideoBlockStart with the same page. It applies the same
     * durationToSub deferral and subtraction, with times taken from TimeFormatUtils2.
     */
    @Override
    public synchronized void onVideoBlockEnd(String eventPage, IPlayable media, long durationToSub, String enterFrom, String action) {
        String id = "" + media.getId();
        Runnable resultTask = () -> {
            if (this.videoBlockStartTime.get(media) != null) {
                long lastTime = this.videoBlockStartTime.get(media).startTime;
                // A start recorded under a different page is not closed here and stays in the map.
                if (lastTime > 0L && TextUtils.equals(eventPage, this.videoBlockStartTime.get(media).key)) {
                    long duration = TimeFormatUtils2.currentTimeMillis() - lastTime - durationToSub;
                    if (duration < 0L) {
                        duration = 0L;
                    }

                    JsonBuilder params = JsonBuilder.with("video_id", id);
                    params.add("time", duration);
                    if (!this.isInBackgroundMonitor) {
                        this.videoBlockStartTime.remove(media);
                    }

                    // Gear, bitrate and speed come from BitRateInfoStore by media id, and each is
                    // attached only when present.
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", eventPage)
                            .put("video_id", id)
                            .put("time", duration)
                            .putIfNotNull(BitRateInfoStore.getMediaGear(id), "video_level", value -> value)
                            .putIfNotNull(BitRateInfoStore.getMediaRate(id), "video_bitrate", value -> value)
                            .putIfNotNull(BitRateInfoStore.getMediaSpeed(id), "internet_speed", value -> value)
                            .putEnterFrom(enterFrom)
                            .put("leave_type", action)
                            .submit("video_block_end");
                    EventLogger.onEvent(ResourceUtils.getContext(), "video_block_end", eventPage, 0L, 0L, params.create());
                    VideoInfoHelper.commonVideoInfo(media).put("duration", duration).submit("rd_video_block_end");
                }

            }
        };
        if (durationToSub > 0L) {
            this.mainHandler.postDelayed(resultTask, durationToSub);
        } else {
            resultTask.run();
        }

    }

    /**
     * Starts a cover timer for the video and logs cover_show. The timer starts when there is no
     * record or the record's page key differs, so a repeat call with the same key neither resets
     * the time nor logs again.
     */
    @Override
    public synchronized void onFeedCoverStart(String key, String videoId) {
        if (!this.mFeedCoverStartTime.containsKey(videoId) || !TextUtils.equals(this.mFeedCoverStartTime.get(videoId).key, key)) {
            this.mFeedCoverStartTime.put(videoId, new TimeRecord(key, System.currentTimeMillis()));
            JSONObject jsonObject = new JSONObject();
            JsonBuilder params = JsonBuilder.with("video_id", videoId);
            EventLogger.onEvent(ResourceUtils.getContext(), "cover_show", key, 0L, 0L, params.create());
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", key).put("video_id", videoId).submit("cover_show");
        }

    }

    /**
     * Closes a cover timer whose page key matches and reports cover_finish three ways. The
     * resolution is added only for status 1 and the leave type only for status 2. A positive
     * durationToSub defers the task as in the other end handlers.
     */
    @Override
    public synchronized void onFeedCoverEnd(String key, String videoId, int status, String resultMsg, String coverSize, int isCache, long durationToSub) {
        Runnable task = () -> {
            // A record marked skipped is reported only by a status 2 call, such as the flush.
            // Calls with any other status return without touching it.
            if (this.mFeedCoverStartTime.get(videoId) != null && (2 == status || !this.mFeedCoverStartTime.get(videoId).skipped)) {
                long lastTime = this.mFeedCoverStartTime.get(videoId).startTime;
                if (lastTime > 0L && TextUtils.equals(key, this.mFeedCoverStartTime.get(videoId).key)) {
                    long duration = System.currentTimeMillis() - lastTime - durationToSub;
                    if (duration < 0L) {
                        duration = 0L;
                    }

                    JsonBuilder params = JsonBuilder.with("video_id", videoId);
                    params.add("is_success", status);
                    params.add("time", duration);
                    params.add("is_cache", isCache);
                    if (status == 1) {
                        params.add("resolution", coverSize);
                    }

                    if (status == 2) {
                        params.add("leave_type", resultMsg);
                    }

                    // The V3 event is built from the same values; in the monitor copy time is
                    // renamed to duration and resolution to cover_size.
                    V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.OTHER, "video_view", key);
                    event.put("time", duration);
                    event.put("video_id", videoId);
                    event.put("is_success", status);
                    event.put("is_cache", isCache);
                    if (status == 1) {
                        params.add("resolution", coverSize);
                        event.put("resolution", coverSize);
                    }

                    if (status == 2) {
                        params.add("leave_type", resultMsg);
                        event.put("leave_type", resultMsg);
                    }

                    event.submit("cover_finish");
                    // Kept during a flush, which clears the map after iterating.
                    if (!this.isInBackgroundMonitor) {
                        this.mFeedCoverStartTime.remove(videoId);
                    }

                    EventLogger.onEvent(ResourceUtils.getContext(), "cover_finish", key, 0L, 0L, params.create());
                    params = params.copy();
                    params.add("label", key);
                    params.change("time", "duration", duration);
                    params.change("resolution", "cover_size", coverSize);
                    MonitorManager.monitorCommonLog("hotsoon_feed_cover_show_finish", null, params.create());
                }

            }
        };
        // A skip is marked only when a delay is given; with durationToSub 0 the task runs at once
        // and no skipped flag is set.
        if (durationToSub > 0L) {
            // a skipped cover is only reported by a later call with status 2
            if (TextUtils.equals(resultMsg, "skip") && this.mFeedCoverStartTime.get(videoId) != null) {
                this.mFeedCoverStartTime.get(videoId).skipped = true;
            }

            this.mainHandler.postDelayed(task, durationToSub);
        } else {
            task.run();
        }

    }

    /**
     * Drops a cover timer without reporting, and only when the stored page key matches, so a
     * release from another page leaves the running timer alone.
     */
    @Override
    public synchronized void onFeedCoverRelease(String key, String videoId) {
        if (this.mFeedCoverStartTime.get(videoId) != null && TextUtils.equals(this.mFeedCoverStartTime.get(videoId).key, key)) {
            this.mFeedCoverStartTime.remove(videoId);
        }

    }

    // Reports every pending measurement with leave type "leave_app" and drops it.
    private synchronized void flushPendingEvents() {
        // The methods called below are synchronized on this same object; Java locks are reentrant,
        // so they run inside this lock. Each call passes durationToSub 0, so every report runs
        // inline while the flag is set.
        this.isInBackgroundMonitor = true;
        if (!this.mFeedRefreshStartTime.isEmpty()) {
            for (Map.Entry<String, Long> pair : this.mFeedRefreshStartTime.entrySet()) {
                // Same greater-than-zero test the response tasks apply, so entries they would
                // ignore are skipped here too.
                if (pair.getValue() > 0L) {
                    String key = pair.getKey();
                    Boolean isAuto = this.mFeedRefreshAuto.get(key);
                    // The stored auto flag is reused; a missing flag is reported as false.
                    this.onFeedRefreshResponse(pair.getKey(), 2, "leave_app", 0L, isAuto != null && isAuto, 0L, null);
                }
            }

            // Both refresh maps are cleared after iterating, because the response handler did not
            // remove entries while the flag was set.
            this.mFeedRefreshStartTime.clear();
            this.mFeedRefreshAuto.clear();
        }

        if (!this.mFeedLoadmoreStartTime.isEmpty()) {
            for (Map.Entry<String, Long> pair : this.mFeedLoadmoreStartTime.entrySet()) {
                if (pair.getValue() > 0L) {
                    this.onFeedLoadmoreResponse(pair.getKey(), 2, "leave_app", 0L, 0L);
                }
            }

            this.mFeedLoadmoreStartTime.clear();
        }

        // Each open first-play record is closed under its own stored page key, so the key check in
        // onVideoPlayOrLeave always passes.
        if (!this.mVideoClickTime.isEmpty()) {
            for (Map.Entry<IPlayable, TimeRecord> pair : this.mVideoClickTime.entrySet()) {
                if (pair.getValue() != null && pair.getValue().startTime > 0L) {
                    this.onVideoPlayOrLeave(pair.getValue().key, pair.getKey(), 2, "leave_app", 0L, pair.getKey() == null ? "" : this.mVideoSharePkgName.get(pair.getKey().getId()));
                }
            }

            this.mVideoClickTime.clear();
            this.mVideoSharePkgName.clear();
        }

        // Stalls are closed with the page and enterFrom saved at start.
        if (!this.videoBlockStartTime.isEmpty()) {
            for (Map.Entry<IPlayable, TimeRecord> pair : this.videoBlockStartTime.entrySet()) {
                if (pair.getValue() != null && pair.getValue().startTime > 0L) {
                    this.onVideoBlockEnd(pair.getValue().key, pair.getKey(), 0L, pair.getValue().enterFrom, "leave_app");
                }
            }

            this.videoBlockStartTime.clear();
        }

        // Cover flushes use status 2, which also reports covers marked skipped. They pass -1 for
        // isCache and null for the cover size.
        if (!this.mFeedCoverStartTime.isEmpty()) {
            for (Map.Entry<String, TimeRecord> pair : this.mFeedCoverStartTime.entrySet()) {
                if (pair.getValue() != null && pair.getValue().startTime > 0L) {
                    this.onFeedCoverEnd(pair.getValue().key, pair.getKey(), 2, "leave_app", null, -1, 0L);
                }
            }

            this.mFeedCoverStartTime.clear();
        }

        // Reset at the end so later end calls remove their own entries again.
        this.isInBackgroundMonitor = false;
    }

    /**
     * Serialized form of one past play record inside the video_hists JSON. The SerializedName
     * annotations fix the JSON keys Gson writes.
     */
    private class PlayInfoSnapshot {
        @SerializedName("internet_speed")
        double netSpeed;
        @SerializedName("cache_size")
        long cacheSize;
        @SerializedName("video_bitrate")
        long videoBitrate;
        @SerializedName("play_bitrate")
        float playBitrate;
        @SerializedName("block_cnt")
        int blockCount;
        @SerializedName("block_time")
        long blockTime;
        @SerializedName("play_time")
        long playTime;

        PlayInfoSnapshot(IPlayerInfoMonitor.PlayInfo info) {
            this.netSpeed = info.getNetSpeedByKBWhenRender();
            this.cacheSize = info.getCacheSize();
            // Zero when the record has no quality model.
            this.videoBitrate = info.getQualityModel() == null ? 0L : info.getQualityModel().getBitRate();
            this.playBitrate = info.getPlayBitrate();
            this.blockCount = info.getBufferCnt();
            this.blockTime = info.getBufferDuration();
            this.playTime = info.getPlayTime();
        }
    }

    /**
     * One open measurement: when it started, the page or label key the end call must match, an
     * optional enterFrom, and a skip mark.
     */
    private class TimeRecord {
        long startTime;
        String key;
        /**
         * Set only for stall records, through withEnterFrom.
         */
        String enterFrom;
        /**
         * Set only by onFeedCoverEnd when it defers a "skip" result.
         */
        boolean skipped;

        /**
         * Returns this so it can be chained onto the constructor.
         */
        TimeRecord withEnterFrom(String enterFrom) {
            this.enterFrom = enterFrom;
            return this;
        }

        TimeRecord(String key, long startTime) {

            this.key = key;
            this.startTime = startTime;
        }
    }

    /**
     * Lets addIntelligentData write each metric once and have it reach both the V3 event and the
     * JSON params. Every method returns this for chaining.
     */
    private interface EventParams {
        /**
         * V3EventParams turns the value into a string, while MapEventParams adds it as given.
         */
        EventParams put(String key, Object value);

        <T> EventParams putIfNotNull(T value, String key, Function<T, Object> mapper);

        /**
         * Writes into a JsonBuilder; putIfNotNull adds the mapped value only when the input is
         * non-null, so the mapper is never given null.
         */
        public static class MapEventParams implements EventParams {
            private final JsonBuilder params;

            private MapEventParams(JsonBuilder params) {
                this.params = params;
            }

            static EventParams of(JsonBuilder builder) {
                return new MapEventParams(builder);
            }

            @Override
            public EventParams put(String key, Object value) {
                this.params.add(key, value);
                return this;
            }

            @Override
            public <T> EventParams putIfNotNull(T value, String key, Function<T, Object> mapper) {
                if (value != null) {
                    this.params.add(key, mapper.apply(value));
                }

                return this;
            }
        }

        /**
         * Writes into a V3 event builder, storing each plain put as String.valueOf(value).
         */
        public static class V3EventParams implements EventParams {
            private final V3Utils.EventBuilder event;

            private V3EventParams(V3Utils.EventBuilder event) {
                this.event = event;
            }

            static EventParams of(V3Utils.EventBuilder event) {
                return new V3EventParams(event);
            }

            @Override
            public EventParams put(String key, Object value) {
                this.event.put(key, String.valueOf(value));
                return this;
            }

            /**
             * Null handling is left to the event builder's own putIfNotNull.
             */
            @Override
            public <T> EventParams putIfNotNull(T value, String key, Function<T, Object> mapper) {
                this.event.putIfNotNull(value, key, mapper);
                return this;
            }
        }

        /**
         * Forwards each call to every child, in the order given to the constructor.
         */
        public static class CompositeEventParams implements EventParams {
            private final EventParams[] children;

            private CompositeEventParams(EventParams... children) {
                this.children = children;
            }

            @Override
            public EventParams put(String key, Object value) {
                for (EventParams child : this.children) {
                    child.put(key, value);
                }

                return this;
            }

            @Override
            public <T> EventParams putIfNotNull(T value, String key, Function<T, Object> mapper) {
                for (EventParams child : this.children) {
                    child.putIfNotNull(value, key, mapper);
                }

                return this;
            }
        }
    }
}
