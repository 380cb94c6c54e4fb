/*
 * Supplies the MembersInjector that MinorDetailBlockModule registers under the
 * FakeItemAdBottomActionBlock key. get obtains an injector from its provider and routes it through
 * the static provide method. The module returns that injector unchanged, and the provide method
 * rejects a null.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.detail.ui.block.FakeItemAdBottomActionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FakeItemAdBottomActionBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final Provider<MembersInjector<FakeItemAdBottomActionBlock>> injectorProvider;

  public FakeItemAdBottomActionBlockFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<FakeItemAdBottomActionBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is consulted on each call, so repeated gets do not share a result through this
    // class.
    return provideFakeItemAdBottomActionBlock(module, injectorProvider.get());
  }

  public static FakeItemAdBottomActionBlockFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<FakeItemAdBottomActionBlock>> injectorProvider) {
    return new FakeItemAdBottomActionBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideFakeItemAdBottomActionBlock(MinorDetailModule.MinorDetailBlockModule module, MembersInjector<FakeItemAdBottomActionBlock> injector) {
    // checkNotNull converts a null module result into an immediate NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideFakeItemAdBottomActionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
