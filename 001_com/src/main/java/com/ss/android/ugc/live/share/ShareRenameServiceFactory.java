/*
 * Dagger factory that supplies a ShareFileRenamer by delegating to
 * ShareModule.provideIShareRenameService on each get call, so the module decides whether callers
 * share one instance.
 */
package com.ss.android.ugc.live.share;

import com.ss.android.ugc.core.share.ShareFileRenamer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareRenameServiceFactory implements Factory<ShareFileRenamer> {
  private final ShareModule module;

  public ShareRenameServiceFactory(ShareModule module) {
    this.module = module;
  }

  @Override
  public ShareFileRenamer get() {
    return provideIShareRenameService(module);
  }

  public static ShareRenameServiceFactory create(ShareModule module) {
    return new ShareRenameServiceFactory(module);
  }

  public static ShareFileRenamer provideIShareRenameService(ShareModule module) {
    // checkNotNull makes a null from the module fail here with this message rather than being
    // injected into dependents.
    return Preconditions.checkNotNull(module.provideIShareRenameService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
