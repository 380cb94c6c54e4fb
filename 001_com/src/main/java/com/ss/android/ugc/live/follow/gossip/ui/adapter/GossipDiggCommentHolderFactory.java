/*
 * Dagger factory for the ViewHolderFactory that GossipModule registers for digg-comment rows,
 * which GossipAdapter selects for item type 3. get() obtains a DetailIntentFactory from its
 * provider and calls provideDiggCommentHolder on the stored module. Preconditions.checkNotNull
 * rejects a null result, so the map never receives a null entry for this key.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GossipDiggCommentHolderFactory implements Factory<ViewHolderFactory> {
  private final GossipModule module;
  private final Provider<DetailIntentFactory> detailIntentFactoryProvider;

  public GossipDiggCommentHolderFactory(GossipModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
      this.module = module;
      this.detailIntentFactoryProvider = detailIntentFactoryProvider;
  }

  @Override
  public ViewHolderFactory get() {
      // Each call resolves the provider again, so the returned holder factory closes over the
      // DetailIntentFactory current at that time.
      return provideGossipDiggCommentHolderFactory(module, detailIntentFactoryProvider.get());
  }

  public static GossipDiggCommentHolderFactory create(GossipModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
    return new GossipDiggCommentHolderFactory(module, detailIntentFactoryProvider);
  }

  public static ViewHolderFactory provideGossipDiggCommentHolderFactory(GossipModule module,
      DetailIntentFactory detailIntentFactory) {
    return Preconditions.checkNotNull(module.provideDiggCommentHolder(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
