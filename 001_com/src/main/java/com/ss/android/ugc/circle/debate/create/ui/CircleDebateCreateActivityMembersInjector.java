/*
 * Fills the fields of a CircleDebateCreateActivity from four providers. The first three are set
 * through ActivityMembersInjector's helpers, while injectUserCenter writes the activity's
 * userCenter field directly. The view model factory and the block injector map are wrapped in
 * DoubleCheck.lazy, so each is resolved when first requested and then reused. The dispatching
 * injector and the user center are resolved at once.
 */
package com.ss.android.ugc.circle.debate.create.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

public final class CircleDebateCreateActivityMembersInjector implements MembersInjector<CircleDebateCreateActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;
  /**
   * Maps each LightBlock subclass to a provider of its MembersInjector. It is passed on lazily, so
   * the map is not built during injection.
   */
  private final javax.inject.Provider<Map<Class<? extends LightBlock>, javax.inject.Provider<MembersInjector>>> blockInjectors;
  private final javax.inject.Provider<IUserCenter> userCenter;

  public CircleDebateCreateActivityMembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
      javax.inject.Provider<Map<Class<? extends LightBlock>, javax.inject.Provider<MembersInjector>>> blockInjectors,
      javax.inject.Provider<IUserCenter> userCenter) {
    this.dispatchingInjector = dispatchingInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.userCenter = userCenter;
  }

  @Override
  public void injectMembers(CircleDebateCreateActivity instance) {
    // Resolved eagerly, before the two lazy wrappers are set and before the user center is
    // written.
    ActivityMembersInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    injectUserCenter(instance, userCenter.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It stores the value
   * exactly as given, including null.
   */
  public static void injectUserCenter(CircleDebateCreateActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static MembersInjector<CircleDebateCreateActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
      javax.inject.Provider<Map<Class<? extends LightBlock>, javax.inject.Provider<MembersInjector>>> blockInjectors,
      javax.inject.Provider<IUserCenter> userCenter) {
    return new CircleDebateCreateActivityMembersInjector(dispatchingInjector, viewModelFactory, blockInjectors, userCenter);
  }
}
