/*
 * Resolves the members injector for CommentPermissionBlock through PrivacyModule2, which passes
 * the injector straight back. The constructor keeps the module and provider; get() takes a fresh
 * injector from the provider and delegates to the static method, which performs the module call
 * and refuses null.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.CommentPermissionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentPermissionBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<CommentPermissionBlock>> injectorProvider;

  public CommentPermissionBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<CommentPermissionBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The injector returns as a raw MembersInjector, dropping the CommentPermissionBlock type from
    // the signature.
    return provideCommentPermissionBlock(module, injectorProvider.get());
  }

  public static CommentPermissionBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<CommentPermissionBlock>> injectorProvider) {
    return new CommentPermissionBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideCommentPermissionBlock(PrivacyModule2 instance,
      MembersInjector<CommentPermissionBlock> injector) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.provideCommentPermissionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
