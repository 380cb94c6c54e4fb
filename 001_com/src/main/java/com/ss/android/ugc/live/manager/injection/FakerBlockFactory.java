/*
 * Wraps ManagerBlockModule.provideFakerBlock as a Dagger Factory. get obtains a MembersInjector
 * for FakerBlock from the held Provider, hands it to the module and returns what the module
 * returns, checked for null.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.FakerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FakerBlockFactory implements Factory<MembersInjector> {
  /**
   * The module whose provideFakerBlock method supplies the value; it is held for every get call.
   */
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<FakerBlock>> fakerBlockProvider;

  public FakerBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<FakerBlock>> fakerBlockProvider) {
    this.module = module;
    this.fakerBlockProvider = fakerBlockProvider;
  }

  @Override
  public MembersInjector get() {
    // Each call asks the Provider again, and nothing is cached here.
    return provideFakerBlock(module, fakerBlockProvider.get());
  }

  public static FakerBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<FakerBlock>> fakerBlockProvider) {
    return new FakerBlockFactory(module, fakerBlockProvider);
  }

  public static MembersInjector provideFakerBlock(ManagerBlockModule module,
      MembersInjector<FakerBlock> injector) {
    return Preconditions.checkNotNull(module.provideFakerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
