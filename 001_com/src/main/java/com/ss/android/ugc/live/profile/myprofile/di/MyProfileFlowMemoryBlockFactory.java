/*
 * Supplies the MembersInjector for MyProfileFlowMemoryBlock for the block map of MyProfileModule.
 * Each get pulls the typed injector from its provider and passes it through
 * provideMyProfileFlowMemoryBlock, which returns its argument as is.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyProfileFlowMemoryBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyProfileFlowMemoryBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  /**
   * Holding a provider rather than an injector defers resolution until the map entry is actually
   * requested.
   */
  private final Provider<MembersInjector<MyProfileFlowMemoryBlock>> injectorProvider;

  public MyProfileFlowMemoryBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileFlowMemoryBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Nothing is cached, so each call resolves the injector through the provider again.
    return provideMyProfileFlowMemoryBlock(module, injectorProvider.get());
  }

  public static MyProfileFlowMemoryBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileFlowMemoryBlock>> injectorProvider) {
    return new MyProfileFlowMemoryBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileFlowMemoryBlock(MyProfileModule instance,
      MembersInjector<MyProfileFlowMemoryBlock> injector) {
    // A null return from the module causes a NullPointerException here, so the map never holds a
    // null entry for this block.
    return Preconditions.checkNotNull(instance.provideMyProfileFlowMemoryBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
