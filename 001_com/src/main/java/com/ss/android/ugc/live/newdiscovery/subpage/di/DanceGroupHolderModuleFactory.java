/*
 * Supplies the dance-group ViewHolderFactory by passing an ILogin and an IUserCenter to
 * SubpageHolderModule.provideDanceGroupHolderFactory. Both providers and the module are fixed at
 * construction. Each get pulls fresh values from the two providers and hands them to the static
 * provide method, which rejects a null result.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DanceGroupHolderModuleFactory implements Factory<ViewHolderFactory> {
  private final SubpageHolderModule module;

  private final Provider<ILogin> loginProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public DanceGroupHolderModuleFactory(SubpageHolderModule module,
      Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // loginProvider is called before userCenterProvider, matching the parameter order of the
    // module method.
    return provideDanceGroupHolderFactory(module, loginProvider.get(), userCenterProvider.get());
  }

  public static DanceGroupHolderModuleFactory create(SubpageHolderModule module,
      Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider) {
    return new DanceGroupHolderModuleFactory(module, loginProvider, userCenterProvider);
  }

  public static ViewHolderFactory provideDanceGroupHolderFactory(SubpageHolderModule module,
      ILogin login, IUserCenter userCenter) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideDanceGroupHolderFactory(login, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
