/*
 * Fragment-scoped cell that binds a FrameLayout slot, a DataProvider and a listener, and reacts to
 * taps on the slot. onClick passes the tap to ViewCellFragmentClickLancet. The twin method
 * notifies the listener, then calls onBindView with the stored slot and provider. Binding alone
 * never calls onBindView.
 */
package com.ss.android.ugc.core.operators.base

import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout

abstract class ViewCellFragmentOperator(fragment: Fragment)
    : ViewOperator(fragment), View.OnClickListener {

    companion object {
        @JvmField
        var DEFAULT_DOUBLE_VIEW_ID = 624485
    }

    override fun onClick(v: View) {
        ViewCellFragmentClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v)

    }

    /**
     * Fires the listener set in bindViewOperator, and does nothing before binding.
     */
    fun performOnClick() {
        locateView?.performClick()
    }

    @JvmField
    var dataProvider: DataProvider? = null

    // Original click handling, invoked through the click hook above
    open fun `ViewCellFragmentOperator__onClick$___twin___`(view: View) {
        notify?.onClickCurrentView()
        onBindView(locateView, dataProvider, notify)
    }

    protected abstract fun onBindView(locateView: FrameLayout?,
                                      dataProvider: DataProvider?,
                                      notify: ViewEventListener?)

    fun bindViewOperator(locateView: FrameLayout,
                         dataProvider: DataProvider?,
                         notify: ViewEventListener?): ViewCellFragmentOperator {
        this.locateView = locateView
        this.dataProvider = dataProvider
        this.notify = notify
        super.bindView(locateView, notify)
        // Registered last, after inflation. Returning this allows chaining.
        locateView.setOnClickListener(this)
        return this
    }
}
