/*
 * Times a single named camera-edit span on a process-wide singleton. A start call records a
 * wall-clock start time and sets a running flag. A matching end call computes the elapsed
 * milliseconds, writes start and end lines to the log service, and reports a JSON payload with the
 * duration to the live monitor under the given name. Only one span is tracked at a time, so a
 * second start overwrites the first start time, and end does nothing and returns 0 unless a start
 * came before it.
 */
package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraEditMonitor {
    private static final String TAG = CameraEditMonitor.class.getSimpleName();
    /**
     * Built eagerly, so the constructor's dependency lookups run when the class is first
     * initialized.
     */
    private static final CameraEditMonitor INSTANCE = new CameraEditMonitor();
    private ILiveMonitor liveMonitor;
    private ILogService logService;
    private String monitorName;
    private long startTime;
    /**
     * Set by both start overloads and cleared by both end overloads; it keeps an end without a
     * start, or a repeated end, from reporting a stale duration.
     */
    private boolean running;

    public static CameraEditMonitor getInstance() {
        return INSTANCE;
    }

    private CameraEditMonitor() {
        liveMonitor = EnvUtils.graph().getLiveMonitor();
        logService = EnvUtils.graph().getLogService();
    }

    public void start(String monitorName) {
        startTime = System.currentTimeMillis();
        running = true;
        logService.onALogEvent("CameraEdit", "Monitor: " + monitorName + "  start: " + startTime);
        this.monitorName = monitorName;
    }

    public long end(String monitorName) {
        long duration = 0L;

        if (running) {
            long endTime = System.currentTimeMillis();
            this.monitorName = monitorName;
            // Example: a start at 1000 ms and an end at 1350 ms give a duration of 350.
            duration = endTime - startTime;
            JSONObject mJson = new JSONObject();
            logService.onALogEvent("CameraEdit", "Monitor: " + monitorName + "  end: " + endTime + "  duration: " + duration);

            try {
                mJson.put("duration", String.valueOf(duration));
                // The duration is sent as a string value, and the status argument is 0 in both end
                // overloads.
                liveMonitor.monitorStatusRate(monitorName, 0, mJson);
            } catch (JSONException e) {
            }

            // Cleared even when building the JSON failed, so a later end returns 0 until start
            // runs again.
            running = false;
        }

        return duration;
    }

    public void start(String monitorName, long beforeStart) {
        // Backdates the start: with beforeStart 200 and an end 300 ms later, the reported duration
        // is 500.
        startTime = System.currentTimeMillis() - beforeStart;
        running = true;
        logService.onALogEvent("CameraEdit", "Monitor: " + monitorName + "  start: " + startTime);
        this.monitorName = monitorName;
    }

    public long end(String monitorName, Map<String, String> extraMap) {
        long duration = 0L;
        if (running) {
            long endTime = System.currentTimeMillis();
            this.monitorName = monitorName;
            duration = endTime - startTime;
            JSONObject mJson = new JSONObject();
            logService.onALogEvent("CameraEdit", "Monitor: " + monitorName + "  end: " + endTime + "  duration: " + duration);
            try {
                mJson.put("duration", String.valueOf(duration));
                // Extra entries are put after "duration", so an extra key named "duration"
                // replaces the measured value.
                if (!extraMap.isEmpty()) {
                    for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                        mJson.put(entry.getKey(), entry.getValue());
                    }
                }
                liveMonitor.monitorStatusRate(monitorName, 0, mJson);
            } catch (JSONException e) {

            }
            running = false;
        }
        return duration;
    }
}
