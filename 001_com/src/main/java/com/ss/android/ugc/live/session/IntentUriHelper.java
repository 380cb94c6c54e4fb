/*
 * Sets an Intent's data Uri, passing it through ActivityHook.getFileProviderUri on API 24 and
 * above and using it unchanged below that.
 */
package com.ss.android.ugc.live.session;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ActivityHook;

public class IntentUriHelper {
    static Intent setDataCompat(Intent intent, Uri uri) {
        return Build.VERSION.SDK_INT >= 24 ? intent.setData(ActivityHook.getFileProviderUri(uri))
                : intent.setData(uri);
    }
}
