/*
 * Dagger members injector that fills three fields of MinorMyProfileActivity. injectMembers calls
 * get() on every provider right away. It passes the view model factory and block injector map
 * through InjectableFragmentMembersInjector helpers and sets userCenter through the static setter
 * below.
 */
package com.ss.android.ugc.live.minor.profile;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MinorProfileMembersInjector
    implements MembersInjector<MinorMyProfileActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
      blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public MinorProfileMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Providers are resolved in this order, so one that throws stops the injection before the later
   * fields are set.
   */
  @Override
  public void injectMembers(MinorMyProfileActivity instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(
        instance, blockInjectorsProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<MinorMyProfileActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new MinorProfileMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
  }

  /**
   * Assigns the field directly and can be used on its own.
   */
  public static void injectUserCenter(MinorMyProfileActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
