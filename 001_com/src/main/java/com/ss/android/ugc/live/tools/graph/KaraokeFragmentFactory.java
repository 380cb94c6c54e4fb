/*
 * Factory for IKaraokFragment that calls ShortVideoModule2.karaokFragment() on every get(). That
 * module method is unscoped and builds a new NewKaraokeMusicFragment each time, so two get() calls
 * yield two distinct fragments.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KaraokeFragmentFactory implements Factory<IKaraokFragment> {
  private final ShortVideoModule2 module;

  public KaraokeFragmentFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public IKaraokFragment get() {
    return provideKaraokFragment(module);
  }

  public static KaraokeFragmentFactory create(ShortVideoModule2 module) {
    return new KaraokeFragmentFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#karaokFragment()} */
  public static IKaraokFragment provideKaraokFragment(ShortVideoModule2 instance) {
    // Fails with NullPointerException if the module ever returns null.
    return Preconditions.checkNotNull(
        instance.karaokFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
