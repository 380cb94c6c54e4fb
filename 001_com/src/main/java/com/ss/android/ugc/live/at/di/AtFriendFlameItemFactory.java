/*
 * Supplies the flame-rank ViewHolderFactory by forwarding to
 * AtFriendMainModule.provideFlameItemViewHolder. get reads the current AtFriendActivity and a
 * members injector for FlameRankViewHolder from their providers. The static method passes both to
 * the module, which returns a lambda that captures them and uses them later when rows are created.
 * A null result is rejected with NullPointerException.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.AtFriendActivity;
import com.ss.android.ugc.live.at.adapter.FlameRankViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AtFriendFlameItemFactory implements Factory<ViewHolderFactory> {
  private final AtFriendMainModule module;

  private final Provider<AtFriendActivity> activityProvider;

  private final Provider<MembersInjector<FlameRankViewHolder>> injectorProvider;

  @Override
  public ViewHolderFactory get() {
    // Each call yields a new lambda bound to the activity that the provider returns at that
    // moment. The returned factory holds that activity for as long as the factory itself is kept.
    return provideAtFriendFlameItemFactory(module, activityProvider.get(), injectorProvider.get());
  }

  public static AtFriendFlameItemFactory create(AtFriendMainModule module,
      Provider<AtFriendActivity> activityProvider,
      Provider<MembersInjector<FlameRankViewHolder>> injectorProvider) {
    return new AtFriendFlameItemFactory(module, activityProvider, injectorProvider);
  }

  public AtFriendFlameItemFactory(AtFriendMainModule module, Provider<AtFriendActivity> activityProvider,
      Provider<MembersInjector<FlameRankViewHolder>> injectorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.injectorProvider = injectorProvider;
  }

  /**
   * Static, so the map binding can be fed directly with an activity and injector that the caller
   * already has.
   */
  public static ViewHolderFactory provideAtFriendFlameItemFactory(AtFriendMainModule instance,
      AtFriendActivity activity, MembersInjector<FlameRankViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.provideFlameItemViewHolder(activity, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
