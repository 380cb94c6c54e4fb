/*
 * Picks the QueuedWork hook by Android version: before API 26 (Oreo) LegacyQueuedWorkHook.hook
 * runs, otherwise QueuedWorkHook.replaceFinishersAndsWork runs.
 */
package com.ss.android.ugc.live.hook.spanr;

import android.os.Build;

/**
 * QueuedWork Hook 入口
 */

public
class QueuedWorkHookInstaller {

    /**
     * Hook QueuedWork
     */
    public static void hookQueuedWork() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LegacyQueuedWorkHook.hook();
        } else {
            QueuedWorkHook.replaceFinishersAndsWork();
        }
    }
}
