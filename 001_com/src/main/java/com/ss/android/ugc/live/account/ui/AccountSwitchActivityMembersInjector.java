/*
 * Fills an AccountSwitchActivity's dependencies from six Providers, as a Dagger MembersInjector.
 * The constructor and create only keep the Providers. injectMembers later sets the three
 * base-activity values through ActivityMembersInjector, then the activity's own user-center and
 * factory fields through the static methods here. Two factory types are involved: a
 * ViewModelProvider.Factory handed lazily to the base activity, and a ViewModelFactory resolved
 * eagerly into the activity's factory field.
 */
package com.ss.android.ugc.live.account.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class AccountSwitchActivityMembersInjector implements MembersInjector<AccountSwitchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<ITTAccountUserCenter> ttAccountUserCenter;

  private final Provider<IUserCenter> userCenter;

  /**
   * A different type from viewModelFactory above. Its Provider is resolved on every injection and
   * fills the activity's factory field.
   */
  private final Provider<ViewModelFactory> factory;

  public AccountSwitchActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ITTAccountUserCenter> ttAccountUserCenter,
      Provider<IUserCenter> userCenter,
      Provider<ViewModelFactory> factory) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.ttAccountUserCenter = ttAccountUserCenter;
    this.userCenter = userCenter;
    this.factory = factory;
  }

  public static MembersInjector<AccountSwitchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ITTAccountUserCenter> ttAccountUserCenter,
      Provider<IUserCenter> userCenter,
      Provider<ViewModelFactory> factory) {
    // Adds nothing beyond the constructor; a null Provider fails only when injectMembers uses it.
    return new AccountSwitchActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, ttAccountUserCenter, userCenter, factory);
  }

  @Override
  public void injectMembers(AccountSwitchActivity instance) {
    // Base-class values go first. The view model factory and block-injector map are wrapped by
    // DoubleCheck.lazy, so each of those Providers is called at most once, when the activity first
    // reads the Lazy.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // The remaining Providers are resolved now, in this order, on each call.
    injectTtAccountUserCenter(instance, ttAccountUserCenter.get());
    injectUserCenter(instance, userCenter.get());
    injectFactory(instance, factory.get());
  }

  /**
   * Plain field assignments with no null check, each callable alone to set one field.
   */
  public static void injectFactory(AccountSwitchActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectTtAccountUserCenter(AccountSwitchActivity instance,
      ITTAccountUserCenter ttAccountUserCenter) {
    instance.ttAccountUserCenter = ttAccountUserCenter;
  }

  public static void injectUserCenter(AccountSwitchActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
