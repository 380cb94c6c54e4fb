/*
 * Lets an injector obtain an ILoginHelper on demand; get() routes through the static provider,
 * which calls ShortVideoOwnModule and null-checks what it returns.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILoginHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideLoginHelperFactory implements Factory<ILoginHelper> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideLoginHelperFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public ILoginHelper get() {
    return provideLoginHelper(module);
  }

  public static ShortVideoOwnModule_ProvideLoginHelperFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideLoginHelperFactory(module);
  }

  /**
   * No caching happens here, so the module decides whether each call gives the same helper; null
   * from it raises a NullPointerException.
   */
  public static ILoginHelper provideLoginHelper(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
