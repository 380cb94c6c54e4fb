/*
 * Dagger factory for UserBlockApi. It keeps the UserModule and a ServiceFactory provider. get()
 * resolves a ServiceFactory and passes it to the static provideBlockApi, where the module has the
 * factory build the API interface and a null result becomes NullPointerException with the quoted
 * message.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.block.UserBlockApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBlockApiFactory implements Factory<UserBlockApi> {
  private final UserModule module;

  private final Provider<ServiceFactory> apiFactoryProvider;

  public ProvideBlockApiFactory(UserModule module, Provider<ServiceFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public UserBlockApi get() {
    // A fresh ServiceFactory lookup happens on each get(), and this class caches nothing.
    return provideBlockApi(module, apiFactoryProvider.get());
  }

  public static ProvideBlockApiFactory create(
      UserModule module, Provider<ServiceFactory> apiFactoryProvider) {
    return new ProvideBlockApiFactory(module, apiFactoryProvider);
  }

  public static UserBlockApi provideBlockApi(
      UserModule instance, ServiceFactory apiFactory) {
    return Preconditions.checkNotNull(
        instance.provideBlockApi(apiFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
