/*
 * Funnels analytics calls from the app into StatisticReporter, plus one direct MobclickAgent call.
 * Most methods check their input, build a parameter object, and then queue a Runnable on a single
 * background thread that makes the actual report call. The static mGdLabel set through setGdLabel
 * is shared state: when it is non-empty, the event-style methods copy it into their parameters
 * under "launch_from" at the moment they are called. The short onEvent overloads fill in default
 * tags or null parameters and pass on to the seven-argument onEvent. monitor, onResume, onPause
 * and onEventValue run synchronously on the caller's thread.
 */
package com.ss.android.common.lib;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.NamedThreadFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.statistic.AppSeeEvent;
import com.ss.android.statistic.ReportChannel;
import com.ss.android.statistic.StatisticReporter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class MobClickCombinerHs {
    private static final String THREAD_NAME = "hotsoon_logger_thread";
    /**
     * Tasks on this single thread run one at a time in the order they were submitted, so queued
     * reports keep the order of the calls. Callers return at once instead of waiting on the
     * reporter.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(THREAD_NAME, true));
    /**
     * Parameter key under which mGdLabel is attached to outgoing events.
     */
    private static final String KEY_GD_LABEL = "launch_from";
    /**
     * Every method, and every queued Runnable through its own field, first asks PatchProxy whether
     * a redirect exists for it. If one does, the call is dispatched there and the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null or empty means no launch label is added. The value is read when an event method is
     * called, not when its queued task later runs.
     */
    private static String mGdLabel;

    /**
     * Affects only events submitted after this call, because tasks already queued hold the label
     * they captured. Passing null or "" stops the tagging.
     */
    public static void setGdLabel(String gdLabel) {
        mGdLabel = gdLabel;
    }

    public static void onEvent(Context context, String eventName) {
        if (PatchProxy.isSupport(new Object[]{context, eventName}, null, changeQuickRedirect, true, 1627, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventName}, null, changeQuickRedirect, true, 1627, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        // An empty event name or a null context drops the event silently and queues nothing.
        if (!TextUtils.isEmpty(eventName) && context != null) {
            final Runnable t;
            // With a label, the longer report overload is used so the label can travel as params.
            // Without one, the short overload is used with no params at all.
            if (!TextUtils.isEmpty(mGdLabel)) {
                final JSONObject params = new JSONObject();
                try {
                    // A JSONException is swallowed, which would leave params empty but still
                    // report the event.
                    params.put(KEY_GD_LABEL, mGdLabel);
                } catch (JSONException e) {
                }
                t = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1640, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1640, new Class[0], Void.TYPE);
                            return;
                        }
                        // Category and both values are null, so params carries nothing but
                        // launch_from.
                        StatisticReporter.getInstance().report("umeng", eventName, null, null, null, params, ReportChannel.APPLOG_V2| ReportChannel.UMENG);
                    }
                };
            } else {
                t = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1641, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1641, new Class[0], Void.TYPE);
                            return;
                        }
                        StatisticReporter.getInstance().report("umeng", eventName, ReportChannel.APPLOG_V2|ReportChannel.UMENG);
                    }
                };
            }
            // Only queues the task; the report happens later on the logger thread.
            executor.execute(t);
        }
    }

    public static void onEvent(Context context, String eventName, String category, long eventValue, long extValue) {
        if (PatchProxy.isSupport(new Object[]{context, eventName, category, Long.valueOf(eventValue), Long.valueOf(extValue)}, null, changeQuickRedirect, true, 1628, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventName, category, Long.valueOf(eventValue), Long.valueOf(extValue)}, null, changeQuickRedirect, true, 1628, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // Defaults the tag to "umeng" and sends no extra params.
            onEvent(context, "umeng", eventName, category, eventValue, extValue, null);
        }
    }

    public static void onEvent(Context context, String tag, String eventName, String category, long eventValue, long extValue) {
        if (PatchProxy.isSupport(new Object[]{context, tag, eventName, category, Long.valueOf(eventValue), Long.valueOf(extValue)}, null, changeQuickRedirect, true, 1629, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag, eventName, category, Long.valueOf(eventValue), Long.valueOf(extValue)}, null, changeQuickRedirect, true, 1629, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // The tag is passed through unchanged; the seven-argument overload replaces an empty
            // one with "umeng".
            onEvent(context, tag, eventName, category, eventValue, extValue, null);
        }
    }

    /**
     * The second argument, named label here, is passed on in the event-name position of the
     * seven-argument overload, with the tag fixed to "umeng".
     */
    public static void onEvent(Context context, String label, String category, long eventValue, long extValue, JSONObject params) {
        if (PatchProxy.isSupport(new Object[]{context, label, category, Long.valueOf(eventValue), Long.valueOf(extValue), params}, null, changeQuickRedirect, true, 1630, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, label, category, Long.valueOf(eventValue), Long.valueOf(extValue), params}, null, changeQuickRedirect, true, 1630, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE);
        } else {
            onEvent(context, "umeng", label, category, eventValue, extValue, params);
        }
    }

    /**
     * For example, tag "", eventName "click", params {"a":1} and mGdLabel "push" queue a report
     * with tag "umeng" and params {"a":1,"launch_from":"push"}, while the caller's JSONObject
     * stays {"a":1}.
     */
    public static void onEvent(Context context, String tag, String eventName, final String category, final long eventValue, final long extValue, JSONObject eventParams) {
        if (PatchProxy.isSupport(new Object[]{context, tag, eventName, category, Long.valueOf(eventValue), Long.valueOf(extValue), eventParams}, null, changeQuickRedirect, true, 1631, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, tag, eventName, category, Long.valueOf(eventValue), Long.valueOf(extValue), eventParams}, null, changeQuickRedirect, true, 1631, new Class[]{Context.class, String.class, String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE);
            return;
        }
        // Work on a copy so the caller's object is not modified
        if (eventParams != null) {
            try {
                // The copy is made by serialising and reparsing. If parsing fails, the caller's
                // params are dropped, but the event is still reported.
                eventParams = new JSONObject(eventParams.toString());
            } catch (JSONException e) {
                eventParams = null;
            }
        }
        // An empty event name ends the call before any tagging. Context is checked only further
        // down.
        if (!TextUtils.isEmpty(eventName)) {
            // A null or empty tag falls back to "umeng".
            if (TextUtils.isEmpty(tag)) {
                tag = "umeng";
            }
            JSONObject params = eventParams;
            // When a label is set, a fresh object is created if the caller gave none. The put
            // overwrites any launch_from the caller already supplied, and it always acts on the
            // copy.
            if (!StringUtils.isEmpty(mGdLabel)) {
                if (eventParams == null) {
                    eventParams = new JSONObject();
                }
                params = eventParams;
                try {
                    eventParams.put(KEY_GD_LABEL, mGdLabel);
                    params = eventParams;
                } catch (JSONException e2) {
                    params = eventParams;
                }
            }
            // A null context queues nothing, even though the params copy and tag defaulting have
            // already been done.
            if (context != null) {
                // tag and eventParams are reassigned above, so they cannot be captured by the
                // anonymous Runnable. These final locals hold the values it reports.
                final String str = eventName;
                final JSONObject jSONObject = params;
                final String str2 = tag;
                executor.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1642, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1642, new Class[0], Void.TYPE);
                            return;
                        }
                        // The primitive values are boxed here because this report overload takes
                        // Long objects.
                        StatisticReporter.getInstance().report(str2, str, category, Long.valueOf(eventValue), Long.valueOf(extValue), jSONObject, ReportChannel.APPLOG_V2|ReportChannel.UMENG);
                    }
                });
            }
        }
    }

    /**
     * Reports eventName with label as its label, under the fixed tag "umeng", and adds launch_from
     * when mGdLabel is set.
     */
    public static void onEvent(Context context, String eventName, String label) {
        if (PatchProxy.isSupport(new Object[]{context, eventName, label}, null, changeQuickRedirect, true, 1632, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventName, label}, null, changeQuickRedirect, true, 1632, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else if (!(TextUtils.isEmpty(eventName) || context == null)) {
            if (TextUtils.isEmpty(mGdLabel)) {
                executor.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1644, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1644, new Class[0], Void.TYPE);
                            return;
                        }
                        StatisticReporter.getInstance().report("umeng", eventName, label, ReportChannel.APPLOG_V2|ReportChannel.UMENG);
                    }
                });
                // Without this return, the labelled branch below would also run and the event
                // would be reported twice.
                return;
            }
            // Built on the caller's thread, so it captures the label current at call time.
            final JSONObject params = new JSONObject();
            try {
                params.put(KEY_GD_LABEL, mGdLabel);
            } catch (JSONException e) {
            }
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1643, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1643, new Class[0], Void.TYPE);
                        return;
                    }
                    // Category and values are null; params holds only launch_from.
                    StatisticReporter.getInstance().report("umeng", eventName, label, null, null, params, ReportChannel.APPLOG_V2|ReportChannel.UMENG);
                }
            });
        }
    }

    /**
     * Needs no Context and reports only on the APPLOG_V3 channel. With null params and no label
     * set, a null map is reported.
     */
    public static void onEventV3(String eventName, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{eventName, params}, null, changeQuickRedirect, true, 1633, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, params}, null, changeQuickRedirect, true, 1633, new Class[]{String.class, Map.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(eventName)) {
            // The caller's map is copied so that adding launch_from never modifies it.
            Map<String, String> arg3 = params != null ? new HashMap(params) : params;
            if (!TextUtils.isEmpty(mGdLabel)) {
                if (arg3 == null) {
                    arg3 = new HashMap();
                }
                // Overwrites a launch_from entry already present in the caller's map.
                arg3.put(KEY_GD_LABEL, mGdLabel);
            }
            final Map<String, String> map = arg3;
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1645, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1645, new Class[0], Void.TYPE);
                        return;
                    }
                    StatisticReporter.getInstance().report(eventName, map, ReportChannel.APPLOG_V3);
                }
            });
        }
    }

    /**
     * Reports on the APPSEE channel only, without the launch label. The attributes are copied into
     * a new HashMap at call time, so later changes by the caller do not reach the queued event.
     */
    public static void onAppSeeEvent(String eventId, Map<String, Object> attributes) {
        if (PatchProxy.isSupport(new Object[]{eventId, attributes}, null, changeQuickRedirect, true, 1634, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventId, attributes}, null, changeQuickRedirect, true, 1634, new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }
        final AppSeeEvent appSeeEvent = new AppSeeEvent(eventId, new HashMap(attributes), ReportChannel.APPSEE);
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1646, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1646, new Class[0], Void.TYPE);
                    return;
                }
                StatisticReporter.getInstance().report(appSeeEvent);
            }
        });
    }

    /**
     * Called directly on the caller's thread rather than through the executor, so it runs before
     * any reports still waiting in the queue.
     */
    public static void monitor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1635, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1635, new Class[]{Context.class}, Void.TYPE);
        } else {
            StatisticReporter.getInstance().monitor(context);
        }
    }

    /**
     * The throwable is captured as is and reported later on the logger thread through the FABRIC
     * channel.
     */
    public static void logException(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 1636, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 1636, new Class[]{Throwable.class}, Void.TYPE);
        } else {
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], Void.TYPE);
                        return;
                    }
                    StatisticReporter.getInstance().report(throwable, ReportChannel.FABRIC);
                }
            });
        }
    }

    /**
     * Runs synchronously, unlike the queued event methods.
     */
    public static void onResume(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1637, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1637, new Class[]{Context.class}, Void.TYPE);
        } else {
            StatisticReporter.getInstance().onResume(context);
        }
    }

    /**
     * Runs synchronously, like onResume, so it is not ordered with the queued reports.
     */
    public static void onPause(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1638, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1638, new Class[]{Context.class}, Void.TYPE);
        } else {
            StatisticReporter.getInstance().onPause(context);
        }
    }

    /**
     * Skips StatisticReporter, the executor and the launch label entirely. It calls MobclickAgent
     * directly on the caller's thread after checking for a non-null context and a non-empty name.
     */
    public static void onEventValue(Context context, String eventName, Map<String, String> params, int value) {
        if (PatchProxy.isSupport(new Object[]{context, eventName, params, Integer.valueOf(value)}, null, changeQuickRedirect, true, 1639, new Class[]{Context.class, String.class, Map.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventName, params, Integer.valueOf(value)}, null, changeQuickRedirect, true, 1639, new Class[]{Context.class, String.class, Map.class, Integer.TYPE}, Void.TYPE);
        } else if (!(context == null || TextUtils.isEmpty(eventName))) {
            MobclickAgent.onEventValue(context, eventName, params, value);
        }
    }
}
