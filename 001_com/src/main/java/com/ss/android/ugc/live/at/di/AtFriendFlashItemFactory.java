/*
 * Supplies the flash-rank ViewHolderFactory through AtFriendMainModule.provideFlashItemViewHolder.
 * On each get, the current AtFriendActivity and a FlashRankViewHolder members injector are read
 * from their providers and handed to the module. The module returns a lambda that later inflates
 * the bto layout and builds a FlashRankViewHolder for each requested view type.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.AtFriendActivity;
import com.ss.android.ugc.live.at.adapter.FlashRankViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AtFriendFlashItemFactory implements Factory<ViewHolderFactory> {
  private final AtFriendMainModule module;

  private final Provider<AtFriendActivity> activityProvider;

  private final Provider<MembersInjector<FlashRankViewHolder>> injectorProvider;

  @Override
  public ViewHolderFactory get() {
    // No caching: every call produces a fresh lambda that captures the activity returned by the
    // provider at that moment.
    return provideAtFriendFlashItemFactory(module, activityProvider.get(), injectorProvider.get());
  }

  public static AtFriendFlashItemFactory create(AtFriendMainModule module,
      Provider<AtFriendActivity> activityProvider,
      Provider<MembersInjector<FlashRankViewHolder>> injectorProvider) {
    return new AtFriendFlashItemFactory(module, activityProvider, injectorProvider);
  }

  public AtFriendFlashItemFactory(AtFriendMainModule module, Provider<AtFriendActivity> activityProvider,
      Provider<MembersInjector<FlashRankViewHolder>> injectorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.injectorProvider = injectorProvider;
  }

  /**
   * The module returns a lambda, so it never yields null itself. The check still turns any null
   * into a NullPointerException carrying this message.
   */
  public static ViewHolderFactory provideAtFriendFlashItemFactory(AtFriendMainModule instance,
      AtFriendActivity activity, MembersInjector<FlashRankViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.provideFlashItemViewHolder(activity, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
