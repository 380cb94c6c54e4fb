/*
 * Client-side boolean experiment flag whose default is false.
 */
package com.ss.android.ugc.live.detail.ui.flashblocks

import com.bytedance.dataplatform.BooleanClientDataSource

class FlashSendExperiment : BooleanClientDataSource() {
    override fun getDefault(): Boolean {
        return false
    }

}
