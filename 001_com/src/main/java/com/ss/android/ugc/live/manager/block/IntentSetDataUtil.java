package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentSetDataUtil  {

    // On API 24+ the data is replaced by its FileProvider uri when one differs
    static Intent setDataWithFileProvider(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri realData = ContextHook.ActivityHook.getFileProviderUri(data);
            // Identity check, not equals(); setData also drops any MIME type set earlier, so set
            // types afterwards.
            if (realData != data) {
                return intent.setData(realData);
            }
        }
        return intent.setData(data);
    }
}
