/*
 * Dagger factory whose get() returns the ViewHolderFactory from
 * SearchResultModule.guideViewHolderFactory() and calls the module again on every get(). If the
 * module returns null, Preconditions.checkNotNull throws a NullPointerException with the given
 * message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AladinHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public AladinHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideAladinHolder(module);
  }

  public static AladinHolderFactory create(SearchResultModule module) {
    return new AladinHolderFactory(module);
  }

  public static ViewHolderFactory provideAladinHolder(SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.guideViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
