/*
 * Starts b tasks for a named scene and turns each fps value handed to their callback into a
 * "performance_fps" event, but only when the upload setting allows it. traceAutoStop starts a task
 * and posts its stop to the Android main thread after a delay. traceRecyclerView attaches a task
 * to a RecyclerView and can tag results with a tab. Every report goes through the three-argument
 * reportToAppLog.
 */
package com.ss.android.ugc.core.qualitystat;

import android.support.v7.widget.RecyclerView;

import com.bytedance.apm.m.a.b;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.StringMapCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FpsReporter {

    /**
     * Null until the first report reads the setting; after that the cached value is kept, so later
     * changes to the setting have no effect in this process.
     */
    private static Boolean uploadLogEnabled;

    public static void traceAutoStop(final String scene, long delay) {
        try {
            b task = new b(scene);
            task.setIFPSCallBack(fps -> reportToAppLog(fps, scene));
            task.start();
            // The stop is posted rather than called, so with delay 3000 the task runs about three
            // seconds; any exception from building, starting or scheduling is swallowed.
            AndroidSchedulers.mainThread().scheduleDirect(FpsStopTask.create(task), delay, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void traceRecyclerView(final String scene, RecyclerView recyclerView) {
        traceRecyclerView(scene, recyclerView, null);
    }

    public static void traceRecyclerView(final String scene, RecyclerView recyclerView, final String tab) {
        b task = new b(scene);
        task.setIFPSCallBack(fps -> {
            // With no tab the event carries only fps and scene; with one it also carries a "tab"
            // entry.
            if (tab == null) {
                reportToAppLog(fps, scene);
            } else {
                reportToAppLog(fps, scene, StringMapCreator.with("tab", tab));
            }
        });
        task.startRecyclerView(recyclerView);
    }

    public static void reportToAppLog(double fps, String scene) {
        reportToAppLog(fps, scene, null);
    }

    public static void reportToAppLog(double fps, String scene, Map<String, String> params) {
        if (uploadLogEnabled == null) {
            uploadLogEnabled = QualitySettingKeys.UPLOAD_APM_APP_LOG.getValue();
        }
        if(uploadLogEnabled) {
            Map<String, String> data = new HashMap<>();
            data.put("fps", String.valueOf(fps));
            data.put("scene", scene);
            // Extra params are copied after fps and scene, so a params key named "fps" or "scene"
            // replaces those values.
            if (params != null) {
                Set<String> paramKeys = params.keySet();
                for (String key : paramKeys) {
                    data.put(key, params.get(key));
                }
            }
            EventLogger.onEventV3("performance_fps", data);
        }
    }
}
