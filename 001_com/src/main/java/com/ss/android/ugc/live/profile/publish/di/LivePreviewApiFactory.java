/*
 * Supplies LivePreviewApi through Dagger's Factory contract: get() takes a ServiceFactory from the
 * provider on each call and passes it to LivePreviewModule.provideLivePreviewApi, null-checking
 * the result.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LivePreviewApiFactory implements Factory<LivePreviewApi> {
  private final LivePreviewModule module;

  private final Provider<ServiceFactory> provider;

  public LivePreviewApiFactory(LivePreviewModule module, Provider<ServiceFactory> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public LivePreviewApi get() {
    // No instance is kept here; each get() asks the module again.
    return provideLivePreviewApi(module, provider.get());
  }

  public static LivePreviewApiFactory create(LivePreviewModule module,
      Provider<ServiceFactory> provider) {

    return new LivePreviewApiFactory(module, provider);
  }

  public static LivePreviewApi provideLivePreviewApi(
      LivePreviewModule instance, ServiceFactory serviceFactory) {
    // A null API from the module throws NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideLivePreviewApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");

  }
}
