/*
 * Obtains the UserPrivacyApi by passing a ServiceFactory, resolved from its Provider on each get,
 * to UserPrivacyModule. The module asks that factory to create an implementation of the
 * UserPrivacyApi interface. The static helper makes the module call and throws
 * NullPointerException if it returns null.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.privacy.UserPrivacyApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPrivacyApiFactory implements Factory<UserPrivacyApi> {
  private final UserPrivacyModule module;

  private final Provider<ServiceFactory> factoryProvider;

  public UserPrivacyApiFactory(UserPrivacyModule module,
      Provider<ServiceFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public UserPrivacyApi get() {
    // Each get calls the module again; any reuse of one instance has to come from whatever wraps
    // this factory.
    return provideUserPrivacyApi(module, factoryProvider.get());
  }

  public static UserPrivacyApiFactory create(UserPrivacyModule module,
      Provider<ServiceFactory> factoryProvider) {
    return new UserPrivacyApiFactory(module, factoryProvider);
  }

  public static UserPrivacyApi provideUserPrivacyApi(UserPrivacyModule instance,
      ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(instance.provideUserPrivacyApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
