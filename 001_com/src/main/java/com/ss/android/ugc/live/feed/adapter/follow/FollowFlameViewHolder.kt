/*
 * Gets a flame entry view unit from the combination graph's flame provide service, mounts it into
 * a FrameLayout of this item view and registers it as a child unit. It binds that unit only for
 * type 10002 feed items, and the holder always spans the full row.
 */
package com.ss.android.ugc.live.feed.adapter.follow

import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.ActivityUtil
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.core.viewholder.ViewUnitHolder

class FollowFlameViewHolder(view: View) : ViewUnitHolder<FeedItem>(view) {
    lateinit var followFlameGet: BaseViewUnit<FeedItem>

    init {
        val flameProvider = GraphProvider.combinationGraph().provideIFlameProvideService()
        followFlameGet = flameProvider.provideFollowTabFlameEntry(ActivityUtil.getActivity(view.context), itemView.findViewById<FrameLayout>(R.id.anb))
        addViewUnit(followFlameGet)
    }

    override fun bind(data: FeedItem?, position: Int) {
        // A null item, or an item of any other type, skips binding the unit.
        if (data?.type == 10002) {
            followFlameGet.bind(data, position)
        }
    }

    override fun fullSpan(): Boolean {
        return true
    }
}
