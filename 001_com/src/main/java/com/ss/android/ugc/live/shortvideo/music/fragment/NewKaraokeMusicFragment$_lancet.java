package com.ss.android.ugc.live.shortvideo.music.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class NewKaraokeMusicFragment$_lancet {
    private NewKaraokeMusicFragment$_lancet() {
    }

    // On API 24+ the data uri is swapped for its FileProvider uri when one applies
    static Intent setIntentData(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri newUri = ContextHook.ActivityHook.getFileProviderUri(data);
            // Compared by reference: only a different Uri object counts as swapped. Both paths
            // return the intent from setData.
            if (newUri != data) {
                return intent.setData(newUri);
            }
        }

        return intent.setData(data);
    }
}
