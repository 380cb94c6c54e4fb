/*
 * Serves the SetFeedBackBlock entry of ManagerBlockModule as a Dagger Factory. get reads a typed
 * MembersInjector from the stored Provider, routes it through provideSetFeedBackBlock and returns
 * it as a raw MembersInjector.
 */
package com.ss.android.ugc.live.manager.injection;

import com.ss.android.ugc.live.manager.block.SetFeedBackBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetFeedBackBlockFactory implements Factory<MembersInjector> {
  private final ManagerBlockModule module;

  private final Provider<MembersInjector<SetFeedBackBlock>> setFeedBackBlockProvider;

  public SetFeedBackBlockFactory(ManagerBlockModule module,
      Provider<MembersInjector<SetFeedBackBlock>> setFeedBackBlockProvider) {
    this.module = module;
    this.setFeedBackBlockProvider = setFeedBackBlockProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSetFeedBackBlock(module, setFeedBackBlockProvider.get());
  }

  public static SetFeedBackBlockFactory create(ManagerBlockModule module,
      Provider<MembersInjector<SetFeedBackBlock>> setFeedBackBlockProvider) {
    return new SetFeedBackBlockFactory(module, setFeedBackBlockProvider);
  }

  /**
   * Static, so callers that hold a module and an injector can run the binding without a factory. A
   * null result throws NullPointerException with the message below.
   */
  public static MembersInjector provideSetFeedBackBlock(ManagerBlockModule module,
      MembersInjector<SetFeedBackBlock> injector) {
    return Preconditions.checkNotNull(module.provideSetFeedBackBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
