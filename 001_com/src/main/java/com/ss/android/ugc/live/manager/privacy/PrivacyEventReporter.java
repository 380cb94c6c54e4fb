/*
 * Reports a privacy toggle as a click event with module "option", action_type "on" or "off" from
 * isOpen and source "setting", submitted for the given uid.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.utils.V3Utils;

public class PrivacyEventReporter {
    public static void mobPrivacyChanged(String uid, boolean isOpen) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "privacy")
                .putModule("option")
                .put("action_type", isOpen ? "on" : "off")
                .put("source", "setting")
                .submit(uid);
    }
}
