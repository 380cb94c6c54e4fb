/*
 * Fills the injectable members of a FollowRelationActivity that has already been constructed.
 * injectMembers passes the Android injector, the view-model factory and the LightBlock injector
 * map to static helpers on ActivityMembersInjector. It then writes the user center straight into
 * the activity's userCenter field. The Android injector and the user center are resolved at once.
 * The view-model factory and the block-injector map are wrapped with DoubleCheck.lazy, so their
 * providers run only on first use and the result is reused after that. The userCenter field must
 * be reachable from this package.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class FollowRelationActivity_MembersInjector
    implements MembersInjector<FollowRelationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keyed by LightBlock subclass, and each value provides a raw MembersInjector for that block
   * type.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(FollowRelationActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Public and static so the same field write can be reused without building the whole injector; a
   * null userCenter is stored unchanged.
   */
  public static void injectUserCenter(FollowRelationActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static MembersInjector<FollowRelationActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new FollowRelationActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
  }

  public FollowRelationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
  }
}
