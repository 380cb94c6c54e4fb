/*
 * Sets an intent's data and MIME type, and on API 24 and later swaps in a FileProvider URI when
 * ContextHook supplies one.
 */
package com.ss.android.ugc.share.sharelet.facebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

class ShareIntentUtils {
    static Intent applyDataAndType(Intent intent, Uri data, String type) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri hookUri = ContextHook.ActivityHook.getFileProviderUri(data);
            // 当返回的Uri为包裹的Uri时 说明需要特殊处理
            if (hookUri != data) {
                intent.setDataAndType(hookUri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return intent;
            }
        }
        return intent.setDataAndType(data, type);
    }
}
