/*
 * Turns the SearchHashtagViewHolder members injector into the hashtag-result ViewHolderFactory by
 * calling SearchFragmentModule.provideHashTagItemFactory, and throws a NullPointerException if the
 * module returns null. Callers either build an instance with create and call get, or call the
 * static proxy directly with the injector.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.SearchHashtagViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagItemFactory implements Factory<ViewHolderFactory> {
  private final SearchFragmentModule module;

  /**
   * Only dereferenced inside get, never at construction.
   */
  private final Provider<MembersInjector<SearchHashtagViewHolder>> injectorProvider;

  public HashTagItemFactory(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchHashtagViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Each call resolves the injector anew and asks the module for a new factory lambda; this
    // class holds no result between calls.
    return Preconditions.checkNotNull(
        module.provideHashTagItemFactory(injectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HashTagItemFactory create(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchHashtagViewHolder>> injectorProvider) {
    return new HashTagItemFactory(module, injectorProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideHashTagItemFactory(MembersInjector)}. */
  public static ViewHolderFactory provideHashTagItemFactory(
      SearchFragmentModule instance,
      MembersInjector<SearchHashtagViewHolder> membersInjector) {
    return Preconditions.checkNotNull(
        instance.provideHashTagItemFactory(membersInjector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
