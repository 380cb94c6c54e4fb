/*
 * Hosts the QR scan flow: on creation it passes its fragment manager to
 * PreQrcodeScanFragment.show, and its resume and focus overrides only call through.
 */
package com.ss.android.ugc.live.qrcode

import android.os.Bundle
import com.ss.android.ugc.core.ui.BaseActivity

class PreQrcodeScanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PreQrcodeScanFragment.show(getSupportFragmentManager())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

    }
}
