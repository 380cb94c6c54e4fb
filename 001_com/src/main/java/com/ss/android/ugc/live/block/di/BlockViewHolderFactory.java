/*
 * Supplies the ViewHolderFactory declared in BlockModule. Because it needs no dependencies,
 * create() always returns one shared instance. Each get() still calls the module again and checks
 * the result is non-null.
 */
package com.ss.android.ugc.live.block.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlockViewHolderFactory implements Factory<ViewHolderFactory> {
  private static final BlockViewHolderFactory INSTANCE = new BlockViewHolderFactory();

  @Override
  public ViewHolderFactory get() {
    return provideBlockViewHolderFactory();
  }

  public static BlockViewHolderFactory create() {
    return INSTANCE;
  }

  public static ViewHolderFactory provideBlockViewHolderFactory() {
    return Preconditions.checkNotNull(
        BlockModule.provideBlockViewHolderFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
