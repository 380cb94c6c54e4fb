/*
 * Finishes a storage permission request. Once write access is granted, it downloads the stored URL
 * under the stored file name through the stored activity. On denial it downloads nothing and
 * instead logs a click event for the write-external-storage permission with a false flag.
 */
package com.ss.android.ugc.live.vigoupdate

import android.Manifest
import android.app.Activity
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.browser.live.hybrid.DownloadHelper
import com.ss.android.ugc.browser.live.hybrid.PopupEventLogger

internal class PermissionDownloadCallback constructor(
    private val url: String,
    private val fileName: String,
    private val activity: Activity
) : PermissionCallback {

    override fun onPermissionsGrant(vararg permission: String?) {
        DownloadHelper.downloadUrlLink(
            url,
            fileName,
            activity,
            true,
            null
        )
    }

    override fun onPermissionDenied(vararg permission: String?) {
        PopupEventLogger.onEventV3Click(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            false,
            null
        )
    }
}
