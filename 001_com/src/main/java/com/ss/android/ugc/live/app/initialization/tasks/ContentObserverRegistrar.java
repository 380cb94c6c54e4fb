/*
 * Registers a ContentObserver through a static helper that logs the call and catches any Throwable
 * from the resolver. On failure it prints a stack trace instead of passing the error on to the
 * caller.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

import com.ss.android.ugc.live.lancet.ContextHook;

public class ContentObserverRegistrar {
    static void registerObserver(ContentResolver cr, Uri uri, boolean notifyForDescendents, ContentObserver observer) {
        ContextHook.log("ContentResolver -> registerContentObserver");

        try {
            cr.registerContentObserver(uri, notifyForDescendents, observer);
        } catch (Throwable e) {
            ContextHook.printStackTrace("ContentResolver -> registerContentObserver");
        }

    }
}
