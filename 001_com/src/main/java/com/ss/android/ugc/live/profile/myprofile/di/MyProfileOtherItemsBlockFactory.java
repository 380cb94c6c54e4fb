/*
 * Supplies the MembersInjector for MyProfileOtherItemsBlock to the block map of MyProfileModule.
 * get pulls the typed injector from the provider and passes it through the module method, which
 * returns it untouched.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyProfileOtherItemsBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyProfileOtherItemsBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  /**
   * The typed provider is kept until get, so the injector is resolved lazily.
   */
  private final Provider<MembersInjector<MyProfileOtherItemsBlock>> injectorProvider;

  public MyProfileOtherItemsBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileOtherItemsBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The result is widened to a raw MembersInjector so it fits the shared map of injectors keyed
    // by block class.
    return provideMyProfileOtherItemsBlock(module, injectorProvider.get());
  }

  public static MyProfileOtherItemsBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileOtherItemsBlock>> injectorProvider) {
    return new MyProfileOtherItemsBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileOtherItemsBlock(MyProfileModule instance,
      MembersInjector<MyProfileOtherItemsBlock> injector) {
    // A null from provideMyProfileOtherItemsBlock raises a NullPointerException here instead of
    // reaching the map.
    return Preconditions.checkNotNull(instance.provideMyProfileOtherItemsBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
