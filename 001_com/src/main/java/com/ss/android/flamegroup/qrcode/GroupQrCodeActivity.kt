/*
 * Hosts GroupQrCodeFragment as this activity's only fragment, created through
 * createFragmentInstance.
 */
package com.ss.android.flamegroup.qrcode

import com.ss.android.ugc.core.ui.SingleFragmentActivity

class GroupQrCodeActivity : SingleFragmentActivity() {

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return GroupQrCodeFragment()
    }

}
