/*
 * Builds media players backed by TTEngineThread. Each create call makes a fresh engine over the
 * shared preload service and wraps it in ThreadedMediaPlayer, so its playback commands are posted
 * to a worker thread.
 */
package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.IPreloadService;

public class TTEnginePlayerFactory implements com.ss.android.ugc.core.player.PlayerFactory {

  private final IPreloadService preloadService;
  private final BitRateConfig playerConfig;

  @Override public IMediaPlayer create(int autoRotateScreen) {
    TTEngineThread engine = new TTEngineThread(preloadService);
    return new ThreadedMediaPlayer(engine);
  }

  public TTEnginePlayerFactory(IPreloadService preloadService, BitRateConfig playerConfig) {
    this.preloadService = preloadService;
    this.playerConfig = playerConfig;
  }
}
