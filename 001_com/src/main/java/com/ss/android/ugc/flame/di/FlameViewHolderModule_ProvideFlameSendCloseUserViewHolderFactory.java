/*
 * Supplies a ViewHolderFactory by calling the module's provideFlameSendCloseUserViewHolder with no
 * other inputs. The class holds only the module and forwards to it on every get.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameViewHolderModule_ProvideFlameSendCloseUserViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  public FlameViewHolderModule_ProvideFlameSendCloseUserViewHolderFactory(FlameViewHolderModule module) {
    this.module = module;
  }

  public static FlameViewHolderModule_ProvideFlameSendCloseUserViewHolderFactory create(FlameViewHolderModule module) {
    return new FlameViewHolderModule_ProvideFlameSendCloseUserViewHolderFactory(module);
  }

  @Override
  public ViewHolderFactory get() {
    return provideFlameSendCloseUserViewHolder(this.module);
  }

  public static ViewHolderFactory provideFlameSendCloseUserViewHolder(FlameViewHolderModule module) {
    // A null result from the module throws a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(module.provideFlameSendCloseUserViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
