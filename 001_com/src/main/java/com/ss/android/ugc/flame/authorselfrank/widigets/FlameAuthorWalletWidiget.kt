/*
 * Shows the author's weekly and total earnings and links to the wallet screen. onCreate obtains
 * the view model and subscribes to its flameInfo, and every onResume asks it to query again, so
 * the labels are refilled each time the widget resumes; onResume relies on onCreate having set the
 * lateinit field first.
 */
package com.ss.android.ugc.flame.authorselfrank.widigets

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.flame.flameinfo.FlameInfoQueryViewModel
import com.ss.android.ugc.flame.videodetailflame.drag.TypefaceUtils
import com.ss.android.ugc.flameapi.earnings.FlameEarnings

class FlameAuthorWalletWidiget(val factory: ViewModelProvider.Factory) : Widget() {

    lateinit var flameInfoQueryViewModel: FlameInfoQueryViewModel

    override fun getLayoutId(): Int {
        return R.layout.brt
    }

    override fun onResume() {
        super.onResume()
        flameInfoQueryViewModel.queryInfo()
    }

    override fun onCreate() {
        super.onCreate()
        flameInfoQueryViewModel = getViewModel(FlameInfoQueryViewModel::class.java, factory)
        flameInfoQueryViewModel.flameInfo.observe(this, Observer<FlameEarnings> {
            // A null emission leaves the labels as they were.
            it?.let {
                contentView!!.findViewById<TextView>(R.id.aoe).let { typefaceUtils ->
                    TypefaceUtils.setTextViewTypeFace(
                            typefaceUtils,
                            "flame_v2_number_typeface.ttf"
                    )
                }
                // Formatted with two decimals, so a weekly amount of 3.456 shows as 3.46;
                // String.format uses the default locale, which decides the decimal separator.
                contentView.findViewById<TextView>(R.id.aoe).text = String.format("%.2f", it.weekMondyGet)
                contentView.findViewById<TextView>(R.id.bet).text = ResourceUtils.getString(R.string.cfn, it.totalMoneyGet)
                contentView.findViewById<TextView>(R.id.aod).text = it.weekMoneyRangText
            }
        })
        contentView.findViewById<LinearLayout>(R.id.afn).onClick {
            SmartRouter.buildRoute(context, "//walketAndDiamond").open()
        }
    }

}
