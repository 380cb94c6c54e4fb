/*
 * Dagger factory for the rank ViewHolderFactory. The module method
 * provideCircleHotMemberRankViewHolder receives a MembersInjector for HotMemberViewHolder rather
 * than an already injected holder. get() pulls that injector from injectorProvider on every call,
 * and the static helper throws if the module returns null.
 */
package com.ss.android.ugc.live.community.hotmembers.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.hotmembers.ui.HotMemberViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleHotMemberRankViewHolderFactory implements Factory<ViewHolderFactory> {
  private final HotMemberModule module;

  /**
   * Holds a provider of the injector, not the injector itself, so it is resolved only when get()
   * runs.
   */
  private final Provider<MembersInjector<HotMemberViewHolder>> injectorProvider;

  public CircleHotMemberRankViewHolderFactory(
      HotMemberModule module,
      Provider<MembersInjector<HotMemberViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCircleHotMemberRankViewHolder(module, injectorProvider.get());
  }

  public static CircleHotMemberRankViewHolderFactory create(
      HotMemberModule module,
      Provider<MembersInjector<HotMemberViewHolder>> injectorProvider) {
    return new CircleHotMemberRankViewHolderFactory(module, injectorProvider);
  }
  
  public static ViewHolderFactory provideCircleHotMemberRankViewHolder(HotMemberModule instance, MembersInjector<HotMemberViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.provideCircleHotMemberRankViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
