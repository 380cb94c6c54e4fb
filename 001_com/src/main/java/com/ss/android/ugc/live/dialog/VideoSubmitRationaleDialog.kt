/*
 * Settles the permission library's never-ask step with a flag fixed at construction, without
 * showing any dialog itself.
 */
package com.ss.android.ugc.live.dialog

import android.app.Activity
import com.ss.android.permission.interfaces.NeverAskDialog
import com.ss.android.permission.interfaces.PermissionOperation

internal class VideoSubmitRationaleDialog(private val shouldShowRationale: Boolean) : NeverAskDialog {

    override fun showDialog(activity: Activity?, operation: PermissionOperation, permissions: Array<String>?, otherPermissions: Array<String>?) {
        // When the flag is true, the operation is cancelled; otherwise it proceeds through
        // execute. The activity and the permissions are not used.
        if (shouldShowRationale) {
            operation.cancel()
        } else {
            operation.execute()
        }
    }
}
