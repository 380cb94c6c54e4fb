/*
 * A paging adapter that uses a layout resource id as the view type for each FlashRankInfo row and
 * adds its own payloadMap to every payload it passes on.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.support.annotation.LayoutRes
import android.support.v7.util.DiffUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.live.flash.base.model.FlashRankInfo

class FlashRankAdapter(diffCallback: DiffUtil.ItemCallback<*>, factories: Map<Int, BaseViewHolderFactory<*>>) : FactoryPagingAdapter(diffCallback, factories) {

    val payloadMap: MutableMap<String, String> = mutableMapOf()

    override fun setPayload(vararg payload: Any?) {
        // payloadMap is always passed as the last argument, after whatever the caller supplied.
        super.setPayload(*payload, payloadMap)
    }

    override fun getNormalViewType(position: Int, item: Any?): Int {
        // An item that is not a FlashRankInfo or null makes this cast throw.
        return resolveViewType(position, item as FlashRankInfo?)
    }

    @LayoutRes
    protected fun resolveViewType(position: Int, data: FlashRankInfo?): Int {
        val type = data?.type
        return when (type) {
            FlashRankInfo.TYPE_HEAD -> R.layout.hlw
            FlashRankInfo.TYPE_NORMAL -> R.layout.hmp
            else -> super.getNormalViewType(position, data)
        }
    }
}
