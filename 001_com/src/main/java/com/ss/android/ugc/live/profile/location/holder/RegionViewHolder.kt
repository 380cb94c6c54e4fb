/*
 * Shows a region's name, plus an arrow only when the region has sub-regions. A tap hands the bound
 * region to the view model's onSelectItem, which publishes it as the selected result.
 */
package com.ss.android.ugc.live.profile.location.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.profile.location.model.RegionInfo
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

class RegionViewHolder(view: View, val locationInfoViewModel: LocationInfoViewModel?) : BaseViewHolder2<RegionInfo>(view) {
    @JvmField
    var regionInfo: RegionInfo? = null
    private var nameView: TextView? = view.findViewById(R.id.ag_)
    private var arrowView: ImageView? = view.findViewById(R.id.e4v)

    override fun bind(item: RegionInfo?, position: Int) {
        // A null item returns before any field or listener changes, so the row keeps its previous
        // binding.
        if (item == null) {
            return
        }
        this.regionInfo = item
        nameView?.text = regionInfo?.name
        // The arrow is hidden for both a null and an empty subRegion list.
        arrowView?.visibility = if (regionInfo?.subRegion == null || regionInfo?.subRegion?.isEmpty() == true) View.GONE else View.VISIBLE

        itemView?.setOnClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
                // The listener reads the regionInfo field when the tap happens, so it reports the
                // item from the latest non-null bind.
                locationInfoViewModel?.onSelectItem(regionInfo)
            }
        }

    }
}
