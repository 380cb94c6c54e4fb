/*
 * Dagger factory that supplies GoSearch by calling goSearch() on a held SugModule instance;
 * provideGoSearch throws a NullPointerException with the fixed message if the module returns null.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.live.search.sug.source.GoSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoSearchFactory implements Factory<GoSearch> {
  private final SugModule module;

  public GoSearchFactory(SugModule module) {
    this.module = module;
  }

  @Override
  public GoSearch get() {
    return provideGoSearch(module);
  }

  public static GoSearchFactory create(SugModule module) {
    return new GoSearchFactory(module);
  }

  public static GoSearch provideGoSearch(SugModule instance) {
    return Preconditions.checkNotNull(instance.goSearch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
