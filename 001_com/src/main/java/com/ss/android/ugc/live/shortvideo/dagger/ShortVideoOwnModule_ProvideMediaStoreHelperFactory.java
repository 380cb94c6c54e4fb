/*
 * Serves IMediaStoreHelper to dependants by forwarding each get() to
 * ShortVideoOwnModule.provideMediaStoreHelper().
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IMediaStoreHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideMediaStoreHelperFactory implements Factory<IMediaStoreHelper> {
  private final ShortVideoOwnModule module;

  /**
   * The module passed here is the only state; it is not null-checked at construction, so a null
   * module only fails once get() dereferences it.
   */
  public ShortVideoOwnModule_ProvideMediaStoreHelperFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IMediaStoreHelper get() {
    return provideMediaStoreHelper(module);
  }

  public static ShortVideoOwnModule_ProvideMediaStoreHelperFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideMediaStoreHelperFactory(module);
  }

  /**
   * A null helper from the module is rejected with a NullPointerException carrying the message
   * below.
   */
  public static IMediaStoreHelper provideMediaStoreHelper(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaStoreHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
