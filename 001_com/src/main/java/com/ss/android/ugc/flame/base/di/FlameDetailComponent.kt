/*
 * Declares member-injection entry points for the detail-page flame classes. The fragment component
 * extends this interface, so one built graph can fill their injected fields.
 */
package com.ss.android.ugc.flame.base.di

import com.ss.android.ugc.flame.outsideserviceimp.detailflame.DetailFlameSendOperator
import com.ss.android.ugc.flame.outsideserviceimp.services.FlameEntryViewHolder
import com.ss.android.ugc.flame.videodetailflame.FlameBubbleOperator

interface FlameDetailComponent : FlameBaseComponent {
    fun inject(fragment: FlameEntryViewHolder)
    fun inject(entryViewHolder: DetailFlameSendOperator)
    fun inject(fragment: FlameBubbleOperator)
}
