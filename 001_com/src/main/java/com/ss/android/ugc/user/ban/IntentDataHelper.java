/*
 * Sets a URI as an intent's data, using a file-provider URI on newer platforms when the hook
 * returns one.
 */
package com.ss.android.ugc.user.ban;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataHelper {
    static Intent setIntentData(Intent intent, Uri url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = ContextHook.ActivityHook.getFileProviderUri(url);
            // Reference comparison: only a different returned object replaces url.
            if (uriForFile != url) {
                return intent.setData(uriForFile);
            }
        }
        return intent.setData(url);
    }
}
