/*
 * Supplies a paged listing of course media to the list ViewModel.
 */
package com.ss.android.ugc.live.newdiscovery.course.repository

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.PagingListing

interface CoursePageSource {
    fun fetch(): PagingListing<Media>
}
