/*
 * Supplies the ViewHolderFactory returned by CircleDebateModule's
 * provideCircleDebateChooseViewHolder, which needs no inputs. A null result is rejected with a
 * NullPointerException.
 */
package com.ss.android.ugc.circle.debate.hotlist.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseViewHolderFactory implements Factory<ViewHolderFactory> {
  private final CircleDebateModule module;

  public ChooseViewHolderFactory(CircleDebateModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCircleDebateChooseViewHolder(module);
  }

  public static ViewHolderFactory provideCircleDebateChooseViewHolder(
      CircleDebateModule circleDebateModule) {
    return Preconditions.checkNotNull(
        circleDebateModule.provideCircleDebateChooseViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseViewHolderFactory create(CircleDebateModule module) {
    return new ChooseViewHolderFactory(module);
  }
}
