/*
 * Activity-scoped cell that binds a FrameLayout slot, a DataProvider and a listener. A tap goes
 * from onClick to ViewCellClickLancet, and the twin method notifies the listener, then calls
 * onBindView with the stored slot and provider. Binding alone never calls onBindView.
 */
package com.ss.android.ugc.core.operators.base

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout

/**
 * 作为只需要binddata的
 */
abstract class ViewCellOperator(
        activity: FragmentActivity
) : ActivityViewOperator(activity), View.OnClickListener {

    override fun onClick(v: View) {
        ViewCellClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v)
    }

    fun performOnClick() {
        locateView?.performClick()
    }

    @JvmField
    var dataProvider: DataProvider? = null

    // Original click handling, invoked through the click hook above
    open fun `ViewCellOperator__onClick$___twin___`(view: View) {
        notify?.onClickCurrentView()
        onBindView(locateView, dataProvider, notify)
    }

    protected abstract fun onBindView(locateView: FrameLayout?,
                                      dataProvider: DataProvider?,
                                      notify: ViewEventListener?)

    fun bindViewOperator(locateView: FrameLayout,
                         dataProvider: DataProvider?,
                         notify: ViewEventListener?): ViewCellOperator {
        // bindView assigns locateView and notify again. dataProvider is set only here, before
        // inflation, so onInflate can already read it.
        this.locateView = locateView
        this.dataProvider = dataProvider
        this.notify = notify
        super.bindView(locateView, notify)
        locateView.setOnClickListener(this)
        return this
    }
}
