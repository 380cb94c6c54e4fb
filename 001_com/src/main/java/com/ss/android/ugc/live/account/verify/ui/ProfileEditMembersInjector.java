/*
 * Dagger member injector for ProfileEditVerifyFragment. It fills the user center, the user manager
 * and the verify repository from three providers.
 */
package com.ss.android.ugc.live.account.verify.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileEditMembersInjector
    implements MembersInjector<ProfileEditVerifyFragment>
{
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<IUserManager> userManagerProvider;
  private final Provider<VerifyRepository> repositoryProvider;
  
  public ProfileEditMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider, Provider<VerifyRepository> repositoryProvider)
  {
    this.userCenterProvider = userCenterProvider;
    this.userManagerProvider = userManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }
  
  public static MembersInjector<ProfileEditVerifyFragment> create(Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider, Provider<VerifyRepository> repositoryProvider)
  {
    return new ProfileEditMembersInjector(userCenterProvider, userManagerProvider, repositoryProvider);
  }
  
  public static void injectRepository(ProfileEditVerifyFragment fragment, VerifyRepository repository)
  {
    // The repository is stored in the fragment field named verifyService.
    fragment.verifyService = repository;
  }
  
  public static void injectUserCenter(ProfileEditVerifyFragment fragment, IUserCenter userCenter)
  {
    fragment.userCenter = userCenter;
  }
  
  public static void injectUserManager(ProfileEditVerifyFragment fragment, IUserManager userManager)
  {
    fragment.userManager = userManager;
  }
  
  @Override
  public void injectMembers(ProfileEditVerifyFragment fragment)
  {
    // The providers are asked for values in this order on every call. What each get returns, a
    // shared or a fresh instance, depends on how the provider is bound.
    injectUserCenter(fragment, this.userCenterProvider.get());
    injectUserManager(fragment, this.userManagerProvider.get());
    injectRepository(fragment, this.repositoryProvider.get());
  }
}
