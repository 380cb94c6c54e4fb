/*
 * Waits on the handler until a real device id exists, then stores it in the setting manager. Until
 * then it retries every mInterval and logs each miss.
 */
package com.bytedance.crash.schedule;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.crash.CrashCore;
import com.bytedance.crash.util.CrashLog;

public class DeviceIdTask extends ScheduledTask {
    @Override
    public void run() {
        String deviceId = CrashCore.getCommonParams().getDeviceId();
        // Both an empty id and the literal "0" count as not yet assigned and trigger a retry.
        if (TextUtils.isEmpty(deviceId) || "0".equals(deviceId)) {
            startAfter(mInterval);
            CrashLog.i("[DeviceIdTask] did is null, continue check.");
        } else {
            CrashCore.getSettingManager().setDeviceId(deviceId);
            CrashLog.i("[DeviceIdTask] did is " + deviceId);
        }
    }

    DeviceIdTask(Handler handler, long delay, long interval) {
        super(handler, delay, interval);
    }
}
