/*
 * Picks one of two fixed view-type constants for each intimate-rank item. Items whose viewType is
 * EMPTY get one constant, and every other item, null included, gets the other. The parent
 * adapter's choice is never consulted.
 */
package com.ss.android.ugc.flame.usersend.adapters

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ListViewHolderFactory
import com.ss.android.ugc.flameapi.pojo.UserFlameIntimateRankDataStruct

class UserFlameIntimateRankAdapter(diffCallback: DiffUtil.ItemCallback<UserFlameIntimateRankDataStruct?>,
                                   factories: Map<Int?, ListViewHolderFactory<UserFlameIntimateRankDataStruct?>?>)
    : FactoryPagingAdapter<UserFlameIntimateRankDataStruct?>(diffCallback, factories){
    override fun getNormalViewType(position: Int, item: UserFlameIntimateRankDataStruct?): Int {
        return getViewLayoutId(position, item)
    }

    /**
     * A null item falls through to the default constant, so it is typed as a normal row, not as
     * the empty one.
     */
    protected fun getViewLayoutId(position: Int,
                              data: UserFlameIntimateRankDataStruct?): Int {
        if (data != null) {
            when (data.viewType) {
                UserFlameIntimateRankDataStruct.ViewType.EMPTY -> return 2131689583
                else -> {}
            }
        }
        return 2131689584
    }
}
