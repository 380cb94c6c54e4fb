/*
 * Dagger module for the room-stats pieces. The API interface is built by the shared
 * ServiceFactory, and the repository combines that API with the activity's
 * LiveAudioPreviewPresenter. Both are scoped to the activity component, so each activity shares
 * one instance of each.
 */
package com.ss.android.ugc.live.live.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.live.api.RoomStatsApi;
import com.ss.android.ugc.live.live.repository.RoomStatsRepository;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RoomStatsModule {

    @PerActivity
    @Provides
    public RoomStatsApi provideRoomStatsApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(RoomStatsApi.class);
    }

    @PerActivity
    @Provides
    public RoomStatsRepository provideRoomStatsRepository(RoomStatsApi api, LiveAudioPreviewPresenter roomDataSource) {
        return new RoomStatsRepository(api, roomDataSource);
    }
}
