/*
 * Dagger members injector for CircleDebateListActivity that fills, in order, the base activity
 * members, the single-fragment activity's EmptyInjector and the activity's own IUserCenter and
 * ILogin fields. The Android injector, EmptyInjector, user center and login are resolved during
 * injectMembers, while the ViewModel factory and the LightBlock injector map are handed over as
 * lazy wrappers.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.ui.SingleFragmentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class CircleDebateListActivityMembersInjector implements MembersInjector<CircleDebateListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<EmptyInjector> emptyInjector;

  private final Provider<IUserCenter> userCenter;

  private final Provider<ILogin> login;

  @Override
  public void injectMembers(CircleDebateListActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());

    // DoubleCheck.lazy defers provider.get() until the activity first asks for the value, then
    // caches that one result for later calls, so the factory is not built unless it is used.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));

    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));

    // Inherited members are injected before this class's own fields.
    SingleFragmentActivity_MembersInjector.injectEmptyInjector(instance, emptyInjector.get());

    injectUserCenter(instance, userCenter.get());

    injectLogin(instance, login.get());
  }

  /**
   * These static setters write the fields directly, so login and userCenter must stay visible to
   * this package.
   */
  public static void injectLogin(CircleDebateListActivity instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(CircleDebateListActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public CircleDebateListActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<EmptyInjector> emptyInjector, Provider<IUserCenter> userCenter,
      Provider<ILogin> login) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.emptyInjector = emptyInjector;
    this.userCenter = userCenter;
    this.login = login;
  }

  /**
   * Only wraps the six providers; nothing is fetched until injectMembers is called.
   */
  public static MembersInjector<CircleDebateListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<EmptyInjector> emptyInjector, Provider<IUserCenter> userCenter,
      Provider<ILogin> login) {
    return new CircleDebateListActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, emptyInjector, userCenter, login);
  }
}
