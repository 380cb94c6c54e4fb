package com.ss.android.ugc.live.safeverify;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

/**
 *  Helper class to resolve Data.
 */

public class IntentDataHelper {
    /**
     * Sets data with FileProvider
     * @param intent target intent
     * @param data uri
     * @return target intent
     */
    static Intent setDataWithFileProvider(Intent intent, Uri data) {
        // On API 24 and up, the hook may swap the URI for a FileProvider one. This is a reference
        // check: getting the same object back means no swap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(data);
            if (fileProviderUri != data) {
                intent.setData(fileProviderUri);
                return intent;
            }
        }
        // Otherwise the original URI is set unchanged.
        return intent.setData(data);
    }
}
