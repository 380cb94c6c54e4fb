/*
 * Supplies the DanceCircleApi by giving the ServiceFactory from its provider to the module's
 * provideDanceCircleApi on each get. create and the static provide method expose the same path for
 * callers that hold providers or plain values.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.newdiscovery.circle.repository.DanceCircleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DanceCircleApiFactory implements Factory<DanceCircleApi> {
  private final DanceCircleModule.DanceCircleProviders module;

  /**
   * Named retrofit but typed as the app's ServiceFactory. Only get reads it, once per call.
   */
  private final Provider<ServiceFactory> retrofit;

  public DanceCircleApiFactory(DanceCircleModule.DanceCircleProviders module,
      Provider<ServiceFactory> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public DanceCircleApi get() {
    return provideDanceCircleApi(module, retrofit.get());
  }

  public static DanceCircleApiFactory create(DanceCircleModule.DanceCircleProviders module,
      Provider<ServiceFactory> retrofit) {
    return new DanceCircleApiFactory(module, retrofit);
  }

  public static DanceCircleApi provideDanceCircleApi(
      DanceCircleModule.DanceCircleProviders module, ServiceFactory retrofit) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideDanceCircleApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
