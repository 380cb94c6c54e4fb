/*
 * Dagger factory that supplies BitRateConfig by calling PlayerModule.provideIBitRateManager with a
 * context, a speed manager and a setting service taken from providers. The factory caches nothing:
 * each get resolves the three providers again and gets a new manager from the module. A null
 * result from the module is turned into an exception carrying a message.
 */
package com.ss.android.ugc.live.player.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BitRateManagerFactory implements Factory<BitRateConfig> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISpeedManager> speedManagerProvider;

  private final Provider<ISettingService> settingServiceProvider;

  public BitRateManagerFactory(PlayerModule module, Provider<Context> contextProvider,
      Provider<ISpeedManager> speedManagerProvider,
      Provider<ISettingService> settingServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.speedManagerProvider = speedManagerProvider;
    this.settingServiceProvider = settingServiceProvider;
  }

  @Override
  public BitRateConfig get() {
    // checkNotNull throws with this message if the module returns null. Otherwise it passes the
    // manager through unchanged.
    return Preconditions.checkNotNull(
        module.provideIBitRateManager(
            contextProvider.get(),
            speedManagerProvider.get(),
            settingServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation entry point. It only stores the module and providers and calls none of them.
   */
  public static BitRateManagerFactory create(PlayerModule module,
      Provider<Context> contextProvider,
      Provider<ISpeedManager> speedManagerProvider,
      Provider<ISettingService> settingServiceProvider) {
    return new BitRateManagerFactory(module, contextProvider, speedManagerProvider, settingServiceProvider);
  }

  /**
   * Same check as get, but with arguments the caller has already resolved instead of providers.
   */
  public static BitRateConfig provideIBitRateManager(PlayerModule instance,
      Context context,
      ISpeedManager speedManager,
      ISettingService settingService) {
    return Preconditions.checkNotNull(
        instance.provideIBitRateManager(context, speedManager, settingService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
