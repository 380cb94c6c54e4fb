/*
 * Dagger factory that supplies the SyncContentRepository by calling
 * SyncContentModule.reuseSyncNotice. The instance method get and the static helper both route
 * through that module call, and the helper rejects a null result.
 */
package com.ss.android.ugc.live.feed.synccontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReuseSyncNoticeFactory implements Factory<SyncContentRepository> {
  private final SyncContentModule module;

  public ReuseSyncNoticeFactory(SyncContentModule module) {
    this.module = module;
  }

  @Override
  public SyncContentRepository get() {
    return reuseSyncNotice(module);
  }

  public static ReuseSyncNoticeFactory create(SyncContentModule module) {
    return new ReuseSyncNoticeFactory(module);
  }

  public static SyncContentRepository reuseSyncNotice(SyncContentModule instance) {
    // A null from the module method fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.reuseSyncNotice(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
