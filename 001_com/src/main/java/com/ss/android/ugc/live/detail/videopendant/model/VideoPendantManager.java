/*
 * Keeps the latest pendant message in one lazily created instance returned by inst().
 * onReceiveVideoPendantMsg replaces the stored message and logs an event.
 * getCurrentVideoPendantMsg returns the message and logs only when one is held. cleanCurrentMsg
 * drops the message. A newer message simply overwrites the older one.
 */
package com.ss.android.ugc.live.detail.videopendant.model;

import com.ss.android.ugc.core.utils.V3Utils;

public class VideoPendantManager {
    private VideoPendantMessage currentMsg;
    private static VideoPendantManager instance;

    public void cleanCurrentMsg() {
        this.currentMsg = null;
    }

    public static VideoPendantManager inst () {
        if (instance == null) {
            instance = new VideoPendantManager();
        }
        return instance;
    }

    public VideoPendantMessage getCurrentVideoPendantMsg() {
        if (currentMsg != null) {
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "").submit("rd_get_pendant_center");
        }
        return currentMsg;
    }

    public void onReceiveVideoPendantMsg(VideoPendantMessage msg) {
        if (msg == null) {
            // A null message is logged as a parse failure and leaves the stored message unchanged.
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("msg", "video msg parse failed").submit("rd_receive_pendant_center");
            return;
        }
        currentMsg = msg;
        // The event payload carries the message type, e.g. "msg type" followed by getType().
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("msg", "msg type" + msg.getType()).submit("rd_receive_pendant_center");
    }
}
