/*
 * Produces VideoPendantApi by taking a ServiceFactory from its provider and calling
 * VideoPendantModule.createVideoPendantApi, then rejecting a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.VideoPendantApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPendantApiFactory implements Factory<VideoPendantApi> {
  private final VideoPendantModule module;
  /**
   * Read only when get() runs, never in the constructor.
   */
  private final Provider<ServiceFactory> provider;
  
  public VideoPendantApiFactory(VideoPendantModule videoPendantModule, Provider<ServiceFactory> provider)
  {
    this.module = videoPendantModule;
    this.provider = provider;
  }
  
  public static VideoPendantApiFactory create(VideoPendantModule videoPendantModule, Provider<ServiceFactory> provider)
  {
    return new VideoPendantApiFactory(videoPendantModule, provider);
  }
  
  /**
   * Named provideVideoPendantApi though it delegates to createVideoPendantApi; null from the
   * module throws NullPointerException with this message.
   */
  public static VideoPendantApi provideVideoPendantApi(VideoPendantModule videoPendantModule, ServiceFactory serviceFactory)
  {
    return Preconditions.checkNotNull(videoPendantModule.createVideoPendantApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VideoPendantApi get()
  {
    // The module binding is unscoped and this class keeps nothing, so each call goes back to
    // ServiceFactory.create.
    return provideVideoPendantApi(this.module, this.provider.get());
  }
}
