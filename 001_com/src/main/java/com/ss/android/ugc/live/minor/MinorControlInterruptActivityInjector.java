/*
 * Fills the dependencies of a MinorControlInterruptActivity: the component builds one injector
 * through create with five providers, then calls injectMembers on each activity instance.
 * injectMembers first sets the three shared activity fields through ActivityMembersInjector, then
 * the user center and the minor status manager through this class's static setters. The
 * constructor only stores the providers, so building the injector resolves nothing.
 */
package com.ss.android.ugc.live.minor;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class MinorControlInterruptActivityInjector implements MembersInjector<MinorControlInterruptActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  @Override
  public void injectMembers(MinorControlInterruptActivity instance) {
    // Base activity fields are set first; the android injector, user center and manager are
    // fetched from their providers at injection time, once per injectMembers call.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // These two are wrapped in DoubleCheck.lazy, so the provider is not called until the activity
    // first calls get on the Lazy, and later calls return that same cached object.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectUserCenter(instance, userCenterProvider.get());
    // The manager is stored in the activity's injectedService field, not in a field named after
    // the setter.
    injectMinorControlService(instance, minorControlServiceProvider.get());
  }

  /**
   * Static so a single field can be set without an injector instance; it assigns the field
   * directly, so that field must not be private.
   */
  public static void injectMinorControlService(MinorControlInterruptActivity instance,
      MinorStatusManager minorControlService) {
    instance.injectedService = minorControlService;
  }

  public static void injectUserCenter(MinorControlInterruptActivity instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public MinorControlInterruptActivityInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<MinorStatusManager> minorControlServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
  }

  public static MembersInjector<MinorControlInterruptActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<MinorStatusManager> minorControlServiceProvider) {
    return new MinorControlInterruptActivityInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, minorControlServiceProvider);
  }
}
