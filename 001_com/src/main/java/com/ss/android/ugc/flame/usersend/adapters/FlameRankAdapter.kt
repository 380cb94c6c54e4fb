/*
 * Picks a view type for each rank item from its viewType, or defers to the parent adapter when
 * none matches. It also keeps one string map, filled by two setters, and adds that map as the last
 * argument whenever a payload is set.
 */
package com.ss.android.ugc.flame.usersend.adapters

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ListViewHolderFactory
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

class FlameRankAdapter(diffCallback: DiffUtil.ItemCallback<FlameRankStruct?>, factories: Map<Int?, ListViewHolderFactory<FlameRankStruct?>?>) : FactoryPagingAdapter<FlameRankStruct?>(diffCallback, factories) {
    /**
     * Shared by every setPayload call; a put with an existing key overwrites the earlier value.
     */
    val payloadMap = mutableMapOf<String, String>()

    fun addKeyValueInPayload(map: Map<String, String>) {
        payloadMap.putAll(map)
    }

    // The shared payload map is always appended after the given payload
    override fun setPayload(vararg payload: Any?) {
        super.setPayload(*payload, payloadMap)
    }

    override fun getNormalViewType(position: Int, item: FlameRankStruct?): Int {
        return getViewLayoutId(position, item)
    }

    /**
     * Three viewTypes map to fixed constants. Any other type, or a null item, goes to the parent's
     * getNormalViewType rather than this class's override, which would call back into this method
     * without end.
     */
    protected fun getViewLayoutId(position: Int,
                                  data: FlameRankStruct?): Int {
        if (data != null) {
            when (data.viewType) {
                FlameRankStruct.ViewType.FLAME_SEND_TITLE_DES -> return 2131689587
                FlameRankStruct.ViewType.SEND_VIEW -> return 2131689594
                else -> {}
            }

            if (data.viewType == FlameRankStruct.ViewType.FLAME_WITHDRAW_VIEW_TYPE) {
                return 2131689597
            }
        }
        return super.getNormalViewType(position, data)
    }

    /**
     * Single-entry form of addKeyValueInPayload; it replaces any value already stored for key.
     */
    fun setKeyValueInPalyload(key: String, value:String) {
        payloadMap.put(key, value)
    }
}
