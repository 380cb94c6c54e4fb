/*
 * Delivers the members injector for LocationShowBlock by way of PrivacyModule2, which returns it
 * unchanged. get() resolves the typed injector from the provider and forwards it to the static
 * method, which invokes the module and turns a null result into an exception.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.LocationShowBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationShowBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<LocationShowBlock>> injectorProvider;

  public LocationShowBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<LocationShowBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Each call queries the provider again and returns the injector as a raw MembersInjector.
    return provideLocationShowBlock(module, injectorProvider.get());
  }

  public static LocationShowBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<LocationShowBlock>> injectorProvider) {
    return new LocationShowBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideLocationShowBlock(PrivacyModule2 instance,
      MembersInjector<LocationShowBlock> injector) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocationShowBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
