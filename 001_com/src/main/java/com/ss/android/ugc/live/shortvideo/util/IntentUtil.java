package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Keeps the values a recording was started with (hashtag, music, topic, enter source ..., the
 * "com.ss.android.ugc.live.intent.extra." extras set by the record entrance) travelling along the
 * short video screens.
 */
public class IntentUtil {
    private static final String PASS_THROUGH_PREFIX = "com.ss.android.ugc.live.intent.extra.";

    private IntentUtil() {
    }

    /**
     * Copies the pass-through extras of the activity's own intent into intent when intent opens a
     * screen of this app and does not set them itself.
     */
    public static void checkAndCopyPassThroughValue(Activity activity, Intent intent) {
        if (activity == null || intent == null || activity.getIntent() == null) {
            return;
        }
        if (intent.getComponent() == null
                || !activity.getPackageName().equals(intent.getComponent().getPackageName())) {
            return;
        }
        Bundle source = activity.getIntent().getExtras();
        if (source == null) {
            return;
        }
        Bundle passThrough = new Bundle();
        for (String key : source.keySet()) {
            if (key != null && key.startsWith(PASS_THROUGH_PREFIX) && !intent.hasExtra(key)) {
                passThrough.putAll(copyOf(source, key));
            }
        }
        if (!passThrough.isEmpty()) {
            intent.putExtras(passThrough);
        }
    }

    private static Bundle copyOf(Bundle source, String key) {
        Bundle one = new Bundle(source);
        for (String other : source.keySet()) {
            if (!other.equals(key)) {
                one.remove(other);
            }
        }
        return one;
    }
}
