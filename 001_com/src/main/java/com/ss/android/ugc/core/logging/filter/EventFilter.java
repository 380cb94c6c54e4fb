/*
 * Applies the v3-only event setting, read once at class load. When it is on, listed V1 events are
 * refused and listed V3 events lose their staging flag; when it is off, both methods do nothing.
 */
package com.ss.android.ugc.core.logging.filter;

import com.ss.android.ugc.core.setting.LogSettingKeys;

import java.util.Map;

public class EventFilter {

    private static final boolean v3OnlyEnabled = LogSettingKeys.APPLOG_CORE_V3_ONLY.getValue();

    public static boolean disallowSendEventV1(String eventName, String eventLabel) {
        return v3OnlyEnabled && V1BlockedEvents.isBlockedEvent(eventName, eventLabel);
    }

    public static void filterEventV3(String eventName, Map<String, String> extraParams) {
        if (v3OnlyEnabled && eventName != null && extraParams != null) {
            V3StagingEvents.removeStagingFlag(eventName, extraParams);
        }
    }

}
