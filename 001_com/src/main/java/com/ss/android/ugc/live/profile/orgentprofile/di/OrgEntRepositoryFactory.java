/*
 * Dagger factory for OrgEntMemberRepository. Each get() takes an OrgEntApi from apiProvider and
 * has the module wrap it in an OrgEntMemberRepositoryImpl, so this factory sits between the API
 * factory and the ViewModel factory.
 */
package com.ss.android.ugc.live.profile.orgentprofile.di;

import com.ss.android.ugc.live.profile.orgentprofile.api.OrgEntApi;
import com.ss.android.ugc.live.profile.orgentprofile.repository.OrgEntMemberRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrgEntRepositoryFactory implements Factory<OrgEntMemberRepository> {
  private final OrgEntMemberModule module;

  private final Provider<OrgEntApi> apiProvider;

  public OrgEntRepositoryFactory(OrgEntMemberModule module, Provider<OrgEntApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public OrgEntMemberRepository get() {
    return provideOrgEntRepository(module, apiProvider.get());
  }

  public static OrgEntRepositoryFactory create(OrgEntMemberModule module,
      Provider<OrgEntApi> apiProvider) {
    return new OrgEntRepositoryFactory(module, apiProvider);
  }

  public static OrgEntMemberRepository provideOrgEntRepository(OrgEntMemberModule instance,
      OrgEntApi dressApi) {
    // A null repository throws NullPointerException here rather than reaching the ViewModel
    // factory.
    return Preconditions.checkNotNull(instance.provideOrgEntRepository(dressApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
