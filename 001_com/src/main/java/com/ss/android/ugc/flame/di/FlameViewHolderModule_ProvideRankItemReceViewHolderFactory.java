/*
 * Supplies a ViewHolderFactory from the module's provideRankItemReceViewHolder and passes it a
 * MembersInjector for FlameRankItemViewHolder. The injector can fill the fields of an already
 * constructed FlameRankItemViewHolder through injectMembers, so the module receives the means to
 * inject and not the finished dependencies.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.rank.viewholders.FlameRankItemViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideRankItemReceViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  /**
   * Source of the injector for FlameRankItemViewHolder fields.
   */
  private final Provider<MembersInjector<FlameRankItemViewHolder>> membersInjectorProvider;

  public FlameViewHolderModule_ProvideRankItemReceViewHolderFactory(FlameViewHolderModule module, Provider<MembersInjector<FlameRankItemViewHolder>> membersInjectorProvider) {
    this.module = module;
    this.membersInjectorProvider = membersInjectorProvider;
  }

  public static FlameViewHolderModule_ProvideRankItemReceViewHolderFactory create(FlameViewHolderModule module, Provider<MembersInjector<FlameRankItemViewHolder>> membersInjectorProvider) {
    return new FlameViewHolderModule_ProvideRankItemReceViewHolderFactory(module, membersInjectorProvider);
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched on each get and given to the module before the result is checked.
    return provideRankItemReceViewHolder(this.module, this.membersInjectorProvider.get());
  }

  public static ViewHolderFactory provideRankItemReceViewHolder(FlameViewHolderModule module, MembersInjector<FlameRankItemViewHolder> injector) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRankItemReceViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
