/*
 * Dagger module for the player stack, with each binding scoped @PerApplication: the player
 * factory, the video preloader, the preload service built on it, the wrapped player manager, and
 * that manager's info monitor. Player settings choose the preloader implementation and decide
 * whether it is started. Cache directory setup runs on the io scheduler.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayerFactory;
import com.ss.android.ugc.core.player.VideoPreloader;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

@Module
public class PlayerModule {

  @PerApplication
  @Provides
  public static IPlayerInfoMonitor
  provideIPlayerInfoMonitor(ListenableMediaPlayer playerManager) {
    return playerManager.playerInfoMonitor();
  }

  private static void ensureCacheDir(final File dir) {
    // Runs on an io thread. If the directory is missing it asks StorageFileUtils for the external
    // video cache dir again, and any error is discarded.
    Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
       if (null != dir && !dir.exists()) {
        StorageFileUtils.getExternalVideoCacheDir(ResourceUtils.getContext());
      }
    }, ErrorIgnoringConsumer.INSTANCE);
  }

  @PerApplication
  @Provides
  public static PlayerFactory provideIPlayerFactory(
      IPreloadService preloadService,
      BitRateConfig factory) {
    return new PlayerFactoryImpl(preloadService, factory);
  }

  @PerApplication
  @Provides
  public static VideoPreloader provideIPreloader(
      Context context,
      BitRateConfig factory) {
    int vodType = PlayerSettingKeys.VIDEO_CACHE_TYPE.getValue();
    VideoPreloader preloader;
    // Cache type 2 selects VideoPreloadManager with the context; any other value selects
    // VideoPreloadManager2.
    switch (vodType) {
      case 2:
        preloader = new VideoPreloadManager(context);
        break;
      default:
        preloader = new VideoPreloadManager2();
        break;
    }
    // The preloader is initialised and started only when the media proxy is enabled and an
    // external cache dir exists; otherwise it is returned unstarted.
    if (PlayerSettingKeys.ENABLE_MEDIA_PROXY.getValue()) {
      File dir = StorageFileUtils.getExternalVideoCacheDir(context);
      if (dir != null) {
        // cache limit: 40 MB for i18n builds, 200 MB otherwise
        long maxSpace = AppConfig2.IS_I18N ? 41943040L : 209715200L;
        // The setting is multiplied by 1024, so a value of 500 becomes 512000.
        int preloadFileSize = PlayerSettingKeys.PRELOAD_VIDEO_SIZE.getValue() * 1024;
        preloader.init(dir, maxSpace, preloadFileSize, context);
        preloader.start();
        ensureCacheDir(dir);
      }
    }
    return preloader;
  }

  @PerApplication
  @Provides
  public static IPreloadService provideIPreloadService(Context context,
      VideoPreloader preloader,
      BitRateConfig playerFactory) {
    return new PreloadService(context, preloader, playerFactory);
  }

  @PerApplication
  @Provides
  public static ListenableMediaPlayer providePlayerManager(Context context,
      PlayerFactory playerFactory,
      IPreloadService preloadService,
      ISpeedManager speedManager) {
    // The preload service passed here is the same scoped instance the player factory received.
    return new PlayerManagerImpl(context, playerFactory, preloadService, speedManager);
  }
}
