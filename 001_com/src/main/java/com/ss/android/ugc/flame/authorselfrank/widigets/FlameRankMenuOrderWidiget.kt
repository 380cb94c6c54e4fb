/*
 * Shows the current sort order of the author rank and changes it on tap. The view model's
 * orderType LiveData drives the label, while a click changes the order in the view model and then
 * passes the new value to refreshRankWithGeneralOrderType on notiRankStruct, if one was given.
 */
package com.ss.android.ugc.flame.authorselfrank.widigets

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.flame.authorselfrank.viewmodel.FlameAuthorRankSortViewModel
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.util.FlameSortOrderDes

class FlameRankMenuOrderWidiget(val factory: ViewModelProvider.Factory, var notiRankStruct: NotifyRefreshRank? = null,mockMap: Map<String, String>) : Widget() {

    lateinit var orderRankViewModel: FlameAuthorRankSortViewModel

    override fun getLayoutId(): Int {
        return R.layout.br8
    }

    override fun onCreate() {
        super.onCreate()

        orderRankViewModel = getViewModel(FlameAuthorRankSortViewModel::class.java, factory)
        bind()
    }

    fun bind() {
        orderRankViewModel.orderType.observe(this, Observer { it ->
            it?.let { type ->
                contentView.findViewById<TextView>(R.id.b18).let {
                    it.text = FlameSortOrderDes.getGeneralOrderDesByOrderType(type)
                }
            }
        })
        // Clicks judged as double clicks are ignored; otherwise the order is changed first, so the
        // value read afterwards is the new one, and that read assumes orderType is non-null at
        // that point.
        contentView.findViewById<LinearLayout>(R.id.b1a).onClick { it ->
            if (!DoubleClickUtils.isDoubleClick(R.id.b18)) {
                orderRankViewModel.triggerMenuChange()
                notiRankStruct?.refreshRankWithGeneralOrderType(orderRankViewModel.orderType.value!!)
            }
        }
    }
}
