/*
 * Declares a single no-argument callback, onLoaded, for implementers to receive.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

interface DataLoadListener {
    fun onLoaded()
}
