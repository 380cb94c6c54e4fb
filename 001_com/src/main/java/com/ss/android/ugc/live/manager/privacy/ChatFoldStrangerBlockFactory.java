/*
 * Hands out the members injector for ChatFoldStrangerBlock through PrivacyModule2, which returns
 * the injector it is given unchanged. get() pulls the typed injector from the stored provider and
 * forwards it to the static provide method, which makes the module call and rejects a null result.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.ChatFoldStrangerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFoldStrangerBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<ChatFoldStrangerBlock>> injectorProvider;

  public ChatFoldStrangerBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<ChatFoldStrangerBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The typed MembersInjector<ChatFoldStrangerBlock> comes back as the raw type, so the block
    // type is no longer checked at compile time.
    return provideChatFoldStrangerBlock(module, injectorProvider.get());
  }

  public static ChatFoldStrangerBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<ChatFoldStrangerBlock>> injectorProvider) {
    return new ChatFoldStrangerBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideChatFoldStrangerBlock(PrivacyModule2 instance,
      MembersInjector<ChatFoldStrangerBlock> injector) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideChatFoldStrangerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
