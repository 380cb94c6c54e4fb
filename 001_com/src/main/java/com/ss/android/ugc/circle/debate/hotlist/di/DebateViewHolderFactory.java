/*
 * Supplies the ViewHolderFactory from CircleDebateModule's provideCircleDebateViewHolder. It has
 * the same type as ChooseViewHolderFactory but comes from a different module method.
 */
package com.ss.android.ugc.circle.debate.hotlist.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebateViewHolderFactory implements Factory<ViewHolderFactory> {
  private final CircleDebateModule module;

  public DebateViewHolderFactory(CircleDebateModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCircleDebateViewHolder(module);
  }

  public static ViewHolderFactory provideCircleDebateViewHolder(CircleDebateModule circleDebateModule) {
    return Preconditions.checkNotNull(
        circleDebateModule.provideCircleDebateViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DebateViewHolderFactory create(CircleDebateModule module) {
    return new DebateViewHolderFactory(module);
  }
}
