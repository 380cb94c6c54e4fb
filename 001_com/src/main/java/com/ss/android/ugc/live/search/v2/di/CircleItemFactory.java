/*
 * Supplies the circle-result ViewHolderFactory to Dagger by passing the SearchCircleViewHolder
 * members injector into SearchFragmentModule.provideCircleItemFactory and rejecting a null result.
 * The instance route goes through create and then get; the static proxy makes the same call when
 * both arguments are already in hand.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.SearchCircleViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleItemFactory implements Factory<ViewHolderFactory> {
  private final SearchFragmentModule module;

  private final Provider<MembersInjector<SearchCircleViewHolder>> injectorProvider;

  public CircleItemFactory(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchCircleViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Pulls a fresh injector and calls the module again on every call, since nothing is cached
    // here; a null return fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideCircleItemFactory(injectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CircleItemFactory create(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchCircleViewHolder>> injectorProvider) {
    return new CircleItemFactory(module, injectorProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideCircleItemFactory(MembersInjector)}. */
  public static ViewHolderFactory provideCircleItemFactory(
      SearchFragmentModule instance,
      MembersInjector<SearchCircleViewHolder> membersInjector) {
    return Preconditions.checkNotNull(
        instance.provideCircleItemFactory(membersInjector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
