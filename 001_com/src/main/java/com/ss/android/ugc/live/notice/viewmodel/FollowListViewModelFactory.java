/*
 * Builds FollowListViewModel instances for the lifecycle ViewModelProvider, handing each new one
 * the repository and user center given to this factory.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.notice.repository.IFollowListRepository;

public class FollowListViewModelFactory implements ViewModelProvider.Factory {

    IFollowListRepository followListRepository;
    private IUserCenter userCenter;

    public  FollowListViewModelFactory(IFollowListRepository followListRepository, IUserCenter userCenter) {
        this.followListRepository = followListRepository;
        this.userCenter = userCenter;
    }

    @SuppressWarnings("unchecked") @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts FollowListViewModel or any of its supertypes, so asking for
        // ViewModel.class also yields one; any other class throws.
        if (modelClass.isAssignableFrom(FollowListViewModel.class)) {
            return (T) new FollowListViewModel(followListRepository,userCenter);
        }
        throw new IllegalArgumentException("unknown model " + modelClass.getName());
    }

}
