/*
 * Paging adapter for course media that renders every item with the item_course layout. That layout
 * id also serves as the view type.
 */
package com.ss.android.ugc.live.newdiscovery.course

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import javax.inject.Provider

class CourseListAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter(CourseItemCallback(), factories) {
    override fun getNormalViewType(position: Int, item: Any?): Int {
        return getItemLayout(position, item as Media?)
    }

    /**
     * Ignores both position and media, so every row gets the same layout.
     */
    protected fun getItemLayout(position: Int, media: Media?): Int {
        return R.layout.item_course
    }
}
