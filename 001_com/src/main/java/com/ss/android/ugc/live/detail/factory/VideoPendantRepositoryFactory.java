/*
 * Yields VideoPendantModel by resolving a VideoPendantApi from its provider and passing it to
 * VideoPendantModule.createVideoPendantRepository, with a null check on the result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.api.VideoPendantApi;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPendantRepositoryFactory implements Factory<VideoPendantModel> {
  private final VideoPendantModule module;
  /**
   * API dependency; fetched inside get() rather than at construction.
   */
  private final Provider<VideoPendantApi> provider;
  
  public VideoPendantRepositoryFactory(VideoPendantModule videoPendantModule, Provider<VideoPendantApi> provider)
  {
    this.module = videoPendantModule;
    this.provider = provider;
  }
  
  public static VideoPendantRepositoryFactory create(VideoPendantModule videoPendantModule, Provider<VideoPendantApi> provider)
  {
    return new VideoPendantRepositoryFactory(videoPendantModule, provider);
  }
  
  /**
   * Despite the Detail prefix, it calls the module's createVideoPendantRepository directly; a null
   * return throws NullPointerException carrying this message.
   */
  public static VideoPendantModel provideDetailVideoPendantRepository(VideoPendantModule videoPendantModule, VideoPendantApi videoPendantApi)
  {
    return Preconditions.checkNotNull(videoPendantModule.createVideoPendantRepository(videoPendantApi), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VideoPendantModel get()
  {
    // Matches the module's unscoped binding: every call creates a new repository.
    return provideDetailVideoPendantRepository(this.module, this.provider.get());
  }
}
