/*
 * Dagger factory for SplashAdLaunchController that holds one provider per constructor argument and
 * builds a controller when asked.
 */
package com.ss.android.ugc.live.app.mainprocess;

import android.content.Context;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.live.splash.SplashMigrationChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashAdLaunchControllerFactory implements Factory<SplashAdLaunchController> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityMonitor> monitorProvider;

  private final Provider<SplashMigrationChecker> splashProvider;

  private final Provider<BitRateConfig> playerProvider;

  private final Provider<BootService> bootServiceProvider;

  /**
   * Resolves all five providers on each call and constructs a new controller every time, so any
   * sharing of instances is left to the component that owns this factory.
   */
  @Override
  public SplashAdLaunchController get() {
    return newInstance(contextProvider.get(), monitorProvider.get(), splashProvider.get(), playerProvider.get(), bootServiceProvider.get());
  }

  public SplashAdLaunchControllerFactory(Provider<Context> contextProvider,
      Provider<ActivityMonitor> monitorProvider, Provider<SplashMigrationChecker> splashProvider,
      Provider<BitRateConfig> playerProvider, Provider<BootService> bootServiceProvider) {
    this.contextProvider = contextProvider;
    this.monitorProvider = monitorProvider;
    this.splashProvider = splashProvider;
    this.playerProvider = playerProvider;
    this.bootServiceProvider = bootServiceProvider;
  }

  /**
   * Static entry point that only wraps the given providers without resolving them; nothing is
   * created until get() is called.
   */
  public static SplashAdLaunchControllerFactory create(Provider<Context> contextProvider,
      Provider<ActivityMonitor> monitorProvider, Provider<SplashMigrationChecker> splashProvider,
      Provider<BitRateConfig> playerProvider, Provider<BootService> bootServiceProvider) {
    return new SplashAdLaunchControllerFactory(contextProvider, monitorProvider, splashProvider, playerProvider, bootServiceProvider);
  }

  /**
   * Builds a controller directly from already-resolved dependencies, passed in constructor order;
   * get() delegates here after resolving its providers.
   */
  public static SplashAdLaunchController newInstance(Context context,
      ActivityMonitor activityMonitor, SplashMigrationChecker splashController,
      BitRateConfig playerService, BootService bootService) {
    return new SplashAdLaunchController(context, activityMonitor, splashController, playerService, bootService);
  }
}
