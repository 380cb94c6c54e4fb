/*
 * Supplies the ViewHolderFactory for DiscoveryRankViewHolder through
 * DiscoveryModule.provideRankListViewHolder. Each get() reads a members injector from its Provider
 * and passes it, with the module, to the static provide method, which rejects a null result.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.DiscoveryRankViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RankListViewHolderFactory implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  /**
   * The MembersInjector goes to the module unapplied, leaving it to the module when
   * DiscoveryRankViewHolder's members are injected.
   */
  private final Provider<MembersInjector<DiscoveryRankViewHolder>> injectorProvider;

  public RankListViewHolderFactory(DiscoveryModule module,
      Provider<MembersInjector<DiscoveryRankViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched again on every call; nothing is cached here.
    return provideRankListViewHolder(module, injectorProvider.get());
  }

  public static RankListViewHolderFactory create(DiscoveryModule module,
      Provider<MembersInjector<DiscoveryRankViewHolder>> injectorProvider) {
    return new RankListViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideRankListViewHolder(DiscoveryModule instance,
      MembersInjector<DiscoveryRankViewHolder> injector) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRankListViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
