/*
 * Sets an Intent's data and returns that Intent. On API 24 and above, the URI from
 * ContextHook.ActivityHook.getFileProviderUri is used whenever it is a different object from the
 * input.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataHelper {
    static Intent setDataWithFileProvider(Intent intent, Uri uri) {
        //android 7.0 及以上需要转换成FileProvider路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri authorityUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            // Compared by reference: if the hook returns the same instance, the original URI is
            // set below.
            if(authorityUri != uri){
                return intent.setData(authorityUri);
            }
        }

        return intent.setData(uri);
    }
}
