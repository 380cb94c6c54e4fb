/*
 * Presents ManagerBlockModule.provideSetLogoutBlock as a Dagger Factory. Each get requests a
 * MembersInjector of SetLogoutBlock from the stored Provider, passes it through the module and
 * returns it, rejecting null.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.SetLogoutBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetLogoutBlockFactory implements Factory<MembersInjector> {
  /**
   * The instance whose provideSetLogoutBlock supplies the value; it is fixed at construction and
   * shared by all get calls.
   */
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<SetLogoutBlock>> setLogoutBlockProvider;

  public SetLogoutBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<SetLogoutBlock>> setLogoutBlockProvider) {
    this.module = module;
    this.setLogoutBlockProvider = setLogoutBlockProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSetLogoutBlock(module, setLogoutBlockProvider.get());
  }

  public static SetLogoutBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<SetLogoutBlock>> setLogoutBlockProvider) {
    return new SetLogoutBlockFactory(module, setLogoutBlockProvider);
  }

  /**
   * The same binding as get, callable statically when an injector is already in hand.
   */
  public static MembersInjector provideSetLogoutBlock(ManagerBlockModule module,
      MembersInjector<SetLogoutBlock> injector) {
    return Preconditions.checkNotNull(module.provideSetLogoutBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
