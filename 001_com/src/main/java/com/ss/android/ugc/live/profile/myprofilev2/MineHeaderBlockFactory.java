/*
 * Dagger factory for the header block's map entry: get() fetches the injector from its provider
 * and routes it through MineBlockModule.provideMineHeaderBlock, and create only constructs the
 * factory.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineHeaderBlockFactory implements Factory<MembersInjector> {
  private final MineBlockModule module;

  private final Provider<MembersInjector<MineHeaderBlock>> headerBlockProvider;

  public MineHeaderBlockFactory(MineBlockModule module,
      Provider<MembersInjector<MineHeaderBlock>> headerBlockProvider) {
    this.module = module;
    this.headerBlockProvider = headerBlockProvider;
  }

  /**
   * Calls the provider each time, so whether the same injector comes back depends on the
   * provider's scope.
   */
  @Override
  public MembersInjector get() {
    return provideMineHeaderBlock(module, headerBlockProvider.get());
  }

  public static MineHeaderBlockFactory create(MineBlockModule module,
      Provider<MembersInjector<MineHeaderBlock>> headerBlockProvider) {
    return new MineHeaderBlockFactory(module, headerBlockProvider);
  }

  public static MembersInjector provideMineHeaderBlock(MineBlockModule instance,
      MembersInjector<MineHeaderBlock> injector) {
    return Preconditions.checkNotNull(instance.provideMineHeaderBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
