/*
 * Queues analytics events onto one shared logger executor and hands them to the StatisticReporter
 * singleton, adding a launch_from value whenever the static gdLabel is non-empty. Event data is
 * copied or captured on the caller's thread and only the report call runs on the executor, so a
 * gdLabel change after a call does not alter events already queued. The onEvent overloads pick
 * channels at run time: APPLOG_V2 and UMENG together, or UMENG alone when
 * EventFilter.disallowSendEventV1 rejects the event. onEventV3 reports to APPLOG_V3 after
 * EventFilter.filterEventV3, while the lifecycle and internal V3 calls are forwarded directly on
 * the caller's thread.
 */
package com.ss.android.ugc.core.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.SimpleThreadFactory;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.statistic.ReportChannel;
import com.ss.android.statistic.AppSeeEvent;
import com.ss.android.statistic.StatisticReporter;
import com.ss.android.ugc.core.logging.filter.EventFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {
    /**
     * Every queued report goes through this one executor, which ExecutorFactory builds with a
     * single worker, so reports run in the order they were queued.
     */
    private static final Executor executor = ExecutorFactory.createSingleThreadExecutor(new SimpleThreadFactory("hotsoon_logger_thread", true));
    /**
     * Static and read by every event method; when null or empty, no launch_from field is added to
     * any event.
     */
    private static String gdLabel;

    public static void setGdLabel(String label) {
        gdLabel = label;
    }


    public static void monitor(Context context) {
        StatisticReporter.getInstance().monitor(context);
    }

    public static void onPause(Context context) {
        StatisticReporter.getInstance().onPause(context);
    }

    public static void onResume(Context context) {
        StatisticReporter.getInstance().onResume(context);
    }

    public static void onAppSeeEvent(String tag, Map<String, Object> properties) {
        // The HashMap copy keeps later caller changes out of the queued report; properties must
        // not be null, since the copy constructor throws on null.
        final AppSeeEvent event = new AppSeeEvent(tag, new HashMap(properties), ReportChannel.APPSEE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StatisticReporter.getInstance().report(event);
            }
        });
    }

    public static void onEvent(Context context, final String eventName) {
        // Events with an empty name or a null context are dropped silently; the context is only
        // checked, never passed on.
        if (!TextUtils.isEmpty(eventName) && context != null) {
            if (!TextUtils.isEmpty(gdLabel)) {
                // Built on the caller's thread so the gdLabel value at call time is the one
                // reported; a JSONException from put is ignored and leaves the object empty.
                final JSONObject eventValue = new JSONObject();
                try {
                    eventValue.put("launch_from", gdLabel);
                } catch (JSONException ex) {
                }
                Runnable r = new Runnable() {
                    public void run() {
                        // Channels are bit flags combined with OR; the filter runs on the logger
                        // thread and, when it rejects the event, narrows delivery so a rejected
                        // event skips APPLOG_V2 but still reaches UMENG.
                        int f = ReportChannel.APPLOG_V2 | ReportChannel.UMENG;
                        if (EventFilter.disallowSendEventV1(eventName, null)) {
                            f = ReportChannel.UMENG;
                        }
                        StatisticReporter.getInstance().report("umeng", eventName, null, null, null, eventValue, f);
                    }
                };
                executor.execute(r);
            } else {
                // Without gdLabel no JSON value is built and the shorter report overload is used,
                // with the same channel choice.
                Runnable r = new Runnable() {
                    public void run() {
                        int f = ReportChannel.APPLOG_V2 | ReportChannel.UMENG;
                        if (EventFilter.disallowSendEventV1(eventName, null)) {
                            f = ReportChannel.UMENG;
                        }
                        StatisticReporter.getInstance().report("umeng", eventName, f);
                    }
                };
                executor.execute(r);
            }

        }
    }

    public static void onEventV3(String eventName, Map<String, String> params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (params != null) {
            // Copying first keeps the launch_from entry added below out of the caller's map and
            // gives the queued task a fixed snapshot.
            params = new HashMap<>(params);
        }
        if (!TextUtils.isEmpty(gdLabel)) {
            // A map is created here only when launch_from must be added; otherwise a null params
            // value is passed on as null.
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put("launch_from", gdLabel);
        }
        final Map<String, String> eventParams = params;
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                // Runs on the logger thread just before the report, on the same map that is then
                // reported.
                EventFilter.filterEventV3(eventName, eventParams);
                if (eventParams != null) {
                }
                StatisticReporter.getInstance().report(eventName, eventParams, ReportChannel.APPLOG_V3);
            }
        };

        executor.execute(runable);

    }

    /**
     * Same flow as the two-argument onEvent, except the label goes both to the V1 filter and to
     * the report.
     */
    public static void onEvent(Context context, final String eventName, final String label) {
        if (!TextUtils.isEmpty(eventName) && context != null) {
            if (!TextUtils.isEmpty(gdLabel)) {
                final JSONObject eventValue = new JSONObject();
                try {
                    eventValue.put("launch_from", gdLabel);
                } catch (JSONException ex) {
                }
                Runnable runnable = new Runnable() {
                    public void run() {
                        int f = ReportChannel.APPLOG_V2 | ReportChannel.UMENG;
                        if (EventFilter.disallowSendEventV1(eventName, label)) {
                            f = ReportChannel.UMENG;
                        }
                        StatisticReporter.getInstance().report("umeng", eventName, label, null, null, eventValue, f);
                    }
                };
                executor.execute(runnable);

            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        int f = ReportChannel.APPLOG_V2 | ReportChannel.UMENG;
                        if (EventFilter.disallowSendEventV1(eventName, label)) {
                            f = ReportChannel.UMENG;
                        }
                        StatisticReporter.getInstance().report("umeng", eventName, label, f);
                    }
                };
                executor.execute(runnable);
            }
        }
    }

    /**
     * Forwards straight to AppLogNewUtils on the caller's thread, with no executor, filter or
     * launch_from.
     */
    public static void onInternalEventV3(String eventName, JSONObject paramsJSONObject,
                                         String page, String object, String eventBelong) {
        AppLogNewUtils.onInternalEventV3(eventName, paramsJSONObject, page, object, eventBelong);
    }

    /**
     * Defaults the tag to "umeng" and sends no extra JSON value.
     */
    public static void onEvent(Context context, final String eventName, final String label, final long value, final long extValue) {
        onEvent(context, "umeng", eventName, label, value, extValue, null);
    }
    public static void onEvent(Context context, final String eventName, final String label, final long value, final long extValue, JSONObject eventValue) {
        onEvent(context, "umeng", eventName, label, value, extValue, eventValue);
    }

    public static void onEvent(Context context, final String tag, final String eventName, final String label, final long value, final long extValue) {
        onEvent(context, tag, eventName, label, value, extValue, null);
    }

    public static void onEvent(Context context, final String tag, final String eventName, final String label, final long value, final long extValue, JSONObject eventValue) {
        // Work on a copy so the caller's object is not modified
        JSONObject val = null;
        if (eventValue != null) {
            try {
                // The copy is made by serialising and reparsing; if reparsing fails, the caller's
                // values are dropped and only launch_from, if set, is sent.
                val = new JSONObject(eventValue.toString());
            } catch (JSONException ex) {
                val = null;
            }
        }
        if (!TextUtils.isEmpty(eventName)) {
            // A null or empty tag falls back to "umeng", so tag "" is reported as "umeng".
            final String finalTag = TextUtils.isEmpty(tag) ? "umeng" : tag;

            final JSONObject jsonObject;
            if (!StringUtils.isEmpty(gdLabel)) {
                // With gdLabel set, an object always exists to hold launch_from; without it,
                // jsonObject stays null when no eventValue was given.
                jsonObject = val == null ? new JSONObject() : val;
                try {
                    jsonObject.put("launch_from", gdLabel);
                } catch (JSONException ex) {

                }
            } else {
                jsonObject = val;
            }

            // This check comes after the copy and tag work, so a null context still returns
            // without queuing anything.
            if (context != null) {
                executor.execute(new Runnable() {
                    public void run() {
                        int f = ReportChannel.APPLOG_V2 | ReportChannel.UMENG;
                        if (EventFilter.disallowSendEventV1(eventName, label)) {
                            f = ReportChannel.UMENG;
                        }
                        StatisticReporter.getInstance().report(finalTag, eventName, label, value, extValue, jsonObject, f);
                    }
                });
            }
        }
    }
}
