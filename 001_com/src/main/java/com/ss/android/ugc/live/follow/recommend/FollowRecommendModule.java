/*
 * Declares how the follow-recommend graph is built. The API comes from the ServiceFactory, the
 * repository wraps that API together with the user center, and two ViewModels, the normal and the
 * logout variant, are built from the same FeedDataManager and repository and entered into the
 * ViewModel map under their own class keys. All four bindings are @PerFragment, so within one
 * fragment scope the API and repository are created once and shared by both ViewModels.
 */
package com.ss.android.ugc.live.follow.recommend;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository2;
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi;
import com.ss.android.ugc.live.follow.recommend.vm.FollowLogoutRecommendViewModel;
import com.ss.android.ugc.live.follow.recommend.vm.FollowRecommendViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class FollowRecommendModule  {
    @PerFragment
    @Provides
    public static FollowRecommendApi provideFollowRecommendApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(FollowRecommendApi.class);
    }

    @PerFragment
    @Provides
    public static FollowRecommendRepository2 provideFollowRecommendRepository(FollowRecommendApi api, IUserCenter userCenter) {
        // Returns the concrete FollowRecommendRepository under the FollowRecommendRepository2
        // type, so consumers depend only on that type.
        return new FollowRecommendRepository(api, userCenter);
    }

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(FollowRecommendViewModel.class)
    public static ViewModel provideFollowRecommendViewModel(
            FeedDataManager adManager,
            FollowRecommendRepository2 repository
    ) {
        return new FollowRecommendViewModel(adManager, repository);
    }
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(FollowLogoutRecommendViewModel.class)
    public static ViewModel provideFollowLogoutRecommendViewModel(
            FeedDataManager adManager,
            FollowRecommendRepository2 repository
    ) {
        return new FollowLogoutRecommendViewModel(adManager, repository);
    }


}
