/*
 * A Factory<IDraftSnapshot> over the module's provideDraftSnapshot(). create() builds it from a
 * module, and get() delegates to the static method below.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IDraftSnapshot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideDraftSnapshotFactory implements Factory<IDraftSnapshot> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideDraftSnapshotFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IDraftSnapshot get() {
    return provideDraftSnapshot(module);
  }

  public static ShortVideoOwnModule_ProvideDraftSnapshotFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideDraftSnapshotFactory(module);
  }

  /**
   * Guards the result with checkNotNull, so a null snapshot from the graph throws
   * NullPointerException here.
   */
  public static IDraftSnapshot provideDraftSnapshot(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideDraftSnapshot(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
