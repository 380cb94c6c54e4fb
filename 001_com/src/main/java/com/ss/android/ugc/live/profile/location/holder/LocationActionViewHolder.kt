/*
 * Makes a row whose tap posts action code 1 with no data to the view model, ignoring the bound
 * item and position. ClickGuard filters repeated clicks keyed by the view id, using 0 when the
 * view is null.
 */
package com.ss.android.ugc.live.profile.location.holder

import android.view.View

import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.profile.location.model.RegionInfo
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

class LocationActionViewHolder(view: View, val locationInfoViewModel: LocationInfoViewModel?) : BaseViewHolder2<RegionInfo>(view) {
    override fun bind(item: RegionInfo?, position: Int) {
        itemView?.setOnClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
                locationInfoViewModel?.onClickAction(1, null)
            }
        }

    }
}
