/*
 * Logs a click event for the write-external-storage permission, passing a true flag, each time it
 * runs.
 */
package com.ss.android.ugc.live.vigoupdate

import android.Manifest
import com.ss.android.ugc.browser.live.hybrid.PopupEventLogger

internal object PermissionClickTask : Runnable {
    override fun run() {
        PopupEventLogger.onEventV3Click(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            true,
            null
        )
    }
}
