/*
 * Supplies the members injector for FollowerCommentBlock by passing it through PrivacyModule2,
 * which returns the same injector. get() resolves the typed injector from the stored provider on
 * every call and delegates to the static method that performs the module call and null check.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.FollowerCommentBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowerCommentBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<FollowerCommentBlock>> injectorProvider;

  public FollowerCommentBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<FollowerCommentBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector is handed out as the raw MembersInjector type, hiding the FollowerCommentBlock
    // parameter.
    return provideFollowerCommentBlock(module, injectorProvider.get());
  }

  public static FollowerCommentBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<FollowerCommentBlock>> injectorProvider) {
    return new FollowerCommentBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideFollowerCommentBlock(PrivacyModule2 instance,
      MembersInjector<FollowerCommentBlock> injector) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFollowerCommentBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
