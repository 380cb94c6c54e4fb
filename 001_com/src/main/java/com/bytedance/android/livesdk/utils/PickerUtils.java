/*
 * Small helpers for the picker: attaching image data to intents, toasts, and the external storage
 * root, several of them routed through the app's hook classes.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.live.lancet.ContextHook;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.io.File;

public class PickerUtils {

    static Intent setDataAndTypeCompat(Intent targetIntent, Uri uri, String type) {
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24+ the hook may swap the URI. A different object means a provider URI came
            // back, so it is set and flag 3 grants read and write permission.
            Uri uriNew = ContextHook.ActivityHook.getFileProviderUri(uri);
            if (uriNew != uri) {
                targetIntent.setDataAndType(uriNew, type);
                targetIntent.addFlags(3);
                return targetIntent;
            }
        }

        return targetIntent.setDataAndType(uri, type);
    }

    static Toast makeToast(Context context, int resId, int length) {
        // Uses the application context, so the toast does not hold the activity.
        return Toast.makeText(context.getApplicationContext(), resId, length);
    }

    static File getExternalStorageDir() {
        // When enableSyncBinder is on, the lookup runs while holding the PackageManagerHooks class
        // lock, serializing it with other code synchronized on that class.
        if (!ReflectionCache.enableSyncBinder()) {
            return Environment.getExternalStorageDirectory();
        } else {
            synchronized (PackageManagerHooks.class) {
                return Environment.getExternalStorageDirectory();
            }
        }
    }

    static void showHookedToast(Toast toast) {
        try {
            // Any exception while hooking or showing the toast is swallowed, so the toast simply
            // does not appear.
            ToastUtils.hookToast(toast).show();
        } catch (Exception ignored) {

        }
    }
}
