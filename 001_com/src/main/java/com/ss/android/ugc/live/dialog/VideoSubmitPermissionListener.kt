/*
 * Receives the location permission result for the publish prompt; grant and denial are both
 * ignored.
 */
package com.ss.android.ugc.live.dialog

import com.ss.android.permission.callback.PermissionCallback

class VideoSubmitPermissionListener : PermissionCallback {
    override fun onPermissionsGrant(vararg permissions: String) {}

    override fun onPermissionDenied(vararg permissions: String) {}
}
