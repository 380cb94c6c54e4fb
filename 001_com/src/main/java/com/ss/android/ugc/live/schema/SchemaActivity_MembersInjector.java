/*
 * Dagger members injector for SchemaActivity that keeps one provider per dependency and fills an
 * activity's fields in injectMembers. The base activity's Android injector, view-model factory and
 * block-injector map are set first through ActivityMembersInjector, then the launch hook and minor
 * status manager declared by SchemaActivity. The view-model factory and block map are wrapped in
 * DoubleCheck.lazy, so each is resolved on first use and then reused, while the other providers
 * are queried once per injection. create and the constructor take the providers in the same order.
 */
package com.ss.android.ugc.live.schema;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.app.g.LaunchHook;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SchemaActivity_MembersInjector implements MembersInjector<SchemaActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, javax.inject.Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<LaunchHook> launchServiceProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  public SchemaActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, javax.inject.Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<LaunchHook> launchServiceProvider,
      Provider<MinorStatusManager> minorControlServiceProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.launchServiceProvider = launchServiceProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
  }

  /**
   * Static factory that only forwards its providers to the constructor in the same order.
   */
  public static MembersInjector<SchemaActivity> create(
      Provider<DispatchingAndroidInjector<Object>> activityInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, javax.inject.Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<LaunchHook> launchServiceProvider,
      Provider<MinorStatusManager> minorControlServiceProvider) {
    return new SchemaActivity_MembersInjector(
        activityInjectorProvider, 
        viewModelFactoryProvider, 
        blockInjectorsProvider, 
        launchServiceProvider, 
        minorControlServiceProvider);
  }

  @Override
  public void injectMembers(SchemaActivity instance) {
    // The Android injector is fetched eagerly with get(), unlike the next two dependencies.
    ActivityMembersInjector.injectAndroidInjector(instance, activityInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // Both services are fetched with get() at injection time, so they are available before
    // onCreate runs handleIntent.
    injectMLaunchMocService(instance, launchServiceProvider.get());
    injectMinorControlService(instance, minorControlServiceProvider.get());
  }

  /**
   * Assigns the field directly, which requires launchService to stay non-private and in this
   * package.
   */
  public static void injectMLaunchMocService(SchemaActivity instance, LaunchHook mLaunchMocService) {
    instance.launchService = mLaunchMocService;
  }

  public static void injectMinorControlService(SchemaActivity instance, MinorStatusManager minorControlService) {
    instance.minorControlService = minorControlService;
  }
}
