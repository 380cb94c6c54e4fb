/*
 * Fills the injected fields of a CommentPermissionActivity from four providers given at
 * construction. injectMembers first runs the shared activity injections (android injector,
 * view-model factory, block injectors) through ActivityMembersInjector, then sets the activity's
 * own userCenter and viewModelFactory fields. The static inject methods set one field each and
 * need no injector instance.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CommentPermissionActivityMembersInjector implements MembersInjector<CommentPermissionActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the map from LightBlock class to the provider of its members injector; it reaches the
   * activity wrapped in a Lazy, so the map is not built during injection.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public CommentPermissionActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<CommentPermissionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new CommentPermissionActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(CommentPermissionActivity instance) {
    // The android injector and user center are fetched at once with get(), while the factory and
    // block map are wrapped in Lazy and resolved on first use.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectUserCenter(instance, userCenterProvider.get());
    // A second DoubleCheck.lazy wrapper over the same provider fills the activity's own
    // viewModelFactory field; each wrapper caches its own first result.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  public static void injectUserCenter(CommentPermissionActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectViewModelFactory(CommentPermissionActivity instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
