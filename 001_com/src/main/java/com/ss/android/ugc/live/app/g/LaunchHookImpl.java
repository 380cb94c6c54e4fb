/*
 * Logs app launch events and remembers the last resumed activity across sessions. mainLaunch runs
 * once per instance. It reports the page stored from the previous run, then records each resumed
 * activity's class name in a preference. It then sends launch events tagged with the enter_from
 * extra. schemaLaunch sends the same events for an intent whose data URI has a gd_label, adding
 * the parsed id and extra JSON. Both build an EventTask, set its v1 and v3 names, and run it at
 * once. Batch session callbacks store the session id.
 */
package com.ss.android.ugc.live.app.g;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.app.initialization.session.SessionIdHolder;

import dagger.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchHookImpl implements LaunchHook {

    /**
     * Persisted across runs; the empty default means no page was recorded, and then no
     * session_last_page event is sent.
     */
    private static final PreferenceItem<String> lastResumeActivity = new
            PreferenceItem<>("last_resume_activity", "");

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Lazy<ActivityMonitor> activityMonitor;
    public Lazy<AppVersionProvider> hostApp;
    /**
     * Holds the most recent launch task; each launch replaces it.
     */
    private EventTask sessionTask;
    /**
     * Set by the first mainLaunch with a non-null context and never reset, so later calls do
     * nothing.
     */
    private boolean launched;

    public LaunchHookImpl(Lazy<ActivityMonitor> activityMonitor, Lazy<AppVersionProvider> hostApp) {
        this.activityMonitor = activityMonitor;
        this.hostApp = hostApp;
    }

    @Override
    public void mainLaunch(Intent intent, Context context) {
        if (context != null && !launched) {
            launched = true;
            final Context applicationContext = context.getApplicationContext();
            final String from = intent != null ? intent.getStringExtra("enter_from") : null;
            // A missing or empty enter_from extra, or a null intent, falls back to "enter_launch".
            final String fromPage = TextUtils.isEmpty(from) ? "enter_launch" : from;
            // Read before the resume subscription starts, so it still holds the previous session's
            // value.
            String lastResumePage = lastResumeActivity.getValue();
            if (!TextUtils.isEmpty(lastResumePage)) {
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.SYSTEM, lastResumePage).submit("session_last_page");
            }

            activityMonitor.get().activityStatus().filter((activityEvent) -> {
                return activityEvent != null && activityEvent.isResume();
            }).subscribe((activityEvent) -> {
                // Stores the fully qualified class name, overwriting it on every resume.
                lastResumeActivity.setValue(activityEvent.activity.get().getClass().getName());
            });
            this.sessionTask = new EventTask() {
                @Override
                public void run() {
                    EventLogger.onEvent(applicationContext, getV1Event(), fromPage);
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.SYSTEM, "")
                            .put("type", fromPage)
                            .put("android_debug_last_app_version", hostApp.get().getLastVersionCode())
                            .submit(getV3Event());
                }
            };

            // The setters return the task, so both names are set before run() executes
            // synchronously on the calling thread.
            sessionTask.setV1Event("launch_app")
                       .setV3Event("launch_log")
                       .run();

            reportFontScale();
        }
    }

    private void reportFontScale() {
        // Stays 0 when resources are unavailable, and 0 is still reported.
        float fontScale = 0f;
        if (ResourceUtils.getResources() != null) {
            fontScale = ResourceUtils.getResources().getConfiguration().fontScale;
        }
        V3Utils.newEvent().put("size_num", fontScale).submit("pm_text_size");
    }

    @Override
    public void schemaLaunch(Intent intent, final Context context) {
        // A null context or intent logs nothing; so does a URI without gd_label.
        if (context == null || intent == null) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        Uri uri = intent.getData();
        if (uri != null) {
            final String gdLabel = uri.getQueryParameter("gd_label");

            if (!TextUtils.isEmpty(gdLabel)) {

                String idStr = uri.getQueryParameter("id");
                final String extJson = uri.getQueryParameter("gd_ext_json");
                long id_temp = 0;
                try {
                    // A missing id (parseLong(null) throws) or a non-numeric one such as "abc"
                    // leaves 0.
                    id_temp = Long.parseLong(idStr);
                } catch (NumberFormatException ignored) {
                }
                final long id = id_temp;

                JSONObject ext_temp = new JSONObject();
                // Invalid JSON leaves an empty object for the v1 event, while the v3 event still
                // carries the raw string.
                if (!StringUtils.isEmpty(extJson)) {
                    try {
                        ext_temp = new JSONObject(extJson);
                    } catch (JSONException ignored) {
                    }
                }
                final JSONObject ext = ext_temp;
                this.sessionTask = new EventTask() {
                    @Override
                    public void run() {
                        EventLogger.onEvent(applicationContext, getV1Event(), gdLabel, id, 0, ext);
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.SYSTEM, "")
                                .put("type", gdLabel)
                                .put("id", String.valueOf(id))
                                .put("android_debug_last_app_version", hostApp.get().getLastVersionCode())
                                .put("gd_ext_json", extJson)
                                .submit(getV3Event());
                    }
                };
                // The label is stored before the task runs and its events are sent.
                EventLogger.setGdLabel(gdLabel);
                sessionTask.setV1Event("launch_app")
                           .setV3Event("launch_log")
                           .run();
            }
        }
    }

    @Override
    public void onLogSessionStart(long launchTime) {

    }

    @Override
    public void onLogSessionBatchEvent(long from, String sessionId, final JSONObject batchEvent) {
        // Only batch events update the session id; start and terminate callbacks do nothing.
        SessionIdHolder.inst().setSessionId(sessionId);
    }

    @Override
    public void onLogSessionTerminate(long from, String sessionId, final JSONObject terminateEvent) {

    }

    /**
     * Both event names must be set before run(), or the events are sent with null names.
     */
    private static abstract class EventTask implements Runnable {
        private String v1Event;

        private String v3Event;

        public String getV1Event() {
            return v1Event;
        }

        public String getV3Event() {
            return v3Event;
        }

        public EventTask setV1Event(String v1Event) {
            this.v1Event = v1Event;
            return this;
        }

        public EventTask setV3Event(String v3Event) {
            this.v3Event = v3Event;
            return this;
        }
    }
}
