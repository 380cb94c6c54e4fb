/*
 * Supplies the IKaraokFragment binding by asking ShortVideoOwnModule for it on each get() call and
 * rejecting a null result.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideKaraokFragmentFactory implements Factory<IKaraokFragment> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideKaraokFragmentFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IKaraokFragment get() {
    return provideKaraokFragment(module);
  }

  public static ShortVideoOwnModule_ProvideKaraokFragmentFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideKaraokFragmentFactory(module);
  }

  /**
   * Static so a caller can get the value without a factory instance; a null from the module
   * becomes a NullPointerException carrying the message below instead of reaching the injection
   * site.
   */
  public static IKaraokFragment provideKaraokFragment(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideKaraokFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
