/*
 * Supplies the media-result ViewHolderFactory by calling
 * SearchFragmentModule.provideRecommendWithMediaFactory with the SearchMediaViewHolder members
 * injector and the SearchTagListFragment. The fragment is only captured by the returned lambda;
 * its activity is fetched later, each time a holder is created. create builds the Provider-based
 * instance used through get, and the static proxy performs the same checked call for callers that
 * already hold the injector and fragment.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.SearchMediaViewHolder;
import com.ss.android.ugc.live.search.v2.view.SearchTagListFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendWithMediaFactory implements Factory<ViewHolderFactory> {
  private final SearchFragmentModule module;

  private final Provider<MembersInjector<SearchMediaViewHolder>> injectorProvider;

  /**
   * Resolved once per get call, after the injector provider.
   */
  private final Provider<SearchTagListFragment> fragmentProvider;

  public RecommendWithMediaFactory(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchMediaViewHolder>> injectorProvider,
      Provider<SearchTagListFragment> fragmentProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The module returns a new lambda on each call, so two get calls give two distinct factories;
    // a null result throws here.
    return Preconditions.checkNotNull(
        module.provideRecommendWithMediaFactory(injectorProvider.get(), fragmentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RecommendWithMediaFactory create(
      SearchFragmentModule module,
      Provider<MembersInjector<SearchMediaViewHolder>> injectorProvider,
      Provider<SearchTagListFragment> fragmentProvider) {
    return new RecommendWithMediaFactory(module, injectorProvider, fragmentProvider);
  }

  /** Proxies {@link SearchFragmentModule#provideRecommendWithMediaFactory(MembersInjector, SearchTagListFragment)}. */
  public static ViewHolderFactory provideRecommendWithMediaFactory(
      SearchFragmentModule instance,
      MembersInjector<SearchMediaViewHolder> membersInjector,
      SearchTagListFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideRecommendWithMediaFactory(membersInjector, fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
