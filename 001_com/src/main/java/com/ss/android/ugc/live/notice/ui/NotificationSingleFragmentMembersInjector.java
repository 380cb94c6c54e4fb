/*
 * Dagger members injector for NotificationSingleFragment. injectMembers first sets the inherited
 * view-model factory and block injectors through InjectableFragmentMembersInjector. It then sets
 * the notification view-model factory, factory, userCenter, adapter and mainFactory. Each static
 * inject method assigns a single field directly, so those fields must be reachable from this
 * package.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NotificationSingleFragmentMembersInjector implements MembersInjector<NotificationSingleFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<NotificationViewModelFactory> notificationViewModelProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Read once per injection; whether each fragment receives a fresh NotificationAdapter depends on
   * how this provider is bound.
   */
  private final Provider<NotificationAdapter> adapterProvider;

  public NotificationSingleFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<NotificationViewModelFactory> notificationViewModelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<NotificationAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.notificationViewModelProvider = notificationViewModelProvider;
    this.userCenterProvider = userCenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(NotificationSingleFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectNotificationViewModelFactory(instance, notificationViewModelProvider.get());
    // Every get() call here is separate. The inherited factory, factory and mainFactory are
    // therefore one object only if the binding returns a shared instance.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectNotificationAdapter(instance, adapterProvider.get());
    injectMainFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static factory equivalent to the constructor; no provider is read until injectMembers is
   * called.
   */
  public static MembersInjector<NotificationSingleFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<NotificationViewModelFactory> notificationViewModelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<NotificationAdapter> adapterProvider) {
    return new NotificationSingleFragmentMembersInjector(
        viewModelFactoryProvider, blockInjectorsProvider, notificationViewModelProvider, userCenterProvider, adapterProvider);
  }

  public static void injectFactory(NotificationSingleFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * mainFactory is fed from the same ViewModelProvider.Factory binding as factory; only the target
   * field differs.
   */
  public static void injectMainFactory(NotificationSingleFragment instance,
      ViewModelProvider.Factory mainFactory) {
    instance.mainFactory = mainFactory;
  }

  /**
   * Writes the adapter into the fragment field named adapter.
   */
  public static void injectNotificationAdapter(NotificationSingleFragment instance,
      NotificationAdapter notificationAdapter) {
    instance.adapter = notificationAdapter;
  }

  public static void injectNotificationViewModelFactory(NotificationSingleFragment instance,
      NotificationViewModelFactory notificationViewModelFactory) {
    instance.notificationViewModelFactory = notificationViewModelFactory;
  }

  public static void injectUserCenter(NotificationSingleFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
