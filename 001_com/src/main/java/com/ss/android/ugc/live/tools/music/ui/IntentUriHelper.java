/*
 * Sets an intent's data URI and returns the intent from setData; on API 24 and later it first asks
 * ContextHook.getFileProviderUri for a replacement URI.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentUriHelper {

    @NonNull
    static Intent setDataWithFileProvider(@NonNull Intent intent, @NonNull Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri hookUri = ContextHook.getFileProviderUri(uri);

            // This is a reference comparison: only a different Uri object replaces the original,
            // and getting back the same object keeps the original URI.
            if (hookUri != uri) {
                return intent.setData(hookUri);
            }
        }

        return intent.setData(uri);
    }
}
