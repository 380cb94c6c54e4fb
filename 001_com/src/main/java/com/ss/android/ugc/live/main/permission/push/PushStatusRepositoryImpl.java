/*
 * Reads whether system notifications are enabled, logs that state to analytics only when it
 * differs from the last cached value, and forwards it to the app-setting upload as "apns_enabled".
 * uploadNotificationStatus drives the flow: it checks permission, reports either on the io pool or
 * inline depending on a core setting, then sets the value and calls updateAppSetting. The cache is
 * the "live_notification_cache" SharedPrefHelper under the key "system_notification_enable".
 */
package com.ss.android.ugc.live.main.permission.push;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.main.permission.appsetting.AppSettingRepository;

import java.util.HashMap;
import java.util.Map;

public class PushStatusRepositoryImpl implements PushStatusRepository {
    private AppSettingRepository appSettingRepository;

    public PushStatusRepositoryImpl(AppSettingRepository appSettingRepository) {
        this.appSettingRepository = appSettingRepository;
    }

    @Override
    public boolean checkNotificationPermission(Context context) {
        // Delegates to NotificationPermissionHelper; the result feeds both the analytics report
        // and the apns_enabled setting.
        return NotificationPermissionHelper.checkNotificationPermission(context);
    }

    // Reports the system push state only on first run or when it changed since the last report
    private void reportNotificationStatus(Context context, boolean hasPermission) {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(
                context, "live_notification_cache");
        // Reports when no value is cached yet or the cached value differs from the current one;
        // the false default only matters when the key is present.
        if (!sharedPrefHelper.contains("system_notification_enable")
                || hasPermission != sharedPrefHelper.getBoolean(
                "system_notification_enable", false)) {
            // Example: on first run with permission, nothing is cached, so "on" is logged with
            // first_report "1" and true is cached. A later call with true logs nothing. A call
            // after that with false logs "off" with first_report "0".
            String firstReport = sharedPrefHelper.contains("system_notification_enable")
                    ? "0" : "1";
            if (hasPermission) {
                EventLogger.onEvent(context, "system_push", "on");
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("system_push_status", "on");
                extraMap.put("_staging_flag", "1");
                extraMap.put("first_report", firstReport);
                EventLogger.onEventV3("system_push", extraMap);
            } else {
                EventLogger.onEvent(context, "system_push", "off");
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("system_push_status", "off");
                extraMap.put("_staging_flag", "1");
                extraMap.put("first_report", firstReport);
                EventLogger.onEventV3("system_push", extraMap);
            }
            // Caching the new value after logging is what suppresses the next identical report.
            sharedPrefHelper.putEnd("system_notification_enable", hasPermission);
        }
    }

    @Override
    public void uploadNotificationStatus() {
        Context context = ResourceUtils.getContext();
        boolean hasPermission = checkNotificationPermission(context);

        // With the setting on, the prefs read and logging leave the calling thread. hasPermission
        // was computed beforehand, so the task reports the state at call time.
        if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getSystemPushStatusReport()) {
            GlobalThreadPools.io()
                    .submit(() -> reportNotificationStatus(context, hasPermission));
        } else {
            reportNotificationStatus(context, hasPermission);
        }

        // The setting is set and an upload requested on every call, whether or not a report was
        // logged.
        appSettingRepository.setValue("apns_enabled", hasPermission);
        appSettingRepository.updateAppSetting();
    }
}
