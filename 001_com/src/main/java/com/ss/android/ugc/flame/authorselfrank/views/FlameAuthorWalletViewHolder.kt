/*
 * Fills a rank list card with the author's flame wallet figures and routes taps on its entry views
 * to the wallet screen. The tab value stored in mockMap under FlameConstants.FLAME_TAB_KEY decides
 * both which count label is shown and which module the click event reports, so the same map drives
 * display and tracking alike.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.util.FlameConstants

open class FlameAuthorWalletViewHolder(view: View, @JvmField var mockMap: Map<String, String> = LinkedHashMap()) : BaseViewHolder2<FlameRankStruct>(view) {
    override fun bind(data: FlameRankStruct?, position: Int) {
        val walletInfoModel = data?.flameWalletInfo
        if (walletInfoModel != null) {
            // Both labels are formatted from flameCount; only the surrounding resource string
            // differs, and the tab check below picks which one is shown.
            val weekStr = ResourceUtils.getString(R.string.cfp, DisplayCountUtils.getDisplayCount(walletInfoModel.flameCount))
            val allStr = ResourceUtils.getString(R.string.cfo, DisplayCountUtils.getDisplayCount(walletInfoModel.flameCount))

            itemView.findViewById<TextView>(R.id.an8).text =
                if (FlameConstants.RankTab.WEEK_TAB == mockMap[FlameConstants.FLAME_TAB_KEY]) allStr else weekStr
            itemView.findViewById<TextView>(R.id.ann).text = ResourceUtils.getString(R.string.cfq, DisplayCountUtils.getDisplayCount(walletInfoModel.flameMoney))

            // A zero money amount hides the money label instead of showing a zero value.
            if (walletInfoModel.flameMoney == 0L) {
                itemView.findViewById<TextView>(R.id.ann).visibility = View.GONE
            }

            val activity = ActivityUtils.getActivity(itemView)

            // One listener is shared by the two entry views, so both open the same route and log
            // the same click event.
            val listener = View.OnClickListener {
                SmartRouter.buildRoute(activity, "//walketAndDiamond").open()
                V3Utils.newEvent()
                        .putModule(if (FlameConstants.RankTab.WEEK_TAB == mockMap[FlameConstants.FLAME_TAB_KEY]) FlameConstants.MockModule.WEEK_MOCK_MODULE else FlameConstants.MockModule.ALL_MOCK_MODULE)
                        .submit("pm_flame_board_card_click")
            }
            itemView.findViewById<TextView>(R.id.afl).setOnClickListener(listener)
            itemView.findViewById<ImageView>(R.id.g8l).setOnClickListener(listener)
            // The paid count line is only written when there is at least one paid flame.
            if (walletInfoModel.paidFlameCount > 0) {
                itemView.findViewById<TextView>(R.id.b4b).text =
                    ResourceUtils.getString(R.string.cnd, "${DisplayCountUtils.getDisplayCount(walletInfoModel.paidFlameCount)}")
            }
        }
    }
}
