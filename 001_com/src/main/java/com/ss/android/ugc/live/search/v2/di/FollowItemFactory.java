/*
 * Builds the follow-result ViewHolderFactory through
 * SearchFragmentModule.provideFollowItemFactory, feeding it the FollowViewHolder members injector
 * and the SearchTagListFragment whose activity each created holder receives. Instances come from
 * create and are read through get; the static proxy makes the same call for callers that already
 * hold both values. A null result from the module becomes a NullPointerException.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;
import com.ss.android.ugc.live.search.v2.view.SearchTagListFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowItemFactory implements Factory<ViewHolderFactory> {
  private final SearchFragmentModule module;

  private final Provider<MembersInjector<FollowViewHolder>> injectorProvider;

  /**
   * Only dereferenced inside get, so constructing this class resolves no fragment.
   */
  private final Provider<SearchTagListFragment> fragmentProvider;

  public FollowItemFactory(
      SearchFragmentModule module,
      Provider<MembersInjector<FollowViewHolder>> injectorProvider,
      Provider<SearchTagListFragment> fragmentProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both providers are resolved on every call, injector first, and the module builds a new
    // lambda each time, so no factory is reused across calls.
    return Preconditions.checkNotNull(
        module.provideFollowItemFactory(injectorProvider.get(), fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FollowItemFactory create(
      SearchFragmentModule module,
      Provider<MembersInjector<FollowViewHolder>> injectorProvider,
      Provider<SearchTagListFragment> fragmentProvider) {
    return new FollowItemFactory(module, injectorProvider, fragmentProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideFollowItemFactory(MembersInjector, SearchTagListFragment)}. */
  public static ViewHolderFactory provideFollowItemFactory(
      SearchFragmentModule instance,
      MembersInjector<FollowViewHolder> membersInjector,
      SearchTagListFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideFollowItemFactory(membersInjector, fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
