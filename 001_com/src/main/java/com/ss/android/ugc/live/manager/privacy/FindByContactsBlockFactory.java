/*
 * Delivers the members injector for FindByContactsBlock by way of PrivacyModule2, which returns
 * the injector as is. get() draws the typed injector from the provider and passes it to the static
 * method; that method does the module call and turns a null result into an exception.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.FindByContactsBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindByContactsBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<FindByContactsBlock>> injectorProvider;

  public FindByContactsBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<FindByContactsBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Each call queries the provider again and returns the injector under the raw MembersInjector
    // type.
    return provideFindByContactsBlock(module, injectorProvider.get());
  }

  public static FindByContactsBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<FindByContactsBlock>> injectorProvider) {
    return new FindByContactsBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideFindByContactsBlock(PrivacyModule2 instance,
      MembersInjector<FindByContactsBlock> injector) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFindByContactsBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
