/*
 * Allows only one FullScreenView at a time: requestShow refuses while the current view reports
 * showing, and otherwise replaces and shows it. clear dismisses the view and forgets it.
 */
package com.ss.android.ugc.live.detail.ui

class FullScreenManager {
    // 当前 仅支持一个全屏再显示
    private var currentView: FullScreenView? = null

    fun requestShow(view: FullScreenView) : Boolean{
        // A view that has dismissed itself no longer blocks, even without clear.
        if (currentView?.isFullScreenShowing() == true) {
            //检测重叠显示问题
            return false
        }
        this.currentView = view
        this.currentView?.showFullScreen()
        return true
    }

    fun requestShow(view: FullScreenView, tag: String) : Boolean{
        if (currentView?.isFullScreenShowing() == true) {
            //检测重叠显示问题
            return false
        }
        this.currentView = view
        this.currentView?.showFullScreen()
        return true
    }

    fun clear() {
        currentView?.dismissFullScreen()
        currentView = null
    }
}
