/*
 * Keys and defaults for push behaviour. PreferenceItem entries live in the "app_setting"
 * preferences file, while SettingKey entries are looked up by name. The last five SettingKeys
 * drive PushDialogController.shouldShowGuide and checkAndShowGuide.
 */
package com.ss.android.ugc.live.push;

import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.setting.SettingKey;

public interface PushSettingKeys {

    PreferenceItem<Integer> NOTIFICATION_SHOW_COUNT_TODAY = new PreferenceItem<>("app_setting", "notification_show_count_today", 0);
    PreferenceItem<Integer> SYSTEM_CHANNEL_MAX_SHOW_COUNT = new PreferenceItem<>("app_setting", "live_push_system_max_show_count", 8);
    PreferenceItem<Integer> NON_SYSTEM_CHANNEL_MAX_SHOW_COUNT = new PreferenceItem<>("app_setting", "live_push_nonsystem_max_show_count", 8);
    /**
     * Default delay of 30 minutes, which is 1,800,000 ms; the int product is cast because the item
     * holds a Long.
     */
    PreferenceItem<Long> NOTIFICATION_WITH_DELAY = new PreferenceItem<>("app_setting", "live_push_delay", (long) (30 * 60 * 1000));
    /**
     * A zero timestamp is the default before any notification has been recorded.
     */
    PreferenceItem<Long> NOTIFICATION_LAST_TIME = new PreferenceItem<>("app_setting", "last_notify_time", (long) 0);
    PreferenceItem<Long> NOTIFICATION_LAST_TRY_TIME = new PreferenceItem<>("app_setting", "last_try_notify_time", (long) 0);
    PreferenceItem<Integer> NOTIFICATION_KEEP_COUNT = new PreferenceItem<>("app_setting", "keep_notify_count", 0);
    PreferenceItem<Integer> NOTIFICATION_MAX_COUNT = new PreferenceItem<>("app_setting", "max_notify_count", 0);
    PreferenceItem<Integer> NOTIFICATION_REFRESH_PERIOD = new PreferenceItem<>("app_setting", "notify_fresh_period", 0);
    PreferenceItem<Boolean> NOTIFICATION_ENABLED = new PreferenceItem<>("app_setting", "notify_enabled", true);
    PreferenceItem<Integer> PUSH_CLOSE_ACTIVE_ALERT = new PreferenceItem<>("app_setting", "close_active_push_alert", 1);
    PreferenceItem<Integer> NOTIFICATION_USE_SYS_STYLE= new PreferenceItem<>("app_setting", "use_sys_notification_style", 0);
    PreferenceItem<Integer> NOTIFICATION_OPPO_UNIFY_STYLE = new PreferenceItem<>("app_setting", "oppo_unify_style", 1);
    PreferenceItem<Integer> NOTIFICATION_SETTINGS_NOTIFY = new PreferenceItem<>("app_setting", "allow_settings_notify_enable", -1);



    /**
     * Days between prompts once the rejection count reaches PUSH_POPUP_DENY_THRESHOLD, for example
     * 30 instead of 10.
     */
    SettingKey<Integer> PUSH_POPUP_CANDIDATE_FREQ = new SettingKey<>("push_popup_candidate_freq", 30);
    /**
     * Default number of days between prompts while the rejection count is below the threshold.
     */
    SettingKey<Integer> PUSH_POPUP_FREQ = new SettingKey<>("push_popup_freq", 10);
    /**
     * Off by default, so no prompt is shown unless the setting turns it on.
     */
    SettingKey<Boolean> PUSH_ENABLE_NOTICE = new SettingKey<>("enable_push_notice", false);
    /**
     * The comparison is >=, so with the default of 2 the longer interval starts at the second
     * rejection.
     */
    SettingKey<Integer> PUSH_POPUP_DENY_THRESHOLD = new SettingKey<>("push_popup_deny_threshold", 2);
    /**
     * When true, checkAndShowGuide fetches intimacy friends and shows the friends-list dialog
     * instead of the tips dialog.
     */
    SettingKey<Boolean> HIGH_INTIMACY_PUSH_ENABLED = new SettingKey<>("alert_push_open_when_high_intimacy", false);

}
