/*
 * Produces the music-result ViewHolderFactory: get resolves the SearchMusicViewHolder members
 * injector, passes it to SearchFragmentModule.provideMusicItemFactory and checks that the result
 * is non-null. create only wires the module and provider together; the static proxy skips the
 * Provider layer for callers that already have an injector.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.SearchMusicViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicItemFactory implements Factory<ViewHolderFactory> {
  private final SearchFragmentModule module;

  private final Provider<MembersInjector<SearchMusicViewHolder>> injectorProvider;

  public MusicItemFactory(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchMusicViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // A null from the module surfaces here as a NullPointerException with the message below; every
    // call builds a new factory because nothing is stored.
    return Preconditions.checkNotNull(
        module.provideMusicItemFactory(injectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicItemFactory create(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchMusicViewHolder>> injectorProvider) {
    return new MusicItemFactory(module, injectorProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideMusicItemFactory(MembersInjector)}. */
  public static ViewHolderFactory provideMusicItemFactory(
      SearchFragmentModule instance,
      MembersInjector<SearchMusicViewHolder> membersInjector) {
    return Preconditions.checkNotNull(
        instance.provideMusicItemFactory(membersInjector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
