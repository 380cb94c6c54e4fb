/*
 * Supplies a DetailPolarisTaskProgressBlock with its media player, user center, AuroraRepository
 * and web host service from Dagger providers. Each injectMembers call takes one value from every
 * provider, in the order player, user center, repository, web service. It assigns each value
 * through a static setter that writes the block's package-visible field.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.web.WebHostService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPolarisTaskProgressBlockInjector
        implements MembersInjector<DetailPolarisTaskProgressBlock> {
  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<AuroraRepository> auroraRepositoryProvider;

  private final Provider<WebHostService> webServiceProvider;

  public DetailPolarisTaskProgressBlockInjector(
          Provider<ListenableMediaPlayer> playerManagerProvider,
          Provider<IUserCenter> userCenterProvider,
          Provider<AuroraRepository> auroraRepositoryProvider,
          Provider<WebHostService> webServiceProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.userCenterProvider = userCenterProvider;
    this.auroraRepositoryProvider = auroraRepositoryProvider;
    this.webServiceProvider = webServiceProvider;
  }

  /**
   * Equivalent to the constructor, as a static entry point taking the four providers in
   * constructor order.
   */
  public static MembersInjector<DetailPolarisTaskProgressBlock> create(
          Provider<ListenableMediaPlayer> playerManagerProvider,
          Provider<IUserCenter> userCenterProvider,
          Provider<AuroraRepository> auroraRepositoryProvider,
          Provider<WebHostService> webServiceProvider) {
    return new DetailPolarisTaskProgressBlockInjector(playerManagerProvider, userCenterProvider, auroraRepositoryProvider, webServiceProvider);
  }

  @Override
  public void injectMembers(DetailPolarisTaskProgressBlock instance) {
    // If a provider throws, the fields after it keep their previous values.
    injectPlayerManager(instance, playerManagerProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectAuroraRepository(instance, auroraRepositoryProvider.get());
    // The setter here is injectWebServiceImpl and the field is webServiceImpl, while the provider
    // field is webServiceProvider.
    injectWebServiceImpl(instance, webServiceProvider.get());
  }

  public static void injectPlayerManager(DetailPolarisTaskProgressBlock instance,
          ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  /**
   * Each static setter can be called on its own to replace one dependency, for example in tests.
   */
  public static void injectUserCenter(DetailPolarisTaskProgressBlock instance,
          IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectAuroraRepository(DetailPolarisTaskProgressBlock instance,
          AuroraRepository auroraRepository) {
    instance.auroraRepository = auroraRepository;
  }

  public static void injectWebServiceImpl(DetailPolarisTaskProgressBlock instance,
          WebHostService webServiceImpl) {
    instance.webServiceImpl = webServiceImpl;
  }
}
