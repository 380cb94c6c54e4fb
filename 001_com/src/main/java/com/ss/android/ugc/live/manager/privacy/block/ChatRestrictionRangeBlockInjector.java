/*
 * Dagger member injector for ChatRestrictionRangeBlock that sets its privacySettingManager and
 * userCenter fields. Building the injector only keeps the two providers; values are fetched later,
 * inside injectMembers.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRestrictionRangeBlockInjector implements MembersInjector<ChatRestrictionRangeBlock> {
  private final Provider<PrivacyManager> allowSettingRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(ChatRestrictionRangeBlock instance) {
    injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * The static setters assign one field each, so a caller can fill either dependency without a
   * provider.
   */
  public static void injectAllowSettingRepository(ChatRestrictionRangeBlock instance,
      PrivacyManager privacySettingManager) {
    instance.privacySettingManager = privacySettingManager;
  }

  public static void injectUserCenter(ChatRestrictionRangeBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public ChatRestrictionRangeBlockInjector(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<ChatRestrictionRangeBlock> create(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new ChatRestrictionRangeBlockInjector(allowSettingRepositoryProvider, userCenterProvider);
  }

}
