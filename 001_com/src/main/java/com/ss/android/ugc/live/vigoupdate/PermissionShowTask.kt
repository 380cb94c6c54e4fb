/*
 * Logs a show event for the write-external-storage permission each time it runs.
 */
package com.ss.android.ugc.live.vigoupdate

import android.Manifest
import com.ss.android.ugc.browser.live.hybrid.PopupEventLogger

internal object PermissionShowTask : Runnable {
    override fun run() {
        PopupEventLogger.onEventV3Show(Manifest.permission.WRITE_EXTERNAL_STORAGE, null)
    }
}
