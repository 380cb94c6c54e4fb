/*
 * Declares a source that supplies recommended users as a paged listing; FollowRecommendRepository3
 * implements it.
 */
package com.ss.android.ugc.live.follow.recommend.model

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2

interface RecommendUserListSource{
    val recommendUserList: PagingListing<RecommendUser2>
}
