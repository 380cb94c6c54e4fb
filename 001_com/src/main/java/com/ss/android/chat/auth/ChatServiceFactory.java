/*
 * Dagger factory for IMAuthManagerImpl. get() resolves the Application, IMTokenBridge and
 * AppContext providers on every call and passes the results to newInstance, which builds a new
 * IMAuthManagerImpl from them. create() wraps the constructor, so the three providers stay
 * unresolved until get() runs.
 */
package com.ss.android.chat.auth;

import android.app.Application;

import com.ss.android.common.AppContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceFactory implements Factory<IMAuthManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<IMTokenBridge> appConfigProvider;

  private final Provider<AppContext> commonServiceProvider;

  public ChatServiceFactory(Provider<Application> applicationProvider,
      Provider<IMTokenBridge> appConfigProvider,
      Provider<AppContext> commonServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public IMAuthManagerImpl get() {
    return newInstance(applicationProvider.get(), appConfigProvider.get(), commonServiceProvider.get());
  }

  /**
   * Creates a factory for {@link IMAuthManagerImpl}.
   */
  public static ChatServiceFactory create(
      Provider<Application> applicationProvider,
      Provider<IMTokenBridge> appConfigProvider,
      Provider<AppContext> commonServiceProvider) {
    return new ChatServiceFactory(applicationProvider, appConfigProvider, commonServiceProvider);
  }

  public static IMAuthManagerImpl newInstance(Application application,
      IMTokenBridge appConfig, AppContext commonService) {
    // Argument order follows the IMAuthManagerImpl constructor: application, then IMTokenBridge,
    // then AppContext.
    return new IMAuthManagerImpl(application, appConfig, commonService);
  }
}
