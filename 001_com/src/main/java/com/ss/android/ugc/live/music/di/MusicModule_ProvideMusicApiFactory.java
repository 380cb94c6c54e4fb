/*
 * A Dagger Factory that yields MusicApi. Each get fetches a ServiceFactory from its provider and
 * passes it to provideMuiscApi on the module held since construction. Nothing is cached here, so
 * any reuse of the result comes from the scope wrapped around this factory.
 */
package com.ss.android.ugc.live.music.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.music.api.MusicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicModule_ProvideMusicApiFactory implements Factory<MusicApi> {
  private final MusicModule module;

  private final Provider<ServiceFactory> musicApiProvider;

  public MusicModule_ProvideMusicApiFactory(MusicModule module,
      Provider<ServiceFactory> musicApiProvider) {
    this.module = module;
    this.musicApiProvider = musicApiProvider;
  }

  @Override
  public MusicApi get() {
    return provideMuiscApi(module, musicApiProvider.get());
  }

  public static MusicModule_ProvideMusicApiFactory create(MusicModule module,
      Provider<ServiceFactory> musicApiProvider) {
    return new MusicModule_ProvideMusicApiFactory(module, musicApiProvider);
  }

  /**
   * Static, so the module method can be invoked without building the factory.
   */
  public static MusicApi provideMuiscApi(MusicModule instance, ServiceFactory musicApi) {
    // Because the binding is not marked @Nullable, a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMuiscApi(musicApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
