/*
 * Adapts ManagerBlockModule's account-switch binding to Dagger's Factory interface. get asks the
 * held Provider for a MembersInjector of AccountSwitchBlock, passes it to the module's provider
 * method and returns the result after a null check. The static create and
 * provideSetAccountSwitchBlock methods let callers build the factory, or run the binding, without
 * an instance in hand.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.AccountSwitchBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountSwitchBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<AccountSwitchBlock>> accountSwitchBlockProvider;

  public AccountSwitchBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<AccountSwitchBlock>> accountSwitchBlockProvider) {
    this.module = module;
    this.accountSwitchBlockProvider = accountSwitchBlockProvider;
  }

  @Override
  public MembersInjector get() {
    // Provider.get runs on every call to get, so this factory caches nothing itself.
    return provideSetAccountSwitchBlock(module, accountSwitchBlockProvider.get());
  }

  public static AccountSwitchBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<AccountSwitchBlock>> accountSwitchBlockProvider) {
    return new AccountSwitchBlockFactory(module, accountSwitchBlockProvider);
  }

  public static MembersInjector provideSetAccountSwitchBlock(ManagerBlockModule module,
      MembersInjector<AccountSwitchBlock> injector) {
    return Preconditions.checkNotNull(module.provideSetAccountSwitchBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
