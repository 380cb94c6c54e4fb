/*
 * Injects a MinorSettingActivity: after the shared activity fields are set through
 * ActivityMembersInjector, it sets an AppContext and the user center. Unlike the two minor-control
 * activity injectors, it injects no minor status manager. The component builds one injector with
 * create and calls injectMembers on each activity instance.
 */
package com.ss.android.ugc.live.minor;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.common.AppContext;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class MinorSettingActivityInjector implements MembersInjector<MinorSettingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(MinorSettingActivity instance) {
    // Base activity fields are filled before the subclass fields; the android injector comes from
    // an eager provider call made during this injection.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The view model factory and the block injector map are not built here: DoubleCheck.lazy
    // postpones each provider call to the first Lazy.get and then reuses the result.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectAppContext(instance, appContextProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * The parameter and the target field are named appInfo although the type is AppContext; callers
   * pass the AppContext that the component provides.
   */
  public static void injectAppContext(MinorSettingActivity instance, AppContext appInfo) {
    instance.appInfo = appInfo;
  }

  public static void injectUserCenter(MinorSettingActivity instance, IUserCenter userCenter) {
    // Plain field assignment with no null check, so whatever the provider returns, null included,
    // is stored.
    instance.userCenter = userCenter;
  }

  public MinorSettingActivityInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<AppContext> appContextProvider, Provider<IUserCenter> userCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.appContextProvider = appContextProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<MinorSettingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<AppContext> appContextProvider, Provider<IUserCenter> userCenterProvider) {
    return new MinorSettingActivityInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, appContextProvider, userCenterProvider);
  }
}
