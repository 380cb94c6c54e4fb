/*
 * Sets an Intent's data Uri. On API 24 and above it first passes the Uri through ContextHook's
 * FileProvider mapping and uses the result when a different object comes back.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class KSongConfig$_lancet {
    private KSongConfig$_lancet() {
    }

    static Intent setIntentData(Intent intent, Uri data) {
        Intent intent1;
        if (Build.VERSION.SDK_INT >= 24){
            // 在 Android N 及以上将文件 Uri 换成 FileProvider 的 Uri
            Uri newUri = ContextHook.ActivityHook.getFileProviderUri(data);
            // Reference comparison: when the hook returns the same instance, the original Uri is
            // set by the fallthrough below.
            if (newUri != data) {
                intent1 = (Intent) intent;
                intent1.setData(newUri);
                return intent1;
            }
        }
        intent1 = intent.setData(data);
        return intent1;
    }
}
