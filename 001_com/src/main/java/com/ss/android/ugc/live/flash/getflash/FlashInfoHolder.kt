/*
 * Keeps one process-wide FlashCountInfo; a query replaces it, and a successful collect resets it.
 */
package com.ss.android.ugc.live.flash.getflash

import com.ss.android.ugc.live.flash.base.model.FlashCountInfo

class FlashInfoHolder {

    companion object {
        var flashInfo: FlashCountInfo = FlashCountInfo()

        fun resetFlashInfo() {
            flashInfo = FlashCountInfo()
        }

        fun updateFlashInfo(info: FlashCountInfo) {
            flashInfo = info
        }
    }

}
