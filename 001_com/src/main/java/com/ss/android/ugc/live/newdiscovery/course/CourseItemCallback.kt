/*
 * Diffs course media items: only the same instance counts as the same item, and equals decides
 * whether its content changed.
 */
package com.ss.android.ugc.live.newdiscovery.course

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.core.model.media.Media

class CourseItemCallback : DiffUtil.ItemCallback<Media>() {
    override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
        return oldItem === newItem
    }
}
