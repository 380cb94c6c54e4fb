/*
 * Turns ManagerBlockModule.provideSetDebugInfoBlock into a Dagger Factory of MembersInjector. get
 * fetches a MembersInjector of SetDebugInfoBlock from the held Provider, passes it through the
 * module and returns it after a non-null check. The static create and provide methods let a
 * component build the factory or call the binding directly.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.SetDebugInfoBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetDebugInfoBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<SetDebugInfoBlock>> setDebugInfoBlockProvider;

  public SetDebugInfoBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<SetDebugInfoBlock>> setDebugInfoBlockProvider) {
    this.module = module;
    this.setDebugInfoBlockProvider = setDebugInfoBlockProvider;
  }

  @Override
  public MembersInjector get() {
    // Provider.get runs on each call, so repeated get calls do no caching here.
    return provideSetDebugInfoBlock(module, setDebugInfoBlockProvider.get());
  }

  public static SetDebugInfoBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<SetDebugInfoBlock>> setDebugInfoBlockProvider) {
    return new SetDebugInfoBlockFactory(module, setDebugInfoBlockProvider);
  }

  public static MembersInjector provideSetDebugInfoBlock(ManagerBlockModule module,
      MembersInjector<SetDebugInfoBlock> injector) {
    return Preconditions.checkNotNull(module.provideSetDebugInfoBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
