package com.ss.android.downloadlib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataHelper {

    // On Android N and above, file URIs are swapped for a FileProvider URI when one is available.
    static Intent setDataWithFileProvider(Intent intent, Uri uri) {
        // Below Android N the given URI is set unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri originUri = uri;
            uri = ContextHook.ActivityHook.getFileProviderUri(uri);
            // A different instance means the hook supplied a FileProvider URI. In both cases the
            // intent gets a URI as its data.
            if (uri != originUri) {
                return intent.setData(uri);
            }
        }
        return intent.setData(uri);
    }
}
