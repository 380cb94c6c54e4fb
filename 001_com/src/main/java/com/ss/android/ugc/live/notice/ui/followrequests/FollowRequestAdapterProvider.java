/*
 * A Dagger factory that builds a FollowRequestsAdapter by handing FollowAdapterModule the map of
 * item view-holder factory providers keyed by Integer. On each get() it first resolves the map
 * from its provider and then calls the module, so every request runs a new map lookup and a new
 * adapter call.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FollowRequestAdapterProvider implements Factory<FollowRequestsAdapter> {
   private final FollowAdapterModule module;
   private final Provider<Map<Integer, Provider<ViewHolderFactory>>> itemFactoryMapProvider;

   @Override
   public FollowRequestsAdapter get() {
      // The map is fetched here rather than in the constructor, so it is resolved only when an
      // adapter is requested.
      return provideFollowRequestAdapter(this.module, this.itemFactoryMapProvider.get());
   }

   public FollowRequestAdapterProvider(FollowAdapterModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> itemFactoryMapProvider) {
      this.module = module;
      this.itemFactoryMapProvider = itemFactoryMapProvider;
   }

   public static FollowRequestAdapterProvider create(FollowAdapterModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> itemFactoryMapProvider) {
      return new FollowRequestAdapterProvider(module, itemFactoryMapProvider);
   }

   public static FollowRequestsAdapter provideFollowRequestAdapter(FollowAdapterModule instance, Map<Integer, Provider<ViewHolderFactory>> itemFactoryMap) {
      // If the module returns a null adapter, this fails at once with NullPointerException.
      return Preconditions.checkNotNull(instance.provideFollowRequestAdapter(itemFactoryMap), "Cannot return null from a non-@Nullable @Provides method");
   }
}
