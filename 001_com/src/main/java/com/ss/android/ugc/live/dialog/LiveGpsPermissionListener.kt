/*
 * Receives the location permission result; both the grant and the denial callbacks do nothing.
 */
package com.ss.android.ugc.live.dialog

import com.ss.android.permission.callback.PermissionCallback

class LiveGpsPermissionListener : PermissionCallback {
    override fun onPermissionsGrant(vararg permissions: String) {}

    override fun onPermissionDenied(vararg permissions: String) {}
}
