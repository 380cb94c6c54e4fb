/*
 * Sets the privacyManager and userCenter fields of a UserProfileAdManagerBlock from two providers
 * held since construction. injectMembers fetches the PrivacyManager first and then the
 * IUserCenter, once each per call, and passes them to the static setters, which may also be called
 * directly.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileAdManagerBlockInjector implements MembersInjector<UserProfileAdManagerBlock> {
  /**
   * Its value ends up in the block's privacyManager field through injectMPrivacyRepository.
   */
  private final Provider<PrivacyManager> privacyRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public UserProfileAdManagerBlockInjector(Provider<PrivacyManager> privacyRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.privacyRepositoryProvider = privacyRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<UserProfileAdManagerBlock> create(
      Provider<PrivacyManager> privacyRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new UserProfileAdManagerBlockInjector(privacyRepositoryProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(UserProfileAdManagerBlock instance) {
    // The order matters only if a get() throws: privacyManager can then be set while userCenter is
    // not.
    injectMPrivacyRepository(instance, privacyRepositoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectMPrivacyRepository(UserProfileAdManagerBlock instance,
      PrivacyManager mPrivacyRepository) {
    instance.privacyManager = mPrivacyRepository;
  }

  public static void injectUserCenter(UserProfileAdManagerBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
