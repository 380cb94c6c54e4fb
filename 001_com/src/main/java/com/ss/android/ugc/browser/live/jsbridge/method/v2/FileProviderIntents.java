/*
 * Sets an intent's data Uri. On Android N and later it uses the ContextHook.getFileProviderUri
 * result instead whenever that call returns a different object.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class FileProviderIntents {

    static Intent setDataWithFileProvider(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri newUri = ContextHook.getFileProviderUri(uri);
            if (newUri != uri) {
                return intent.setData(newUri);
            }
        }
        return intent.setData(uri);
    }
}
