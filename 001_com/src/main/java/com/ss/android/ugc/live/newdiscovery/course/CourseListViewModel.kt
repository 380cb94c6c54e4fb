/*
 * Exposes course media as a paged list; fetchDataList registers the course page source's listing
 * with the paging base class.
 */
package com.ss.android.ugc.live.newdiscovery.course

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.newdiscovery.course.repository.CoursePageSource

class CourseListViewModel constructor(val repository: CoursePageSource) : PagingViewModel<Media>() {
    fun fetchDataList() {
        register(repository.fetch())
    }
}
