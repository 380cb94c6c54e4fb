/*
 * Injects a MomentMineCircleViewHolder with a user center and a CommunityMediaRepository, which
 * lands in the holder's dataCenter field. Both providers are held from construction, and each
 * injectMembers call asks each one once. The static inject methods do the field writes and can
 * also set one field alone, while create wraps both providers in a new injector.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineUserCenterMembersInjector implements MembersInjector<MomentMineCircleViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<CommunityMediaRepository> dataCenterProvider;

  @Override
  public void injectMembers(MomentMineCircleViewHolder instance) {
    // The user center is written before the repository; both come from a single get() each on this
    // call.
    injectUserCenter(instance, userCenterProvider.get());
    injectDataCenter(instance, dataCenterProvider.get());
  }

  public static void injectDataCenter(MomentMineCircleViewHolder instance,
      CommunityMediaRepository dataCenter) {
    // The repository value is stored under the name dataCenter, with no null check.
    instance.dataCenter = dataCenter;
  }

  public static void injectUserCenter(MomentMineCircleViewHolder instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public MineUserCenterMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<CommunityMediaRepository> dataCenterProvider) {
    this.userCenterProvider = userCenterProvider;
    this.dataCenterProvider = dataCenterProvider;
  }

  public static MembersInjector<MomentMineCircleViewHolder> create(
      Provider<IUserCenter> userCenterProvider,
      Provider<CommunityMediaRepository> dataCenterProvider) {
    return new MineUserCenterMembersInjector(userCenterProvider, dataCenterProvider);
  }
}
