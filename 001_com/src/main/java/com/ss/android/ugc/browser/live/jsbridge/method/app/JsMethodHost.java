package com.ss.android.ugc.browser.live.jsbridge.method.app;

import org.json.JSONObject;

/**
 * What the page's bridge asks of the screen that hosts it.
 */
public interface JsMethodHost {

    interface Listener {
        /** Puts the screen's ad data into data when handleAdId is the screen's ad. */
        void putAdInfo(JSONObject data, String handleAdId) throws Exception;
    }
}
