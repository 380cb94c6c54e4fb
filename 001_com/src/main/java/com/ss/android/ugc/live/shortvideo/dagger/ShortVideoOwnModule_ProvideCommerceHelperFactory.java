/*
 * Supplies ICommerceHelper to Dagger by calling ShortVideoOwnModule.provideCommerceHelper()
 * through a static helper. create() and the constructor only store the module.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ICommerceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideCommerceHelperFactory implements Factory<ICommerceHelper> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideCommerceHelperFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public ICommerceHelper get() {
    return provideCommerceHelper(module);
  }

  public static ShortVideoOwnModule_ProvideCommerceHelperFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideCommerceHelperFactory(module);
  }

  /**
   * Throws NullPointerException on a null helper, so an ICommerceHelper returned from here is
   * never null.
   */
  public static ICommerceHelper provideCommerceHelper(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideCommerceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
