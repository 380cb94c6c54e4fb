/*
 * A Dagger Factory for MusicRepository. Its get asks the MusicApi provider for an API and passes
 * it to the module's provideMusicApiRepository. The factory keeps no instance of its own; the
 * @PerFragment sharing declared on the module method comes from the scope wrapped around it.
 */
package com.ss.android.ugc.live.music.di;

import com.ss.android.ugc.live.music.api.MusicApi;
import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicModule_ProvideMusicApiRepositoryFactory implements Factory<MusicRepository> {
  private final MusicModule module;

  private final Provider<MusicApi> apiProvider;

  public MusicModule_ProvideMusicApiRepositoryFactory(MusicModule module,
      Provider<MusicApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MusicRepository get() {
    return provideMusicApiRepository(module, apiProvider.get());
  }

  public static MusicModule_ProvideMusicApiRepositoryFactory create(MusicModule module,
      Provider<MusicApi> apiProvider) {
    return new MusicModule_ProvideMusicApiRepositoryFactory(module, apiProvider);
  }

  /**
   * Static helper that calls the module method directly, without building this factory.
   */
  public static MusicRepository provideMusicApiRepository(MusicModule instance, MusicApi musicApi) {
    // A null result from the module fails fast here with a NullPointerException, because the
    // binding is not declared nullable.
    return Preconditions.checkNotNull(instance.provideMusicApiRepository(musicApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
