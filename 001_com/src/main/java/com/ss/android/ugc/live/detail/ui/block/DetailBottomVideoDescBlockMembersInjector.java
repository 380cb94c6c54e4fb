/*
 * Fills three fields of DetailBottomVideoDescBlock from providers. injectMembers pulls one value
 * from each provider per call and assigns them in declaration order. The static inject methods
 * each set one field for callers that already hold the value. Fields are written directly on an
 * existing instance, so the block must be constructed before injection.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailBottomVideoDescBlockMembersInjector implements MembersInjector<DetailBottomVideoDescBlock> {
  /**
   * Supplies the player that is written to the block's playerController field.
   */
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  /**
   * Supplies the PrimaryFeedFragment that is stored in the block's feedDataManager field.
   */
  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public DetailBottomVideoDescBlockMembersInjector(Provider<ListenableMediaPlayer> playerManagerProvider, Provider<PrimaryFeedFragment> detailConfigProvider, Provider<IUserCenter> userCenterProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.detailConfigProvider = detailConfigProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with these three providers.
   */
  public static MembersInjector<DetailBottomVideoDescBlock> create(Provider<ListenableMediaPlayer> playerManagerProvider, Provider<PrimaryFeedFragment> detailConfigProvider, Provider<IUserCenter> userCenterProvider) {
    return new DetailBottomVideoDescBlockMembersInjector(playerManagerProvider, detailConfigProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(DetailBottomVideoDescBlock instance) {
    instance.playerController = playerManagerProvider.get();
    instance.feedDataManager = detailConfigProvider.get();
    instance.userCenter = userCenterProvider.get();
  }

  /**
   * Writes feedDataManager, the same field that injectMembers fills from detailConfigProvider.
   */
  public static void injectDetailConfig(DetailBottomVideoDescBlock instance, PrimaryFeedFragment detailConfig) {
    instance.feedDataManager = detailConfig;
  }

  public static void injectPlayerManager(DetailBottomVideoDescBlock instance, ListenableMediaPlayer playerManager) {
    instance.playerController = playerManager;
  }

  public static void injectUserCenter(DetailBottomVideoDescBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
