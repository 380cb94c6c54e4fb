/*
 * Dagger factory for SharePopupChecker that holds only the ShareModule. get() calls the static
 * provideCommandShareHelper, which runs the module's provider and throws NullPointerException with
 * the quoted message if null comes back. No other dependency is fetched, so each call is just that
 * method plus the check.
 */
package com.ss.android.ugc.live.share2;

import com.ss.android.ugc.core.share.SharePopupChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCommandShareHelperFactory implements Factory<SharePopupChecker> {
  private final ShareModule module;

  public ProvideCommandShareHelperFactory(ShareModule module) {
    this.module = module;
  }

  @Override
  public SharePopupChecker get() {
    return provideCommandShareHelper(module);
  }

  public static ProvideCommandShareHelperFactory create(ShareModule module) {
    return new ProvideCommandShareHelperFactory(module);
  }

  public static SharePopupChecker provideCommandShareHelper(ShareModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCommandShareHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
