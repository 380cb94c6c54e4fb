/*
 * Measures how long a profile takes from first becoming visible to its list finishing loading, and
 * reports that time once. onVisibleTime must be called first, because onListDoneTime does nothing
 * until it has. Each method keeps only its first effective call, with -1 marking a time not yet
 * taken.
 */
package com.ss.android.ugc.live.profile.userprofile.data;

import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.utils.V3Utils;

import org.json.JSONObject;

public class ProfileDurationTracker {
    private long visibleStartTime = -1;
    private long listDoneTime = -1;

    public void onVisibleTime() {
        if (visibleStartTime == -1) {
            visibleStartTime = System.currentTimeMillis();
        }
    }

    public void onListDoneTime(boolean isPreload) {
        if (listDoneTime != -1 || visibleStartTime == -1) {
            return;
        }
        listDoneTime = System.currentTimeMillis();
        // For example, visible at 1000 ms and list done at 1350 ms gives a duration of 350.
        long duration = listDoneTime - visibleStartTime;
        {
            final JSONObject extraValue = new JSONObject();
            try {
                // If a put fails, the exception is ignored and the partly filled object is still
                // logged below.
                extraValue.put("duration", duration);
                extraValue.put("prefetch", isPreload ? 1 : 0);
            } catch (Exception e) {
            }
            // The same duration goes to both the monitor log and the event log, with the preload
            // flag sent as 1 or 0.
            MonitorManager.monitorCommonLog("hotsoon_detail_prefetch", "hotsoon_detail_profile_show_duration", extraValue);

            V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "").put("type", "profile").put("time", duration).put("is_prestrain", isPreload ? 1 : 0).submit("load_duration");
        }
    }
}
