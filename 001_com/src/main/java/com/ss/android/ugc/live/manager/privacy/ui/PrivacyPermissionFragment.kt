/*
 * Permission screen that adds only its layout to the base behavior.
 */
package com.ss.android.ugc.live.manager.privacy.ui

import com.ss.android.ugc.boom.R

class PrivacyPermissionFragment : BasePermissionFragment() {
    override fun getLayoutId(): Int {
        return R.layout.bt1
    }
}
