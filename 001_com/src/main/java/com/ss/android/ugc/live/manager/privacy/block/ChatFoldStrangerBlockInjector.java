/*
 * Dagger member injector that fills the privacySettingManager and userCenter fields of
 * ChatFoldStrangerBlock from two providers. The constructor and create only store the providers;
 * nothing is requested from them until injectMembers runs.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFoldStrangerBlockInjector implements MembersInjector<ChatFoldStrangerBlock> {
  private final Provider<PrivacyManager> allowSettingRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(ChatFoldStrangerBlock instance) {
    injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Sets the field directly, so a block can be filled without going through a provider.
   */
  public static void injectAllowSettingRepository(ChatFoldStrangerBlock instance,
      PrivacyManager privacySettingManager) {
    instance.privacySettingManager = privacySettingManager;
  }

  public static void injectUserCenter(ChatFoldStrangerBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public ChatFoldStrangerBlockInjector(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<ChatFoldStrangerBlock> create(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new ChatFoldStrangerBlockInjector(allowSettingRepositoryProvider, userCenterProvider);
  }

}
