/*
 * Supplies the ViewHolderFactory for follow rows. It resolves the SearchActivity and the
 * FollowViewHolder members injector from their providers and passes both to
 * FollowAdapterModule.createFollowViewHolder. Both are read when get() runs, so the returned
 * lambda keeps the activity and injector current at that moment rather than reading the providers
 * again for each row.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.SearchActivity;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowItemFactory implements Factory<ViewHolderFactory> {
  private final FollowAdapterModule module;
  private final Provider<SearchActivity> activityProvider;
  private final Provider<MembersInjector<FollowViewHolder>> injectorProvider;

  public FollowItemFactory(
      FollowAdapterModule module,
      Provider<SearchActivity> activityProvider,
      Provider<MembersInjector<FollowViewHolder>> injectorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Java evaluates arguments left to right, so the activity provider is queried before the
    // injector provider, matching the module method's parameter order.
    return provideFollowItemFactory(module, activityProvider.get(), injectorProvider.get());
  }

  public static FollowItemFactory create(
      FollowAdapterModule module,
      Provider<SearchActivity> activityProvider,
      Provider<MembersInjector<FollowViewHolder>> injectorProvider) {
    return new FollowItemFactory(module, activityProvider, injectorProvider);
  }

  public static ViewHolderFactory provideFollowItemFactory(
      FollowAdapterModule instance,
      SearchActivity activity,
      MembersInjector<FollowViewHolder> injector) {
    // A null lambda from the module fails here with a NullPointerException carrying the fixed
    // message, instead of surfacing later when a row is built.
    return Preconditions.checkNotNull(
        instance.createFollowViewHolder(activity, injector), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
