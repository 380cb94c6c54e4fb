/*
 * Logs system permission popups as v3 "system_popup" events. The show and click helpers go through
 * the String overload, which maps a permission name to a popup_type and drops the event if the
 * permission is not one of the three it knows. The TYPE overload then builds and submits the
 * event, adding source and action_type only when they are non-empty.
 */
package com.ss.android.ugc.live.tools.utils;

import android.Manifest;
import android.text.TextUtils;

import com.ss.android.ugc.core.utils.V3Utils;

public class PopupEventV3 {
    public static void onEventV3Show(String type, String source) {
        onEventV3(type, V3Utils.TYPE.SHOW, source, null);
    }

    public static void onEventV3Click(String type, boolean confirm, String source) {
        // Click events carry "confirm" or "cancel". Show events pass null, so their events have no
        // action_type.
        String action_type = confirm ? "confirm" : "cancel";
        onEventV3(type, V3Utils.TYPE.CLICK, source, action_type);
    }

    public static void onEventV3(V3Utils.TYPE type, String popup_type, String enterFrom, String action_type) {
        V3Utils.V3Event event = V3Utils.newEvent(type, V3Utils.BELONG.VIDEO, null);
        if (!TextUtils.isEmpty(enterFrom)) {
            event.putSource(enterFrom);
        }
        if (!TextUtils.isEmpty(action_type)) {
            event.put("action_type", action_type);
        }
        event.put("popup_type", popup_type)
                .submit("system_popup");
    }

    public static void onEventV3(String type, V3Utils.TYPE v3_type, String source, String action_type) {
        String popup_type = null;
        // type must not be null, because equals is called on it. For example,
        // WRITE_EXTERNAL_STORAGE maps to "save", and any permission not listed leaves popup_type
        // null.
        if (type.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            popup_type = "system_position";
        } else if (type.equals(Manifest.permission.READ_PHONE_STATE)) {
            popup_type = "call";
        } else if (type.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            popup_type = "save";
        }

        if (!TextUtils.isEmpty(popup_type)) {
            onEventV3(v3_type, popup_type, source, action_type);
        }

    }
}
