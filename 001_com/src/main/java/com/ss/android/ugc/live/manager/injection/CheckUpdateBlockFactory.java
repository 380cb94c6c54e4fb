/*
 * Supplies the MembersInjector for CheckUpdateBlock through
 * ManagerBlockModule.provideCheckUpdateBlock. get pulls an injector from the held Provider, the
 * module returns it unchanged, and Preconditions.checkNotNull rejects a null result. create builds
 * an instance, and the static provide method runs the same binding without one.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.CheckUpdateBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckUpdateBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<CheckUpdateBlock>> checkUpdateBlockProvider;

  public CheckUpdateBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<CheckUpdateBlock>> checkUpdateBlockProvider) {
    this.module = module;
    this.checkUpdateBlockProvider = checkUpdateBlockProvider;
  }

  @Override
  public MembersInjector get() {
    return provideCheckUpdateBlock(module, checkUpdateBlockProvider.get());
  }

  public static CheckUpdateBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<CheckUpdateBlock>> checkUpdateBlockProvider) {
    return new CheckUpdateBlockFactory(module, checkUpdateBlockProvider);
  }

  public static MembersInjector provideCheckUpdateBlock(ManagerBlockModule module,
      MembersInjector<CheckUpdateBlock> injector) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // handing null to callers.
    return Preconditions.checkNotNull(module.provideCheckUpdateBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
