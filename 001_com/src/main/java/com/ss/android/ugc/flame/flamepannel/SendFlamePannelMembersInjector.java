/*
 * Dagger members injector that fills three fields of a SendFlamePannelWidiget: the ViewModel
 * factory, the user center and the login dependency. injectMembers fetches one value from each
 * provider and assigns it through the static inject methods, which generated components can also
 * call directly. Those fields must stay non-private and in this package for the direct assignments
 * to compile.
 */
package com.ss.android.ugc.flame.flamepannel;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendFlamePannelMembersInjector implements MembersInjector<SendFlamePannelWidiget> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  public SendFlamePannelMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
  }

  /**
   * Every call asks each provider again instead of reusing earlier values, then assigns the three
   * fields in declaration order.
   */
  @Override
  public void injectMembers(SendFlamePannelWidiget instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
  }

  public static MembersInjector<SendFlamePannelWidiget> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    return new SendFlamePannelMembersInjector(viewModelFactoryProvider, userCenterProvider, loginProvider);
  }

  /**
   * Plain field assignment with no null check, so a null factory from the provider is stored as
   * is.
   */
  public static void injectViewModelFactory(SendFlamePannelWidiget instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenter(SendFlamePannelWidiget instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectLogin(SendFlamePannelWidiget instance, ILogin login) {
    instance.login = login;
  }
}
