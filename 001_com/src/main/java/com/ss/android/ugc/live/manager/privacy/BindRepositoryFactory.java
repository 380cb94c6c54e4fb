/*
 * Builds a SyncRepository by handing a SyncApi from the stored provider to
 * PrivacyModule2.provideBindRepository. create() and the constructor only keep the module and
 * provider; nothing is resolved until get() runs, which forwards to the static method that makes
 * the module call and rejects null.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.bind.api.SyncApi;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindRepositoryFactory implements Factory<SyncRepository> {
  private final PrivacyModule2 module;

  private final Provider<SyncApi> apiProvider;

  public BindRepositoryFactory(PrivacyModule2 module, Provider<SyncApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SyncRepository get() {
    // The SyncApi is fetched at this point, so a failing API provider surfaces here and not at
    // construction.
    return provideBindRepository(module, apiProvider.get());
  }

  public static BindRepositoryFactory create(PrivacyModule2 module, Provider<SyncApi> apiProvider) {
    return new BindRepositoryFactory(module, apiProvider);
  }

  public static SyncRepository provideBindRepository(PrivacyModule2 instance, SyncApi bindApi) {
    // Fails fast with NullPointerException if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideBindRepository(bindApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
