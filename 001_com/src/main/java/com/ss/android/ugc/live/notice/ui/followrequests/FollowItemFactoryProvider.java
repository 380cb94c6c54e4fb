/*
 * A Dagger factory that yields the item ViewHolderFactory from FollowAdapterModule. The module is
 * held for the factory's lifetime, and provideFollowItemFactory runs again on every get(), so this
 * class does no caching of its own.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowItemFactoryProvider implements Factory<ViewHolderFactory> {
   private final FollowAdapterModule module;

   @Override
   public ViewHolderFactory get() {
      return provideFollowItemFactory(this.module);
   }

   public FollowItemFactoryProvider(FollowAdapterModule module) {
      this.module = module;
   }

   public static FollowItemFactoryProvider create(FollowAdapterModule module) {
      return new FollowItemFactoryProvider(module);
   }

   public static ViewHolderFactory provideFollowItemFactory(FollowAdapterModule instance) {
      // If the module returns null, this throws NullPointerException with the given message.
      return Preconditions.checkNotNull(instance.provideFollowItemFactory(), "Cannot return null from a non-@Nullable @Provides method");
   }
}
