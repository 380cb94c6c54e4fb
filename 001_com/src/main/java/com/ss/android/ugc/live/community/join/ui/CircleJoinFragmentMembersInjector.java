/*
 * Dagger members injector that fills the fields of a CircleJoinDialog after the dialog has been
 * created. The view model factory and the block injector map are set through the shared
 * InjectableDialogMembersInjector helpers, since those fields belong to the dialog's injectable
 * base. The user center and login service are written straight into fields of the dialog, which is
 * why this class sits in the dialog's package. Each injectMembers call fetches a value from every
 * provider.
 */
package com.ss.android.ugc.live.community.join.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableDialogMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleJoinFragmentMembersInjector implements MembersInjector<CircleJoinDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  /**
   * Maps LightBlock subclasses to providers of their members injectors, so blocks hosted by the
   * dialog can be injected later.
   */
  private final Provider<Map< Class<? extends LightBlock>,Provider<MembersInjector>>> blockInjectorsProvider;
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<ILogin> loginProvider;

  public CircleJoinFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map< Class<? extends LightBlock>,Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
  }

  @Override
  public void injectMembers(CircleJoinDialog instance) {
    // The base-class fields are filled first through the shared helper, then the dialog's own
    // fields.
    InjectableDialogMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableDialogMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
  }

  public static MembersInjector<CircleJoinDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map< Class<? extends LightBlock>,Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    return new CircleJoinFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, loginProvider);
  }

  /**
   * Writes straight to the dialog's field. This only compiles because the field is visible within
   * this package.
   */
  public static void injectLogin(CircleJoinDialog instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(CircleJoinDialog instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
