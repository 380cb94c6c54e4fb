/*
 * Dagger factory for ShareDialogBuilder. It holds the ShareModule and a Share provider. get()
 * pulls a Share and passes it to the static provideShareDialogHelper, which has the module wrap
 * that service in a dialog builder and throws NullPointerException with the quoted message if the
 * module returns null.
 */
package com.ss.android.ugc.live.share2;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.share.ShareDialogBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideShareDialogHelperFactory implements Factory<ShareDialogBuilder> {
  private final ShareModule module;

  private final Provider<Share> shareProvider;

  public ProvideShareDialogHelperFactory(ShareModule module, Provider<Share> shareProvider) {
    this.module = module;
    this.shareProvider = shareProvider;
  }

  @Override
  public ShareDialogBuilder get() {
    // The Share is resolved first, so any failure while building the share service surfaces here
    // before the module runs.
    return provideShareDialogHelper(module, shareProvider.get());
  }

  public static ProvideShareDialogHelperFactory create(
      ShareModule module, Provider<Share> shareProvider) {
    return new ProvideShareDialogHelperFactory(module, shareProvider);
  }

  public static ShareDialogBuilder provideShareDialogHelper(
      ShareModule instance, Share share) {
    return Preconditions.checkNotNull(
        instance.provideShareDialogHelper(share),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
