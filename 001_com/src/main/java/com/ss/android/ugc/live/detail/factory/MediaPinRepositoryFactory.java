/*
 * Produces the MediaPinModel repository by taking a MediaPinApi from its provider and passing it
 * to MediaPinModule.createMediaPinRepository, so the API binding must be resolvable before the
 * repository can be built.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.api.MediaPinApi;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPinRepositoryFactory implements Factory<MediaPinModel> {
  private final MediaPinModule module;
  /**
   * Not resolved at construction; get() below asks it each time.
   */
  private final Provider<MediaPinApi> provider;
  
  public MediaPinRepositoryFactory(MediaPinModule mediaPinModule, Provider<MediaPinApi> provider)
  {
    this.module = mediaPinModule;
    this.provider = provider;
  }
  
  public static MediaPinRepositoryFactory create(MediaPinModule mediaPinModule, Provider<MediaPinApi> provider)
  {
    return new MediaPinRepositoryFactory(mediaPinModule, provider);
  }
  
  public static MediaPinModel provideMediaPinRepository(MediaPinModule mediaPinModule, MediaPinApi mediaPinApi)
  {
    // A null repository from the module triggers NullPointerException with this message instead of
    // leaking null into injection sites.
    return Preconditions.checkNotNull(mediaPinModule.createMediaPinRepository(mediaPinApi), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MediaPinModel get()
  {
    return provideMediaPinRepository(this.module, this.provider.get());
  }
}
