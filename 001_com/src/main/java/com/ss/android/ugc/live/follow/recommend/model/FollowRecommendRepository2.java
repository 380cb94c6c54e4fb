/*
 * Builds a paged listing of follow recommendation items with one query call.
 */
package com.ss.android.ugc.live.follow.recommend.model;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;

public interface FollowRecommendRepository2 {
    PagingListing<FollowRecommendItem> query();
}
