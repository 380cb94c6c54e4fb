/*
 * Permission callback whose grant and denial handlers are both empty, so neither outcome has any
 * effect.
 */
package com.ss.android.ugc.live.dialog

import com.ss.android.permission.callback.PermissionCallback

class PermissionResultListener : PermissionCallback {
    override fun onPermissionsGrant(vararg permissions: String?) {

    }

    override fun onPermissionDenied(vararg permissions: String?) {

    }
}
