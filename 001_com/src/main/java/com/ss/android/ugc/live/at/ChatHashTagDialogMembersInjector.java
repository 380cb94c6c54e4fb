/*
 * Puts an IM instance into a ChatHashTagDialog. injectMembers takes one IM from the provider on
 * each call and hands it to the static injectIm. injectIm writes the dialog's im field directly,
 * so the dialog gets the value without a constructor argument.
 */
package com.ss.android.ugc.live.at;

import com.ss.android.ugc.core.depend.im.IM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatHashTagDialogMembersInjector implements MembersInjector<ChatHashTagDialog> {
  private final Provider<IM> imProvider;

  public ChatHashTagDialogMembersInjector(Provider<IM> imProvider) {
    this.imProvider = imProvider;
  }

  public static MembersInjector<ChatHashTagDialog> create(Provider<IM> imProvider) {
    return new ChatHashTagDialogMembersInjector(imProvider);
  }

  @Override
  public void injectMembers(ChatHashTagDialog instance) {
    injectIm(instance, imProvider.get());
  }

  public static void injectIm(ChatHashTagDialog instance, IM im) {
    instance.im = im;
  }
}
