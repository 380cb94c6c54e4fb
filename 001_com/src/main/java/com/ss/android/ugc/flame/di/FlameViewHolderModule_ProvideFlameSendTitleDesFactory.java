/*
 * Supplies a ViewHolderFactory from the module's provideFlameSendTitleDes, takes no other inputs,
 * and calls the module method again on each get.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideFlameSendTitleDesFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideFlameSendTitleDesFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideFlameSendTitleDesFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideFlameSendTitleDesFactory(module);
  }

  @Override
  public ViewHolderFactory get() {
    return provideFlameSendTitleDes(this.module);
  }

  public static ViewHolderFactory provideFlameSendTitleDes(FlameViewHolderModule module) {
    // A null result becomes a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideFlameSendTitleDes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
