/*
 * Builds the follow-list chain for one fragment. The ServiceFactory creates the FollowListApi, and
 * the API plus the user center build a FollowListRepositoryImpl. That repository and the user
 * center then build both the FollowListViewModelFactory and a FollowListViewModel. Every binding
 * here is @PerFragment, so within one fragment subcomponent all consumers share the same API and
 * repository instance.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.notice.api.FollowListApi;
import com.ss.android.ugc.live.notice.repository.FollowListRepositoryImpl;
import com.ss.android.ugc.live.notice.repository.IFollowListRepository;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModelFactory;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class FollowListModule {

    @PerFragment
    @Provides
    public FollowListApi provideFollowListApi(ServiceFactory retrofitFactory) {
        return retrofitFactory.create(FollowListApi.class);
    }

    @PerFragment
    @Provides
    public FollowListViewModelFactory followListViewModelFactory(IFollowListRepository repository, IUserCenter userCenter){
        return new FollowListViewModelFactory(repository, userCenter);
    }

    @PerFragment
    @Provides
    public IFollowListRepository provideFollowListRepository(FollowListApi api, IUserCenter userCenter) {
        return new FollowListRepositoryImpl(api, userCenter);
    }

    @ViewModelKey(FollowListViewModel.class)
    @PerFragment
    @Provides
    @IntoMap
    public ViewModel provideFollowListViewModel(IFollowListRepository followListRepository, IUserCenter userCenter) {
        return new FollowListViewModel(followListRepository, userCenter);
    }

}
