/*
 * Supplies a ViewHolderFactory from the module's provideRankReViewHolder and passes it a
 * MembersInjector for FlameRankReceiveViewHolder. With that injector, injectMembers can fill the
 * fields of a FlameRankReceiveViewHolder after it is constructed, so the module receives the means
 * to inject and not the finished dependencies.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.rank.viewholders.FlameRankReceiveViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideRankReViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  /**
   * Source of the injector for FlameRankReceiveViewHolder fields.
   */
  private final Provider<MembersInjector<FlameRankReceiveViewHolder>> membersInjectorProvider;

  public FlameViewHolderModule_ProvideRankReViewHolderFactory(FlameViewHolderModule module, Provider<MembersInjector<FlameRankReceiveViewHolder>> membersInjectorProvider) {
    this.module = module;
    this.membersInjectorProvider = membersInjectorProvider;
  }

  public static FlameViewHolderModule_ProvideRankReViewHolderFactory create(FlameViewHolderModule module, Provider<MembersInjector<FlameRankReceiveViewHolder>> membersInjectorProvider) {
    return new FlameViewHolderModule_ProvideRankReViewHolderFactory(module, membersInjectorProvider);
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched on each get and given to the module before the result is checked.
    return provideRankReViewHolder(this.module, this.membersInjectorProvider.get());
  }

  public static ViewHolderFactory provideRankReViewHolder(FlameViewHolderModule module, MembersInjector<FlameRankReceiveViewHolder> injector) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRankReViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
