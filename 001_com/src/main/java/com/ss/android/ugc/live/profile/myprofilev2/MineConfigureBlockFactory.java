/*
 * Dagger factory for the configure block's map entry: get() pulls the injector from its provider
 * and passes it through MineBlockModule.provideMineConfigureBlock, and create is only a
 * constructor shortcut.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineConfigureBlockFactory implements Factory<MembersInjector> {
  private final MineBlockModule module;

  private final Provider<MembersInjector<MineConfigureBlock>> configureBlockProvider;

  public MineConfigureBlockFactory(MineBlockModule module,
      Provider<MembersInjector<MineConfigureBlock>> configureBlockProvider) {
    this.module = module;
    this.configureBlockProvider = configureBlockProvider;
  }

  /**
   * Asks the provider again on every call, so any caching depends on that provider's own scope.
   */
  @Override
  public MembersInjector get() {
    return provideMineConfigureBlock(module, configureBlockProvider.get());
  }

  public static MineConfigureBlockFactory create(MineBlockModule module,
      Provider<MembersInjector<MineConfigureBlock>> configureBlockProvider) {
    return new MineConfigureBlockFactory(module, configureBlockProvider);
  }

  public static MembersInjector provideMineConfigureBlock(MineBlockModule instance,
      MembersInjector<MineConfigureBlock> injector) {
    return Preconditions.checkNotNull(instance.provideMineConfigureBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
