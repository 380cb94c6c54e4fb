/*
 * Exposes ManagerBlockModule.provideSetIdBlock as a Dagger Factory. get takes a MembersInjector of
 * SetIdBlock from the held Provider, lets the module return it and checks that it is not null.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.SetIdBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetIdBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  /**
   * Supplies the typed injector on each get; the factory keeps no copy of it between calls.
   */
  private final Provider<MembersInjector<SetIdBlock>> setIdBlockProvider;

  public SetIdBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<SetIdBlock>> setIdBlockProvider) {
    this.module = module;
    this.setIdBlockProvider = setIdBlockProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSetIdBlock(module, setIdBlockProvider.get());
  }

  /**
   * Equivalent to calling the constructor, which only stores both arguments.
   */
  public static SetIdBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<SetIdBlock>> setIdBlockProvider) {
    return new SetIdBlockFactory(module, setIdBlockProvider);
  }

  public static MembersInjector provideSetIdBlock(ManagerBlockModule module,
      MembersInjector<SetIdBlock> injector) {
    return Preconditions.checkNotNull(module.provideSetIdBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
