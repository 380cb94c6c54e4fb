/*
 * Dagger factory returning SearchResultModule.navSuggestViewHolderFactory() from get() through the
 * static provideNavBarHolder. Nothing is cached. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the given message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavBarHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public NavBarHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideNavBarHolder(module);
  }

  public static NavBarHolderFactory create(SearchResultModule module) {
    return new NavBarHolderFactory(module);
  }

  public static ViewHolderFactory provideNavBarHolder(SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.navSuggestViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
