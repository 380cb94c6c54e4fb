/*
 * Counts the processes named exactly as the string in getProcessList and ends the current process
 * when there is more than one. Both public methods commit their work to TaskManager as a Callable
 * instead of running it in the caller. onPackageReplaced keeps only the highest pid running.
 * onScreenWhite first logs the process count to a monitor log and a V3 event, then exits the
 * current process when more than one is found.
 */
package com.ss.android.ugc.live.detail.process;

import android.app.ActivityManager;
import android.content.Context;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.annotation.NotNullable;

public class ProcessHelper {
    public static void onPackageReplaced() {
        TaskManager.inst().commit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                List<Integer> processList = ProcessHelper.getProcessList(GlobalContext.getContext());
                // A single process, or none found, needs no action.
                if (processList.size() > 1) {
                    int myPid = android.os.Process.myPid();
                    // Only the process with the highest pid keeps running
                    for (int i = 0; i < processList.size(); i++) {
                        // Example: with pids 100, 200 and 300 listed, processes 100 and 200 each
                        // find a larger pid and exit, while 300 finds none and stays. A process
                        // missing from the list still exits if any listed pid is larger.
                        if (myPid < processList.get(i).intValue()) {
                            System.exit(0);
                        }
                    }
                    return null;
                }
                return null;
            }
        });
    }

    public static void onScreenWhite() {
        TaskManager.inst().commit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                List<Integer> processList = ProcessHelper.getProcessList(GlobalContext.getContext());
                JSONObject logData = new JSONObject();
                HashMap<String, String> eventParams = new HashMap<>();
                // If a JSON put fails, the error is ignored and the log and event are still sent,
                // possibly without processNum.
                try {
                    logData.put("processNum", processList.size());
                    eventParams.put("processNum", String.valueOf(processList.size()));
                } catch (JSONException e) {
                }
                MonitorManager.monitorCommonLog("hotsoon_media_sample_log", "video_detail_empty", logData);
                EventLogger.onEventV3("video_detail_empty", eventParams);
                // Unlike onPackageReplaced, the current process exits here regardless of its pid.
                if (processList.size() > 1) {
                    System.exit(0);
                    return null;
                }
                return null;
            }
        });
    }

    @NotNullable
    public static List<Integer> getProcessList(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
        List<Integer> pids = new ArrayList<>();
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // A null context, service or process list gives an empty list rather than null.
            if (activityManager != null && (runningAppProcesses = activityManager.getRunningAppProcesses()) != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    // equals needs an exact match, so a process whose name adds a suffix to this
                    // string is not counted.
                    if (runningAppProcessInfo != null && "com.ss.android.ugc.live".equals(runningAppProcessInfo.processName)) {
                        pids.add(Integer.valueOf(runningAppProcessInfo.pid));
                    }
                }
            }
            return pids;
        }
        return pids;
    }
}
