/*
 * Dagger members injector for UsernameLoginFragment. It holds one provider for the captcha manager
 * and one for the view model factory, and writes a value from each into the fragment's injected
 * fields.
 */
package com.ss.android.ugc.login.username;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsernameLoginFragmentMembersInjector implements MembersInjector<UsernameLoginFragment> {
  private final Provider<ICaptchaManager> captchaManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public UsernameLoginFragmentMembersInjector(Provider<ICaptchaManager> captchaManagerProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.captchaManagerProvider = captchaManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<UsernameLoginFragment> create(Provider<ICaptchaManager> captchaManagerProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new UsernameLoginFragmentMembersInjector(captchaManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(UsernameLoginFragment instance) {
    // The captcha manager is set before the factory, and each provider's get is called once for
    // every fragment injected.
    injectMCaptchaManager(instance, captchaManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static setters let other generated code set a single field directly. They assign the
   * package-private fields without any checks.
   */
  public static void injectFactory(UsernameLoginFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectMCaptchaManager(UsernameLoginFragment instance,
      ICaptchaManager captchaManager) {
    instance.captchaManager = captchaManager;
  }
}
