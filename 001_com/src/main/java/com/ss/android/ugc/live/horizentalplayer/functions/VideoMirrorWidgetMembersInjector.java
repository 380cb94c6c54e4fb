/*
 * Injects a ListenableMediaPlayer into a VideoMirrorWidget's playManager field. The player is
 * pulled from its provider only when injectMembers runs, so whether widgets share one player
 * depends on how that provider is scoped.
 */
package com.ss.android.ugc.live.horizentalplayer.functions;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoMirrorWidgetMembersInjector implements MembersInjector<VideoMirrorWidget> {
  private final Provider<ListenableMediaPlayer> playManagerProvider;

  public VideoMirrorWidgetMembersInjector(Provider<ListenableMediaPlayer> playManagerProvider) {
    this.playManagerProvider = playManagerProvider;
  }

  public static MembersInjector<VideoMirrorWidget> create(
      Provider<ListenableMediaPlayer> playManagerProvider) {
    return new VideoMirrorWidgetMembersInjector(playManagerProvider);
  }

  @Override
  public void injectMembers(VideoMirrorWidget instance) {
    injectPlayManager(instance, playManagerProvider.get());
  }

  public static void injectPlayManager(VideoMirrorWidget instance,
      ListenableMediaPlayer playManager) {
    // Direct field assignment, so playManager must stay accessible from this package, and any
    // earlier value is overwritten.
    instance.playManager = playManager;
  }
}
