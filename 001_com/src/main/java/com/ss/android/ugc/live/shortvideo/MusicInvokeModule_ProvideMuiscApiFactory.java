/*
 * Dagger factory for the MusicApi binding. Each get() takes a ServiceFactory from the provider and
 * calls MusicInvokeModule.provideMuiscApi through the static helper. That helper can also be
 * called directly by code that already holds both arguments.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.music.api.MusicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicInvokeModule_ProvideMuiscApiFactory implements Factory<MusicApi> {
  private final MusicInvokeModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public MusicInvokeModule_ProvideMuiscApiFactory(MusicInvokeModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MusicApi get() {  
    return provideMuiscApi(module, retrofitProvider.get());
  }

  public static MusicInvokeModule_ProvideMuiscApiFactory create(MusicInvokeModule module,
      Provider<ServiceFactory> retrofitProvider) {  
    return new MusicInvokeModule_ProvideMuiscApiFactory(module, retrofitProvider);
  }

  public static MusicApi provideMuiscApi(MusicInvokeModule module, ServiceFactory factory) {
    // If the module returns null, a NullPointerException with this message is thrown, so consumers
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideMuiscApi(factory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
