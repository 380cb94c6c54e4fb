/*
 * Prepends the AD_KEY_EVENT_PREFIX setting to an event name when hasPrefix is true and the setting
 * is non-empty; otherwise it returns the name unchanged.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class EventNameFormatter {

    public static String formatEvent(boolean hasPrefix, String event) {
        if (hasPrefix) {
            String prefix = CoreSettingKeys.AD_KEY_EVENT_PREFIX.getValue();
            if (!TextUtils.isEmpty(prefix)) {
                event = TextUtils.concat(prefix, event).toString();
            }
        }
        return event;
    }
}
