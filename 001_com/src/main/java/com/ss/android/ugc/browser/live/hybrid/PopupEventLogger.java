/*
 * Records system permission popups as analytics events. The show and click methods feed the
 * permission-based onEventV3, which maps three known permissions to a popup type and drops all
 * others. The type-based onEventV3 then builds a VIDEO event with optional source and action
 * fields and submits it as "system_popup".
 */
package com.ss.android.ugc.browser.live.hybrid;

import android.Manifest;
import android.text.TextUtils;

import com.ss.android.ugc.core.utils.V3Utils;

public class PopupEventLogger {
    public static void onEventV3Show(String permission, String source) {
        // Show events carry no action_type field, because a null action is skipped later.
        onEventV3(permission, V3Utils.TYPE.SHOW, source, null);
    }

    public static void onEventV3Click(String permission, boolean isConfirm, String source) {
        String actionType = isConfirm ? "confirm" : "cancel";
        onEventV3(permission, V3Utils.TYPE.CLICK, source, actionType);
    }

    /**
     * This overload differs from the permission-based one only in the type of its first argument,
     * which decides which one a call reaches.
     */
    public static void onEventV3(V3Utils.TYPE eventType,
                                 String popupType,
                                 String source,
                                 String actionType) {
        V3Utils.EventBuilder event = V3Utils.newEvent(eventType, V3Utils.BELONG.VIDEO, null);
        if (!TextUtils.isEmpty(source)) {
            event.putSource(source);
        }
        if (!TextUtils.isEmpty(actionType)) {
            event.put("action_type", actionType);
        }
        // popup_type is always set here; callers in this file pass only the three mapped values.
        event.put("popup_type", popupType)
                .submit("system_popup");
    }

    // Maps a permission to its popup type; other permissions are not logged.
    public static void onEventV3(String permission,
                                 V3Utils.TYPE eventType,
                                 String source,
                                 String actionType) {
        String popupType = null;
        // permission must be non-null, since equals is called on it.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            popupType = "system_position";
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            popupType = "call";
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            popupType = "save";
        }
        if (!TextUtils.isEmpty(popupType)) {
            onEventV3(eventType, popupType, source, actionType);
        }
    }
}
