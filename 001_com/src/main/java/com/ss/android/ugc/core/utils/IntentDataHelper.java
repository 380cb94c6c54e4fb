package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Sets an intent's data through {@link LancetHelper}, like the other system calls that the build's
 * hooks wrap.
 */
public final class IntentDataHelper {

    private IntentDataHelper() {
    }

    public static Intent setData(Intent intent, Uri data) {
        return LancetHelper.setData(intent, data);
    }
}
