package com.ss.android.ugc.browser.live;

import org.json.JSONObject;

/**
 * The browser screen as the bridge methods see it: they send events to the page and ad logs
 * through it.
 */
public interface LiveBrowserCallback {

    /** Sends the event to the page's bridge. */
    void sendEventMsg(String method, JSONObject json);

    /** Logs an ad event of the page's ad; false when there is no tag to log. */
    boolean sendAdLog(String tag, String label, JSONObject extraData);
}
