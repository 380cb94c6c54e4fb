/*
 * Yields UploadEventApi by fetching a ServiceFactory from its provider and calling
 * UploadEventModule.provideUploadEventApi, which asks that factory for an UploadEventApi
 * implementation.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.UploadEventApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadEventApiFactory implements Factory<UploadEventApi> {
  private final UploadEventModule module;
  /**
   * Not resolved until get() runs.
   */
  private final Provider<ServiceFactory> provider;
  
  public UploadEventApiFactory(UploadEventModule uploadEventModule, Provider<ServiceFactory> provider)
  {
    this.module = uploadEventModule;
    this.provider = provider;
  }
  
  public static UploadEventApiFactory create(UploadEventModule uploadEventModule, Provider<ServiceFactory> provider)
  {
    return new UploadEventApiFactory(uploadEventModule, provider);
  }
  
  /**
   * Static form for callers holding both arguments; a null module result throws
   * NullPointerException with this message.
   */
  public static UploadEventApi provideUploadEventApi(UploadEventModule uploadEventModule, ServiceFactory serviceFactory)
  {
    return Preconditions.checkNotNull(uploadEventModule.provideUploadEventApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public UploadEventApi get()
  {
    // No memoization here, so each call reaches ServiceFactory.create again unless an outer scope
    // caches the result.
    return provideUploadEventApi(this.module, this.provider.get());
  }
}
