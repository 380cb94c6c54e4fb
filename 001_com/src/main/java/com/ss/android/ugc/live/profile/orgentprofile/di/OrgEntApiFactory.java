/*
 * Dagger factory for OrgEntApi. Each get() pulls a ServiceFactory from its provider and passes it
 * with the module to provideOrgEntApi, which asks the module to create the service. This class
 * caches nothing; each call repeats the work.
 */
package com.ss.android.ugc.live.profile.orgentprofile.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.orgentprofile.api.OrgEntApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrgEntApiFactory implements Factory<OrgEntApi> {
  private final OrgEntMemberModule module;

  private final Provider<ServiceFactory> apiProvider;

  public OrgEntApiFactory(OrgEntMemberModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public OrgEntApi get() {
    return provideOrgEntApi(module, apiProvider.get());
  }

  public static OrgEntApiFactory create(OrgEntMemberModule module, Provider<ServiceFactory> apiProvider) {
    return new OrgEntApiFactory(module, apiProvider);
  }

  /**
   * Callers can use this static helper without building a factory; a null from the module throws
   * NullPointerException with the message shown.
   */
  public static OrgEntApi provideOrgEntApi(OrgEntMemberModule instance, ServiceFactory api) {
    return Preconditions.checkNotNull(instance.provideOrgEntApi(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
