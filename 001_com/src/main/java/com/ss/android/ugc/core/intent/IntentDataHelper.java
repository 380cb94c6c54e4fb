package com.ss.android.ugc.core.intent;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataHelper {
    // From API 24 on, the URI is swapped for its FileProvider URI when one exists.
    static Intent setDataWithFileProvider(Intent wiz, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri providerUri = ContextHook.activityHook.getFileProviderUri(uri);
            // A reference comparison: the hook returns the same instance when no provider URI
            // exists, so the original is set.
            if (providerUri != uri) {
                return wiz.setData(providerUri);
            }
        }
        return wiz.setData(uri);
    }
}
