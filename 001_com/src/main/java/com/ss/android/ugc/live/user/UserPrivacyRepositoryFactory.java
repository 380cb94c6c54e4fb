/*
 * Builds IUserPrivacyRepository from UserPrivacyModule, giving the module a Lazy view of the
 * UserPrivacyApi provider rather than a resolved API. The static helper calls the module and
 * throws if it returns null.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.depend.privacy.UserPrivacyApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPrivacyRepositoryFactory implements Factory<IUserPrivacyRepository> {
  private final UserPrivacyModule module;

  private final Provider<UserPrivacyApi> apiProvider;

  public UserPrivacyRepositoryFactory(UserPrivacyModule module,
      Provider<UserPrivacyApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IUserPrivacyRepository get() {
    // DoubleCheck.lazy wraps the provider so the API is fetched on the first Lazy.get and that
    // result is reused on the same Lazy. A new Lazy is made on each get here, so each repository
    // gets its own.
    return provideIUserPrivacyRepository(module, DoubleCheck.lazy(apiProvider));
  }

  public static UserPrivacyRepositoryFactory create(UserPrivacyModule module,
      Provider<UserPrivacyApi> apiProvider) {
    return new UserPrivacyRepositoryFactory(module, apiProvider);
  }

  public static IUserPrivacyRepository provideIUserPrivacyRepository(UserPrivacyModule instance,
      Lazy<UserPrivacyApi> userPrivacyApiLazy) {
    return Preconditions.checkNotNull(instance.provideIUserPrivacyRepository(userPrivacyApiLazy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
