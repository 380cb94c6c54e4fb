/*
 * Tells the paging adapter how to diff circles: object identity decides whether two entries are
 * the same item, and equals decides whether its content changed.
 */
package com.ss.android.ugc.live.newdiscovery.circle

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct

internal class CircleDiffCallback : DiffUtil.ItemCallback<CircleInfoStruct>() {
    override fun areItemsTheSame(oldItem: CircleInfoStruct, newItem: CircleInfoStruct): Boolean {
        // A freshly fetched copy with equal data is not the same object, so it counts as a
        // different item.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: CircleInfoStruct, newItem: CircleInfoStruct): Boolean {
        return oldItem == newItem
    }
}
