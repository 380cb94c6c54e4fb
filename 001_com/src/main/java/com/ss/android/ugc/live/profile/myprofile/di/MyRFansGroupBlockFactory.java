/*
 * Supplies the MembersInjector for MyRFansGroupBlock to the block map of MyProfileModule. get
 * pulls the typed injector from its provider and passes it through proMyRFansGroupBlock, which
 * returns it unchanged.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.MyRFansGroupBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyRFansGroupBlockFactory implements Factory<MembersInjector> {
  private final MyProfileModule module;

  /**
   * The provider is read only inside get, so the injector is resolved on demand.
   */
  private final Provider<MembersInjector<MyRFansGroupBlock>> injectorProvider;

  public MyRFansGroupBlockFactory(MyProfileModule module,
      Provider<MembersInjector<MyRFansGroupBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // This calls the static method named proMyRFansGroupBlock, matching the module method name
    // exactly, so a rename must be made in both places.
    return proMyRFansGroupBlock(module, injectorProvider.get());
  }

  public static MyRFansGroupBlockFactory create(MyProfileModule module,
      Provider<MembersInjector<MyRFansGroupBlock>> injectorProvider) {
    return new MyRFansGroupBlockFactory(module, injectorProvider);
  }

  public static MembersInjector proMyRFansGroupBlock(MyProfileModule instance,
      MembersInjector<MyRFansGroupBlock> injector) {
    // A null from the module fails here with a NullPointerException rather than entering the map.
    return Preconditions.checkNotNull(instance.proMyRFansGroupBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
