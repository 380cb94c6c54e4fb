/*
 * Supplies, as a Dagger Factory, the members injector that the fragment module files under the
 * HashTagDescBlock key. get() pulls the typed injector from its provider and passes it to the
 * module method, which returns it unchanged.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.live.hashtag.union.block.HashTagDescBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagActivityBlockFactory implements Factory<MembersInjector> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<MembersInjector<HashTagDescBlock>> injectorProvider;

  public HashTagActivityBlockFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagDescBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Nothing is cached here, so each call asks the provider and the module again.
    return provideHashTagActivityBlock(module, injectorProvider.get());
  }

  public static HashTagActivityBlockFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<MembersInjector<HashTagDescBlock>> injectorProvider) {
    return new HashTagActivityBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashTagActivityBlock(
      HashTagUnionModule.HashTagFragmentModule instance,
      MembersInjector<HashTagDescBlock> injector) {
    // A null from the module becomes a NullPointerException with this message, because the binding
    // is not nullable.
    return Preconditions.checkNotNull(instance.provideHashTagActivityBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
