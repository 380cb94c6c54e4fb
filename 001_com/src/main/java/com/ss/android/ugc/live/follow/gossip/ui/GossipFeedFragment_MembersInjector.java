/*
 * Fills the fragment's four @Inject fields for Dagger. The constructor keeps one Provider per
 * field. injectMembers asks each provider for an instance only when it is called and hands it to a
 * static helper that writes the fragment field directly, which needs those fields to be
 * non-private. The adapters must be set before onCreateView, because initRecyclerViews attaches
 * them there.
 */
package com.ss.android.ugc.live.follow.gossip.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;
import com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipAdapter;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GossipFeedFragment_MembersInjector implements MembersInjector<GossipFeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<GossipAdapter> gossipAdapterProvider;

  private final Provider<GossipShowMoc> gossipShowMocProvider;

  private final Provider<RecommendUserAdapter> recommendAdapterProvider;

  public GossipFeedFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<GossipAdapter> gossipAdapterProvider, Provider<GossipShowMoc> gossipShowMocProvider, Provider<RecommendUserAdapter> recommendAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.gossipAdapterProvider = gossipAdapterProvider;
    this.gossipShowMocProvider = gossipShowMocProvider;
    this.recommendAdapterProvider = recommendAdapterProvider;
  }

  /**
   * Fields are assigned in declaration order. Each call fetches new values from the providers, so
   * whether an adapter instance is shared depends on how its provider is scoped.
   */
  @Override
  public void injectMembers(GossipFeedFragment instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
    injectGossipAdapter(instance, gossipAdapterProvider.get());
    injectGossipShowMoc(instance, gossipShowMocProvider.get());
    injectRecommendAdapter(instance, recommendAdapterProvider.get());
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<GossipFeedFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<GossipAdapter> gossipAdapterProvider, Provider<GossipShowMoc> gossipShowMocProvider, Provider<RecommendUserAdapter> recommendAdapterProvider) {
    return new GossipFeedFragment_MembersInjector(viewModelFactoryProvider, gossipAdapterProvider, gossipShowMocProvider, recommendAdapterProvider);
  }

  /**
   * These public static helpers each set one field without going through the other providers.
   */
  public static void injectFactory(GossipFeedFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectGossipAdapter(GossipFeedFragment instance,
      GossipAdapter gossipAdapter) {
    instance.gossipAdapter = gossipAdapter;
  }

  public static void injectGossipShowMoc(GossipFeedFragment instance,
      GossipShowMoc gossipShowMoc) {
    instance.gossipShowMoc = gossipShowMoc;
  }

  public static void injectRecommendAdapter(GossipFeedFragment instance,
      RecommendUserAdapter recommendAdapter) {
    instance.recommendAdapter = recommendAdapter;
  }
}
