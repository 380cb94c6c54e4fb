/*
 * Supplies the UserProfileApi bound in MyProfileModule. get takes a ServiceFactory from its
 * provider and asks the module to create the API through it, rejecting a null result.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecUserApiFactory implements Factory<UserProfileApi> {
  private final MyProfileModule module;

  /**
   * The ServiceFactory is resolved only when get runs, not at construction.
   */
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public RecUserApiFactory(MyProfileModule module,
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public UserProfileApi get() {
    // Each call builds through the module again; sharing one API per fragment depends on the
    // PerFragment scope declared on the module method, not on this class.
    return provideRecUserApi(module, serviceFactoryProvider.get());
  }

  public static RecUserApiFactory create(MyProfileModule module,
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new RecUserApiFactory(module, serviceFactoryProvider);
  }

  public static UserProfileApi provideRecUserApi(MyProfileModule instance,
      ServiceFactory serviceFactory) {
    // If the module returns null, this throws a NullPointerException with the message shown, so
    // UserProfileRepositoryImpl never gets a null API.
    return Preconditions.checkNotNull(instance.provideRecUserApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
