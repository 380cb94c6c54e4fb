/*
 * Resolves the permission library's never-ask step from a constructor flag alone, without showing
 * a dialog.
 */
package com.ss.android.ugc.live.dialog

import android.app.Activity
import com.ss.android.permission.interfaces.NeverAskDialog
import com.ss.android.permission.interfaces.PermissionOperation

internal class ProfileEnterRationaleDialog(private val shouldShowRationale: Boolean) : NeverAskDialog {

    override fun showDialog(activity: Activity?, operation: PermissionOperation, permissions: Array<String>?, otherPermissions: Array<String>?) {
        // When the flag is true, the operation is cancelled; when it is false, it is executed. The
        // other arguments are never read.
        if (shouldShowRationale) {
            operation.cancel()
        } else {
            operation.execute()
        }
    }
}
