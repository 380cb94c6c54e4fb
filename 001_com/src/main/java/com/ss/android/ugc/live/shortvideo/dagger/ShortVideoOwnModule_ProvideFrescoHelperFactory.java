/*
 * Hands Dagger the IFrescoHelper from ShortVideoOwnModule.provideFrescoHelper(). get() and the
 * static method share one null-checked path.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideFrescoHelperFactory implements Factory<IFrescoHelper> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideFrescoHelperFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IFrescoHelper get() {
    return provideFrescoHelper(module);
  }

  public static ShortVideoOwnModule_ProvideFrescoHelperFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideFrescoHelperFactory(module);
  }

  public static IFrescoHelper provideFrescoHelper(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideFrescoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
