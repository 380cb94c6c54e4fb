/*
 * Contract that FullScreenManager uses to show, dismiss and query a full-screen view.
 */
package com.ss.android.ugc.live.detail.ui

interface FullScreenView {
    fun showFullScreen()
    fun dismissFullScreen()
    fun isFullScreenShowing(): Boolean
}
