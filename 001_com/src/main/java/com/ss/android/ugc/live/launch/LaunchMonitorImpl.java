/*
 * Measures the app's cold-start stages and reports them through MonitorManager, EventLogger,
 * V3Utils and QualityStatReporter. onAppStart sets the base time. Later calls record Application
 * end, first activity start, display, user-visible, the feed request and response, feed show and
 * first play. Each flagged stage stores its timestamp once, guarded by a bit in reportFlag, and
 * most stages stop recording after cancellation. State changes go through runOnMainThread, while
 * reporting is pushed to the io scheduler with Observable.just(this). Durations are differences
 * from appStartTime, and an unset stage keeps -1 so the report helpers drop it. A lifecycle
 * callback wraps each new activity's window callback to catch the first focus gain.
 */
package com.ss.android.ugc.live.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;

import com.bytedance.common.utility.reflect.JavaCalls;
import com.bytedance.frameworks.baselib.network.http.RequestInfo2;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.SsCall;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.network.SsCallWrapper;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryActivity;
import com.ss.android.ugc.live.detail.DetailActivity;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.mob.monitor.ActivityLifecycleAdapter;
import com.ss.android.ugc.live.moment.listener.MomentDetailActivity;
import com.ss.android.ugc.live.notice.ui.NoticeActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.schema.SchemaActivity;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchMonitorImpl implements ILaunchMonitor {
    // bits of reportFlag, each stage is reported only once
    private static final int FLAG_APP_END = 1;
    private static final int FLAG_FIRST_ACTIVITY_STARTED = 2;
    private static final int FLAG_USER_VISIBLE = 4;
    private static final int FLAG_FIRST_ACTIVITY_DISPLAY = 8;
    private static final int FLAG_FEED_START = 16;
    private static final int FLAG_FEED_END = 32;
    private static final int FLAG_FEED_NET_START = 64;
    private static final int FLAG_FEED_NET_END = 128;
    private static final int FLAG_FEED_SHOW = 256;
    private static final int FLAG_FIRST_PLAY = 512;

    /**
     * Stage timestamps in epoch milliseconds, with -1 meaning the stage is not recorded yet.
     * appStartTime and firstActivityStartTime come from callers; the others come from
     * System.currentTimeMillis().
     */
    private long appStartTime = -1;
    private long appEndTime = -1;
    private long firstActivityStartTime = -1;
    private long userVisibleEndTime = -1;
    private long firstActivityDisplayTime = -1;
    private long feedStartTime = -1;
    private long feedNetStartTime = -1;
    private long feedNetEndTime = -1;
    private long feedEndTime = -1;
    private long feedShowTime = -1;
    private long firstPlayTime = -1;
    /**
     * Network phase durations of the first feed request, copied from RequestInfo2 in
     * monitorFirstFeedNetworkEnd. They stay -1 when the call carried no info, and reportDuration
     * then skips them.
     */
    private long dnsTime = -1;
    private long connectTime = -1;
    private long sslTime = -1;
    private long sendTime = -1;
    private long waitTime = -1;
    private long receiveTime = -1;
    private long totalTime = -1;
    /**
     * Bit set of the FLAG_ constants for stages already recorded; every setFlag call in this class
     * runs inside a runOnMainThread body.
     */
    private volatile int reportFlag;
    /**
     * Set by cancelMonitor, either from outside or by the three-second check in onAppStart; once
     * true, every stage method except monitorFirstPlay stops recording.
     */
    private volatile boolean cancelled;
    /**
     * True once onActivityFocus has reported a focus event, so only the first qualifying activity
     * is reported.
     */
    private volatile boolean appCold;
    /**
     * Set when the activityStatus subscription in onAppStart sees a create event; read by the
     * delayed cancellation check.
     */
    private boolean activityCreated;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Lazy<ActivityMonitor> activityMonitor;
    private final Lazy<AppVersionProvider> environment;
    private final Context context;

    @Override
    public void cancelMonitor() {
        cancelled = true;
    }

    @Override
    public long getAppStartTime() {
        return appStartTime;
    }

    @Override
    public long getFeedEndTime() {
        // Time from app start to the first feed show, computed without checking whether
        // feedShowTime was recorded; with feedShowTime still -1 and appStartTime 1000 it returns
        // -1001.
        return feedShowTime - appStartTime;
    }

    @Override
    public boolean feedNetworkHookEnable() {
        // The network layer keeps hooking feed requests until the first feed response is recorded
        // or the monitor is cancelled.
        return !cancelled
                && !hasFlag(FLAG_FEED_NET_END);
    }

    @Override
    public void monitorFirstFeedStart() {
        // The time is read on the caller's thread before any post to the main thread, so queue
        // delay does not inflate the stage time.
        final long startTime = System.currentTimeMillis();
        runOnMainThread(() -> {
            if (!cancelled && !hasFlag(FLAG_FEED_START)) {
                feedStartTime = startTime;
                setFlag(FLAG_FEED_START);
            }
        });
    }

    @Override
    public void monitorFirstPlay() {
        final long startTime = System.currentTimeMillis();
        runOnMainThread(() -> {
            // This stage does not check cancelled; a non-first monitorFirstFeedShow sets
            // FLAG_FIRST_PLAY beforehand, so this block is then skipped.
            if (!hasFlag(FLAG_FIRST_PLAY)) {
                firstPlayTime = startTime;
                setFlag(FLAG_FIRST_PLAY);
                long duration = firstPlayTime - appStartTime;
                JSONObject metricTime = new JSONObject();
                try {
                    metricTime.put("duration", duration);
                } catch (Exception ignored) {
                }
                MonitorManager.monitorCommonLog("hotsoon_first_play", "first_play_time", metricTime);
                V3Utils.newEvent().put("duration", duration).submit("rd_draw_cold_start_first_frame");
            }
        });
    }

    @Override
    public void onApplicationEnd() {
        final long appEndTime = System.currentTimeMillis();
        runOnMainThread(() -> {
            if (!cancelled && !hasFlag(FLAG_APP_END)) {
                this.appEndTime = appEndTime;
                setFlag(FLAG_APP_END);
                // Observable.just(this) only serves to run the reporting block on Schedulers.io();
                // the block reads the stored fields rather than the emitted item.
                Observable.just(this).subscribeOn(Schedulers.io()).subscribe(launchMonitorImpl -> {
                    // A launch counts as first when the current version code differs from the last
                    // recorded one; otherwise the duration is filed under cold_launch_time.
                    boolean firstLaunch = this.environment.get().getVersionCode() != this.environment.get().getLastVersionCode();
                    long appDuration = this.appEndTime - this.appStartTime;
                    MonitorManager.monitorDirectOnTimer("hotsoon_app_performance", "launch_time", appDuration);
                    MonitorManager.monitorDirectOnTimer("hotsoon_app_performance", firstLaunch ? "first_launch_time" : "cold_launch_time", appDuration);
                    // The start event goes out without data; the end event carries the Application
                    // duration under "time".
                    EventLogger.onEvent(context, "load_application_start", "video");
                    JSONObject metricTime = new JSONObject();
                    try {
                        metricTime.put("time", appDuration);
                    } catch (Exception ignored) {
                    }
                    EventLogger.onEvent(context, "load_application_end", "video", 0, 0, metricTime);
                });
            }
        });
    }

    private void setFlag(int flag) {
        reportFlag |= flag;
    }

    private boolean hasFlag(int flag) {
        return (reportFlag & flag) != 0;
    }

    @Override
    public void onFirstActivityStart(long startTime) {
        runOnMainThread(() -> {
            // Unlike most stages, the time here comes from the caller rather than the clock and is
            // stored as given.
            if (!cancelled && !hasFlag(FLAG_FIRST_ACTIVITY_STARTED)) {
                firstActivityStartTime = startTime;
                setFlag(FLAG_FIRST_ACTIVITY_STARTED);
                Observable.just(this).subscribeOn(Schedulers.io()).subscribe(launchMonitorImpl -> {
                    // Example: appStartTime 1000 and firstActivityStartTime 1500 send time 500.
                    long time = firstActivityStartTime - appStartTime;
                    JSONObject metricTime = new JSONObject();
                    try {
                        metricTime.put("time", time);
                    } catch (Exception ignored) {
                    }
                    EventLogger.onEvent(context, "load_main_start", "video", 0, 0, metricTime);
                });
            }
        });
    }

    @Override
    public void onUserVisibleEnd(boolean fromBackground) {
        final long end = System.currentTimeMillis();
        runOnMainThread(() -> {
            if (!cancelled && !hasFlag(FLAG_USER_VISIBLE)) {
                this.userVisibleEndTime = end;
                setFlag(FLAG_USER_VISIBLE);
                Observable.just(this).subscribeOn(Schedulers.io()).subscribe(launchMonitorImpl -> {
                    boolean firstLaunch = this.environment.get().getVersionCode() != this.environment.get().getLastVersionCode();
                    // Adds Application setup time to the span from first activity start to
                    // visible, leaving out the gap between them. For example, appStart 1000,
                    // appEnd 1300, activity start 1500 and visible 2400 give 900 + 300 = 1200.
                    long time = this.userVisibleEndTime - this.firstActivityStartTime + (appEndTime - appStartTime);
                    // fromBackground selects the detail-page metric names and the "video_play"
                    // source instead of the main-page ones.
                    if (fromBackground) {
                        MonitorManager.monitorDirectOnTimer("hotsoon_app_performance", "detail_page_time", time);
                        MonitorManager.monitorDirectOnTimer("hotsoon_app_performance", firstLaunch ? "first_detail_page_time" : "cold_detail_page_time", time);
                    } else {
                        MonitorManager.monitorDirectOnTimer("hotsoon_app_performance", "main_page_time", time);
                        MonitorManager.monitorDirectOnTimer("hotsoon_app_performance", firstLaunch ? "first_main_page_time" : "cold_main_page_time", time);
                    }
                    JSONObject metricTime = new JSONObject();
                    try {
                        metricTime.put("time", time);
                        metricTime.put("source", fromBackground ? "video_play" : "video");
                    } catch (Exception ignored) {
                    }
                    EventLogger.onEvent(this.context, "load_main_end", "video", 0, 0, metricTime);
                    // Launch timeline entries are sent only on the main-page path.
                    if (!fromBackground) {
                        reportLaunchTimeline("app_duration", appStartTime, appEndTime);
                        reportLaunchTimeline("act_start_duration", appStartTime, firstActivityStartTime);
                        reportLaunchTimeline("act_resume_duration", appStartTime, this.userVisibleEndTime);
                    }
                });
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main looper the change runs inline and is done before the caller returns; from
        // any other thread it is posted and applied later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void monitorFirstFeedNetworkStart(Request request) {
        // Requests that are not feed requests are ignored before the clock is read.
        if (isFeedRequest(request)) {
            final long start = System.currentTimeMillis();
            runOnMainThread(() -> {
                if (!cancelled && !hasFlag(FLAG_FEED_NET_START)) {
                    feedNetStartTime = start;
                    setFlag(FLAG_FEED_NET_START);
                }
            });
        }
    }

    @Override
    public void onAppStart(long start) {
        // Stored directly without the main-thread hop; every later duration is measured from this
        // value.
        appStartTime = start;
        // 3 秒内没有 activity create 则取消 monitor
        mainHandler.postDelayed(() -> {
            if (!activityCreated) {
                cancelMonitor();
            }
        }, 3 * 1000);
        // Only create events are kept. Errors are swallowed, so a stream that fails before any
        // create leaves activityCreated false, and the delayed check then cancels the monitor.
        activityMonitor.get().activityStatus().filter(event -> event.isCreate())
                .subscribe(event -> activityCreated = true, throwable -> {
                });
    }

    @Override
    public void onFirstActivityDisplayed(boolean fromBackground) {
        final long end = System.currentTimeMillis();
        runOnMainThread(() -> {
            if (!cancelled && !hasFlag(FLAG_FIRST_ACTIVITY_DISPLAY)) {
                firstActivityDisplayTime = end;
                setFlag(FLAG_FIRST_ACTIVITY_DISPLAY);
                Observable.just(this).subscribeOn(Schedulers.io()).subscribe(launchMonitorImpl -> {
                    if (!fromBackground) {
                        boolean firstLaunch = this.environment.get().getVersionCode() != this.environment.get().getLastVersionCode();
                        // Example: appStart 1000, appEnd 1300, first activity start 1500 and
                        // display 2100 give 600 + 300 = 900 for main_display_time.
                        long displayDuration = this.firstActivityDisplayTime - this.firstActivityStartTime;
                        long startDuration = this.appEndTime - this.appStartTime;
                        try {
                            long mainDisplayTime = displayDuration + startDuration;

                            JSONObject metricsJson = new JSONObject();
                            // monitorDuration receives a metrics object holding a fixed
                            // placeholder entry, with the real timers nested under "metric";
                            // reportDuration builds the same shape.
                            metricsJson.put("placeholder", 1);
                            JSONObject timerJson = new JSONObject();
                            JSONObject parentJson = new JSONObject();
                            timerJson.put("main_display_time", mainDisplayTime);
                            timerJson.put(firstLaunch ? "first_main_display_time" : "cold_main_display_time", mainDisplayTime);
                            parentJson.put("metric", timerJson);
                            MonitorManager.monitorDuration("main_display_duration_log", metricsJson, parentJson);
                        } catch (JSONException ignored) {
                        }
                        reportLaunchTimeline("act_display_duration", appStartTime, firstActivityDisplayTime);
                    }
                });
            }
        });
        int consumeTime = (int) (firstActivityDisplayTime - appStartTime);
        // Whatever the flag or cancel state, the display time as read here is sent to
        // QualityStatReporter four seconds later on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(() -> QualityStatReporter.reportSystemLaunchTime(consumeTime), 4 * 1000, TimeUnit.MILLISECONDS);
        V3Utils.newEvent().submit("");
    }

    private static boolean isFeedRequest(Request request) {
        String path = request.getPath();
        // A null or empty path never counts as a feed request.
        return !TextUtils.isEmpty(path) && path.contains("/hotsoon/feed/");
    }

    public void onActivityFocus(Activity activity) {
        // A SchemaActivity focus returns without setting appCold, so the next activity to gain
        // focus is the one reported.
        if (appCold || cancelled || activity instanceof SchemaActivity) {
            return;
        }
        appCold = true;
        long duration = System.currentTimeMillis() - appStartTime;
        V3Utils.newEvent().put("duration", duration).submit("rd_app_cold_start");
        // MainActivity focus also calls its mocLaunchTab and sends the home event. Any other
        // activity is mapped to a page label, and "other" is the fallback when no type matches.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).mocLaunchTab();
            V3Utils.newEvent().put("duration", duration).put("page", "other").submit("rd_cold_start_home");
        } else {
            String page = "other";
            if (activity instanceof DetailActivity) {
                page = "detail";
            } else if (activity instanceof UserProfileActivity) {
                page = "profile";
            } else if (activity instanceof LiveDetailActivity) {
                page = "live_detail";
            } else if (activity instanceof LiveBrowserActivity) {
                page = "h5";
            } else if (activity instanceof NoticeActivity) {
                page = "notice";
            } else if (activity instanceof CircleDiscoveryActivity || activity instanceof CommunityActivity || activity instanceof MomentDetailActivity) {
                page = "circle";
            } else if (activity instanceof HashTagUnionActivity) {
                page = "music";
            }
            V3Utils.newEvent().put("duration", duration).put("page", page).submit("rd_cold_start_page");
        }
    }

    @Override
    public void monitorFirstFeedEnd(boolean fetched, boolean fromNotify) {
        final long end = System.currentTimeMillis();
        runOnMainThread(() -> {
            if (!cancelled && !hasFlag(FLAG_FEED_END)) {
                this.feedEndTime = end;
                // The stage is marked done even when nothing was fetched, so a later fetched call
                // cannot report.
                setFlag(FLAG_FEED_END);

                if (fetched) {
                    Observable.just(this).subscribeOn(Schedulers.io()).subscribe(launchMonitorImpl -> {
                        // fromNotify chooses launch_timeline_log_pb instead of
                        // launch_timeline_log.
                        final String logName = fromNotify ? "launch_timeline_log_pb" : "launch_timeline_log";
                        // Stages that were never recorded still hold -1 and are dropped by
                        // reportDurationBetween and reportDuration.
                        reportDurationBetween(logName, "feed_start_duration", appStartTime, feedStartTime);
                        reportDurationBetween(logName, "feed_net_start_duration", appStartTime, feedNetStartTime);
                        reportDurationBetween(logName, "feed_net_end_duration", appStartTime, feedNetEndTime);
                        reportDurationBetween(logName, "feed_end_duration", appStartTime, feedEndTime);
                        reportDuration(logName, "ttnet_dns_duration", dnsTime);
                        reportDuration(logName, "ttnet_connect_duration", connectTime);
                        reportDuration(logName, "ttnet_ssl_duration", sslTime);
                        reportDuration(logName, "ttnet_send_duration", sendTime);
                        reportDuration(logName, "ttnet_wait_duration", waitTime);
                        reportDuration(logName, "ttnet_receive_duration", receiveTime);
                        reportDuration(logName, "ttnet_total_duration", totalTime);
                    });
                }
            }
        });

    }

    @Override
    public void monitorFirstFeedNetworkEnd(Request request, SsCall call) {
        if (isFeedRequest(request)) {
            long end = System.currentTimeMillis();
            // The wrapper is removed so that the reflective lookup of reqInfo runs against the
            // underlying call object.
            if (call instanceof SsCallWrapper) {
                call = ((SsCallWrapper) call).getWrapped();
            }

            // RequestInfo2 is read from the call's reqInfo field by reflection; with a null call
            // or a null result, every network phase below becomes -1.
            RequestInfo2 info = (call != null) ? (RequestInfo2) JavaCalls.getField(call, "reqInfo") : null;
            long dnsTime = info != null ? info.dnsTime : -1;
            long connectTime = info != null ? info.connectTime : -1;
            long sslTime = info != null ? info.sslTime : -1;
            long sendTime = info != null ? info.sendTime : -1;
            // The wait phase is taken from the time-to-first-byte value.
            long waitTime = info != null ? info.ttfbMs : -1;
            long receiveTime = info != null ? info.receiveTime : -1;
            long totalTime = info != null ? info.totalTime : -1;

            // The values are read on the calling thread but stored on the main thread, and only
            // the first feed response after start gets through the flag check.
            runOnMainThread(() -> {
                if (!cancelled && !hasFlag(FLAG_FEED_NET_END)) {
                    this.dnsTime = dnsTime;
                    this.connectTime = connectTime;
                    this.sslTime = sslTime;
                    this.sendTime = sendTime;
                    this.waitTime = waitTime;
                    this.receiveTime = receiveTime;
                    this.totalTime = totalTime;

                    this.feedNetEndTime = end;
                    setFlag(FLAG_FEED_NET_END);
                }
            });
        }
    }

    private void reportLaunchTimeline(String type, long start, long end) {
        // Shorthand for reportDurationBetween under the fixed launch_timeline_log name.
        reportDurationBetween("launch_timeline_log", type, start, end);
    }

    @Override
    public void monitorFirstFeedShow(boolean first, String feedPos, ILaunchMonitor.FeedShowScene scene) {
        final long feedShowTime = System.currentTimeMillis();
        this.runOnMainThread(() -> {
            // The same once-only check as hasFlag(FLAG_FEED_SHOW), together with the cancel check,
            // written inline.
            if (this.cancelled || ((FLAG_FEED_SHOW & this.reportFlag) != 0)) {
                return;
            }

            this.feedShowTime = feedShowTime;
            this.setFlag(FLAG_FEED_SHOW);
            // A non-first feed show marks first play as done, so monitorFirstPlay will not report
            // for this launch.
            if (!first) {
                this.setFlag(FLAG_FIRST_PLAY);
            }

            // Only a first feed show sends metrics; otherwise only the time used by getFeedEndTime
            // is kept.
            if (first) {
                Observable.just(this).subscribeOn(Schedulers.io())
                        .subscribe(launchMonitorImpl -> {
                            long firstFeedTime = this.feedShowTime - this.appStartTime;
                            JSONObject metricTime = new JSONObject();
                            try {
                                metricTime.put("duration", firstFeedTime);
                                metricTime.put("feed_pos", feedPos);
                            } catch (Exception ignored) {
                            }
                            MonitorManager.monitorCommonLog("hotsoon_first_feed", "first_feed_time", metricTime);
                            this.reportLaunchTimeline("feed_show_duration", this.appStartTime, this.feedShowTime);
                            // scene.getValue() is sent as is_detail alongside the tab position.
                            V3Utils.newEvent().put("duration", this.feedShowTime - this.appStartTime)
                                    .put("tab", feedPos).put("is_detail", scene.getValue()).submit("rd_feed_cold_start_api");
                        });
            }
        });
    }

    private void reportDuration(String logName, String type, long duration) {
        // Negative values, including the -1 unset marker, are not sent.
        if (duration >= 0) {
            try {
                JSONObject metricsJson = new JSONObject();
                metricsJson.put("placeholder", 1);
                JSONObject timerJson = new JSONObject();
                JSONObject parentJson = new JSONObject();
                timerJson.put(type, duration);
                parentJson.put("metric", timerJson);
                MonitorManager.monitorDuration(logName, metricsJson, parentJson);
            } catch (JSONException ignored) {
            }
        }
    }

    public LaunchMonitorImpl(Application application,
                             Lazy<ActivityMonitor> activityMonitor,
                             Lazy<AppVersionProvider> environment,
                             Context context) {
        this.activityMonitor = activityMonitor;
        this.environment = environment;
        this.context = context;

        // Activities created after construction get their window callback wrapped so that the
        // first focus gain can be timed; activities created earlier are not covered.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);

                if (activity != null && activity.getWindow() != null) {
                    final Window window = activity.getWindow();
                    Window.Callback callback = activity.getWindow().getCallback();
                    // A window without an existing callback is left unwrapped, and that activity's
                    // focus is never reported.
                    if (callback != null) {
                        window.setCallback(new FocusCallbackWrapper(callback, focus -> {
                            // Focus loss is ignored; onActivityFocus decides whether this focus is
                            // the first one to report.
                            if (focus) {
                                LaunchMonitorImpl.this.onActivityFocus(activity);
                            }
                            return null;
                        }));
                    }
                }
            }
        });


    }

    private void reportDurationBetween(String logName, String type, long start, long end) {
        // Example: start 1000 and end 1450 report 450; a -1 on either side, or an end before the
        // start, reports nothing.
        if (start >= 0 && end >= 0 && end >= start) {
            reportDuration(logName, type, end - start);
        }
    }
}
