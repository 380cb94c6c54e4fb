/*
 * Sets the preload service field of a DetailPlayerCacheBlock: the constructor or create keeps the
 * provider, and injectMembers asks it for a value on each call and passes that to the static
 * setter, which can also be used on its own.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.player.IPreloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPlayerCacheBlockMembersInjector implements MembersInjector<DetailPlayerCacheBlock> {
  private final Provider<IPreloadService> preloadServiceProvider;

  public DetailPlayerCacheBlockMembersInjector(Provider<IPreloadService> preloadServiceProvider) {
    this.preloadServiceProvider = preloadServiceProvider;
  }

  public static MembersInjector<DetailPlayerCacheBlock> create(
      Provider<IPreloadService> preloadServiceProvider) {
    return new DetailPlayerCacheBlockMembersInjector(preloadServiceProvider);
  }

  @Override
  public void injectMembers(DetailPlayerCacheBlock instance) {
    injectPreloadService(instance, preloadServiceProvider.get());
  }

  public static void injectPreloadService(DetailPlayerCacheBlock instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }
}
