/*
 * Maps each rank item's view type to a layout id and builds a page-specific empty view, for a
 * paging list of flame rank items. Both jobs read shared state: payloadMap, filled through
 * addKeyValueInPayload or setKeyValueInPalyload, picks the empty view and is appended to every
 * setPayload call. isFromAuthorManagerTab, together with FLAME_V2_SWITCH, gates three view types.
 * Layout lookup tries the always-mapped types first, then the gated types, and otherwise hands the
 * item to the base adapter.
 */
package com.ss.android.ugc.flame.authorselfrank.adapter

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
import com.ss.android.ugc.flame.rank.viewholders.FlameEmptyViewHolder
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.flameapi.util.FlameConstants

/**
 * The diff callback is cast unchecked to the ITypedStruct item type the base adapter expects.
 */
class AuthorRankAdapter(diffCallback: DiffUtil.ItemCallback<*>, factories: Map<Int, Factory<*, *>>) :
        FactoryPagingAdapter<ITypedStruct>(diffCallback as DiffUtil.ItemCallback<ITypedStruct>?, factories) {

    /**
     * Passed to the FlameEmptyViewHolder built in onCreateEmptyViewHolder and may still be null
     * there.
     */
    var sendFlameNot: FlameActionDispatcher? = null
    /**
     * When true, the wallet, order-menu and bulletin-edit types get their own layouts only while
     * FLAME_V2_SWITCH is exactly 0.
     */
    var isFromAuthorManagerTab = false

    /**
     * Holds tab and page entries such as FLAME_TAB_KEY and FLAME_PAGE_KEY; the shown code only
     * adds or overwrites entries and never removes them.
     */
    val payloadMap = mutableMapOf<String, String>()
    fun addKeyValueInPayload(map: Map<String, String>) {
        // Keys already present are overwritten with the new values.
        payloadMap.putAll(map)
    }

    override fun setPayload(vararg payload: Any) {
        // The map object itself is passed as the last payload element, so later edits to it are
        // seen by anything that kept the payload.
        super.setPayload(*payload, payloadMap)
    }

    override fun getNormalViewType(position: Int, item: ITypedStruct?): Int {
        // Every item is expected to be a FlameRankStruct; the cast throws for any other
        // ITypedStruct.
        return resolveLayoutId(position, item as FlameRankStruct?)
    }

    /**
     * Single-entry form of addKeyValueInPayload.
     */
    fun setKeyValueInPalyload(key: String, value: String) {
        payloadMap[key] = value
    }


    /**
     * Example: AUTHOR_FLAME_WALLET_INFO with isFromAuthorManagerTab true gives 2131689548 when the
     * switch is 0, but the base adapter's type when it is 1 or null. A null struct misses both
     * whens and also goes to the base adapter.
     */
    protected fun resolveLayoutId(position: Int, struct: FlameRankStruct?): Int {

        // layout resource ids
        val layoutId = when (struct?.viewType) {
            // These four types resolve the same way whatever the tab or switch.
            FlameRankStruct.ViewType.ITEM_RANK_VIEW -> 2131689566

            // 作者火力榜 //
            FlameRankStruct.ViewType.AUTHOR_RANK_VIEW -> 2131689547
            FlameRankStruct.ViewType.AUTHOR_QUESTION_ABOUT_LOW_FLAME -> 2131689615
            FlameRankStruct.ViewType.AUTHOR_VIDEO_DES_AND_ORDER_COMBINE -> 2131689556

            else -> {
                null
            }
        }
        layoutId?.apply {
            return layoutId
        }

        // the author manager tab only uses the layouts below while the v2 switch is off
        if (isFromAuthorManagerTab) {
            val value = FlameSettings.FLAME_V2_SWITCH.value
            // A missing switch value is handled like a non-zero one.
            if (value == null || value != 0) {
                return super.getNormalViewType(position, struct)
            }
        }

        when (struct?.viewType) {
            FlameRankStruct.ViewType.AUTHOR_FLAME_WALLET_INFO -> return 2131689548
            FlameRankStruct.ViewType.AUTHOR_FLAME_ORDER_MENU_TYPE -> return 2131689549
            FlameRankStruct.ViewType.AUTHOR_FLAME_BULLTIN_EDIT -> return 2131689613
            else -> {
            }
        }


        // Reached for unmatched types and for a null struct.
        return super.getNormalViewType(position, struct)
    }


    /**
     * The checks run in order and the first match wins, so the item tab beats any page key. A
     * missing key is compared as "".
     */
    override fun onCreateEmptyViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (FlameConstants.RankTab.ITEM_TAB.contentEquals(payloadMap[FlameConstants.FLAME_TAB_KEY]
                        ?: "")) {
            // Plain placeholder with no tracking event.
            val root = AuthorRankInflaterHook.createLayoutInflater(parent?.context).inflate(R.layout.brr, parent, false)
            return PagingAdapter3.PlaceholderViewHolder(root)
        } else if (FlameConstants.PageName.RANK_PANNEL_PAGE.contentEquals(payloadMap[FlameConstants.FLAME_PAGE_KEY]
                        ?: "")) {
            val root = AuthorRankInflaterHook.createLayoutInflater(parent?.context).inflate(R.layout.hlp, parent, false)
            // Tab and dispatcher are set before bind so the holder has them when it fills the
            // view.
            val holder = FlameEmptyViewHolder(root).apply {
                this.currentTab = payloadMap[FlameConstants.FLAME_TAB_KEY] ?: ""
                this.sendFlameNot = this@AuthorRankAdapter.sendFlameNot
            }
            holder.bind("", 0)
            // Logged under page "profile" each time this empty holder is created.
            V3Utils.newEvent()
                    .putEventType(V3Utils.TYPE.SHOW)
                    .putEventPage("profile")
                    .submit("pm_flame_blank_show")
            return holder
        } else if (FlameConstants.PageName.USER_SELF_MANAGER_PAGE.contentEquals(payloadMap[FlameConstants.FLAME_PAGE_KEY]
                        ?: "")) {
            val root = AuthorRankInflaterHook.createLayoutInflater(parent?.context).inflate(R.layout.hll, parent, false)
            // Both texts are set in code, overriding whatever the layout declares.
            root.findViewById<TextView>(R.id.es5).text = ResourceUtils.getString(R.string.jb6)
            root.findViewById<TextView>(R.id.es0).text = ResourceUtils.getString(R.string.jb5)
            // Same event name as the rank panel case, but under page "my_page".
            V3Utils.newEvent()
                    .putEventType(V3Utils.TYPE.SHOW)
                    .putEventPage("my_page")
                    .submit("pm_flame_blank_show")
            return PagingAdapter3.PlaceholderViewHolder(root)
        }
        // Used when no tab or page entry matches.
        return super.onCreateEmptyViewHolder(parent, viewType)
    }
}
