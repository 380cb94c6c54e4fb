/*
 * Compares topic items for the list's diffing by plain equality alone.
 */
package com.ss.android.ugc.live.newdiscovery.topic

import android.support.v7.util.DiffUtil

import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct

class TopicDiffCallback : DiffUtil.ItemCallback<TopicStruct>() {
    /**
     * Identity and contents share one test, so an item whose fields change counts as removed and
     * inserted, never as changed in place.
     */
    override fun areItemsTheSame(oldItem: TopicStruct, newItem: TopicStruct) = oldItem == newItem

    override fun areContentsTheSame(oldItem: TopicStruct, newItem: TopicStruct) = oldItem == newItem

}
