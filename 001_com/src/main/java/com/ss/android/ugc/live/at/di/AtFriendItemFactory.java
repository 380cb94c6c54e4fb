/*
 * Supplies the plain at-friend row ViewHolderFactory via
 * AtFriendMainModule.provideAtFriendItemViewHolder. get pulls the current AtFriendActivity and an
 * AtFriendItemViewHolder members injector from their providers and forwards them. The module wraps
 * them in a lambda that inflates the hp2 layout and builds an AtFriendItemViewHolder for each view
 * type it is asked for.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.AtFriendActivity;
import com.ss.android.ugc.live.at.adapter.AtFriendItemViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AtFriendItemFactory implements Factory<ViewHolderFactory> {
  private final AtFriendMainModule module;

  private final Provider<AtFriendActivity> activityProvider;

  private final Provider<MembersInjector<AtFriendItemViewHolder>> injectorProvider;

  @Override
  public ViewHolderFactory get() {
    // Every call creates a new lambda. The activity captured is whatever the provider returns now,
    // and the lambda keeps it reachable while the factory lives.
    return provideAtFriendItemFactory(module, activityProvider.get(), injectorProvider.get());
  }

  public static AtFriendItemFactory create(AtFriendMainModule module,
      Provider<AtFriendActivity> activityProvider,
      Provider<MembersInjector<AtFriendItemViewHolder>> injectorProvider) {
    return new AtFriendItemFactory(module, activityProvider, injectorProvider);
  }

  public AtFriendItemFactory(AtFriendMainModule module, Provider<AtFriendActivity> activityProvider,
      Provider<MembersInjector<AtFriendItemViewHolder>> injectorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.injectorProvider = injectorProvider;
  }

  public static ViewHolderFactory provideAtFriendItemFactory(AtFriendMainModule instance,
      AtFriendActivity activity, MembersInjector<AtFriendItemViewHolder> injector) {
    // Passing the injector lets each holder fill its own injected members after construction. A
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAtFriendItemViewHolder(activity, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
