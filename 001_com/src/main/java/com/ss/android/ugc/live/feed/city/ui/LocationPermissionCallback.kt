/*
 * Reports the outcome of the picker's fine-location request as a popup click event tagged "city":
 * true when granted, false when denied.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.Manifest

import com.ss.android.ugc.live.tools.utils.PopupEventV3

internal class LocationPermissionCallback : com.ss.android.permission.callback.PermissionCallback {
    override fun onPermissionDenied(vararg permissions: String?) {
        PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION, false, "city")
    }

    override fun onPermissionsGrant(vararg permissions: String?) {
        PopupEventV3.onEventV3Click(Manifest.permission.ACCESS_FINE_LOCATION, true, "city")
    }
}
