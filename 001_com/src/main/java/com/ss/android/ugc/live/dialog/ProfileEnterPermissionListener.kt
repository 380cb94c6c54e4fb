/*
 * Receives the location permission result for the profile prompt; both callbacks are empty.
 */
package com.ss.android.ugc.live.dialog

import com.ss.android.permission.callback.PermissionCallback

class ProfileEnterPermissionListener : PermissionCallback {
    override fun onPermissionsGrant(vararg permissions: String) {}

    override fun onPermissionDenied(vararg permissions: String) {}
}
