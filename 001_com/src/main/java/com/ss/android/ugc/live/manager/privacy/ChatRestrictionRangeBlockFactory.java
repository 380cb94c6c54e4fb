/*
 * Supplies the members injector for ChatRestrictionRangeBlock by routing it through
 * PrivacyModule2, whose method returns its argument as is. create() only stores the module and
 * provider; get() fetches the typed injector and delegates to the static method, where the module
 * call and the null check happen together.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.ChatRestrictionRangeBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRestrictionRangeBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<ChatRestrictionRangeBlock>> injectorProvider;

  public ChatRestrictionRangeBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<ChatRestrictionRangeBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is queried on each call, and the result is widened to a raw MembersInjector, so
    // callers no longer see the block type.
    return provideChatRestrictionRangeBlock(module, injectorProvider.get());
  }

  public static ChatRestrictionRangeBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<ChatRestrictionRangeBlock>> injectorProvider) {
    return new ChatRestrictionRangeBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideChatRestrictionRangeBlock(PrivacyModule2 instance,
      MembersInjector<ChatRestrictionRangeBlock> injector) {
    // A null return from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideChatRestrictionRangeBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
