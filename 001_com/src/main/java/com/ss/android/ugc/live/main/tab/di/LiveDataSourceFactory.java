/*
 * Dagger factory whose get() calls TabDiModule.provideDataSource each time, producing a
 * LiveAudioPreviewPresenter that the module builds as a RoomListHolderImpl.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveDataSourceFactory implements Factory<LiveAudioPreviewPresenter> {
    private final TabDiModule module;

    @Override
    public LiveAudioPreviewPresenter get() {
        return provideDataSource(module);
    }

    public LiveDataSourceFactory(TabDiModule module) {
        this.module = module;
    }

    public static LiveDataSourceFactory create(TabDiModule module) {
        return new LiveDataSourceFactory(module);
    }

    /**
     * Needs nothing beyond the module instance; a null result throws a NullPointerException with
     * the message.
     */
    public static LiveAudioPreviewPresenter provideDataSource(TabDiModule instance) {
        return Preconditions.checkNotNull(
                instance.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
