/*
 * Fills a DetailPlayerPreloadBlock's three injected fields, the finish tracker, the media player
 * and the preload service, from Dagger providers. The providers are kept from construction. Each
 * injectMembers call pulls one value from each provider in a fixed order and writes it through the
 * static setters.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPlayerPreloadBlockInjector
        implements MembersInjector<DetailPlayerPreloadBlock> {
  private final Provider<MocVideoFinishTracker> videoFinishServiceProvider;

  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  public DetailPlayerPreloadBlockInjector(
          Provider<MocVideoFinishTracker> videoFinishServiceProvider,
          Provider<ListenableMediaPlayer> playerManagerProvider,
          Provider<IPreloadService> preloadServiceProvider) {
    this.videoFinishServiceProvider = videoFinishServiceProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.preloadServiceProvider = preloadServiceProvider;
  }

  /**
   * Same as calling the constructor with the same three providers.
   */
  public static MembersInjector<DetailPlayerPreloadBlock> create(
          Provider<MocVideoFinishTracker> videoFinishServiceProvider,
          Provider<ListenableMediaPlayer> playerManagerProvider,
          Provider<IPreloadService> preloadServiceProvider) {
    return new DetailPlayerPreloadBlockInjector(videoFinishServiceProvider, playerManagerProvider, preloadServiceProvider);
  }

  @Override
  public void injectMembers(DetailPlayerPreloadBlock instance) {
    // All three must be set before the block's view is created, since doOnViewCreated registers
    // with the player and later callbacks use the preload service and tracker without null checks.
    injectVideoFinishService(instance, videoFinishServiceProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreloadService(instance, preloadServiceProvider.get());
  }

  /**
   * The static setters write package-visible fields directly and can be used alone to set one
   * dependency.
   */
  public static void injectVideoFinishService(DetailPlayerPreloadBlock instance,
          MocVideoFinishTracker videoFinishService) {
    instance.videoFinishService = videoFinishService;
  }

  public static void injectPlayerManager(DetailPlayerPreloadBlock instance,
          ListenableMediaPlayer playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreloadService(DetailPlayerPreloadBlock instance,
          IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }
}
