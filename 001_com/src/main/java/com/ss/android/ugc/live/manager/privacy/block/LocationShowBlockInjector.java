/*
 * Dagger member injector that fills LocationShowBlock's privacyManager and userCenter fields. The
 * constructor and create only keep the two providers; values are fetched inside injectMembers.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationShowBlockInjector implements MembersInjector<LocationShowBlock> {
  private final Provider<PrivacyManager> allowSettingRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(LocationShowBlock instance) {
    injectAllowSettingRepository(instance, allowSettingRepositoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Assigns one field, letting a caller set it without a provider.
   */
  public static void injectAllowSettingRepository(LocationShowBlock instance,
      PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void injectUserCenter(LocationShowBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public LocationShowBlockInjector(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.allowSettingRepositoryProvider = allowSettingRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<LocationShowBlock> create(
      Provider<PrivacyManager> allowSettingRepositoryProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new LocationShowBlockInjector(allowSettingRepositoryProvider, userCenterProvider);
  }

}
