/*
 * Sets the playManager field of a VideoSlowPlayWidget from a ListenableMediaPlayer provider. The
 * provider is read at injection time, not at construction, so whether the widget shares a player
 * with other widgets depends on that provider's scope.
 */
package com.ss.android.ugc.live.horizentalplayer.functions;

import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoSlowPlayWidgetMembersInjector implements MembersInjector<VideoSlowPlayWidget> {
  private final Provider<ListenableMediaPlayer> playManagerProvider;

  public VideoSlowPlayWidgetMembersInjector(Provider<ListenableMediaPlayer> playManagerProvider) {
    this.playManagerProvider = playManagerProvider;
  }

  public static MembersInjector<VideoSlowPlayWidget> create(
      Provider<ListenableMediaPlayer> playManagerProvider) {
    return new VideoSlowPlayWidgetMembersInjector(playManagerProvider);
  }

  @Override
  public void injectMembers(VideoSlowPlayWidget instance) {
    injectPlayManager(instance, playManagerProvider.get());
  }

  public static void injectPlayManager(VideoSlowPlayWidget instance,
      ListenableMediaPlayer playManager) {
    // Plain field write: playManager must remain visible from this package, and calling this again
    // replaces the player.
    instance.playManager = playManager;
  }
}
