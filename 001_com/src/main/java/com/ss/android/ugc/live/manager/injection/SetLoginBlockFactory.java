/*
 * Binds ManagerBlockModule.provideSetLoginBlock to Dagger's Factory interface. get pulls a
 * MembersInjector of SetLoginBlock from the Provider given at construction, the module passes it
 * back unchanged, and the result is checked for null before it is returned.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.SetLoginBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetLoginBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<SetLoginBlock>> setLoginBlockProvider;

  public SetLoginBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<SetLoginBlock>> setLoginBlockProvider) {
    this.module = module;
    this.setLoginBlockProvider = setLoginBlockProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSetLoginBlock(module, setLoginBlockProvider.get());
  }

  public static SetLoginBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<SetLoginBlock>> setLoginBlockProvider) {
    return new SetLoginBlockFactory(module, setLoginBlockProvider);
  }

  public static MembersInjector provideSetLoginBlock(ManagerBlockModule module,
      MembersInjector<SetLoginBlock> injector) {
    // Because the binding is not marked Nullable, a null from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSetLoginBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
