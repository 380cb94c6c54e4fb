/*
 * Supplies the media row's ViewHolderFactory. It resolves the SearchMediaViewHolder members
 * injector and the SearchActivity from their providers and passes them to
 * SearchViewHolderModule.createMediaViewHolder. Here the injector comes before the activity, the
 * reverse of the follow row factory, and the module method's parameter list fixes that order. The
 * static method is named provideRecommendWithMediaFactory, which differs from the module method it
 * calls, and callers must use that name as it stands.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.adapter.SearchMediaViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchMediaViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchViewHolderModule module;
  private final Provider<MembersInjector<SearchMediaViewHolder>> injectorProvider;
  private final Provider<SearchActivity> activityProvider;

  public SearchMediaViewHolderFactory(
      SearchViewHolderModule module,
      Provider<MembersInjector<SearchMediaViewHolder>> injectorProvider,
      Provider<SearchActivity> activityProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both providers are read once per get(), and the returned lambda keeps those two instances
    // for every row it later builds.
    return provideRecommendWithMediaFactory(module, injectorProvider.get(), activityProvider.get());
  }

  public static SearchMediaViewHolderFactory create(
      SearchViewHolderModule module,
      Provider<MembersInjector<SearchMediaViewHolder>> injectorProvider,
      Provider<SearchActivity> activityProvider) {
    return new SearchMediaViewHolderFactory(module, injectorProvider, activityProvider);
  }

  public static ViewHolderFactory provideRecommendWithMediaFactory(SearchViewHolderModule instance,
      MembersInjector<SearchMediaViewHolder> injector, SearchActivity activity) {
    return Preconditions.checkNotNull(
        instance.createMediaViewHolder(injector, activity), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
