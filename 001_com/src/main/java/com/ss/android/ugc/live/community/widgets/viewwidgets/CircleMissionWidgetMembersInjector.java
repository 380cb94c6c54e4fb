/*
 * Injects a CircleMissionWidget's ViewModelProvider.Factory and IUserCenter. The create method and
 * the constructor keep two Providers, injectMembers pulls one value from each and assigns it, and
 * the two static methods set either field directly.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CircleMissionWidgetMembersInjector implements MembersInjector<CircleMissionWidget> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public CircleMissionWidgetMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<CircleMissionWidget> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new CircleMissionWidgetMembersInjector(viewModelFactoryProvider, userCenterProvider);
  }

  /**
   * Fetches the factory before the user center, both eagerly, so each injected widget costs one
   * get() per Provider.
   */
  @Override
  public void injectMembers(CircleMissionWidget instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.userCenter = userCenterProvider.get();
  }

  public static void injectViewModelFactory(
      CircleMissionWidget instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Replaces only userCenter; the factory already on the widget is untouched.
   */
  public static void injectUserCenter(
      CircleMissionWidget instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
