package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.n;

public class IntentDataHelper {
    private IntentDataHelper() {
    }

    // On API 24+, the data URI may be swapped for a FileProvider URI before it is set.
    static Intent setDataCompat(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            final Uri uri = n.a_2.getFileProviderUri(data);
            // A different Uri instance means a replacement was returned; otherwise the original is
            // set.
            if (uri != data) {
                return intent.setData(uri);
            } else {
                return intent.setData(data);
            }
        }
        return intent.setData(data);
    }
}
