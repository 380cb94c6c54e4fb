/*
 * Supplies the MembersInjector for MyProfileWalletBlock to the block map of MyProfileModule. Each
 * get reads the typed injector from its provider and returns it through the module's pass-through
 * method.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyProfileWalletBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyProfileWalletBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  /**
   * Resolution is deferred: the injector comes from this provider only when get is called.
   */
  private final Provider<MembersInjector<MyProfileWalletBlock>> injectorProvider;

  public MyProfileWalletBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileWalletBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Every call goes back to the provider, since the factory keeps no instance of its own.
    return provideMyProfileWalletBlock(module, injectorProvider.get());
  }

  public static MyProfileWalletBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileWalletBlock>> injectorProvider) {
    return new MyProfileWalletBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileWalletBlock(MyProfileModule instance,
      MembersInjector<MyProfileWalletBlock> injector) {
    // The binding is not Nullable, so a null result from the module is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideMyProfileWalletBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
