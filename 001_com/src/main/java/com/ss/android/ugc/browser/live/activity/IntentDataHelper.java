package com.ss.android.ugc.browser.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataHelper {
    // On N and above, a file uri is swapped for its FileProvider uri before being set as intent data
    static Intent setDataUri(Intent intent, Uri source) {
        Intent result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = ContextHook.ActivityHook.getFileProviderUri(source);
            // Reference comparison: when the helper returns the same instance, the code falls
            // through to the plain setData below.
            if (uri != source) {
                result = intent;
                result.setData(uri);
                return result;
            }
        }
        result = intent.setData(source);
        return result;
    }
}
