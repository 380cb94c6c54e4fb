/*
 * Settles the permission library's never-ask step without showing any UI, using only the flag
 * given at construction.
 */
package com.ss.android.ugc.live.dialog

import android.app.Activity
import com.ss.android.permission.interfaces.NeverAskDialog
import com.ss.android.permission.interfaces.PermissionOperation

internal class LiveGpsRationaleDialog(private val shouldShowRationale: Boolean) : NeverAskDialog {

    override fun showDialog(activity: Activity?, operation: PermissionOperation, permissions: Array<String>?, otherPermissions: Array<String>?) {
        // When true, the pending operation is cancelled; otherwise it is executed. The activity
        // and the permission arrays are ignored.
        if (shouldShowRationale) {
            operation.cancel()
        } else {
            operation.execute()
        }
    }
}
