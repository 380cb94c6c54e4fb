/*
 * Dagger members injector for FullScreenMainLoginFragment: it holds three providers and, on
 * injectMembers, copies one value from each into the fragment's userCenter, viewModelFactory and
 * webNavigator fields. create and the public constructor build the same injector, and each static
 * inject method can set one field on its own.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.web.WebHostService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainLoginFragmentMembersInjector implements MembersInjector<FullScreenMainLoginFragment> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Feeds the fragment's webNavigator field, even though the names say web service.
   */
  private final Provider<WebHostService> webServiceProvider;

  @Override
  public void injectMembers(FullScreenMainLoginFragment instance) {
    // Fields are set in the order user center, factory, web navigator, and each provider's get()
    // is called once per injection.
    injectUserCenter(instance, userCenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectWebService(instance, webServiceProvider.get());
  }

  public static void injectFactory(FullScreenMainLoginFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectUserCenter(FullScreenMainLoginFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectWebService(FullScreenMainLoginFragment instance,
      WebHostService webNavigator) {
    instance.webNavigator = webNavigator;
  }

  public static MembersInjector<FullScreenMainLoginFragment> create(Provider<IUserCenter> userCenterProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<WebHostService> webServiceProvider) {
    return new MainLoginFragmentMembersInjector(userCenterProvider, factoryProvider, webServiceProvider);
  }

  /**
   * The providers are only stored here and nothing is fetched until injectMembers.
   */
  public MainLoginFragmentMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<WebHostService> webServiceProvider) {
    this.userCenterProvider = userCenterProvider;
    this.factoryProvider = factoryProvider;
    this.webServiceProvider = webServiceProvider;
  }
}
