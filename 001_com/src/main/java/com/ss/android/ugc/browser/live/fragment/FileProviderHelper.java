/*
 * Two static helpers that route Intent data and content-observer registration through ContextHook.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class FileProviderHelper {
    static Intent setDataCompat(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 on, the uri is offered to ContextHook; if a different object comes back
            // (compared by reference, not equals), it replaces the original.
            Uri newUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            if (newUri != uri) {
                return intent.setData(newUri);
            }
        }
        return intent.setData(uri);
    }

    static void registerContentObserverSafely(ContentResolver contentResolver, Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        // Any Throwable thrown during registration is caught and reported to
        // ContextHook.printStackTrace with the same tag, so the caller never sees the failure.
        ContextHook.log("ContentResolver -> registerContentObserver");
        try {
            contentResolver.registerContentObserver(uri, notifyForDescendants, observer);
        } catch (Throwable throwable) {
            ContextHook.printStackTrace("ContentResolver -> registerContentObserver");
        }
    }
}
