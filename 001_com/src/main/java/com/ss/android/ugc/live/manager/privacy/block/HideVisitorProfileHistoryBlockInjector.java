/*
 * Dagger member injector for HideVisitorProfileHistoryBlock that sets its allowSettingRepository
 * and userCenter fields from two providers. Building the injector only stores the providers, and
 * neither is asked for a value until injectMembers runs.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HideVisitorProfileHistoryBlockInjector implements MembersInjector<HideVisitorProfileHistoryBlock> {
  private final Provider<PrivacyManager> allowSettingRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(HideVisitorProfileHistoryBlock instance) {
    injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * The static setters each write one field, so a block can be filled directly without providers.
   */
  public static void injectAllowSettingRepository(HideVisitorProfileHistoryBlock instance,
      PrivacyManager allowSettingRepository) {
    instance.allowSettingRepository = allowSettingRepository;
  }

  public static void injectUserCenter(HideVisitorProfileHistoryBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public HideVisitorProfileHistoryBlockInjector(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<HideVisitorProfileHistoryBlock> create(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new HideVisitorProfileHistoryBlockInjector(allowSettingRepositoryProvider, userCenterProvider);
  }

}
