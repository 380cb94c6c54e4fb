package com.ss.android.ugc.browser.live;

import android.content.Context;

import com.ss.android.common.lib.MobClickCombinerHs;

import org.json.JSONObject;

/**
 * Ad and landing-page events of the browser, sent as classic tag/label events.
 */
public class LiveEventLogger {
    private LiveEventLogger() {
    }

    public static void onEvent(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
        MobClickCombinerHs.onEvent(context, tag, label, value, extValue, extJson);
    }
}
