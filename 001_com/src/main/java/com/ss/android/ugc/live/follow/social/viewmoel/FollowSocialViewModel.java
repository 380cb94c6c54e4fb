/*
 * Ties the paging base class to a social recommendation data source, so loading starts only when
 * start() is called.
 */
package com.ss.android.ugc.live.follow.social.viewmoel;

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.follow.social.data.FollowSocialDataSource;
import com.ss.android.ugc.live.follow.social.data.model.FollowRecommendUser;

public class FollowSocialViewModel extends PagingViewModel<FollowRecommendUser> {
    private FollowSocialDataSource repository;

    public FollowSocialViewModel(FollowSocialDataSource repository) {
        this.repository = repository;
    }

    /**
     * With no repository this does nothing; otherwise the query result goes to the base class's
     * register.
     */
    public void start() {
        if (repository != null) {
            register(repository.querySocialRecommendList());
        }
    }

}
