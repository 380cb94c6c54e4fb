/*
 * Supplies the member injector for InsTipBlock that MyProfileModule adds to its block map. get
 * reads the typed injector from its provider and passes it through provideInsTipBlock, which
 * returns it unchanged.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.InsTipBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The raw MembersInjector type matches the map values that MyProfileModule stores under each
 * BlockKey.
 */
public final class InsTipBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  private final Provider<MembersInjector<InsTipBlock>> injectorProvider;

  public InsTipBlockFactory(MyProfileModule module,
      Provider<MembersInjector<InsTipBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideInsTipBlock(module, injectorProvider.get());
  }

  public static InsTipBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<InsTipBlock>> injectorProvider) {
    return new InsTipBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideInsTipBlock(MyProfileModule instance,
      MembersInjector<InsTipBlock> injector) {
    // The null check guards the map entry: a null injector fails here instead of being stored.
    return Preconditions.checkNotNull(instance.provideInsTipBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
