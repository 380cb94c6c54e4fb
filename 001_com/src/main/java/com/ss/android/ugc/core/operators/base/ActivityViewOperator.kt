/*
 * Base for an activity-scoped operator that fills a FrameLayout slot. bindView clears the slot and
 * shows it, lets the subclass inflate into it through onInflate, then tells the listener that
 * inflation is finished.
 */
package com.ss.android.ugc.core.operators.base

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout

/**
 * 与Fragment看见与否 无关
 */
abstract class ActivityViewOperator(
        activity: FragmentActivity
) : LifecycleOperator(activity) {

    @JvmField
    var locateView: FrameLayout? = null

    @JvmField
    var notify: ViewEventListener? = null

    protected fun setViewVisible(visible: Boolean) {
        locateView?.visibility = if (visible) View.VISIBLE else View.GONE
        notify?.viewVisiblityChange(visible)
    }

    /**
     * notify is stored before setViewVisible runs, so the listener hears the visible change before
     * viewInflatedFinish.
     */
    protected fun bindView(locateView: FrameLayout, notify: ViewEventListener?) {
        this.locateView = locateView
        this.notify = notify
        locateView.removeAllViews()
        locateView.visibility = View.VISIBLE
        setViewVisible(true)
        onInflate(locateView)
        notify?.viewInflatedFinish(locateView)
    }

    protected abstract fun onInflate(locateView: FrameLayout)
}
