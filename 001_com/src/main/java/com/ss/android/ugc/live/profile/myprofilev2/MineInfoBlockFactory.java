/*
 * Dagger factory for the info block's map entry: get() takes the injector from its provider and
 * routes it through MineBlockModule.provideMineInfoBlock, and create only constructs the factory.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineInfoBlockFactory implements Factory<MembersInjector> {
  private final MineBlockModule module;

  private final Provider<MembersInjector<MineInfoBlock>> infoBlockProvider;

  public MineInfoBlockFactory(MineBlockModule module,
      Provider<MembersInjector<MineInfoBlock>> infoBlockProvider) {
    this.module = module;
    this.infoBlockProvider = infoBlockProvider;
  }

  /**
   * The provider is consulted on every call, so any caching depends on its scope.
   */
  @Override
  public MembersInjector get() {
    return provideMineInfoBlock(module, infoBlockProvider.get());
  }

  public static MineInfoBlockFactory create(MineBlockModule module,
      Provider<MembersInjector<MineInfoBlock>> infoBlockProvider) {
    return new MineInfoBlockFactory(module, infoBlockProvider);
  }

  public static MembersInjector provideMineInfoBlock(MineBlockModule instance,
      MembersInjector<MineInfoBlock> injector) {
    return Preconditions.checkNotNull(instance.provideMineInfoBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
