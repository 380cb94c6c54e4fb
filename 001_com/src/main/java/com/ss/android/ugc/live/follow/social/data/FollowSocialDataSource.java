/*
 * Provides a paged list of social follow recommendations and a tips string for when that list is
 * empty.
 */
package com.ss.android.ugc.live.follow.social.data;

import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.live.follow.social.data.model.FollowRecommendUser;

public interface FollowSocialDataSource {
    String emptyTips();

    PagingListing<FollowRecommendUser> querySocialRecommendList();
}
