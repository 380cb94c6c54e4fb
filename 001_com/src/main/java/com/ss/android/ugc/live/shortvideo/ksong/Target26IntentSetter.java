package com.ss.android.ugc.live.shortvideo.ksong;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

/**
 * Wraps Intent#setData, swapping in a FileProvider uri on API 24 and above.
 */
public class Target26IntentSetter {
    private Target26IntentSetter(){
    }

    static Intent setData(Intent intent, Uri data) {
        // Below API 24 the Uri is set unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // auto wrap uri if needed
            Uri newUri = ContextHook.Companion.getFileProviderUri(data);
            // This is a reference comparison. The replacement is used only when a different Uri
            // object comes back.
            if (newUri != data) {
                intent.setData(newUri);
                return intent;
            }
        }
        return intent.setData(data);
    }
}
