/*
 * Fills LiveNotifyActivity's injected fields from a set of providers. injectMembers first runs the
 * base-activity injections through ActivityMembersInjector, then writes the activity's own fields.
 * The android injector is fetched eagerly, while the view-model factory and the block-injector map
 * are wrapped with DoubleCheck.lazy for the base class. The same view-model factory provider is
 * read again eagerly for the activity's own viewModelFactory field. Each static inject method
 * writes exactly one field and can be called on its own.
 */
package com.ss.android.ugc.live.manager.live;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class LiveNotifyActivityMembersInjector implements MembersInjector<LiveNotifyActivity> {
  /**
   * Supplies the android injector that the base activity receives.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Map from block class to its injector provider, handed to the base activity lazily.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<PagingAdapter2<User>> adapterProvider;

  private final Provider<IUserManager> userManagerProvider;

  /**
   * Base-class members are injected first, then this activity's own fields in a fixed order.
   */
  @Override
  public void injectMembers(LiveNotifyActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy does not call the provider until the first get() and then keeps that result
    // for later calls.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectUserCenter(instance, userCenterProvider.get());
    // Second read of the factory provider, this time eager, to fill the field onCreate passes to
    // ViewModelProviders.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectAdapter(LiveNotifyActivity instance, PagingAdapter2<User> adapter) {
    instance.adapter = adapter;
  }

  public static void injectFactory(LiveNotifyActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenter(LiveNotifyActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectUserManager(LiveNotifyActivity instance, IUserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public LiveNotifyActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<PagingAdapter2<User>> adapterProvider,
      Provider<IUserManager> userManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
    this.adapterProvider = adapterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same six providers.
   */
  public static MembersInjector<LiveNotifyActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<PagingAdapter2<User>> adapterProvider,
      Provider<IUserManager> userManagerProvider) {
    return new LiveNotifyActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, adapterProvider, userManagerProvider);
  }
}
