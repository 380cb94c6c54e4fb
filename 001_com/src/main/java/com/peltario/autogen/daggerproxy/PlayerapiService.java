package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

/**
 * Declares three playback accessors: the player info monitor, the media player and the preload
 * service.
 */
public interface PlayerapiService {
  IPlayerInfoMonitor provideIPlayerInfoMonitor();

  /**
   * Returns a ListenableMediaPlayer, not a manager type.
   */
  ListenableMediaPlayer providePlayerManager();

  IPreloadService provideIPreloadService();
}
