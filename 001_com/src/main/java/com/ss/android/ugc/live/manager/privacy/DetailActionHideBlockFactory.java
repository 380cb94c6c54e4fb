/*
 * Provides the members injector for DetailActionHideBlock by passing it through PrivacyModule2,
 * which returns it unchanged. get() obtains the typed injector from the stored provider on every
 * call and hands it to the static method, so both entry points share the same module call and null
 * check.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.DetailActionHideBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailActionHideBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<DetailActionHideBlock>> injectorProvider;

  public DetailActionHideBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<DetailActionHideBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The typed injector is returned through the raw MembersInjector type, so its block type is
    // unchecked from here on.
    return provideDetailActionHideBlock(module, injectorProvider.get());
  }

  public static DetailActionHideBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<DetailActionHideBlock>> injectorProvider) {
    return new DetailActionHideBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailActionHideBlock(PrivacyModule2 instance,
      MembersInjector<DetailActionHideBlock> injector) {
    // Rejects a null module result with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideDetailActionHideBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
