/*
 * Dagger factory that returns the ViewHolderFactory from
 * AtFriendMainModule.provideRecommendTitleViewHolder on each get, with no other dependencies. A
 * null result makes Preconditions.checkNotNull throw NullPointerException.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TitleFactoryFactory implements Factory<ViewHolderFactory> {
  private final AtFriendMainModule module;

  public TitleFactoryFactory(AtFriendMainModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // The module method runs again on every get, so any reuse of the returned factory is up to the
    // module.
    return provideTitleFactory(module);
  }

  public static TitleFactoryFactory create(AtFriendMainModule module) {
    return new TitleFactoryFactory(module);
  }

  public static ViewHolderFactory provideTitleFactory(AtFriendMainModule instance) {
    return Preconditions.checkNotNull(instance.provideRecommendTitleViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
