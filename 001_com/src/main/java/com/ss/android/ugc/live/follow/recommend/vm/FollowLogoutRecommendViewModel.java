/*
 * Adds no behavior of its own: it passes the feed manager and recommendation repository straight
 * to the parent recommendation view model, so it works exactly like that class.
 */
package com.ss.android.ugc.live.follow.recommend.vm;

import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository2;

public class FollowLogoutRecommendViewModel extends FollowRecommendViewModel{

    public FollowLogoutRecommendViewModel(FeedDataManager feedRegistry, FollowRecommendRepository2 recommendRepository) {
        super(feedRegistry, recommendRepository);
    }
}
