/*
 * Injects MyProfileActivity across its class hierarchy: the android injector, view model factory
 * and LightBlock injector map through the activity helpers, the empty injector through the
 * SingleFragmentActivity helper, then the activity's own minorControlService and userCenter. The
 * activity reads those last two in createFragmentInstance, so injection has to finish before its
 * fragment is created.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.ui.SingleFragmentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<EmptyInjector> emptyInjectorProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public MyProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<EmptyInjector> emptyInjectorProvider,
      Provider<MinorStatusManager> minorControlServiceProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.emptyInjectorProvider = emptyInjectorProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    // Order follows inheritance: base class fields first, subclass fields last.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on first get() and caches that
    // value, so the view model factory and the block map are built only if the activity asks for
    // them.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    SingleFragmentActivity_MembersInjector.injectEmptyInjector(instance, emptyInjectorProvider.get());
    // These two are fetched immediately with get(), unlike the two Lazy fields above.
    injectMinorControlService(instance, minorControlServiceProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static MembersInjector<MyProfileActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<EmptyInjector> emptyInjectorProvider,
      Provider<MinorStatusManager> minorControlServiceProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new MyProfileActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, emptyInjectorProvider, minorControlServiceProvider, userCenterProvider);
  }

  /**
   * Static setters write the package-visible fields directly, so a single field can be set without
   * building the whole injector.
   */
  public static void injectMinorControlService(MyProfileActivity instance,
      MinorStatusManager minorControlService) {
    instance.minorControlService = minorControlService;
  }

  public static void injectUserCenter(MyProfileActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
