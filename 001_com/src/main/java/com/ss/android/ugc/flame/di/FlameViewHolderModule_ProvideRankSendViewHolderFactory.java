/*
 * Supplies a ViewHolderFactory from the module's provideRankSendViewHolder and passes it a
 * MembersInjector for FlameRankUserViewHolder. With that injector, injectMembers can fill the
 * fields of a FlameRankUserViewHolder after it is constructed, so the module receives the means to
 * inject and not the finished dependencies.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.usersend.views.FlameRankUserViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideRankSendViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  /**
   * Source of the injector for FlameRankUserViewHolder fields.
   */
  private final Provider<MembersInjector<FlameRankUserViewHolder>> membersInjectorProvider;

  public FlameViewHolderModule_ProvideRankSendViewHolderFactory(FlameViewHolderModule module, Provider<MembersInjector<FlameRankUserViewHolder>> membersInjectorProvider) {
    this.module = module;
    this.membersInjectorProvider = membersInjectorProvider;
  }

  public static FlameViewHolderModule_ProvideRankSendViewHolderFactory create(FlameViewHolderModule module, Provider<MembersInjector<FlameRankUserViewHolder>> membersInjectorProvider) {
    return new FlameViewHolderModule_ProvideRankSendViewHolderFactory(module, membersInjectorProvider);
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched on each get and given to the module before the result is checked.
    return provideRankSendViewHolder(this.module, this.membersInjectorProvider.get());
  }

  public static ViewHolderFactory provideRankSendViewHolder(FlameViewHolderModule module, MembersInjector<FlameRankUserViewHolder> injector) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRankSendViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
