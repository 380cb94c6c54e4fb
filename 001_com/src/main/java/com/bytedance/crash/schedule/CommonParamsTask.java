/*
 * Polls the common crash parameters on the task's handler until a usable map is obtained, then
 * hands it to ParamsManager once. When the map cannot be fetched, is null, or ParamsUtils reports
 * it unavailable, the task re-posts itself after mInterval. Any exception is swallowed.
 */
package com.bytedance.crash.schedule;

import android.content.Context;
import android.os.Handler;

import com.bytedance.crash.CrashCore;
import com.bytedance.crash.params.ParamsManager;
import com.bytedance.crash.params.ParamsUtils;

import java.util.Map;

public class CommonParamsTask extends ScheduledTask {
    private Context context;

    @Override
    public void run() {
        Map<String, Object> dynamicParams = null;
        try {
            dynamicParams = CrashCore.getCommonParams().getCommonParams().getCommonParams();
        } catch (final Throwable ignored) {
        }
        try {
            // Only this branch re-posts, so a successful update, or a failure inside it, ends the
            // polling.
            if (dynamicParams == null || ParamsUtils.unavailableParams(dynamicParams)) {
                startAfter(mInterval);
            } else {
                ParamsManager.getInstance().update(dynamicParams);
            }
        } catch (final Throwable ignored) {
        }
    }

    CommonParamsTask(Handler handler, long delay, long interval, Context context) {
        super(handler, delay, interval);
        this.context = context;
    }
}
