package com.ss.android.ies.userverify.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentUtils {
    /**
     * Below API 24 the uri is set unchanged. Every path ends in intent.setData.
     */
    static Intent setDataWithFileProvider(Intent intent, Uri data) {
        // From API 24 on, a FileProvider uri is set in place of the given one when there is one
        if (Build.VERSION.SDK_INT >= 24) {
            Uri newUri = ContextHook.ActivityHook.getFileProviderUri(data);
            // This compares references, so an equal but separate Uri object also takes this
            // branch.
            if (newUri != data) {
                data = newUri;
                return intent.setData(data);
            }
        }
        return intent.setData(data);
    }

}
