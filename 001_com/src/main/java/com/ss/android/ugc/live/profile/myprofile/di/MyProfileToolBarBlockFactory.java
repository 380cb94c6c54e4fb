/*
 * Supplies the MembersInjector for MyProfileToolBarBlock to the block map of MyProfileModule. get
 * fetches the typed injector from the provider and routes it through provideMyProfileToolBarBlock,
 * which hands it back unchanged.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.block.MyProfileToolBarBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * MyProfileToolBarBlock sits in the profile.block package, but it is keyed into the same map as
 * the myprofile blocks.
 */
public final class MyProfileToolBarBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  private final Provider<MembersInjector<MyProfileToolBarBlock>> injectorProvider;

  public MyProfileToolBarBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileToolBarBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is consulted on every call, and this factory holds no cached injector.
    return provideMyProfileToolBarBlock(module, injectorProvider.get());
  }

  public static MyProfileToolBarBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileToolBarBlock>> injectorProvider) {
    return new MyProfileToolBarBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileToolBarBlock(MyProfileModule instance,
      MembersInjector<MyProfileToolBarBlock> injector) {
    // This throws a NullPointerException with the message shown when the module returns null.
    return Preconditions.checkNotNull(instance.provideMyProfileToolBarBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
