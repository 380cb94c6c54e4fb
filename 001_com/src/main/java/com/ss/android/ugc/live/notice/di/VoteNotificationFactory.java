/*
 * Dagger Factory for the ViewHolderFactory from NotificationViewHolderModule.provideVoteHolder210,
 * which needs a DetailIntentFactory. get() resolves it from the provider, passes it to the module
 * and throws a NullPointerException on a null result. create builds the factory, and
 * provideVoteNotificationFactory calls the binding with a factory already in hand.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoteNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  /**
   * Resolved inside get() rather than in the constructor, so the DetailIntentFactory lookup is
   * deferred until a holder factory is actually requested.
   */
  private final Provider<DetailIntentFactory> detailProvider;

  public VoteNotificationFactory(
      NotificationViewHolderModule module, Provider<DetailIntentFactory> detailProvider) {
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return Preconditions.checkNotNull(module.provideVoteHolder210(detailProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VoteNotificationFactory create(NotificationViewHolderModule module, Provider<DetailIntentFactory> detailProvider) { 
    return new VoteNotificationFactory(module, detailProvider);
  }

  public static ViewHolderFactory provideVoteNotificationFactory(NotificationViewHolderModule instance, DetailIntentFactory factory) {
    return Preconditions.checkNotNull(instance.provideVoteHolder210(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
