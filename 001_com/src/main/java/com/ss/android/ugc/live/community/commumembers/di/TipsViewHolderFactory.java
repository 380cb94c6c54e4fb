/*
 * Supplies the tips-row ViewHolderFactory map entry by calling
 * FragmentProvidesModule.provideManagerTipsViewHolder. It needs no other dependency, so get only
 * delegates through the static helper, which turns a null result into a NullPointerException. Each
 * get yields a new factory object, since the module method is unscoped.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule.FragmentProvidesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TipsViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FragmentProvidesModule module;

  public TipsViewHolderFactory(FragmentProvidesModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideManagerTipsViewHolder(module);
  }

  public static TipsViewHolderFactory create(FragmentProvidesModule module) {
    return new TipsViewHolderFactory(module);
  }

  public static ViewHolderFactory provideManagerTipsViewHolder(FragmentProvidesModule instance) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideManagerTipsViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
