/*
 * Dagger factory for the title ViewHolderFactory. The module needs no other dependencies, and a
 * null result throws NullPointerException.
 */
package com.ss.android.group.member.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TitleViewHolderFactory implements Factory<ViewHolderFactory> {
  private final GroupMemberModule module;

  public TitleViewHolderFactory(GroupMemberModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideTitleViewHolder(module);
  }

  public static TitleViewHolderFactory create(GroupMemberModule module) {
    return new TitleViewHolderFactory(module);
  }

  /**
   * Called on each get(), so a new value is requested from the module every time.
   */
  public static ViewHolderFactory provideTitleViewHolder(GroupMemberModule module) {
    return Preconditions.checkNotNull(module.provideTitleViewHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
