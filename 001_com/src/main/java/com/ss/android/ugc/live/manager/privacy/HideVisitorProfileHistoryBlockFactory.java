/*
 * Resolves the members injector for HideVisitorProfileHistoryBlock through PrivacyModule2, whose
 * method hands back the injector it receives. The constructor stores the module and provider;
 * get() obtains a fresh injector on each call and delegates to the static method, where the module
 * call and null check are done together.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.HideVisitorProfileHistoryBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HideVisitorProfileHistoryBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<HideVisitorProfileHistoryBlock>> injectorProvider;

  public HideVisitorProfileHistoryBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<HideVisitorProfileHistoryBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector comes back under the raw MembersInjector type, so the
    // HideVisitorProfileHistoryBlock parameter no longer constrains callers.
    return provideHideVisitorProfileHistoryBlock(module, injectorProvider.get());
  }

  public static HideVisitorProfileHistoryBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<HideVisitorProfileHistoryBlock>> injectorProvider) {
    return new HideVisitorProfileHistoryBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHideVisitorProfileHistoryBlock(PrivacyModule2 instance,
      MembersInjector<HideVisitorProfileHistoryBlock> injector) {
    // If the module returns null, this throws NullPointerException with the stated message rather
    // than passing null on.
    return Preconditions.checkNotNull(instance.provideHideVisitorProfileHistoryBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
