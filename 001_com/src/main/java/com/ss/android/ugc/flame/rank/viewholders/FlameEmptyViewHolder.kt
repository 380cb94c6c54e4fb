/*
 * Fills an empty-state page from the FLAME_RECEIVE_EMPTY setting value. It picks the week or total
 * title and description by `currentTab`, makes a row open the question scheme, and wires a button
 * that sends flames through the dispatcher and logs a click event. The creator has to set
 * `currentTab` and `sendFlameNot` before calling `bind`, which FlameRankAdapter does.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.R
import com.ss.android.ugc.flame.setting.FlameSendSettingKeys
import com.ss.android.ugc.flame.rank.notify.FlameActionDispatcher
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlamePageInfo2
import com.ss.android.ugc.flameapi.util.FlameConstants

class FlameEmptyViewHolder(itemView: View) : BaseViewHolder2<Any>(itemView) {
    var currentTab : String = ""
    var sendFlameNot : FlameActionDispatcher? = null
    lateinit var context: FragmentActivity
    /**
     * Read once when the holder is built; if it is null, `bind` changes nothing in the view.
     */
    var emptyPageInfo: FlamePageInfo2? = FlameSendSettingKeys.FLAME_RECEIVE_EMPTY.value

    init {
        // The `!!` throws if the item view's context does not resolve to an activity.
        context = ActivityUtils.getActivity(itemView.context)!!
    }

    /**
     * Both arguments are ignored; everything shown comes from `emptyPageInfo` and `currentTab`.
     */
    override fun bind(data: Any?, position: Int) {
        emptyPageInfo?.let {
            val pageInfo = it
            // Any tab other than WEEK_TAB, including the empty default, gets the total texts.
            if (currentTab.contentEquals(FlameConstants.RankTab.WEEK_TAB)) {
                itemView.findViewById<TextView>(R.id.title).text = pageInfo.pageTitle
                itemView.findViewById<TextView>(com.ss.android.ugc.boom.R.id.en4).text = "${pageInfo.pageDes}\n${pageInfo.pageDesSecond}"
            } else {
                itemView.findViewById<TextView>(R.id.title).text = pageInfo.totalPageTitle
                itemView.findViewById<TextView>(com.ss.android.ugc.boom.R.id.en4).text = "${pageInfo.totalPageDesFirst}\n${pageInfo.totlaPageDesSecond}"
            }

            itemView.findViewById<LinearLayout>(com.ss.android.ugc.boom.R.id.g3k).setOnClickListener {
                SchemeOpener.openScheme(context, pageInfo.quesUrl, "")
            }

            itemView.findViewById<TextView>(com.ss.android.ugc.boom.R.id.e_y).text = pageInfo.pageBtnText
            itemView.findViewById<TextView>(com.ss.android.ugc.boom.R.id.e_y).onClick {
                // The flame count is re-read from the field at click time, falling back to 0,
                // while the event logs the count captured at bind.
                sendFlameNot?.sendFlame(emptyPageInfo?.flameCount ?: 0L)
                V3Utils.newEvent()
                        .putModule("blank")
                        .put(".flame_cnt", pageInfo.flameCount)
                        .submit("flame_gift_button_click")
            }
        }
    }
}
