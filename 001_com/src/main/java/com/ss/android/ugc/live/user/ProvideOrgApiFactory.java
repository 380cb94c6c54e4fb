/*
 * Dagger factory for OrgUserApi. Besides the UserModule it holds a ServiceFactory provider. get()
 * obtains a ServiceFactory and hands it to the static provideOrgApi, where the module asks it for
 * the API implementation and a null result is rejected with NullPointerException and the quoted
 * message.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.OrgUserApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideOrgApiFactory implements Factory<OrgUserApi> {
  private final UserModule module;

  private final Provider<ServiceFactory> apiFactoryProvider;

  public ProvideOrgApiFactory(UserModule module, Provider<ServiceFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public OrgUserApi get() {
    // The ServiceFactory is looked up anew on every call, and no result is cached here.
    return provideOrgApi(module, apiFactoryProvider.get());
  }

  public static ProvideOrgApiFactory create(
      UserModule module, Provider<ServiceFactory> apiFactoryProvider) {
    return new ProvideOrgApiFactory(module, apiFactoryProvider);
  }

  public static OrgUserApi provideOrgApi(UserModule instance, ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(
        instance.provideOrgApi(serviceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
