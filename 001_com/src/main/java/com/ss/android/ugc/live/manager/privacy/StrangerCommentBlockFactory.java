/*
 * Dagger factory that supplies a MembersInjector for StrangerCommentBlock. It passes the injector
 * from injectorProvider through PrivacyModule2.provideStrangerCommentBlock. get() asks the
 * provider for an injector each time it is called.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.StrangerCommentBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StrangerCommentBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<StrangerCommentBlock>> injectorProvider;

  public StrangerCommentBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<StrangerCommentBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideStrangerCommentBlock(module, injectorProvider.get());
  }

  public static StrangerCommentBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<StrangerCommentBlock>> injectorProvider) {
    return new StrangerCommentBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideStrangerCommentBlock(PrivacyModule2 instance,
      MembersInjector<StrangerCommentBlock> injector) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideStrangerCommentBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
