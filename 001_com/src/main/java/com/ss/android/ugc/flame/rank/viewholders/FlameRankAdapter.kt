/*
 * A paging adapter for rank lists that maps each FlameRankStruct's view type to a layout. It
 * builds an empty-state holder chosen by the tab and page entries in `payloadMap`. Callers fill
 * the map through `addKeyValueInPayload` or `setKeyValueInPalyload`, and `setPayload` passes it
 * after their own payloads. `sendFlameNot` is copied into FlameEmptyViewHolder when the empty view
 * is created, so it must be set beforehand.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.support.annotation.LayoutRes
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flame.rank.notify.FlameActionDispatcher
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.util.FlameConstants

class FlameRankAdapter(diffCallback: DiffUtil.ItemCallback<Any>, factories: Map<Int, Any>) : FactoryPagingAdapter<Any>(diffCallback, factories) {

    var sendFlameNot : FlameActionDispatcher? = null
    /**
     * Only the FLAME_TAB_KEY and FLAME_PAGE_KEY entries are read here, to choose the empty view;
     * entries are added or overwritten, never removed.
     */
    val payloadMap = mutableMapOf<String, String>()
    fun addKeyValueInPayload(map: Map<String, String>) {
        payloadMap.putAll(map)
    }

    override fun setPayload(vararg payload: Any?) {
        // The map goes last, after whatever payloads the caller supplied.
        super.setPayload(*payload, payloadMap)
    }

    override fun getNormalViewType(position: Int, any: Any?): Int {
        // A non-null item that is not a FlameRankStruct makes this cast throw.
        return getRankLayoutId(position, any as FlameRankStruct?)
    }

    fun setKeyValueInPalyload(key: String, value: String) {
        payloadMap?.put(key, value)
    }

    @LayoutRes
    protected fun getRankLayoutId(position: Int, rankStruct: FlameRankStruct?): Int {
        // A null struct or an unlisted view type falls through to the base class's view type.
        when (rankStruct?.viewType) {
            FlameRankStruct.ViewType.ITEM_RANK_VIEW -> {
                return R.layout.brq
            }
            FlameRankStruct.ViewType.RANK_VIEW -> {
                return R.layout.brz
            }
            FlameRankStruct.ViewType.TOTAL_PEOPLE_DES -> {
                return R.layout.brg
            }
            FlameRankStruct.ViewType.AUTHOR_RANK_VIEW -> {
                return R.layout.brb
            }
            FlameRankStruct.ViewType.AUTHOR_FLAME_WALLET_INFO -> {
                return R.layout.brc
            }
            FlameRankStruct.ViewType.AUTHOR_FLAME_ORDER_MENU_TYPE -> {
                return R.layout.brd
            }
            FlameRankStruct.ViewType.AUTHOR_FLAME_BULLTIN_EDIT -> {
                return R.layout.bsf
            }
            FlameRankStruct.ViewType.SINGLE_USER_BLLIT_INFO -> {
                return R.layout.bry
            }
            FlameRankStruct.ViewType.USER_SINGLE_SUPPORT_AUTHOR_BANNER -> {
                return R.layout.brv
            }
            FlameRankStruct.ViewType.USER_BULLTIN_WITH_SUPPORT_AUTHOR -> {
                return R.layout.brh
            }
            FlameRankStruct.ViewType.AUTHOR_QUESTION_ABOUT_LOW_FLAME -> {
                return R.layout.bsh
            }
            FlameRankStruct.ViewType.AUTHOR_VIDEO_DES_AND_ORDER_COMBINE -> {
                return R.layout.bri
            }
        }
        return super.getNormalViewType(position, rankStruct)
    }

    override protected fun createEmptyViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The checks run in order, so the tab wins over the page name. For example, tab ITEM_TAB
        // with page RANK_PANNEL_PAGE yields the plain placeholder. A missing key is compared as an
        // empty string and matches nothing.
        if (FlameConstants.RankTab.ITEM_TAB.contentEquals(payloadMap[FlameConstants.FLAME_TAB_KEY] ?: "")) {
            return PagingAdapter3.PlaceholderViewHolder(RankInflaterFactory.createInflater(parent?.context).inflate(R.layout.brr, parent, false))
        } else if ((FlameConstants.PageName.RANK_PANNEL_PAGE).contentEquals(payloadMap[FlameConstants.FLAME_PAGE_KEY] ?: "")) {
            // The holder is bound right away with dummy arguments, which its `bind` ignores. A
            // show event is logged each time this view is created.
            return FlameEmptyViewHolder(RankInflaterFactory.createInflater(parent?.context).inflate(R.layout.hlp, parent, false)).apply {
                currentTab = payloadMap[FlameConstants.FLAME_TAB_KEY] ?: ""
                sendFlameNot = this@FlameRankAdapter.sendFlameNot
                bind("", 0)
                V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).putEventPage("profile").submit("pm_flame_blank_show")
            }
        } else if ((FlameConstants.PageName.USER_SELF_MANAGER_PAGE).contentEquals(payloadMap[FlameConstants.FLAME_PAGE_KEY] ?: "")) {
            // This page has fixed texts from string resources and no click handling.
            val view = RankInflaterFactory.createInflater(parent?.context).inflate(R.layout.hll, parent, false)
            view.findViewById<TextView>(R.id.es5).text = ResourceUtils.getString(R.string.jb6)
            view.findViewById<TextView>(R.id.es0).text = ResourceUtils.getString(R.string.jb5)
            V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).putEventPage("my_page").submit("pm_flame_blank_show")
            return PagingAdapter3.PlaceholderViewHolder(view)
        }
        // Used when neither the tab nor the page name matches any case above.
        return super.createEmptyViewHolder(parent, viewType)
    }
}
