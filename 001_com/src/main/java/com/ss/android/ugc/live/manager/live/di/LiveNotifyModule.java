/*
 * Declares how the live-notify screen's objects are built. Both API interfaces come from
 * ServiceFactory.create, the repository is built from those APIs plus the user center, and
 * LiveNotifyViewModel is put into a ViewModel map. All four bindings carry PerActivity scope.
 */
package com.ss.android.ugc.live.manager.live.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.manager.live.api.LiveNotifyApi;
import com.ss.android.ugc.live.manager.live.viewmodel.LiveNotifyRepository;
import com.ss.android.ugc.live.manager.live.viewmodel.LiveNotifyViewModel;
import com.ss.android.ugc.live.notice.api.FollowListApi;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class LiveNotifyModule {

    @Provides
    @PerActivity
    public static FollowListApi provideFollowApi(ServiceFactory retrofit) {
        return retrofit.create(FollowListApi.class);
    }

    @Provides
    @PerActivity
    public static LiveNotifyApi provideLiveNotifyApi(ServiceFactory retrofit) {
        return retrofit.create(LiveNotifyApi.class);
    }

    /**
     * The repository depends on both APIs, so those two bindings must be resolvable wherever this
     * one is used.
     */
    @Provides
    @PerActivity
    public static LiveNotifyRepository provideRepository(FollowListApi followApi,
                                                         LiveNotifyApi api, IUserCenter userCenter) {
        return new LiveNotifyRepository(followApi, api, userCenter);
    }

    /**
     * IntoMap with ViewModelKey lets a factory that reads the ViewModel map find this view model
     * by LiveNotifyViewModel.class. Unlike the other provide methods this one is an instance
     * method, so a module instance is needed to call it.
     */
    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(LiveNotifyViewModel.class)
    public ViewModel provideCommonFollowViewModel(LiveNotifyRepository repository) {
        return new LiveNotifyViewModel(repository);
    }
}
