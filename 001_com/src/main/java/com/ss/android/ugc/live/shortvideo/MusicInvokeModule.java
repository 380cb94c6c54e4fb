/*
 * Dagger module that wires the music chain in activity scope: ServiceFactory builds the MusicApi,
 * which backs a MusicRepositoryImpl, which in turn feeds the MusicViewModelFactory. Every binding
 * is @PerActivity, so within one scoped component each object is created once and shared.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.music.api.MusicApi;
import com.ss.android.ugc.live.music.data.MusicRepository;
import com.ss.android.ugc.live.music.data.MusicRepositoryImpl;

import dagger.Provides;

@dagger.Module
public class MusicInvokeModule {

    @PerActivity
    @Provides
    public MusicRepository provideMusicApiRepository(MusicApi musicApi) {
        return new MusicRepositoryImpl(musicApi);
    }

    @PerActivity
    @Provides
    public MusicViewModelFactory provideMusicViewModelFactory (MusicRepository musicRepository){
        return new MusicViewModelFactory(musicRepository);
    }

    @PerActivity
    @Provides
    public MusicApi provideMuiscApi(ServiceFactory factory) {
        return factory.create(MusicApi.class);
    }
}
