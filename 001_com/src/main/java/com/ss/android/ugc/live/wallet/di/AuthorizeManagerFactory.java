/*
 * Exposes IWalletAuthorizeManager by routing get() through the static provider, which calls
 * WalletModule.provideAuthorizeManager and fails fast with NullPointerException if that returns
 * null.
 */
package com.ss.android.ugc.live.wallet.di;

import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizeManagerFactory implements Factory<IWalletAuthorizeManager> {
  private final WalletModule module;

  @Override
  public IWalletAuthorizeManager get() {
    return provideAuthorizeManager(module);
  }

  public AuthorizeManagerFactory(WalletModule module) {
    this.module = module;
  }

  public static AuthorizeManagerFactory create(WalletModule module) {
    return new AuthorizeManagerFactory(module);
  }

  /**
   * The module returns AuthorizeManager.inst() instead of constructing an object, so the result is
   * whatever that accessor hands back.
   */
  public static IWalletAuthorizeManager provideAuthorizeManager(WalletModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthorizeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
