/*
 * Fragment-scoped base that fills a FrameLayout slot. bindView clears and shows the slot, lets the
 * subclass inflate through onInflate, then reports viewInflatedFinish. sendEventToOutside forwards
 * numbered events to the same listener.
 */
package com.ss.android.ugc.core.operators.base

import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout

abstract class ViewOperator(

        fragment: Fragment) : FragmentOperator(fragment) {

    @JvmField
    var locateView: FrameLayout? = null

    @JvmField
    var notify: ViewEventListener? = null

    /**
     * Open and called from bindView, so an override also runs during binding.
     */
    open fun setViewVisibity(visible:Boolean){
        locateView?.visibility = if (visible) View.VISIBLE else View.GONE
        notify?.viewVisiblityChange(visible)
    }

    fun sendEventToOutside(what: Int, paylod: Any?) {
        notify?.notifyEvent(what, paylod)
    }

    protected fun bindView(locateView: FrameLayout, notify: ViewEventListener?) {
        this.locateView = locateView
        this.notify = notify
        locateView.removeAllViews()
        locateView.visibility = View.VISIBLE
        setViewVisibity(true)
        onInflate(locateView)
        notify?.viewInflatedFinish(locateView)
    }

    protected abstract fun onInflate(locateView: FrameLayout?)
}
