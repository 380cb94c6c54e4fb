/*
 * Turns a MusicApi from its provider into a MusicRepository via
 * MinorDetailBlockModule.provideMusicApiRepository. Its input is the type MusicApiFactory yields,
 * and its output is the type MusicViewModelFactory2 takes. On each get() the held module and the
 * resolved MusicApi go to the static provide method.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.music.api.MusicApi;
import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicApiRepositoryFactory implements Factory<MusicRepository> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<MusicApi> musicApiProvider;

  public MusicApiRepositoryFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MusicApi> musicApiProvider) {
    this.module = module;
    this.musicApiProvider = musicApiProvider;
  }

  @Override
  public MusicRepository get() {
    return provideMusicApiRepository(module, musicApiProvider.get());
  }

  public static MusicApiRepositoryFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MusicApi> musicApiProvider) {
    return new MusicApiRepositoryFactory(module, musicApiProvider);
  }

  public static MusicRepository provideMusicApiRepository(
      MinorDetailModule.MinorDetailBlockModule instance, MusicApi musicApi) {
    // A null from the module becomes NullPointerException with this message, so a call that
    // completes always returns a MusicRepository.
    return Preconditions.checkNotNull(instance.provideMusicApiRepository(musicApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
