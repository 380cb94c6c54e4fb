/*
 * Dagger bindings for the social-follow screen. The API is created from the service factory, and
 * the data source is a FollowSocialRepository over that API. The view model is built from the data
 * source and entered into the ViewModel map under its class key. All three bindings are scoped per
 * activity.
 */
package com.ss.android.ugc.live.follow.social;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.follow.social.data.FollowSocialDataSource;
import com.ss.android.ugc.live.follow.social.data.FollowSocialRepository;
import com.ss.android.ugc.live.follow.social.api.FollowSocialApi;
import com.ss.android.ugc.live.follow.social.viewmoel.FollowSocialViewModel;

import dagger.Provides;
import dagger.multibindings.IntoMap;

@dagger.Module
public class FollowSocialModule {

    @ViewModelKey(FollowSocialViewModel.class)
    @Provides
    @IntoMap
    @PerActivity
    public static ViewModel provideFollowSocialViewModel(FollowSocialDataSource repository) {
        return new FollowSocialViewModel(repository);
    }

    @Provides
    @PerActivity
    public static FollowSocialDataSource provideFollowSocialRepository(FollowSocialApi api) {
        return new FollowSocialRepository(api);
    }

    @Provides
    @PerActivity
    public static FollowSocialApi provideSocialApi(ServiceFactory coreApi) {
        // The service factory produces the implementation from the API interface.
        return coreApi.create(FollowSocialApi.class);
    }
}
