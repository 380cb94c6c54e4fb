/*
 * Dagger members injector that fills a NotificationNewFragment's fields from providers.
 * injectMembers first sets the inherited view-model factory and block injectors through
 * InjectableFragmentMembersInjector. It then sets the fragment's own factory, userCenter and
 * vcdGrant. The static inject methods assign these fields directly, so the fields must be visible
 * within this package.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NotificationNewFragmentMembersInjector implements MembersInjector<NotificationNewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IVcdGrant> vcdGrantProvider;

  public NotificationNewFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IVcdGrant> vcdGrantProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
    this.vcdGrantProvider = vcdGrantProvider;
  }

  @Override
  public void injectMembers(NotificationNewFragment instance) {
    // Inherited members are injected before the fragment's own fields.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // viewModelFactoryProvider.get() is called a second time here, so factory and the inherited
    // view-model factory are one object only if the binding hands out a shared instance.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectVcdGrant(instance, vcdGrantProvider.get());
  }

  /**
   * Static factory equivalent to the constructor; no provider is read until injectMembers runs.
   */
  public static MembersInjector<NotificationNewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IVcdGrant> vcdGrantProvider) {
    return new NotificationNewFragmentMembersInjector(
        viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, vcdGrantProvider);
  }

  /**
   * Each static setter writes exactly one field, so a caller can set it without running a full
   * injection.
   */
  public static void injectFactory(NotificationNewFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectUserCenter(NotificationNewFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectVcdGrant(NotificationNewFragment instance, IVcdGrant vcdGrant) {
    instance.vcdGrant = vcdGrant;
  }
}
