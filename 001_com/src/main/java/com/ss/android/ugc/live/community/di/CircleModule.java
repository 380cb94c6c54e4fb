/*
 * Declares the per-activity bindings for the circle screens. A CircleApi comes from the
 * ServiceFactory, a CircleRepositoryImpl wraps that API, and three ViewModel entries go into a map
 * keyed by ViewModel class. The repository depends on the API and CircleViewModel depends on the
 * repository, so one activity scope shares a single chain of these objects. The module also
 * includes the join, publish-notify, manager and tools modules.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.community.join.di.CircleJoinModule;
import com.ss.android.ugc.live.community.manager.di.CircleManagerModule;
import com.ss.android.ugc.live.community.model.CircleRepository;
import com.ss.android.ugc.live.community.model.CircleRepositoryImpl;
import com.ss.android.ugc.live.community.model.api.CircleApi;
import com.ss.android.ugc.live.community.tools.injection.CommunityToolsModule;
import com.ss.android.ugc.live.community.videorecord.viewmodel.CircleVideoRecordViewModel;
import com.ss.android.ugc.live.community.viewmodel.CircleViewModel;
import com.ss.android.ugc.live.follow.publish.notify.FollowPublishModule;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(includes = {CircleJoinModule.class, FollowPublishModule.class, CircleManagerModule.class, CommunityToolsModule.class})
public class CircleModule {
    @Provides
    @PerActivity
    CircleApi provideCircleApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(CircleApi.class);
    }

    @Provides
    @PerActivity
    CircleRepository provideCircleRepository(CircleApi api) {
        return new CircleRepositoryImpl(api);
    }

    @ViewModelKey(CircleViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    ViewModel provideCircleViewModel(CircleRepository model) {
        return new CircleViewModel(model);
    }

    // This method is static and has no scope, unlike its siblings, so each request for this entry
    // builds a new CircleVideoRecordViewModel, and no module instance is needed to call it.
    @ViewModelKey(CircleVideoRecordViewModel.class)
    @Provides
    @IntoMap
    public static ViewModel provideCircleVideoRecordViewModel(IUserCenter userCenter){
        return new CircleVideoRecordViewModel(userCenter);
    }


    // The map key is ShareToCopyLinkViewModel, so a lookup by that class gets this instance, built
    // from the user center and the short URL service.
    @ViewModelKey(ShareToCopyLinkViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public ViewModel provideShareToShortUrlViewModel(IUserCenter userCenter,
                                                     ShortUrlService shortUrlService) {
        return new ShareToCopyLinkViewModel(userCenter, shortUrlService);
    }


}
