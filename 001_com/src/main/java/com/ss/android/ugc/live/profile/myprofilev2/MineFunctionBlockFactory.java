/*
 * Dagger factory for the function block's map entry: get() pulls the injector from its provider
 * and passes it through MineBlockModule.provideMineFunctionBlock, and create only constructs the
 * factory.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineFunctionBlockFactory implements Factory<MembersInjector> {
  private final MineBlockModule module;

  private final Provider<MembersInjector<MineFunctionBlock>> functionBlockProvider;

  public MineFunctionBlockFactory(MineBlockModule module,
      Provider<MembersInjector<MineFunctionBlock>> functionBlockProvider) {
    this.module = module;
    this.functionBlockProvider = functionBlockProvider;
  }

  /**
   * The provider is queried again on every call, so any reuse of the injector depends on its
   * scope.
   */
  @Override
  public MembersInjector get() {
    return provideMineFunctionBlock(module, functionBlockProvider.get());
  }

  public static MineFunctionBlockFactory create(MineBlockModule module,
      Provider<MembersInjector<MineFunctionBlock>> functionBlockProvider) {
    return new MineFunctionBlockFactory(module, functionBlockProvider);
  }

  public static MembersInjector provideMineFunctionBlock(MineBlockModule instance,
      MembersInjector<MineFunctionBlock> injector) {
    return Preconditions.checkNotNull(instance.provideMineFunctionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
