/*
 * Base holder for flame rank rows that shows the row's sort-order text and handles taps on its
 * container. A tap that is not a quick repeat asks the shared NotifyRefreshRank listener to
 * refresh every tab with the next order type. Subclasses call this bind first and then add their
 * own content.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.util.FlameSortOrderDes
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

open class FlameRankViewHolder(view: View, notifyRefreshRank: NotifyRefreshRank?) : BaseViewHolder2<FlameRankStruct>(view) {

    /**
     * The listener can be null, and then taps do nothing.
     */
    var notiRankStruct = notifyRefreshRank

    override fun bind(data: FlameRankStruct?, position: Int) {
        // Rows with a null item or an empty order type keep their old text and get no new click
        // handler.
        if (data != null && !TextUtils.isEmpty(data.getFlameFeedOrderType())) {
            val orderTextView = itemView.findViewById<TextView>(R.id.b18)
            val orderType = data.getFlameFeedOrderType()
            val orderDes = FlameSortOrderDes.getFlameOrderDesByOrderType(orderType)
            if (orderDes != null) {
                orderTextView.text = orderDes.orderTextDes
                itemView.findViewById<LinearLayout>(R.id.b1a).onClick {
                    // The double-click check is keyed on the order text view id, so a tap within
                    // TWO_SEC ms of the last one is ignored.
                    if (!DoubleClickUtils.isDoubleClick(R.id.b18, TWO_SEC)) {
                        notiRankStruct?.run {
                            val feedOrderType = FlameSortOrderDes.triggerChangeFeedOrderByType(orderType)
                            // If no next order type is found, the refresh is still sent with an
                            // empty type.
                            val triggerOrderType = feedOrderType?.type ?: ""
                            refreshRankWithOrderType(triggerOrderType, NotifyRefreshRank.RefreshType.ALL_TAB)
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * The window is in milliseconds. It is a var in the companion object, so one change
         * applies to every holder.
         */
        var TWO_SEC = 2000L
    }
}
