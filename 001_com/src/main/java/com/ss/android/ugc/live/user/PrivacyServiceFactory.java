/*
 * Produces IPrivacyService from UserPrivacyModule, which combines the user center and the privacy
 * repository into one service. Both inputs are resolved from their Providers when get runs, user
 * center first and then repository. They are passed to the static helper, which calls the module
 * and refuses a null result.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;
import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyServiceFactory implements Factory<IPrivacyService> {
  private final UserPrivacyModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IUserPrivacyRepository> repositoryProvider;

  public PrivacyServiceFactory(UserPrivacyModule module, Provider<IUserCenter> userCenterProvider,
      Provider<IUserPrivacyRepository> repositoryProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IPrivacyService get() {
    // Called directly, each get yields a new PrivacyServiceImpl, because the module method
    // constructs one on every call; sharing one instance relies on the @PerApplication scope being
    // applied around this factory.
    return providePrivacyService(module, userCenterProvider.get(), repositoryProvider.get());
  }

  public static PrivacyServiceFactory create(UserPrivacyModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<IUserPrivacyRepository> repositoryProvider) {
    return new PrivacyServiceFactory(module, userCenterProvider, repositoryProvider);
  }

  public static IPrivacyService providePrivacyService(UserPrivacyModule instance,
      IUserCenter userCenter, IUserPrivacyRepository repository) {
    return Preconditions.checkNotNull(instance.providePrivacyService(userCenter, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
