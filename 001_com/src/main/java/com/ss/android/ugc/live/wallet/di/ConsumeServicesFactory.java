/*
 * Supplies IConsumeService by calling WalletModule.proviceConsumeServices through the static
 * provider, which throws NullPointerException on a null result.
 */
package com.ss.android.ugc.live.wallet.di;

import com.ss.android.ugc.core.depend.wallet.IConsumeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsumeServicesFactory implements Factory<IConsumeService> {
  private final WalletModule module;

  @Override
  public IConsumeService get() {
    return proviceConsumeServices(module);
  }

  public ConsumeServicesFactory(WalletModule module) {
    this.module = module;
  }

  public static ConsumeServicesFactory create(WalletModule module) {
    return new ConsumeServicesFactory(module);
  }

  /**
   * The module method is unscoped, so each call here returns a new ConsumeServiceImpl.
   */
  public static IConsumeService proviceConsumeServices(WalletModule instance) {
    return Preconditions.checkNotNull(instance.proviceConsumeServices(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
