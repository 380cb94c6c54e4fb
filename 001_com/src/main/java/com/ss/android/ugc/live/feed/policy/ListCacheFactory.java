/*
 * Supplies the FeedItemCache for feed items by resolving a MergePolicy and a DiscardPolicy and
 * passing both to FeedPolicyModule.listCache, which wraps them in a HashedListCache keyed through
 * Object::hashCode.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListCacheFactory implements Factory<FeedItemCache<FeedDataKey, FeedItem>> {
  private final FeedPolicyModule module;

  private final Provider<MergePolicy> mergePolicyProvider;

  private final Provider<DiscardPolicy> discardPolicyProvider;

  public ListCacheFactory(FeedPolicyModule module, Provider<MergePolicy> mergePolicyProvider,
      Provider<DiscardPolicy> discardPolicyProvider) {
    this.module = module;
    this.mergePolicyProvider = mergePolicyProvider;
    this.discardPolicyProvider = discardPolicyProvider;
  }

  @Override
  public FeedItemCache<FeedDataKey, FeedItem> get() {
    // The merge policy is resolved before the discard policy. Both providers are queried on every
    // call, and since nothing is kept here, a new cache is built each time.
    return listCache(module, mergePolicyProvider.get(), discardPolicyProvider.get());
  }

  public static ListCacheFactory create(FeedPolicyModule module,
      Provider<MergePolicy> mergePolicyProvider,
      Provider<DiscardPolicy> discardPolicyProvider) {
    return new ListCacheFactory(module, mergePolicyProvider, discardPolicyProvider);
  }

  public static FeedItemCache<FeedDataKey, FeedItem> listCache(FeedPolicyModule instance,
      MergePolicy mergePolicy, DiscardPolicy discardPolicy) {
    // Rejects a null result from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.listCache(mergePolicy, discardPolicy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
