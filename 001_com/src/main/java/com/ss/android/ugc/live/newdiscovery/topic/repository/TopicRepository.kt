/*
 * Declares the source of paged TopicStruct listings that TopicListViewModel is constructed with.
 */
package com.ss.android.ugc.live.newdiscovery.topic.repository

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct

interface TopicRepository {

    fun fetch(): PagingListing<TopicStruct>

}
