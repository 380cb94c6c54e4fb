/*
 * Supplies IProfileAdQueryApi through Dagger's Factory contract: get() resolves a ServiceFactory
 * and hands it to ProfileQueryModule.provideProfileAdQueryApi, null-checking what comes back.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.publish.ad.IProfileAdQueryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileAdQueryApiFactory implements Factory<IProfileAdQueryApi> {
  private final ProfileQueryModule module;

  /**
   * Source of the ServiceFactory argument; it is queried once per get().
   */
  private final Provider<ServiceFactory> provider;

  public ProfileAdQueryApiFactory(ProfileQueryModule module, Provider<ServiceFactory> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public IProfileAdQueryApi get() {
    return provideProfileAdQueryApi(module, provider.get());
  }

  public static ProfileAdQueryApiFactory create(ProfileQueryModule module,
      Provider<ServiceFactory> provider) {

    return new ProfileAdQueryApiFactory(module, provider);
  }

  public static IProfileAdQueryApi provideProfileAdQueryApi(
      ProfileQueryModule instance, ServiceFactory serviceFactory) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // this path never hands out a null query API.
    return Preconditions.checkNotNull(
        instance.provideProfileAdQueryApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");

  }
}
