/*
 * Wires up the circle info editing feature with two chains. ServiceFactory creates
 * CircleInfoEditApi, which goes into CircleInfoEditRepositoryImpl, which goes into
 * CircleInfoEditViewModel. ServiceFactory also creates CircleMemberApi, which feeds
 * CircleMemberPreviewViewModel. Both view models go into a map keyed by their class, and the APIs
 * and repository are activity-scoped. The generated factories in this package call these methods.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberApi;
import com.ss.android.ugc.live.community.commumembers.viewmodel.CircleMemberPreviewViewModel;
import com.ss.android.ugc.live.community.infoedit.repository.CircleInfoEditApi;
import com.ss.android.ugc.live.community.infoedit.repository.CircleInfoEditRepositoryImpl;
import com.ss.android.ugc.live.community.infoedit.vm.CircleInfoEditViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class CircleInfoEditModule {

    @Provides
    @PerActivity
    CircleInfoEditApi provideCircleInfoEditApi(ServiceFactory retrofit) {
        return retrofit.create(CircleInfoEditApi.class);
    }

    @Provides
    @PerActivity
    CircleInfoEditRepositoryImpl provideCircleInfoEditRepository(CircleInfoEditApi api) {
        return new CircleInfoEditRepositoryImpl(api);
    }

    /**
     * This binding has no scope, so each lookup makes a new CircleInfoEditViewModel. All of them
     * share the one activity-scoped repository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CircleInfoEditViewModel.class)
    ViewModel provideCircleInfoEditViewModel(CircleInfoEditRepositoryImpl repository) {
        return new CircleInfoEditViewModel(repository);
    }

    @Provides
    @PerActivity
    CircleMemberApi provideCircleMemberApi(ServiceFactory retrofit) {
        return retrofit.create(CircleMemberApi.class);
    }

    @Provides
    @IntoMap
    @ViewModelKey(CircleMemberPreviewViewModel.class)
    @PerActivity
    ViewModel provideCircleMemberPreviewViewModel(CircleMemberApi api) {
        return new CircleMemberPreviewViewModel(api);
    }
}
