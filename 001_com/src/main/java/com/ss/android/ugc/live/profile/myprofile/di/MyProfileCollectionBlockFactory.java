/*
 * Supplies the MembersInjector for MyProfileCollectionBlock that is keyed into the block map of
 * MyProfileModule. get takes the typed injector from the provider and routes it through the module
 * method, which hands back that same object.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyProfileCollectionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyProfileCollectionBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  /**
   * This is read only in get, so the injector is resolved on demand and not when the factory is
   * built.
   */
  private final Provider<MembersInjector<MyProfileCollectionBlock>> injectorProvider;

  public MyProfileCollectionBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyProfileCollectionBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The typed injector is widened to a raw MembersInjector here, because the map holds injectors
    // for many block classes.
    return provideMyProfileCollectionBlock(module, injectorProvider.get());
  }

  public static MyProfileCollectionBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyProfileCollectionBlock>> injectorProvider) {
    return new MyProfileCollectionBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideMyProfileCollectionBlock(MyProfileModule instance,
      MembersInjector<MyProfileCollectionBlock> injector) {
    // If the module yields null, this throws a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideMyProfileCollectionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
