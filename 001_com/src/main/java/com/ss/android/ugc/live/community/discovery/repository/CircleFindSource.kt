/*
 * Lets callers get a paged list of circles filtered by a tag string.
 */
package com.ss.android.ugc.live.community.discovery.repository

import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.paging.PagingListing

interface CircleFindSource {
    fun getCircleFind(tag: String): PagingListing<Circle>
}
