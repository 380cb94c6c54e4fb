/*
 * Never-ask dialog callback that shows no UI of its own and just cancels or executes the pending
 * operation.
 */
package com.ss.android.ugc.live.dialog

import android.app.Activity
import com.ss.android.permission.callback.PermissionOperation
import com.ss.android.permission.callback.PermissionRationaleDialog

class PermissionRationaleCallback(private val shouldShowRationale: Boolean) : PermissionRationaleDialog {
    override fun showDialog(activity: Activity?, operation: PermissionOperation, ss: Array<out String>?, ss1: Array<out String>?) {
        // The flag is fixed at construction, so every call on one instance takes the same branch.
        if (shouldShowRationale) {
            operation.cancel()
        } else {
            operation.execute()
        }
    }
}
