/*
 * Dagger factory that builds a PrivacyManager through PrivacyModule.provideSearchRepository. Each
 * get() wraps the API provider in a fresh DoubleCheck Lazy, so the API is resolved only when the
 * manager first uses it. A null result from the module becomes a NullPointerException with the
 * non-@Nullable message.
 */
package com.ss.android.ugc.live.manager.privacy;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyRepositoryFactory implements Factory<PrivacyManager> {
  private final PrivacyModule module;

  private final Provider<PrivacyManagerApi> apiProvider;

  public PrivacyRepositoryFactory(PrivacyModule module, Provider<PrivacyManagerApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PrivacyManager get() {
    return provideSearchRepository(module, DoubleCheck.lazy(apiProvider));
  }

  public static PrivacyRepositoryFactory create(PrivacyModule module,
      Provider<PrivacyManagerApi> apiProvider) {
    return new PrivacyRepositoryFactory(module, apiProvider);
  }

  public static PrivacyManager provideSearchRepository(PrivacyModule instance,
      Lazy<PrivacyManagerApi> api) {
    return Preconditions.checkNotNull(instance.provideSearchRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
