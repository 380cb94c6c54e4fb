/*
 * Supplies a ViewHolderFactory from the module's provideSendWithdraw and passes it a
 * MembersInjector for FlameWithdrawMoneyViewHolder. With that injector, injectMembers can fill the
 * fields of a FlameWithdrawMoneyViewHolder after it is constructed, so the module receives the
 * means to inject and not the finished dependencies.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.flame.usersend.views.FlameWithdrawMoneyViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideSendWithdrawFactory implements Factory<ViewHolderFactory> {
  private final FlameViewHolderModule module;

  /**
   * Source of the injector for FlameWithdrawMoneyViewHolder fields.
   */
  private final Provider<MembersInjector<FlameWithdrawMoneyViewHolder>> membersInjectorProvider;

  public FlameViewHolderModule_ProvideSendWithdrawFactory(FlameViewHolderModule module, Provider<MembersInjector<FlameWithdrawMoneyViewHolder>> membersInjectorProvider) {
    this.module = module;
    this.membersInjectorProvider = membersInjectorProvider;
  }

  public static FlameViewHolderModule_ProvideSendWithdrawFactory create(FlameViewHolderModule module, Provider<MembersInjector<FlameWithdrawMoneyViewHolder>> membersInjectorProvider) {
    return new FlameViewHolderModule_ProvideSendWithdrawFactory(module, membersInjectorProvider);
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched on each get and given to the module before the result is checked.
    return provideSendWithdraw(this.module, this.membersInjectorProvider.get());
  }

  public static ViewHolderFactory provideSendWithdraw(FlameViewHolderModule module, MembersInjector<FlameWithdrawMoneyViewHolder> injector) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSendWithdraw(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
