/*
 * Builds the fixed set of scheduled tasks for the current process and starts them all on one
 * handler. Only the main process gets the device-id task. Every process gets the common-params
 * task.
 */
package com.bytedance.crash.schedule;

import android.content.Context;
import android.os.Handler;

import com.bytedance.crash.util.CrashLog;
import com.bytedance.crash.util.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {

    private List<ScheduledTask> tasks = new ArrayList<>(3);

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    private ScheduleTaskManager(Handler handler, Context context) {
        if (ProcessUtils.isMainProcess(context)) {
            // Both tasks start immediately, with a zero delay, and retry every 15000 ms until they
            // succeed.
            tasks.add(new DeviceIdTask(handler, 0L, 15000L));
        }
        tasks.add(new CommonParamsTask(handler, 0L, 15000L, context));
    }

    public void execute() {
        CrashLog.i("[ScheduleTaskManager] execute, task size=" + tasks.size());
        for (ScheduledTask task : tasks) {
            // A failure while starting one task is ignored, so the remaining tasks still start.
            try {
                task.start();
            } catch (final Throwable ignored) {
            }
        }
    }
}
