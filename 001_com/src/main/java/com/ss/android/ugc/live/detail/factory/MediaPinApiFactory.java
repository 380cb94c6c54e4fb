/*
 * Supplies MediaPinApi for injection: each get() fetches a ServiceFactory from its provider and
 * passes it to MediaPinModule.provideMediaPinApi, failing fast on null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.MediaPinApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPinApiFactory implements Factory<MediaPinApi> {
  private final MediaPinModule module;
  private final Provider<ServiceFactory> provider;
  
  public MediaPinApiFactory(MediaPinModule mediaPinModule, Provider<ServiceFactory> provider)
  {
    this.module = mediaPinModule;
    this.provider = provider;
  }
  
  public static MediaPinApiFactory create(MediaPinModule mediaPinModule, Provider<ServiceFactory> provider)
  {
    return new MediaPinApiFactory(mediaPinModule, provider);
  }
  
  /**
   * Static entry that skips the provider; the module result must be non-null or a
   * NullPointerException carrying this message is thrown.
   */
  public static MediaPinApi provideMediaPinApi(MediaPinModule mediaPinModule, ServiceFactory serviceFactory)
  {
    return Preconditions.checkNotNull(mediaPinModule.provideMediaPinApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MediaPinApi get()
  {
    // No caching here; scoping, if any, is applied outside this class.
    return provideMediaPinApi(this.module, this.provider.get());
  }
}
