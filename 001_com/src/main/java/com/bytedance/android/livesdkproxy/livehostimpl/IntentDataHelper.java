package com.bytedance.android.livesdkproxy.livehostimpl;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class IntentDataHelper {
    // On API 24+ the uri may be swapped for a file provider uri before it is set on the intent.
    static Intent setIntentDataCompat(Intent intent, Uri uri) {
        if(Build.VERSION.SDK_INT >= 24) {
            Uri newUri = com.ss.android.ugc.live.lancet.ContextHook.ActivityHook.getFileProviderUri(uri);
            // This is a reference comparison, so a new Uri instance from the hook is used even if
            // it is equal to the old one.
            if(newUri != uri) {
                return intent.setData(newUri);
            }
        }

        return intent.setData(uri);
    }
}
