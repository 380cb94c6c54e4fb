package com.ss.android.ugc.livemobile.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

class FileUriIntentCompat {
    /** On API 24+ the data URI may be replaced by a file provider URI. */
    static Intent setDataCompat(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri processedUri = ContextHook.ActivityHook.getFileProviderUri(data);
            return processedUri != data ? intent.setData(processedUri) : intent.setData(data);

        } else {
            return intent.setData(data);
        }
    }
}
