/*
 * Dagger factory whose get() delegates to the static provideCircleCreateEntranceViewHolderFactory,
 * which calls SearchResultModule.circleCardViewHolderFactory() each time. A null result from the
 * module is not passed on; Preconditions.checkNotNull throws a NullPointerException with the given
 * message instead.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleCreateEntranceHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public CircleCreateEntranceHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCircleCreateEntranceViewHolderFactory(module);
  }

  public static CircleCreateEntranceHolderFactory create(SearchResultModule module) {
    return new CircleCreateEntranceHolderFactory(module);
  }

  public static ViewHolderFactory provideCircleCreateEntranceViewHolderFactory(
      SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.circleCardViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
