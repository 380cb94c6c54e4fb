/*
 * Dagger module binding FollowApi, created by ServiceFactory, and IFollowServiceCreateFactory, a
 * FollowRepositoryImpl over that API and the user center, both @PerApplication scoped.
 */
package com.ss.android.ugc.user.follow.refactor;

import com.ss.android.ugc.core.depend.follow.refactor.FollowApi;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class FollowModule {

    @PerApplication
    @Provides
    public FollowApi provideFollowApi(ServiceFactory api){
        return api.create(FollowApi.class);
    }

    @PerApplication
    @Provides
    public IFollowServiceCreateFactory provideIFollowServiceCreateFactory(
            FollowApi api, IUserCenter userCenter
    ){
        // The constructor takes the user center first and the API second, the reverse of this
        // method's parameters.
        return new FollowRepositoryImpl(userCenter, api);
    }


}
