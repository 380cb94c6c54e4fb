/*
 * Lets callers get the discovery screen's paged item list and delete a feed item by id.
 */
package com.ss.android.ugc.live.community.discovery.repository

import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.PagingListing
import io.reactivex.Observable

interface CircleDiscoverySource {
    fun getCircleDiscoveryItems(): PagingListing<WrapItem>
    fun deleteFeedItem(id: Long): Observable<Any>
}
