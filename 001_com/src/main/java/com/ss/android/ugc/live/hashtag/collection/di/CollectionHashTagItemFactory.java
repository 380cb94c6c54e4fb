/*
 * Dagger factory that wraps the module's provideCollectionHashTagItem. Each get() asks the module
 * for a new ViewHolderFactory lambda, with no caching.
 */
package com.ss.android.ugc.live.hashtag.collection.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.hashtag.collection.di.CollectionHashTagModule.Providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionHashTagItemFactory implements Factory<ViewHolderFactory> {
  private final Providers module;

  public CollectionHashTagItemFactory(Providers module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCollectionHashTagItemFactory(module);
  }

  public static CollectionHashTagItemFactory create(Providers module) {
    return new CollectionHashTagItemFactory(module);
  }

  public static ViewHolderFactory provideCollectionHashTagItemFactory(
      Providers instance) {
    // A null result fails here with a NullPointerException and this message, rather than putting
    // null into the view-holder factory map.
    return Preconditions.checkNotNull(instance.provideCollectionHashTagItem(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
