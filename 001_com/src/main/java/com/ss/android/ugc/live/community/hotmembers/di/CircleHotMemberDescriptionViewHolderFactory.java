/*
 * Dagger factory for the description ViewHolderFactory. It has no dependency besides the module,
 * so get() only calls HotMemberModule.provideCircleHotMemberDescriptionViewHolder through the
 * static helper, which turns a null result into an exception.
 */
package com.ss.android.ugc.live.community.hotmembers.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleHotMemberDescriptionViewHolderFactory implements Factory<ViewHolderFactory> {
  private final HotMemberModule module;

  public CircleHotMemberDescriptionViewHolderFactory(HotMemberModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Each call asks the module again, and nothing is kept between calls.
    return provideCircleHotMemberDescriptionViewHolder(module);
  }

  public static CircleHotMemberDescriptionViewHolderFactory create(HotMemberModule module) {
    return new CircleHotMemberDescriptionViewHolderFactory(module);
  }
  
  public static ViewHolderFactory provideCircleHotMemberDescriptionViewHolder(HotMemberModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCircleHotMemberDescriptionViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
