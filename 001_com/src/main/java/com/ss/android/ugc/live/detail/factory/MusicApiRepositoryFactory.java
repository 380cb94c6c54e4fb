/*
 * Turns a MusicApi into a MusicRepository through DetailBlockModule.provideMusicApiRepository. It
 * consumes the type MusicApiFactory produces and yields the type MusicViewModelFactory2 consumes.
 * get() reads its MusicApi provider each time it runs.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.music.api.MusicApi;
import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicApiRepositoryFactory implements Factory<MusicRepository> {
    private final DetailBlockModule module;
    private final Provider<MusicApi> musicApi;

    @Override
    public MusicRepository get() {
        // Resolves the MusicApi first, then calls the module. A failure in the provider stops the
        // module call.
        return provideMusicApiRepository(this.module, this.musicApi.get());
    }

    public MusicApiRepositoryFactory(DetailBlockModule module, Provider<MusicApi> musicApi) {
        this.module = module;
        this.musicApi = musicApi;
    }

    public static MusicApiRepositoryFactory create(DetailBlockModule module, Provider<MusicApi> musicApi) {
        return new MusicApiRepositoryFactory(module, musicApi);
    }

    /**
     * The module must return a non-null repository; checkNotNull throws NullPointerException with
     * this message otherwise.
     */
    public static MusicRepository provideMusicApiRepository(DetailBlockModule instance, MusicApi musicApi) {
        return Preconditions.checkNotNull(instance.provideMusicApiRepository(musicApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
