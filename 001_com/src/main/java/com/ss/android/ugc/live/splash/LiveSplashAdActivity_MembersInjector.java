/*
 * Dagger members injector for LiveSplashAdActivity. It first fills the base-activity fields
 * through ActivityMembersInjector, then sets the two Lazy fields, and finally sets the view model
 * factory field. The viewModelFactory provider feeds two places: a DoubleCheck.lazy wrapper for
 * the base class and an eager get() for the activity's own field, so the factory is resolved
 * during injection itself. The migration checker and the splash service are wrapped in
 * DoubleCheck.lazy and are not created until their first get().
 */
package com.ss.android.ugc.live.splash;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.splash.SplashService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class LiveSplashAdActivity_MembersInjector implements MembersInjector<LiveSplashAdActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<SplashMigrationChecker> splashMigrationCheckerProvider;

  private final Provider<SplashService> splashInteractManagerProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public LiveSplashAdActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<SplashMigrationChecker> splashMigrationCheckerProvider,
      Provider<SplashService> splashInteractManagerProvider) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.splashMigrationCheckerProvider = splashMigrationCheckerProvider;
    this.splashInteractManagerProvider = splashInteractManagerProvider;
  }

  /**
   * Static factory whose arguments are in the same order as the constructor's.
   */
  public static MembersInjector<LiveSplashAdActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<SplashMigrationChecker> splashMigrationCheckerProvider,
      Provider<SplashService> splashInteractManagerProvider) {
    return new LiveSplashAdActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, splashMigrationCheckerProvider, splashInteractManagerProvider);
  }

  @Override
  public void injectMembers(LiveSplashAdActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance,androidInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance,DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance,DoubleCheck.lazy(blockInjectors));
    // Each DoubleCheck.lazy wrapper caches the first instance it gets, so repeated get() calls on
    // the same Lazy return one object.
    injectSplashMigrationChecker(instance, DoubleCheck.lazy(splashMigrationCheckerProvider));
    injectSplashInteractManager(instance, DoubleCheck.lazy(splashInteractManagerProvider));
    // Eager resolution here is separate from the lazy wrapper given to the base class two lines
    // above; whether both yield the same factory depends on how the provider is scoped.
    injectFactory(instance, viewModelFactory.get());
  }

  /**
   * Plain field assignments with no null check; they rely on the fields being package-private and
   * this class sharing their package.
   */
  public static void injectSplashMigrationChecker(LiveSplashAdActivity instance, Lazy<SplashMigrationChecker> splashMigrationChecker) {
    instance.splashMigrationChecker = splashMigrationChecker;
  }

  public static void injectSplashInteractManager(LiveSplashAdActivity instance, Lazy<SplashService> splashInteractManager) {
    instance.splashInteractManager = splashInteractManager;
  }

  public static void injectFactory(LiveSplashAdActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
