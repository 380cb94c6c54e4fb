/*
 * Sets the dependencies of a MinorControlPasswordActivity in the same order as the interrupt
 * activity's injector: three base activity fields through ActivityMembersInjector, then the user
 * center, then the minor status manager. The constructor and create only store the five providers;
 * nothing is resolved until injectMembers runs for a given activity instance.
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

public final class MinorControlPasswordActivityInjector implements MembersInjector<MinorControlPasswordActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  @Override
  public void injectMembers(MinorControlPasswordActivity instance) {
    // Each injectMembers call asks these providers again, so whether two activities share an
    // instance depends on the providers' own scoping.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy defers the provider call until the first Lazy.get and caches the result in
    // that one Lazy, so each injected activity gets its own Lazy.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectUserCenter(instance, userCenterProvider.get());
    injectMinorControlService(instance, minorControlServiceProvider.get());
  }

  public static void injectMinorControlService(MinorControlPasswordActivity instance,
      MinorStatusManager minorControlService) {
    // Here the manager goes into a field named minorControlService, matching the setter.
    instance.minorControlService = minorControlService;
  }

  public static void injectUserCenter(MinorControlPasswordActivity instance,
      IUserCenter userCenter) {
    // Writes the field directly with no null check; a null from the provider is stored as is.
    instance.userCenter = userCenter;
  }

  public MinorControlPasswordActivityInjector(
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

  public static MembersInjector<MinorControlPasswordActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<MinorStatusManager> minorControlServiceProvider) {
    // create and the constructor are interchangeable; create only forwards the same five providers
    // in the same order.
    return new MinorControlPasswordActivityInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, minorControlServiceProvider);
  }
}
